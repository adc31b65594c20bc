/*
 * Binds the pin_number layout: a ConstraintLayout root with three ImageViews, an AutofitTextView
 * under tvPrice and a TextView under tvType. Callers inflate it or hand an existing tree to bind,
 * which looks up the five children in a fixed order and constructs the binding only when all are
 * found. The first missing one ends the lookup with a NullPointerException naming its ID, so no
 * partly filled binding is returned.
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

import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class PinNumberBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgPin;

  /**
   * AutofitTextView comes from the imported me.grantland.widget library and extends TextView; bind
   * casts the tvPrice view to it, so a plain TextView with that ID fails with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvPrice;

  @NonNull
  public final TextView tvType;

  private PinNumberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHead,
      @NonNull ImageView imgHeart, @NonNull ImageView imgPin, @NonNull AutofitTextView tvPrice,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgHeart = imgHeart;
    this.imgPin = imgPin;
    this.tvPrice = tvPrice;
    this.tvType = tvType;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the root is attached below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pin_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run as imgHead, imgHeart, imgPin, tvPrice, tvType; the message names whichever
    // missing ID comes first, e.g. with imgHeart and tvType both absent, only imgHeart is
    // reported.
    missingId: {
      id = R.id.imgHead;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AutofitTextView tvPrice = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new PinNumberBinding((ConstraintLayout) rootView, imgHead, imgHeart, imgPin, tvPrice,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
