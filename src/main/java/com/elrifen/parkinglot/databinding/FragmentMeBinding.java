/*
 * Holds typed references to the views of the fragment_me layout, so callers reach them as fields
 * instead of looking each one up by ID. Control enters through either inflate overload, which
 * builds the view tree from R.layout.fragment_me and hands its root to bind, or through bind
 * directly when a tree already exists. bind looks up 32 child views in a fixed order and passes
 * them, with the root, to the private constructor, so every field of a built instance is non-null.
 * If any lookup fails, no instance is created and a NullPointerException names the missing ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, either called directly or reached
 * through inflate.
 */
public final class FragmentMeBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot and getRootView. bind casts
   * it to ScrollView, so a tree whose top view is another class fails there with a
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is set once in the constructor. None is null in a built instance,
   * because bind throws before constructing whenever a lookup returns null.
   */
  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView basicDesc;

  @NonNull
  public final LinearLayout btnLine1;

  @NonNull
  public final LinearLayout btnLine2;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView contractIcon;

  /**
   * The element with ID fl_banner must be a CustomAdViewPager or a subclass. Assigning the lookup
   * result to this type fails with a ClassCastException for any other view class.
   */
  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final ImageView imCreditcard;

  @NonNull
  public final ImageView imCupon;

  @NonNull
  public final ImageView imFavorites;

  @NonNull
  public final ImageView imMonthly;

  @NonNull
  public final ImageView imMyCupon;

  @NonNull
  public final ImageView imNotification;

  @NonNull
  public final ImageView imReferal;

  @NonNull
  public final ImageView imReport;

  @NonNull
  public final DarkerEffectView imageBullhorn;

  @NonNull
  public final FrameLayout imgCardAD;

  @NonNull
  public final ImageView imgMemberCard;

  @NonNull
  public final LinearLayout llCredit;

  @NonNull
  public final LinearLayout llCupon;

  @NonNull
  public final LinearLayout llFavorites;

  /**
   * Unlike the other fields with the ll prefix, this one is a ConstraintLayout, matching the type
   * bind uses for ll_member_card.
   */
  @NonNull
  public final ConstraintLayout llMemberCard;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llMycupon;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final LinearLayout llReferal;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LottieAnimationView lottieBullhorn;

  @NonNull
  public final ImageView pkcoin;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtMemberText;

  /**
   * Only stores references. The argument order must match the call at the end of bind: many
   * parameters share a type, such as the ten LinearLayout ones, so a swapped pair would still
   * compile.
   */
  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull ImageView badge,
      @NonNull TextView basicDesc, @NonNull LinearLayout btnLine1, @NonNull LinearLayout btnLine2,
      @NonNull TextView btnLogin, @NonNull ImageView contractIcon,
      @NonNull CustomAdViewPager flBanner, @NonNull ImageView imCreditcard,
      @NonNull ImageView imCupon, @NonNull ImageView imFavorites, @NonNull ImageView imMonthly,
      @NonNull ImageView imMyCupon, @NonNull ImageView imNotification, @NonNull ImageView imReferal,
      @NonNull ImageView imReport, @NonNull DarkerEffectView imageBullhorn,
      @NonNull FrameLayout imgCardAD, @NonNull ImageView imgMemberCard,
      @NonNull LinearLayout llCredit, @NonNull LinearLayout llCupon,
      @NonNull LinearLayout llFavorites, @NonNull ConstraintLayout llMemberCard,
      @NonNull LinearLayout llMonthly, @NonNull LinearLayout llMycupon,
      @NonNull LinearLayout llNotification, @NonNull LinearLayout llReferal,
      @NonNull LinearLayout llReport, @NonNull LottieAnimationView lottieBullhorn,
      @NonNull ImageView pkcoin, @NonNull ImageView setting, @NonNull TextView txtBalance,
      @NonNull TextView txtMemberText) {
    this.rootView = rootView;
    this.badge = badge;
    this.basicDesc = basicDesc;
    this.btnLine1 = btnLine1;
    this.btnLine2 = btnLine2;
    this.btnLogin = btnLogin;
    this.contractIcon = contractIcon;
    this.flBanner = flBanner;
    this.imCreditcard = imCreditcard;
    this.imCupon = imCupon;
    this.imFavorites = imFavorites;
    this.imMonthly = imMonthly;
    this.imMyCupon = imMyCupon;
    this.imNotification = imNotification;
    this.imReferal = imReferal;
    this.imReport = imReport;
    this.imageBullhorn = imageBullhorn;
    this.imgCardAD = imgCardAD;
    this.imgMemberCard = imgMemberCard;
    this.llCredit = llCredit;
    this.llCupon = llCupon;
    this.llFavorites = llFavorites;
    this.llMemberCard = llMemberCard;
    this.llMonthly = llMonthly;
    this.llMycupon = llMycupon;
    this.llNotification = llNotification;
    this.llReferal = llReferal;
    this.llReport = llReport;
    this.lottieBullhorn = lottieBullhorn;
    this.pkcoin = pkcoin;
    this.setting = setting;
    this.txtBalance = txtBalance;
    this.txtMemberText = txtMemberText;
  }

  /**
   * Returns the same object as getRootView, typed only as View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the inflater has no container to
   * build layout parameters for the root, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, and parent only supplies layout
   * parameters for the root. When attachToParent is true, the root is added explicitly, which
   * requires a non-null parent. bind runs after that add, so a failed lookup throws while the root
   * is already inside parent.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose top view is rootView. Lookups stop at the first
   * missing view, so only one ID is reported even if several are absent. Example: without
   * btn_line2, the first three lookups succeed. The fourth sets id to R.id.btn_line2 and gets
   * null, control leaves the block, and the exception names btn_line2.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // A break skips the return at the end of this block and falls through to the exception code.
    // Normal completion never reaches that code, because the block ends by returning.
    missingId: {
      // Every step assigns id before its lookup, so id always matches the view being checked when
      // a break happens.
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.basic_desc;
      TextView basicDesc = ViewBindings.findChildViewById(rootView, id);
      if (basicDesc == null) {
        break missingId;
      }

      id = R.id.btn_line1;
      LinearLayout btnLine1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLine1 == null) {
        break missingId;
      }

      id = R.id.btn_line2;
      LinearLayout btnLine2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLine2 == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.contractIcon;
      ImageView contractIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractIcon == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.im_creditcard;
      ImageView imCreditcard = ViewBindings.findChildViewById(rootView, id);
      if (imCreditcard == null) {
        break missingId;
      }

      id = R.id.im_cupon;
      ImageView imCupon = ViewBindings.findChildViewById(rootView, id);
      if (imCupon == null) {
        break missingId;
      }

      id = R.id.im_favorites;
      ImageView imFavorites = ViewBindings.findChildViewById(rootView, id);
      if (imFavorites == null) {
        break missingId;
      }

      id = R.id.im_monthly;
      ImageView imMonthly = ViewBindings.findChildViewById(rootView, id);
      if (imMonthly == null) {
        break missingId;
      }

      id = R.id.im_my_cupon;
      ImageView imMyCupon = ViewBindings.findChildViewById(rootView, id);
      if (imMyCupon == null) {
        break missingId;
      }

      id = R.id.im_notification;
      ImageView imNotification = ViewBindings.findChildViewById(rootView, id);
      if (imNotification == null) {
        break missingId;
      }

      id = R.id.im_referal;
      ImageView imReferal = ViewBindings.findChildViewById(rootView, id);
      if (imReferal == null) {
        break missingId;
      }

      id = R.id.im_report;
      ImageView imReport = ViewBindings.findChildViewById(rootView, id);
      if (imReport == null) {
        break missingId;
      }

      id = R.id.imageBullhorn;
      DarkerEffectView imageBullhorn = ViewBindings.findChildViewById(rootView, id);
      if (imageBullhorn == null) {
        break missingId;
      }

      id = R.id.img_cardAD;
      FrameLayout imgCardAD = ViewBindings.findChildViewById(rootView, id);
      if (imgCardAD == null) {
        break missingId;
      }

      id = R.id.img_member_card;
      ImageView imgMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (imgMemberCard == null) {
        break missingId;
      }

      id = R.id.ll_credit;
      LinearLayout llCredit = ViewBindings.findChildViewById(rootView, id);
      if (llCredit == null) {
        break missingId;
      }

      id = R.id.ll_cupon;
      LinearLayout llCupon = ViewBindings.findChildViewById(rootView, id);
      if (llCupon == null) {
        break missingId;
      }

      id = R.id.ll_favorites;
      LinearLayout llFavorites = ViewBindings.findChildViewById(rootView, id);
      if (llFavorites == null) {
        break missingId;
      }

      id = R.id.ll_member_card;
      ConstraintLayout llMemberCard = ViewBindings.findChildViewById(rootView, id);
      if (llMemberCard == null) {
        break missingId;
      }

      id = R.id.ll_monthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.ll_mycupon;
      LinearLayout llMycupon = ViewBindings.findChildViewById(rootView, id);
      if (llMycupon == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.ll_referal;
      LinearLayout llReferal = ViewBindings.findChildViewById(rootView, id);
      if (llReferal == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.lottieBullhorn;
      LottieAnimationView lottieBullhorn = ViewBindings.findChildViewById(rootView, id);
      if (lottieBullhorn == null) {
        break missingId;
      }

      id = R.id.pkcoin;
      ImageView pkcoin = ViewBindings.findChildViewById(rootView, id);
      if (pkcoin == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.txt_balance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txt_member_text;
      TextView txtMemberText = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberText == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null views.
      return new FragmentMeBinding((ScrollView) rootView, badge, basicDesc, btnLine1, btnLine2,
          btnLogin, contractIcon, flBanner, imCreditcard, imCupon, imFavorites, imMonthly,
          imMyCupon, imNotification, imReferal, imReport, imageBullhorn, imgCardAD, imgMemberCard,
          llCredit, llCupon, llFavorites, llMemberCard, llMonthly, llMycupon, llNotification,
          llReferal, llReport, lottieBullhorn, pkcoin, setting, txtBalance, txtMemberText);
    }
    // Turns the numeric ID into a resource name of the form package:id/entry, for example
    // com.elrifen.parkinglot:id/badge, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
