/*
 * Binds the payment_card_formosa_apply layout, whose RelativeLayout root holds one required
 * ImageView with ID image. The inflate overloads build the tree and pass it to bind, which looks
 * up that view and throws NullPointerException naming the ID if it is absent, so a returned
 * binding always has image set.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentCardFormosaApplyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  private PaymentCardFormosaApplyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardFormosaApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardFormosaApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the layout root itself; adding to parent
    // happens below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_card_formosa_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardFormosaApplyBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: the lookup and its failure branch sit
    // inline.
    ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PaymentCardFormosaApplyBinding((RelativeLayout) rootView, image);
  }
}
