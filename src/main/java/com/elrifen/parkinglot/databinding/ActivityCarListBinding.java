/*
 * Wraps the car list screen's layout and gives typed access to its banner pager, two linear
 * layouts, title text, scroll view and toolbar. inflate builds the view tree from the layout
 * resource and passes it to bind, attaching it to a parent only when asked. bind searches the root
 * for all six children by ID. It builds the holder only if every one is found and the root is a
 * ConstraintLayout, and otherwise throws.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCarListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout myGallery;

  @NonNull
  public final TextView parkingSpaceTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this constructor, so every instance is guaranteed all six child references.
   */
  private ActivityCarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAdViewPager flBanner, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout myGallery, @NonNull TextView parkingSpaceTitle,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.llBackground = llBackground;
    this.myGallery = myGallery;
    this.parkingSpaceTitle = parkingSpaceTitle;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is a separate step below that
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarListBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out here with id set to the ID just searched. For example, a layout
    // lacking my_gallery fails after fl_banner and ll_background are found, and the error names
    // my_gallery.
    missingId: {
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.my_gallery;
      LinearLayout myGallery = ViewBindings.findChildViewById(rootView, id);
      if (myGallery == null) {
        break missingId;
      }

      id = R.id.parking_space_title;
      TextView parkingSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpaceTitle == null) {
        break missingId;
      }

      // This ID is camelCase while its neighbours are snake_case, so its spelling must match the
      // layout exactly.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found. A root of another layout type
      // would fail here rather than at a lookup.
      return new ActivityCarListBinding((ConstraintLayout) rootView, flBanner, llBackground,
          myGallery, parkingSpaceTitle, scrollView, toolbar);
    }
    // Converts the missing numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
