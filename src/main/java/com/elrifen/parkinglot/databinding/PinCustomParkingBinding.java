/*
 * Binds the pin_custom_parking layout: a ConstraintLayout root with a TextView under img_head, an
 * ImageView under img_pin and a plain View under triangle. inflate builds the tree and passes it
 * to bind, which looks up the three children in that order and builds the instance only if all
 * exist. Otherwise it throws NullPointerException naming the first missing ID.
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

public final class PinCustomParkingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView; bind casts the view found under img_head to TextView, so that ID must name
   * a text view in this layout or a ClassCastException follows.
   */
  @NonNull
  public final TextView imgHead;

  @NonNull
  public final ImageView imgPin;

  /**
   * Kept as a plain View, so bind performs no cast and any view type with this ID is accepted.
   */
  @NonNull
  public final View triangle;

  private PinCustomParkingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imgHead,
      @NonNull ImageView imgPin, @NonNull View triangle) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgPin = imgPin;
    this.triangle = triangle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCustomParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCustomParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_custom_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCustomParkingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup; if img_pin is missing, the break leaves id at R.id.img_pin and
    // the message names it, while triangle is never searched.
    missingId: {
      id = R.id.img_head;
      TextView imgHead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      return new PinCustomParkingBinding((ConstraintLayout) rootView, imgHead, imgPin, triangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
