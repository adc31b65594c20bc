/*
 * Binds seven views of the activity_parking_sapce_query layout, under a ConstraintLayout root: a
 * CustomAdViewPager, two RecyclerViews, a Toolbar and three TextViews. inflate builds the tree and
 * hands it to bind. bind fetches each id in a fixed order and constructs the binding only when all
 * seven exist, so none of the public fields is null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityParkingSapceQueryBinding {
  private final ConstraintLayout rootView;

  /**
   * The cast in bind needs the view with id fl_banner to be a CustomAdViewPager or a subclass of
   * it. The field name follows the id, not the view type.
   */
  public final CustomAdViewPager flBanner;

  public final RecyclerView rlMeter;

  public final RecyclerView rlRoadSide;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final TextView tvMeterSubtitle;

  public final TextView tvSubtitle;

  private ActivityParkingSapceQueryBinding(ConstraintLayout rootView,
      CustomAdViewPager flBanner, RecyclerView rlMeter,
      RecyclerView rlRoadSide, Toolbar toolbar, TextView toolbarTitle,
      TextView tvMeterSubtitle, TextView tvSubtitle) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.rlMeter = rlMeter;
    this.rlRoadSide = rlRoadSide;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvMeterSubtitle = tvMeterSubtitle;
    this.tvSubtitle = tvSubtitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityParkingSapceQueryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, with parent supplying only layout parameters, and addView
   * attaches it when asked. This requires a non-null parent in that case.
   */
  public static ActivityParkingSapceQueryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parking_sapce_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, provided every required id exists beneath rootView with
   * the expected view type.
   */
  public static ActivityParkingSapceQueryBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The banner is checked first, so a layout missing it is reported as fl_banner even if later
      // views are also absent.
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.rlMeter;
      RecyclerView rlMeter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlMeter == null) {
        break missingId;
      }

      id = R.id.rlRoadSide;
      RecyclerView rlRoadSide = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rlRoadSide == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbar_title is an id separate from toolbar, so the title text is bound as its own
      // TextView rather than read from the Toolbar.
      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvMeterSubtitle;
      TextView tvMeterSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Only here is rootView cast to ConstraintLayout. A root of another type throws
      // ClassCastException even though every child view was found.
      return new ActivityParkingSapceQueryBinding((ConstraintLayout) rootView, flBanner, rlMeter,
          rlRoadSide, toolbar, toolbarTitle, tvMeterSubtitle, tvSubtitle);
    }
    // Converts the id left by the break into its full resource name, so the exception names the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
