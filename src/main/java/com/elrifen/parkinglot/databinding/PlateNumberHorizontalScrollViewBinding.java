/*
 * Binds the plate_number_horizontal_scroll_view layout: a LinearLayout root containing a
 * HorizontalScrollView and a LinearLayout with ID my_gallery. bind checks each of the two views
 * inline, throwing NullPointerException with the missing ID's name as soon as one lookup returns
 * null, and returns a binding only when both exist. inflate builds the tree and delegates to bind.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class PlateNumberHorizontalScrollViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollview;

  /**
   * Typed LinearLayout; bind casts the my_gallery view to it, so that ID must name a LinearLayout
   * or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout myGallery;

  private PlateNumberHorizontalScrollViewBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollview, @NonNull LinearLayout myGallery) {
    this.rootView = rootView;
    this.horizontalScrollview = horizontalScrollview;
    this.myGallery = myGallery;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlateNumberHorizontalScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlateNumberHorizontalScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.plate_number_horizontal_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlateNumberHorizontalScrollViewBinding bind(@NonNull View rootView) {
    HorizontalScrollView horizontalScrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, R.id.horizontal_scrollview);
    if (horizontalScrollview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.horizontal_scrollview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when horizontal_scrollview was found; the lookup still starts from rootView,
    // not from inside the scroll view.
    LinearLayout myGallery = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.my_gallery);
    if (myGallery == null) {
      String missingId = rootView.getResources().getResourceName(R.id.my_gallery);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Root cast throws ClassCastException if bind receives a view other than a LinearLayout.
    return new PlateNumberHorizontalScrollViewBinding((LinearLayout) rootView, horizontalScrollview,
        myGallery);
  }
}
