/*
 * Gives typed, non-null access to twelve views of the activity_enter_qrcode layout and to the
 * RelativeLayout at its top. Both inflate overloads build the view tree and pass it to bind.
 * Callers may also call bind on a tree they inflated themselves. bind is the only caller of the
 * private constructor, so every instance has all of its fields set. After that, getRoot hands back
 * the top view, and the public fields keep the same view objects for the life of the binding.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityEnterQrcodeBinding {
  /**
   * Top view of the tree, exposed only through getRoot; every public field below is a view found
   * beneath it by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView btnCoupon;

  @NonNull
  public final TextView complete;

  @NonNull
  public final LinearLayout completeRegion;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final TextView payTypeData;

  @NonNull
  public final ImageView payTypeIcon;

  @NonNull
  public final LinearLayout qrcodeContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout wholeLayout;

  /**
   * Private, so the only caller is bind, which has already checked each argument for null before
   * passing it in.
   */
  private ActivityEnterQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertMessage, @NonNull TextView btnCoupon, @NonNull TextView complete,
      @NonNull LinearLayout completeRegion, @NonNull ImageView icon, @NonNull ImageView imgQrcode,
      @NonNull TextView payTypeData, @NonNull ImageView payTypeIcon,
      @NonNull LinearLayout qrcodeContainer, @NonNull TextView timer, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout wholeLayout) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.btnCoupon = btnCoupon;
    this.complete = complete;
    this.completeRegion = completeRegion;
    this.icon = icon;
    this.imgQrcode = imgQrcode;
    this.payTypeData = payTypeData;
    this.payTypeIcon = payTypeIcon;
    this.qrcodeContainer = qrcodeContainer;
    this.timer = timer;
    this.toolbar = toolbar;
    this.wholeLayout = wholeLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no parent type to build LayoutParams from, so
   * the root's layout attributes are not turned into LayoutParams here.
   */
  @NonNull
  public static ActivityEnterQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the new layout root and not the parent. The parent is
    // still given so the root gets LayoutParams that suit it. bind needs that root itself, which
    // is why attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_enter_qrcode, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts each found view to the declared type of its field; a view of another class under the
   * same id throws ClassCastException.
   */
  @NonNull
  public static ActivityEnterQrcodeBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below when its view is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first view that
    // was missing, in the order listed; views after it are not searched.
    missingId: {
      id = R.id.alertMessage;
      TextView alertMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.btn_coupon;
      TextView btnCoupon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.complete_region;
      LinearLayout completeRegion = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (completeRegion == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.pay_type_data;
      TextView payTypeData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payTypeData == null) {
        break missingId;
      }

      id = R.id.pay_type_icon;
      ImageView payTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payTypeIcon == null) {
        break missingId;
      }

      id = R.id.qrcodeContainer;
      LinearLayout qrcodeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeContainer == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wholeLayout;
      RelativeLayout wholeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (wholeLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView itself must be a RelativeLayout
      // or this cast throws.
      return new ActivityEnterQrcodeBinding((RelativeLayout) rootView, alertMessage, btnCoupon,
          complete, completeRegion, icon, imgQrcode, payTypeData, payTypeIcon, qrcodeContainer,
          timer, toolbar, wholeLayout);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry. For example, when
    // only the timer lookup fails, the message ends in id/timer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also escapes both inflate overloads, so a layout lacking one of these ids
    // fails as soon as it is inflated, not later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
