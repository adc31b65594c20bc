/*
 * Binds the ad_layout1 layout, whose root is a ConstraintLayout, to final fields for its one image
 * and four text views, so callers reach them without repeated lookups. Both inflate overloads
 * funnel into bind, which looks up each id in a fixed order. bind either builds the instance or
 * throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class AdLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvAD;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private AdLayout1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvAD, @NonNull TextView tvMessage, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.img = img;
    this.tvAD = tvAD;
    this.tvMessage = tvMessage;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot stays
    // false so the call returns the layout's own root, which bind needs, rather than the parent. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayout1Binding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // A break skips the return and lands on the error path, with id still set to the view not
    // found. If both tvMore and tvTitle are absent, the message names tvMore.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvAD;
      TextView tvAD = ViewBindings.findChildViewById(rootView, id);
      if (tvAD == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new AdLayout1Binding((ConstraintLayout) rootView, img, tvAD, tvMessage, tvMore,
          tvTitle);
    }
    // getResourceName gives the package:type/entry form, such as com.elrifen.parkinglot:id/tvAD.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
