/*
 * Binds the item_plan layout, a LinearLayout root with three TextViews, one ImageView and two
 * views typed as plain View. inflate creates the tree and bind resolves the seven children in
 * declaration order. Any absent child stops construction with an exception naming that id, so
 * every field of a returned binding refers to a real view.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPlanBinding {
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrow;

  /**
   * Typed as plain View, so any view class with this id is accepted during lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView txtPlanCost;

  @NonNull
  public final TextView txtPlanName;

  @NonNull
  public final TextView txtPlanTime;

  private ItemPlanBinding(@NonNull LinearLayout rootView, @NonNull TextView arrow,
      @NonNull View divider, @NonNull View divider0, @NonNull ImageView imgTitle,
      @NonNull TextView txtPlanCost, @NonNull TextView txtPlanName,
      @NonNull TextView txtPlanTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.divider0 = divider0;
    this.imgTitle = imgTitle;
    this.txtPlanCost = txtPlanCost;
    this.txtPlanName = txtPlanName;
    this.txtPlanTime = txtPlanTime;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attachment happens after inflation so
    // that bind receives the layout root.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, the break leaves it pointing at the first missing
    // view. With divider0 absent, for example, the message names divider0 even if later views are
    // also missing.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the typed lookups, these View assignments cannot fail on class, only on absence.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.txtPlanCost;
      TextView txtPlanCost = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanCost == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      TextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPlanTime;
      TextView txtPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanTime == null) {
        break missingId;
      }

      // Every child has been found by this point. The root still has to be a LinearLayout, or the
      // cast throws.
      return new ItemPlanBinding((LinearLayout) rootView, arrow, divider, divider0, imgTitle,
          txtPlanCost, txtPlanName, txtPlanTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
