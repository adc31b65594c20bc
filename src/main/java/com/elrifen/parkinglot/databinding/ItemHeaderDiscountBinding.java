/*
 * Binds the item_header_discount layout, a LinearLayout root holding one ImageView and one
 * TextView. inflate produces the root and bind checks that both children exist before the binding
 * is built.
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

public final class ItemHeaderDiscountBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final TextView txtCardName;

  private ItemHeaderDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCard,
      @NonNull TextView txtCardName) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.txtCardName = txtCardName;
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
  public static ItemHeaderDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.item_header_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderDiscountBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id searched, so the exception names whichever child was missing
    // first: imageCard, then txtCardName.
    missingId: {
      id = R.id.imageCard;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.txtCardName;
      TextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ItemHeaderDiscountBinding((LinearLayout) rootView, imageCard, txtCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
