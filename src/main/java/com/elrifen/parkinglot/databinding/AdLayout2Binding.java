/*
 * Wraps the ad_layout2 layout, whose root is itself an ImageView, so img and getRoot return the
 * same object. bind does no child lookup: it rejects null and casts, so a root of another type
 * fails with ClassCastException.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

public final class AdLayout2Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView img;

  private AdLayout2Binding(@NonNull ImageView rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayout2Binding bind(@NonNull View rootView) {
    // This check turns a null argument into a NullPointerException named rootView before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView img = (ImageView) rootView;

    return new AdLayout2Binding((ImageView) rootView, img);
  }
}
