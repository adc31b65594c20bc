/*
 * Holds typed references to the views of the item_good layout: a ConstraintLayout root, one
 * ImageView, five TextViews and one AutofitTextView. Both inflate overloads build the layout and
 * pass its root to bind. bind looks up each child by id and throws on the first one that is
 * absent, so every instance it returns has all seven public fields set.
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

import com.elrifen.parkinglot.R;

import me.grantland.widget.AutofitTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemGoodBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLess;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AutofitTextView tvSubTitle;

  private ItemGoodBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView textView, @NonNull TextView tvLess, @NonNull TextView tvNumber,
      @NonNull TextView tvPlus, @NonNull TextView tvPrice, @NonNull AutofitTextView tvSubTitle) {
    this.rootView = rootView;
    this.img = img;
    this.textView = textView;
    this.tvLess = tvLess;
    this.tvNumber = tvNumber;
    this.tvPlus = tvPlus;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.item_good, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. For example, with both tvNumber and tvPrice absent, only tvNumber is
    // reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvLess;
      TextView tvLess = ViewBindings.findChildViewById(rootView, id);
      if (tvLess == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AutofitTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all
      // children were found.
      return new ItemGoodBinding((ConstraintLayout) rootView, img, textView, tvLess, tvNumber,
          tvPlus, tvPrice, tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
