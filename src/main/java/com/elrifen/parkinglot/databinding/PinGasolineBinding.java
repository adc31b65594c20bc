/*
 * Binds the pin_gasoline layout: a ConstraintLayout root holding two required ImageViews, img_head
 * and img_pin. inflate builds the tree and passes it to bind, which resolves img_head then img_pin
 * and constructs the binding only when both are present; otherwise it throws NullPointerException
 * with the first missing ID's name.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class PinGasolineBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgPin;

  private PinGasolineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHead,
      @NonNull ImageView imgPin) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgPin = imgPin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinGasolineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinGasolineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is the layout root; the parent, if given, only shapes
    // layout params, and addView below runs only when attachToParent is true, needing a non-null
    // parent.
    View root = inflater.inflate(R.layout.pin_gasoline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinGasolineBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With both views missing, the break happens at img_head, so only that ID appears in the
    // message.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      // Root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new PinGasolineBinding((ConstraintLayout) rootView, imgHead, imgPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
