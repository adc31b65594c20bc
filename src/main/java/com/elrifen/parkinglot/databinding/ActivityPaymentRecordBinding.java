/*
 * Binds the activity_payment_record layout, whose root is a ConstraintLayout that must contain a
 * CustomAdViewPager, a TabLayout, a Toolbar and a ViewPager. The inflate overloads create the tree
 * and pass it to bind. bind resolves the four views in that order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first absent id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPaymentRecordBinding {
  /**
   * This root is exposed only through getRoot and getRootLayout, which return this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPaymentRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAdViewPager flBanner, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the result is always the inflated root; parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_payment_record, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The field flBanner reads the layout id fl_banner. The view declared in the layout must be
      // a CustomAdViewPager, or this assignment throws ClassCastException.
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // even though all four views were found.
      return new ActivityPaymentRecordBinding((ConstraintLayout) rootView, flBanner, tabLayout,
          toolbar, viewPager);
    }
    // The message names the id left by the break, which is always the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
