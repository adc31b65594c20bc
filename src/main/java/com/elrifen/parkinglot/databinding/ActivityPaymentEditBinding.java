/*
 * Gives typed access to the views of the activity_payment_edit layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree from that layout and pass it to bind. bind
 * looks up eight required views in a fixed order, among them two separate ViewPager instances, a
 * PagerContainer and a CirclePageIndicator, and throws a NullPointerException naming the first id
 * it cannot find. Only a fully resolved set reaches the private constructor, so each public field
 * stays non-null for the binding's lifetime.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.PagerContainer;
import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityPaymentEditBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnChangePayment;

  /**
   * contentViewPager and viewPager are distinct views looked up under different ids. Both have the
   * type ViewPager, so using one where the other was meant compiles without any error.
   */
  @NonNull
  public final ViewPager contentViewPager;

  @NonNull
  public final CirclePageIndicator creditCardIndicator;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final PagerContainer pagerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private so that bind is the only way in; it just stores the references it
   * is given.
   */
  private ActivityPaymentEditBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnChangePayment,
      @NonNull ViewPager contentViewPager, @NonNull CirclePageIndicator creditCardIndicator,
      @NonNull FrameLayout mask, @NonNull PagerContainer pagerContainer, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnChangePayment = btnChangePayment;
    this.contentViewPager = contentViewPager;
    this.creditCardIndicator = creditCardIndicator;
    this.mask = mask;
    this.pagerContainer = pagerContainer;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public View getRoot() {
    // This is the same RelativeLayout returned by getRootLayout, typed as View.
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the call returns the new root rather
    // than parent. parent can still provide layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_payment_edit, parent, false);
    // If attachToParent is true with a null parent, this addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in declaration order. If mask is absent, the first four lookups succeed and the
   * message names R.id.mask, so a missing viewPager is reported only once every earlier view
   * exists.
   */
  @NonNull
  public static ActivityPaymentEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The layout id is btn_change_payment while the field is btnChangePayment. Renaming the id
      // in the layout means changing this constant, not the field.
      id = R.id.btn_change_payment;
      Button btnChangePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePayment == null) {
        break missingId;
      }

      id = R.id.contentViewPager;
      ViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.creditCardIndicator;
      CirclePageIndicator creditCardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIndicator == null) {
        break missingId;
      }

      id = R.id.mask;
      FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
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

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityPaymentEditBinding((RelativeLayout) rootView, appBar, btnChangePayment,
          contentViewPager, creditCardIndicator, mask, pagerContainer, toolbar, viewPager);
    }
    // id still holds the id that triggered the break, and its resource name becomes the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
