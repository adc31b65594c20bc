/*
 * Gives typed access to the views of the activity_coupon layout: a ConstraintLayout root holding
 * balance and description text, a toolbar, a tab layout with a ViewPager, a CustomAdViewPager
 * banner, and numbered coin and star image views. inflate creates the tree and hands its root to
 * bind. bind resolves each required id under that root in the order the fields are declared,
 * builds the binding only when every view is found, and throws on the first absent id. The tab
 * layout and the pager are only held here, and this class does not link them to each other.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCouponBinding {
  /**
   * The ConstraintLayout root, returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableBalance;

  @NonNull
  public final RelativeLayout couponInfo;

  @NonNull
  public final CustomAdViewPager flBanner;

  /**
   * The coin images are separate fields, imgCoin1 through imgCoin5, not an array, so code that
   * treats them as a group has to name each one.
   */
  @NonNull
  public final ImageView imgCoin1;

  @NonNull
  public final ImageView imgCoin2;

  @NonNull
  public final ImageView imgCoin3;

  @NonNull
  public final ImageView imgCoin4;

  @NonNull
  public final ImageView imgCoin5;

  /**
   * Declared as a plain View, unlike the other img fields, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View imgMask;

  @NonNull
  public final ImageView imgPiggy;

  @NonNull
  public final ImageView imgShadow;

  /**
   * Like the coins, the stars run from imgStar1 to imgStar7 as individual fields.
   */
  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final ImageView imgStar2;

  @NonNull
  public final ImageView imgStar3;

  @NonNull
  public final ImageView imgStar4;

  @NonNull
  public final ImageView imgStar5;

  @NonNull
  public final ImageView imgStar6;

  @NonNull
  public final ImageView imgStar7;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAvailableBalance;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private and reached only from bind, whose checks make every argument non-null. The arguments
   * must keep the same order as the field assignments, because many share the ImageView type and a
   * swap would still compile.
   */
  private ActivityCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableBalance, @NonNull RelativeLayout couponInfo,
      @NonNull CustomAdViewPager flBanner, @NonNull ImageView imgCoin1,
      @NonNull ImageView imgCoin2, @NonNull ImageView imgCoin3, @NonNull ImageView imgCoin4,
      @NonNull ImageView imgCoin5, @NonNull View imgMask, @NonNull ImageView imgPiggy,
      @NonNull ImageView imgShadow, @NonNull ImageView imgStar1, @NonNull ImageView imgStar2,
      @NonNull ImageView imgStar3, @NonNull ImageView imgStar4, @NonNull ImageView imgStar5,
      @NonNull ImageView imgStar6, @NonNull ImageView imgStar7, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtAvailableBalance, @NonNull TextView txtDescription,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.availableBalance = availableBalance;
    this.couponInfo = couponInfo;
    this.flBanner = flBanner;
    this.imgCoin1 = imgCoin1;
    this.imgCoin2 = imgCoin2;
    this.imgCoin3 = imgCoin3;
    this.imgCoin4 = imgCoin4;
    this.imgCoin5 = imgCoin5;
    this.imgMask = imgMask;
    this.imgPiggy = imgPiggy;
    this.imgShadow = imgShadow;
    this.imgStar1 = imgStar1;
    this.imgStar2 = imgStar2;
    this.imgStar3 = imgStar3;
    this.imgStar4 = imgStar4;
    this.imgStar5 = imgStar5;
    this.imgStar6 = imgStar6;
    this.imgStar7 = imgStar7;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtAvailableBalance = txtAvailableBalance;
    this.txtDescription = txtDescription;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no parent on return.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the ConstraintLayout root itself,
    // which bind needs for its cast; the parent is still passed so the inflater can derive the
    // root's layout params from it.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this block, leaving id set to the view that
    // failed; control reaches the return only when every lookup passes.
    missingId: {
      id = R.id.availableBalance;
      TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
      if (availableBalance == null) {
        break missingId;
      }

      id = R.id.couponInfo;
      RelativeLayout couponInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponInfo == null) {
        break missingId;
      }

      // fl_banner, toolbar and toolbar_title are resolved here as in other bindings of this
      // package, but only among rootView's descendants, so views with the same id in other trees
      // do not interfere.
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.imgCoin1;
      ImageView imgCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin1 == null) {
        break missingId;
      }

      id = R.id.imgCoin2;
      ImageView imgCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin2 == null) {
        break missingId;
      }

      id = R.id.imgCoin3;
      ImageView imgCoin3 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin3 == null) {
        break missingId;
      }

      id = R.id.imgCoin4;
      ImageView imgCoin4 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin4 == null) {
        break missingId;
      }

      id = R.id.imgCoin5;
      ImageView imgCoin5 = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin5 == null) {
        break missingId;
      }

      // imgMask is fetched as a View, so any view class under this id is accepted; for the
      // ImageView fields, a view of another class under the id throws ClassCastException on
      // assignment.
      id = R.id.imgMask;
      View imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = R.id.imgPiggy;
      ImageView imgPiggy = ViewBindings.findChildViewById(rootView, id);
      if (imgPiggy == null) {
        break missingId;
      }

      id = R.id.imgShadow;
      ImageView imgShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgShadow == null) {
        break missingId;
      }

      id = R.id.imgStar1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.imgStar2;
      ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = R.id.imgStar3;
      ImageView imgStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar3 == null) {
        break missingId;
      }

      id = R.id.imgStar4;
      ImageView imgStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar4 == null) {
        break missingId;
      }

      id = R.id.imgStar5;
      ImageView imgStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar5 == null) {
        break missingId;
      }

      id = R.id.imgStar6;
      ImageView imgStar6 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar6 == null) {
        break missingId;
      }

      id = R.id.imgStar7;
      ImageView imgStar7 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar7 == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtAvailableBalance;
      TextView txtAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableBalance == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ActivityCouponBinding((ConstraintLayout) rootView, availableBalance, couponInfo,
          flBanner, imgCoin1, imgCoin2, imgCoin3, imgCoin4, imgCoin5, imgMask, imgPiggy, imgShadow,
          imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, imgStar6, imgStar7, tabLayout, toolbar,
          toolbarTitle, txtAvailableBalance, txtDescription, viewPager);
    }
    // Example: if imgStar4 is missing, every id through imgStar3 has been found, id holds
    // R.id.imgStar4, and the message ends with that resource's name. imgStar5 through viewPager
    // are never searched, so several absent views surface one at a time across runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
