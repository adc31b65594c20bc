/*
 * Inflates the activity_good layout and binds its ConstraintLayout root and eighteen required
 * children. The children include an AndroidX ViewPager with a CirclePageIndicator from the
 * viewpagerindicator library, an AndroidX Toolbar, a Button, an ImageView, a LinearLayout and
 * twelve TextViews. inflate builds the tree and passes its root to bind. bind checks the ids one
 * by one and only then calls the private constructor. The first id not found stops the process
 * with a NullPointerException naming it. A view of an unexpected class fails its cast with a
 * ClassCastException.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.parkinglot.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

public final class ActivityGoodBinding {
  /**
   * Kept private; callers reach it through getRootLayout or getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llMore;

  /**
   * The type comes from the com.viewpagerindicator library, so the layout must declare that class
   * or a subclass under this id.
   */
  @NonNull
  public final CirclePageIndicator pageIndicator;

  /**
   * textView through textView5 are five generically named TextViews. Each one is required like
   * every other field.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvSpecification;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is an AndroidX ViewPager. The cast in bind fails for any other pager class under this id.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor takes the root plus eighteen children in the same order bind finds them, and
   * only bind calls it.
   */
  private ActivityGoodBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView imgShare, @NonNull LinearLayout llMore,
      @NonNull CirclePageIndicator pageIndicator, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull Toolbar toolbar, @NonNull TextView tvDelivery,
      @NonNull TextView tvFeature, @NonNull TextView tvPrice, @NonNull TextView tvRefund,
      @NonNull TextView tvSpecification, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.imgShare = imgShare;
    this.llMore = llMore;
    this.pageIndicator = pageIndicator;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.tvDelivery = tvDelivery;
    this.tvFeature = tvFeature;
    this.tvPrice = tvPrice;
    this.tvRefund = tvRefund;
    this.tvSpecification = tvSpecification;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as View. It is the same object as getRootLayout's ConstraintLayout.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes the inflater return the layout's own root, which is what bind must receive.
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_good, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that was not found.
    int id;
    missingId: {
      // btnBuy is checked first, so its absence is reported even if later ids are missing too.
      id = R.id.btnBuy;
      Button btnBuy = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      // If a view with this id exists but is not a CirclePageIndicator, this cast throws
      // ClassCastException rather than the missing-view error.
      CirclePageIndicator pageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The field is the AndroidX Toolbar. A framework android.widget.Toolbar under this id would
      // fail this cast.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      TextView tvFeature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvSpecification;
      TextView tvSpecification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecification == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all eighteen lookups
      // succeeded.
      return new ActivityGoodBinding((ConstraintLayout) rootView, btnBuy, imgShare, llMore,
          pageIndicator, textView, textView2, textView3, textView4, textView5, toolbar, tvDelivery,
          tvFeature, tvPrice, tvRefund, tvSpecification, tvSubTitle, tvTitle, viewPager);
    }
    // Example: if tvPrice is missing, the twelve lookups before it succeed, id stays at
    // R.id.tvPrice, and the message ends with id/tvPrice. tvRefund and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
