/*
 * Holds typed references to the views of the self-ticket parking-space screen layout, so callers
 * need no per-view lookups. A caller gets an instance in one of two ways: inflating the layout
 * through either inflate method, or passing an already inflated root to bind. Both paths end in
 * bind, which resolves nineteen child views by ID and hands them, with the root, to the private
 * constructor. Every field is assigned once and never changes, so the binding stays tied to the
 * single view tree it was built from. If any expected child is absent, bind fails before an
 * instance exists.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySelfTicketParkingSpaceBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the supplied root to that
   * class; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final ImageView imageAD;

  @NonNull
  public final LinearLayout layoutAD;

  @NonNull
  public final LinearLayout llMapPicker;

  @NonNull
  public final RelativeLayout llParkingLot;

  @NonNull
  public final RelativeLayout rlChooose;

  @NonNull
  public final TextView textADTitle;

  @NonNull
  public final TextView textBackground;

  @NonNull
  public final TextView textNumberChooser;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtChargeMethod;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtadress;

  /**
   * Private, so the only way to build an instance is bind, which has already checked every view
   * argument for null.
   */
  private ActivitySelfTicketParkingSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout container,
      @NonNull CoordinatorLayout coordinator, @NonNull View divider,
      @NonNull FrameLayout emptyView, @NonNull ImageView imageAD, @NonNull LinearLayout layoutAD,
      @NonNull LinearLayout llMapPicker, @NonNull RelativeLayout llParkingLot,
      @NonNull RelativeLayout rlChooose, @NonNull TextView textADTitle,
      @NonNull TextView textBackground, @NonNull TextView textNumberChooser,
      @NonNull TextView textPlateNumber, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtChargeMethod, @NonNull TextView txtPrice,
      @NonNull TextView txtadress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.coordinator = coordinator;
    this.divider = divider;
    this.emptyView = emptyView;
    this.imageAD = imageAD;
    this.layoutAD = layoutAD;
    this.llMapPicker = llMapPicker;
    this.llParkingLot = llParkingLot;
    this.rlChooose = rlChooose;
    this.textADTitle = textADTitle;
    this.textBackground = textBackground;
    this.textNumberChooser = textNumberChooser;
    this.textPlateNumber = textPlateNumber;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtChargeMethod = txtChargeMethod;
    this.txtPrice = txtPrice;
    this.txtadress = txtadress;
  }

  /**
   * Returns the same root object that was passed to bind or produced by inflate; this is the view
   * a caller places on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivitySelfTicketParkingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfTicketParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout parameters and the
    // attachment happens afterwards with addView. When attachToParent is true, parent must be
    // non-null, because parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_self_ticket_parking_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so when attaching was requested the returned instance refers
    // to views that are already in the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivitySelfTicketParkingSpaceBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before its lookup, so when a lookup fails
    // it names exactly that missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below it. Only a run in which
    // all nineteen lookups succeed reaches the return inside.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both the toolbar
      // and the price text were absent, id would still hold R.id.toolbar, and only that name would
      // be reported.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imageAD;
      ImageView imageAD = ViewBindings.findChildViewById(rootView, id);
      if (imageAD == null) {
        break missingId;
      }

      id = R.id.layoutAD;
      LinearLayout layoutAD = ViewBindings.findChildViewById(rootView, id);
      if (layoutAD == null) {
        break missingId;
      }

      id = R.id.ll_map_picker;
      LinearLayout llMapPicker = ViewBindings.findChildViewById(rootView, id);
      if (llMapPicker == null) {
        break missingId;
      }

      id = R.id.ll_parking_lot;
      RelativeLayout llParkingLot = ViewBindings.findChildViewById(rootView, id);
      if (llParkingLot == null) {
        break missingId;
      }

      id = R.id.rlChooose;
      RelativeLayout rlChooose = ViewBindings.findChildViewById(rootView, id);
      if (rlChooose == null) {
        break missingId;
      }

      id = R.id.textADTitle;
      TextView textADTitle = ViewBindings.findChildViewById(rootView, id);
      if (textADTitle == null) {
        break missingId;
      }

      id = R.id.textBackground;
      TextView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.textNumberChooser;
      TextView textNumberChooser = ViewBindings.findChildViewById(rootView, id);
      if (textNumberChooser == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_charge_method;
      TextView txtChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtChargeMethod == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtadress;
      TextView txtadress = ViewBindings.findChildViewById(rootView, id);
      if (txtadress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // every child was found.
      return new ActivitySelfTicketParkingSpaceBinding((LinearLayout) rootView, appbar, container,
          coordinator, divider, emptyView, imageAD, layoutAD, llMapPicker, llParkingLot, rlChooose,
          textADTitle, textBackground, textNumberChooser, textPlateNumber, toolbar, toolbarTitle,
          txtChargeMethod, txtPrice, txtadress);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view therefore fails here at bind time with a
    // NullPointerException, instead of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
