/*
 * Wraps the item_earn_parking_credit layout, which has a ConstraintLayout root holding one
 * ImageView and three TextViews. The inflate overloads create the layout and delegate to bind.
 * bind checks each required child in turn, and the first one it cannot find ends the binding with
 * an exception naming it. Once built, the object simply exposes those four views and the root
 * through final fields.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Only bind can create an instance, so the fields are never null.
 */
public final class ItemEarnParkingCreditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageAD;

  @NonNull
  public final TextView txtNew;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemEarnParkingCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageAD, @NonNull TextView txtNew, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageAD = imageAD;
    this.txtNew = txtNew;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the root exactly as passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout parameters are left for whoever
   * adds it later.
   */
  @NonNull
  public static ItemEarnParkingCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarnParkingCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching, if requested, is done by the
    // addView call that follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_earn_parking_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarnParkingCreditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // imageAD is searched first, then the three text views in declaration order. Any null result
    // jumps past the return with id set to that view's id.
    missingId: {
      id = R.id.imageAD;
      ImageView imageAD = ViewBindings.findChildViewById(rootView, id);
      if (imageAD == null) {
        break missingId;
      }

      id = R.id.txtNew;
      TextView txtNew = ViewBindings.findChildViewById(rootView, id);
      if (txtNew == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new ItemEarnParkingCreditBinding((ConstraintLayout) rootView, imageAD, txtNew,
          txtSubTitle, txtTitle);
    }
    // The failing id is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
