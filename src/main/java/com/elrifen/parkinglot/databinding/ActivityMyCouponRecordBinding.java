/*
 * Binds the activity_my_coupon_record layout, whose root is a ConstraintLayout, to final
 * references for ten child views. These include a TabLayout, a CustomAdViewPager from the
 * com.elrifen.custom_view package, and two separate ViewPager fields under the ids storeViewPager
 * and viewPager. inflate loads the layout unattached, optionally adds it to a parent, and passes
 * the root to bind. bind looks the ids up one by one. It either builds the binding with all of
 * them or throws for the first id it cannot find.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyCouponRecordBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot gives callers the layout root without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the project's CustomAdViewPager type, so the view under fl_banner must be that
   * class or a subclass or the lookup's cast fails.
   */
  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView information;

  @NonNull
  public final LinearLayout llType;

  /**
   * A distinct pager from viewPager: bind resolves each from its own id, so the two fields never
   * share a view unless the layout reuses one.
   */
  @NonNull
  public final ViewPager storeViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTypeCoupon;

  @NonNull
  public final TextView txtTypeStoreCoupon;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyCouponRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAdViewPager flBanner, @NonNull FrameLayout frameLayout,
      @NonNull ImageView information, @NonNull LinearLayout llType,
      @NonNull ViewPager storeViewPager, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtTypeCoupon, @NonNull TextView txtTypeStoreCoupon,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.frameLayout = frameLayout;
    this.information = information;
    this.llType = llType;
    this.storeViewPager = storeViewPager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtTypeCoupon = txtTypeCoupon;
    this.txtTypeStoreCoupon = txtTypeStoreCoupon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCouponRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped; the three-argument form
    // keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCouponRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_coupon_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCouponRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If fl_banner and frameLayout resolve but information does not,
      // id is R.id.information when the block is left, and that name appears in the error.
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.storeViewPager;
      ViewPager storeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storeViewPager == null) {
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

      id = R.id.txtTypeCoupon;
      TextView txtTypeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeCoupon == null) {
        break missingId;
      }

      id = R.id.txtTypeStoreCoupon;
      TextView txtTypeStoreCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeStoreCoupon == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityMyCouponRecordBinding((ConstraintLayout) rootView, flBanner, frameLayout,
          information, llType, storeViewPager, tabLayout, toolbar, txtTypeCoupon,
          txtTypeStoreCoupon, viewPager);
    }
    // Converts the integer id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
