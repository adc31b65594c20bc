/*
 * Binds the payment_card_add layout, whose RelativeLayout root holds three required children: an
 * ImageView and two TextViews. bind finds each one and throws on the first that is missing.
 * inflate builds the layout and delegates to bind, so every instance has all three fields set.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class PaymentCardAddBinding implements ViewBinding {
  /**
   * Same view that bind received, returned by getRoot with its RelativeLayout type.
   */
  private final RelativeLayout rootView;

  public final ImageView imageAdd;

  public final TextView text;

  public final TextView textTitle;

  private PaymentCardAddBinding(RelativeLayout rootView, ImageView imageAdd, TextView text,
      TextView textTitle) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.text = text;
    this.textTitle = textTitle;
  }

  public static PaymentCardAddBinding bind(View view) {
    int id;
    // Checks run imageAdd, text, textTitle. For example, with imageAdd present but text absent, id
    // is R.id.text when the break leaves the block.
    missingId: {
      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(view, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(view, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(view, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PaymentCardAddBinding((RelativeLayout) view, imageAdd, text, textTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentCardAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentCardAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_card_add, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
