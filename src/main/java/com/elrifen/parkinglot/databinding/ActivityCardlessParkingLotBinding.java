/*
 * Wraps the activity_cardless_parking_lot layout so callers reach its views through typed final
 * fields instead of repeated id lookups. Callers either call inflate, which builds the view tree
 * and hands its root to bind, or call bind directly on a tree they already hold. bind resolves
 * each required id beneath that root in a fixed order and passes the results to the private
 * constructor. A binding is built only when every lookup succeeds, so no field is null afterward;
 * otherwise bind throws before any instance exists.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityCardlessParkingLotBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout llAuto;

  @NonNull
  public final LinearLayout llPlateNumber;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView queryOrtherCar;

  @NonNull
  public final LinearLayout switchArea;

  /**
   * Typed as the AppCompat switch, so the view under switchView must be that class or a subclass;
   * any other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView textPending;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAuto;

  @NonNull
  public final TextView txtAutoUpdateDate;

  @NonNull
  public final TextView txtUpdated;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private ActivityCardlessParkingLotBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull RelativeLayout llAuto, @NonNull LinearLayout llPlateNumber,
      @NonNull RelativeLayout llTop, @NonNull TextView queryOrtherCar,
      @NonNull LinearLayout switchArea, @NonNull SwitchCompat switchView,
      @NonNull TextView textPending, @NonNull TextView textPlateNumber, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtAuto,
      @NonNull TextView txtAutoUpdateDate, @NonNull TextView txtUpdated) {
    this.rootView = rootView;
    this.divider = divider;
    this.llAuto = llAuto;
    this.llPlateNumber = llPlateNumber;
    this.llTop = llTop;
    this.queryOrtherCar = queryOrtherCar;
    this.switchArea = switchArea;
    this.switchView = switchView;
    this.textPending = textPending;
    this.textPlateNumber = textPlateNumber;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtAuto = txtAuto;
    this.txtAutoUpdateDate = txtAutoUpdateDate;
    this.txtUpdated = txtUpdated;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardlessParkingLotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive the root's layout params from,
    // and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardlessParkingLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root, but attach is
    // always false here, so the call returns the layout's own root rather than the parent;
    // attaching is done by hand below, and bind then runs on that root.
    View root = inflater.inflate(R.layout.activity_cardless_parking_lot, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardlessParkingLotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit: each null result breaks out with id still
    // set to the view that was not found, and only passing every check reaches the return.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      RelativeLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_plate_number;
      LinearLayout llPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPlateNumber == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.query_orther_car;
      TextView queryOrtherCar = ViewBindings.findChildViewById(rootView, id);
      if (queryOrtherCar == null) {
        break missingId;
      }

      id = R.id.switch_area;
      LinearLayout switchArea = ViewBindings.findChildViewById(rootView, id);
      if (switchArea == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.textPending;
      TextView textPending = ViewBindings.findChildViewById(rootView, id);
      if (textPending == null) {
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

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_auto_update_date;
      TextView txtAutoUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoUpdateDate == null) {
        break missingId;
      }

      id = R.id.txt_updated;
      TextView txtUpdated = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdated == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new ActivityCardlessParkingLotBinding((RelativeLayout) rootView, divider, llAuto,
          llPlateNumber, llTop, queryOrtherCar, switchArea, switchView, textPending,
          textPlateNumber, toolbar, toolbarTitle, txtAuto, txtAutoUpdateDate, txtUpdated);
    }
    // Example: if ll_top is missing, divider, ll_auto and ll_plate_number are found, the next
    // lookup fails with id holding R.id.ll_top, and the message ends with its name in
    // package:id/ll_top form; later views such as txt_updated are never checked, so only the first
    // absence is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
