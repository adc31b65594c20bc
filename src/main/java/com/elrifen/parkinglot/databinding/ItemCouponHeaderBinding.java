/*
 * Binds the coupon header layout, which exposes no child views, only its LinearLayout root.
 * inflate builds R.layout.item_coupon_header and passes it to bind. bind checks for null and wraps
 * the root.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

public final class ItemCouponHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCouponHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.item_coupon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponHeaderBinding bind(@NonNull View rootView) {
    // With no ids to look up, this null check is the only validation, and it throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-LinearLayout root makes this cast throw ClassCastException.
    return new ItemCouponHeaderBinding((LinearLayout) rootView);
  }
}
