/*
 * Binds the activity_payment_select layout, whose root is a ConstraintLayout, to typed fields.
 * inflate builds the tree, and bind resolves eleven required descendants in a fixed order: an ad
 * pager, three TextViews with go-prefixed ids, an image, a ScrollView, a RelativeLayout, two more
 * TextViews, and the toolbar with its separate title text. The first id that cannot be found stops
 * the lookups and is reported through a NullPointerException. Otherwise the private constructor
 * stores every reference once, and getRoot hands back the root.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

public final class ActivityPaymentSelectBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final TextView goCreditCardSetting;

  @NonNull
  public final TextView goLinePaySetting;

  @NonNull
  public final TextView goPlusMoneySetting;

  @NonNull
  public final ImageView img;

  /**
   * This ScrollView is a descendant, not the root of the layout. The root is held only in rootView
   * and returned by getRoot.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbarTitle is a separate TextView with the id toolbar_title, looked up after toolbar. Both
   * must exist for bind to succeed.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * The constructor is reachable only from bind, after all eleven references have been checked
   * against null.
   */
  private ActivityPaymentSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAdViewPager flBanner, @NonNull TextView goCreditCardSetting,
      @NonNull TextView goLinePaySetting, @NonNull TextView goPlusMoneySetting,
      @NonNull ImageView img, @NonNull ScrollView main, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView text, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.goCreditCardSetting = goCreditCardSetting;
    this.goLinePaySetting = goLinePaySetting;
    this.goPlusMoneySetting = goPlusMoneySetting;
    this.img = img;
    this.main = main;
    this.relativeLayout = relativeLayout;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout root as a plain View, the same object getRootLayout gives.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the inflated root itself. The optional parent
    // contributes only layout parameters at this point.
    View root = inflater.inflate(R.layout.activity_payment_select, parent, false);
    // A true attachToParent needs a real parent, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so on failure id names exactly the view that was
   * missing. For example, if goLinePaySetting is absent, flBanner and goCreditCardSetting are
   * found, id stays at R.id.goLinePaySetting, and the remaining eight lookups never run.
   */
  @NonNull
  public static ActivityPaymentSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.goCreditCardSetting;
      TextView goCreditCardSetting = ViewBindings.findChildViewById(rootView, id);
      if (goCreditCardSetting == null) {
        break missingId;
      }

      id = R.id.goLinePaySetting;
      TextView goLinePaySetting = ViewBindings.findChildViewById(rootView, id);
      if (goLinePaySetting == null) {
        break missingId;
      }

      id = R.id.goPlusMoneySetting;
      TextView goPlusMoneySetting = ViewBindings.findChildViewById(rootView, id);
      if (goPlusMoneySetting == null) {
        break missingId;
      }

      id = R.id.img;
      // An ImageView is required under this id. A view of another class with the same id fails
      // this assignment with ClassCastException.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The root is cast to ConstraintLayout. A layout rooted in any other type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityPaymentSelectBinding((ConstraintLayout) rootView, flBanner,
          goCreditCardSetting, goLinePaySetting, goPlusMoneySetting, img, main, relativeLayout, text,
          title, toolbar, toolbarTitle);
    }
    // The id is turned into its resource name so that the failure identifies which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
