/*
 * Wraps the item_discount layout, giving typed access to four LinearLayout containers and five
 * TextViews under a LinearLayout root. Either inflate overload creates the layout, optionally adds
 * it to a parent, and hands the root to bind. bind resolves the nine views one by one and builds
 * the binding only when all are present. If one is absent, it throws an error that names that
 * view's resource.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Holds final references to the views that bind found, and nothing else. The private constructor
 * means every instance has passed bind's checks.
 */
public final class ItemDiscountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCondition;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutPeriod;

  @NonNull
  public final LinearLayout layoutPlace;

  @NonNull
  public final TextView txtCondition;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtPeriod;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtTitle;

  private ItemDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutCondition, @NonNull LinearLayout layoutDetail,
      @NonNull LinearLayout layoutPeriod, @NonNull LinearLayout layoutPlace,
      @NonNull TextView txtCondition, @NonNull TextView txtDetail, @NonNull TextView txtPeriod,
      @NonNull TextView txtPlace, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.layoutCondition = layoutCondition;
    this.layoutDetail = layoutDetail;
    this.layoutPeriod = layoutPeriod;
    this.layoutPlace = layoutPlace;
    this.txtCondition = txtCondition;
    this.txtDetail = txtDetail;
    this.txtPeriod = txtPeriod;
    this.txtPlace = txtPlace;
    this.txtTitle = txtTitle;
  }

  /**
   * Gives back the root view bind was called with, as its LinearLayout type.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted. This lets the parent supply layout parameters
    // for the root while the add itself happens through addView below. With attachToParent true
    // and a null parent, that addView call throws.
    View root = inflater.inflate(R.layout.item_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // Lookups run in this order: the four layouts first, then the five text views. The first null
    // result ends the block. For example, if the four layouts and txtCondition and txtDetail are
    // found but txtPeriod is not, id equals R.id.txtPeriod at the break, and the exception names
    // txtPeriod. The later views are never searched.
    missingId: {
      id = R.id.layoutCondition;
      LinearLayout layoutCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutCondition == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutPeriod;
      LinearLayout layoutPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPeriod == null) {
        break missingId;
      }

      id = R.id.layoutPlace;
      LinearLayout layoutPlace = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlace == null) {
        break missingId;
      }

      id = R.id.txtCondition;
      TextView txtCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtCondition == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      TextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means bind only accepts a root of that class.
      return new ItemDiscountBinding((LinearLayout) rootView, layoutCondition, layoutDetail,
          layoutPeriod, layoutPlace, txtCondition, txtDetail, txtPeriod, txtPlace, txtTitle);
    }
    // This point is reached only through a break, so id always holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
