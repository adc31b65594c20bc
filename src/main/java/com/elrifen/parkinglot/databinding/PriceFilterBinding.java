/*
 * Binds the price_filter layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout, a SeekBar and two TextViews. inflate builds the tree and passes it to bind,
 * which resolves priceBackground, priceContainer, seekbar, txtPrice and zero in that order and
 * returns a binding only when all five exist. The first absent ID stops the lookups and is named
 * in a NullPointerException, so callers never receive a binding with a null field.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class PriceFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView priceBackground;

  /**
   * A RelativeLayout found under the root by ID, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout priceContainer;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView zero;

  private PriceFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView priceBackground,
      @NonNull RelativeLayout priceContainer, @NonNull SeekBar seekbar, @NonNull TextView txtPrice,
      @NonNull TextView zero) {
    this.rootView = rootView;
    this.priceBackground = priceBackground;
    this.priceContainer = priceContainer;
    this.seekbar = seekbar;
    this.txtPrice = txtPrice;
    this.zero = zero;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the root is added to parent below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.price_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the lookup in progress; e.g. when seekbar is absent, the break leaves id at
    // R.id.seekbar after priceBackground and priceContainer were found, and txtPrice and zero are
    // never searched.
    missingId: {
      id = R.id.priceBackground;
      ImageView priceBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (priceBackground == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      RelativeLayout priceContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Root cast throws ClassCastException if bind receives a view that is not a RelativeLayout.
      return new PriceFilterBinding((RelativeLayout) rootView, priceBackground, priceContainer,
          seekbar, txtPrice, zero);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
