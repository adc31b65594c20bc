/*
 * Gives typed, non-null access to the views of the shopping-detail layout, rooted at a
 * ConstraintLayout. Either inflate method builds the view tree from
 * R.layout.activity_shopping_detail and hands its root to bind. bind looks up each required child
 * by id in a fixed order and passes them all to the private constructor. If any lookup comes back
 * empty, bind stops at the first one and throws an exception naming that id, so a returned binding
 * always has every field filled.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

/**
 * Instances come only from bind, directly or through inflate. Every field is final, so a binding
 * keeps pointing at the same view objects for its whole life and is never re-pointed at another
 * tree.
 */
public final class ActivityShoppingDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom pager class, so the layout's view with this id must be that class or a
   * subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomAdViewPager customAdViewPager;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout llGoods;

  /**
   * The numbered TextView fields match the layout ids exactly as they stand. Each one is filled
   * from the R.id constant of the same name in bind.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvOrderID;

  @NonNull
  public final TextView tvOrdererName;

  @NonNull
  public final TextView tvOrdererPhone;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvPromotionCode;

  @NonNull
  public final TextView tvRealPayAmount;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvReceiptID;

  @NonNull
  public final TextView tvReceiptTitle;

  @NonNull
  public final TextView tvRecipientName;

  @NonNull
  public final TextView tvRecipientPhone;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundTitle;

  @NonNull
  public final TextView tvSendEmail;

  @NonNull
  public final TextView tvShippedDays;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has returned a
   * view. The argument order must match bind's call exactly. Most parameters share the type
   * TextView, so swapping two of them still compiles but silently wires a field to the wrong view.
   */
  private ActivityShoppingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAdViewPager customAdViewPager, @NonNull ImageView imgPayment,
      @NonNull LinearLayout llGoods, @NonNull TextView textView, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull Toolbar toolbar,
      @NonNull TextView tvAddress, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvFare, @NonNull TextView tvMemo, @NonNull TextView tvOrderID,
      @NonNull TextView tvOrdererName, @NonNull TextView tvOrdererPhone,
      @NonNull TextView tvPayment, @NonNull TextView tvPostalCode, @NonNull TextView tvPromotion,
      @NonNull TextView tvPromotionCode, @NonNull TextView tvRealPayAmount,
      @NonNull TextView tvReceipt, @NonNull TextView tvReceiptID, @NonNull TextView tvReceiptTitle,
      @NonNull TextView tvRecipientName, @NonNull TextView tvRecipientPhone,
      @NonNull TextView tvRefund, @NonNull TextView tvRefundAmount,
      @NonNull TextView tvRefundTitle, @NonNull TextView tvSendEmail,
      @NonNull TextView tvShippedDays, @NonNull TextView tvStatus) {
    // Plain field assignments with no checks. Non-null values rely on bind having already rejected
    // every missing view.
    this.rootView = rootView;
    this.customAdViewPager = customAdViewPager;
    this.imgPayment = imgPayment;
    this.llGoods = llGoods;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvFare = tvFare;
    this.tvMemo = tvMemo;
    this.tvOrderID = tvOrderID;
    this.tvOrdererName = tvOrdererName;
    this.tvOrdererPhone = tvOrdererPhone;
    this.tvPayment = tvPayment;
    this.tvPostalCode = tvPostalCode;
    this.tvPromotion = tvPromotion;
    this.tvPromotionCode = tvPromotionCode;
    this.tvRealPayAmount = tvRealPayAmount;
    this.tvReceipt = tvReceipt;
    this.tvReceiptID = tvReceiptID;
    this.tvReceiptTitle = tvReceiptTitle;
    this.tvRecipientName = tvRecipientName;
    this.tvRecipientPhone = tvRecipientPhone;
    this.tvRefund = tvRefund;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundTitle = tvRefundTitle;
    this.tvSendEmail = tvSendEmail;
    this.tvShippedDays = tvShippedDays;
    this.tvStatus = tvStatus;
  }

  /**
   * Inflates with attachToParent always false and then attaches by hand. That way the inflated
   * layout root is what gets bound, since inflating with true would return the parent instead. The
   * parent is still passed so the root's layout params are built for that parent type. If
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityShoppingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shopping_detail, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. This happens before bind, so a missing view
      // still throws even though the root is already attached.
      parent.addView(root);
    }
    // Passes the inflated root itself, not the parent, so lookups run against this layout's own
    // tree.
    return bind(root);
  }

  /**
   * With no parent, the root's layout params are not resolved against any container. The caller
   * must attach getRoot() somewhere before it is shown.
   */
  @NonNull
  public static ActivityShoppingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Fails with a NullPointerException as soon as a required id has no matching descendant.
   * ViewBindings.findChildViewById searches the children of rootView and not rootView itself, so
   * the root's own id is never matched. If rootView is not a ConstraintLayout, the cast at the end
   * throws a ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityShoppingDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that failed. This is what lets
    // the error message name it.
    int id;
    // The labelled block's only normal exit is the return. Any break skips the constructor and
    // falls through to the throw below.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // imgPayment and tvStatus are absent, the message names imgPayment, since it is checked
      // first.
      id = R.id.customAdViewPager;
      // The result type comes from the variable's declared type. A view with this id but a
      // different class causes a ClassCastException here rather than a null.
      CustomAdViewPager customAdViewPager = ViewBindings.findChildViewById(rootView, R.id.customAdViewPager);
      if (customAdViewPager == null) {
        break missingId;
      }

      id = R.id.imgPayment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, R.id.imgPayment);
      if (imgPayment == null) {
        break missingId;
      }

      // Bound as a LinearLayout container. Only the container itself is checked here; nothing in
      // it is looked up.
      id = R.id.llGoods;
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, R.id.llGoods);
      if (llGoods == null) {
        break missingId;
      }

      // The TextView lookups from here down follow the same pattern: record the id, look it up,
      // and break on null. Adding or removing a view means changing this sequence, the field list
      // and both parameter lists together.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, R.id.textView15);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, R.id.textView17);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, R.id.textView18);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      // Must be the androidx appcompat Toolbar. A layout using the framework Toolbar class under
      // this id would fail the cast.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // From here the tv-prefixed TextViews are checked in alphabetical order. The order has no
      // effect beyond choosing which missing id gets reported first.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, R.id.tvFare);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvMemo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, R.id.tvMemo);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tvOrderID;
      TextView tvOrderID = ViewBindings.findChildViewById(rootView, R.id.tvOrderID);
      if (tvOrderID == null) {
        break missingId;
      }

      id = R.id.tvOrdererName;
      TextView tvOrdererName = ViewBindings.findChildViewById(rootView, R.id.tvOrdererName);
      if (tvOrdererName == null) {
        break missingId;
      }

      id = R.id.tvOrdererPhone;
      TextView tvOrdererPhone = ViewBindings.findChildViewById(rootView, R.id.tvOrdererPhone);
      if (tvOrdererPhone == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, R.id.tvPayment);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvPostalCode;
      TextView tvPostalCode = ViewBindings.findChildViewById(rootView, R.id.tvPostalCode);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tvPromotion;
      TextView tvPromotion = ViewBindings.findChildViewById(rootView, R.id.tvPromotion);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tvPromotionCode;
      TextView tvPromotionCode = ViewBindings.findChildViewById(rootView, R.id.tvPromotionCode);
      if (tvPromotionCode == null) {
        break missingId;
      }

      id = R.id.tvRealPayAmount;
      TextView tvRealPayAmount = ViewBindings.findChildViewById(rootView, R.id.tvRealPayAmount);
      if (tvRealPayAmount == null) {
        break missingId;
      }

      id = R.id.tvReceipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, R.id.tvReceipt);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tvReceiptID;
      TextView tvReceiptID = ViewBindings.findChildViewById(rootView, R.id.tvReceiptID);
      if (tvReceiptID == null) {
        break missingId;
      }

      id = R.id.tvReceiptTitle;
      TextView tvReceiptTitle = ViewBindings.findChildViewById(rootView, R.id.tvReceiptTitle);
      if (tvReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tvRecipientName;
      TextView tvRecipientName = ViewBindings.findChildViewById(rootView, R.id.tvRecipientName);
      if (tvRecipientName == null) {
        break missingId;
      }

      id = R.id.tvRecipientPhone;
      TextView tvRecipientPhone = ViewBindings.findChildViewById(rootView, R.id.tvRecipientPhone);
      if (tvRecipientPhone == null) {
        break missingId;
      }

      id = R.id.tvRefund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, R.id.tvRefund);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, R.id.tvRefundAmount);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvRefundTitle;
      TextView tvRefundTitle = ViewBindings.findChildViewById(rootView, R.id.tvRefundTitle);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tvSendEmail;
      TextView tvSendEmail = ViewBindings.findChildViewById(rootView, R.id.tvSendEmail);
      if (tvSendEmail == null) {
        break missingId;
      }

      id = R.id.tvShippedDays;
      TextView tvShippedDays = ViewBindings.findChildViewById(rootView, R.id.tvShippedDays);
      if (tvShippedDays == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every view the constructor needs is
      // present.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      // This cast is the only place rootView's own type is checked. Every argument is non-null at
      // this point because any null would already have broken out of the block.
      return new ActivityShoppingDetailBinding((ConstraintLayout) rootView, customAdViewPager,
          imgPayment, llGoods, textView, textView10, textView12, textView13, textView14, textView15,
          textView16, textView17, textView18, textView2, textView3, textView5, textView6, textView7,
          textView8, textView9, toolbar, tvAddress, tvAmount, tvDate, tvFare, tvMemo, tvOrderID,
          tvOrdererName, tvOrdererPhone, tvPayment, tvPostalCode, tvPromotion, tvPromotionCode,
          tvRealPayAmount, tvReceipt, tvReceiptID, tvReceiptTitle, tvRecipientName,
          tvRecipientPhone, tvRefund, tvRefundAmount, tvRefundTitle, tvSendEmail, tvShippedDays,
          tvStatus);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry. For
    // example, a missing tvMemo yields a name ending in id/tvMemo. If id is not a known resource,
    // getResourceName itself throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to declare or catch
    // it. A layout missing any required view makes the screen fail at inflation time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root object on every call. This is the view a caller attaches or sets as
   * content after using the one-argument inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
