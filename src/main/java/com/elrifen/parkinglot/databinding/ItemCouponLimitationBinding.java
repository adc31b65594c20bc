/*
 * Binds the coupon limitation row: a ConstraintLayout root and one required TextView,
 * tvLimitation. Either inflate overload creates the tree from R.layout.item_coupon_limitation and
 * delegates to bind. bind finds the TextView by id among the root's descendants and returns the
 * binding. If the TextView is absent, it throws a NullPointerException naming the id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemCouponLimitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLimitation;

  private ItemCouponLimitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLimitation) {
    this.rootView = rootView;
    this.tvLimitation = tvLimitation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponLimitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller controls where and whether the row is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponLimitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below; passing true without a parent is outside
    // what this path supports.
    View root = inflater.inflate(R.layout.item_coupon_limitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponLimitationBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so any failure reports R.id.tvLimitation.
    missingId: {
      id = R.id.tvLimitation;
      TextView tvLimitation = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitation == null) {
        break missingId;
      }

      // The cast depends on item_coupon_limitation having a ConstraintLayout as its root element.
      return new ItemCouponLimitationBinding((ConstraintLayout) rootView, tvLimitation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
