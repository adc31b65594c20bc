/*
 * Wraps the item_coupon_scope layout in an object whose fields point straight at its views, so
 * callers do not look each view up by id themselves. Both inflate overloads create the layout and
 * pass its root to bind. bind finds the six required children in a fixed order and stops with an
 * exception at the first one it cannot find. The binding stores only the root and those children
 * in final fields and keeps no other state.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class ItemCouponScopeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout limitContainer;

  @NonNull
  public final RelativeLayout scopeContainer;

  @NonNull
  public final ImageView search;

  @NonNull
  public final ImageView sign;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final TextView txtParkinglotName;

  private ItemCouponScopeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout limitContainer, @NonNull RelativeLayout scopeContainer,
      @NonNull ImageView search, @NonNull ImageView sign, @NonNull TextView txtLimit,
      @NonNull TextView txtParkinglotName) {
    this.rootView = rootView;
    this.limitContainer = limitContainer;
    this.scopeContainer = scopeContainer;
    this.search = search;
    this.sign = sign;
    this.txtLimit = txtLimit;
    this.txtParkinglotName = txtParkinglotName;
  }

  /**
   * Returns the same view bind received, already cast to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemCouponScopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponScopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // false keeps the root detached. Attaching happens by hand below, so a true attachToParent
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_coupon_scope, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponScopeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // A lookup that returns null breaks out of this labeled block with id still holding the failed
    // id. Reaching the return therefore means all six views were found.
    missingId: {
      id = R.id.limit_container;
      LinearLayout limitContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitContainer == null) {
        break missingId;
      }

      id = R.id.scope_container;
      RelativeLayout scopeContainer = ViewBindings.findChildViewById(rootView, id);
      if (scopeContainer == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sign;
      ImageView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.txt_limit;
      TextView txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      id = R.id.txt_parkinglot_name;
      TextView txtParkinglotName = ViewBindings.findChildViewById(rootView, id);
      if (txtParkinglotName == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other type fails here with ClassCastException
      // instead of the missing-view error.
      return new ItemCouponScopeBinding((LinearLayout) rootView, limitContainer, scopeContainer,
          search, sign, txtLimit, txtParkinglotName);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
