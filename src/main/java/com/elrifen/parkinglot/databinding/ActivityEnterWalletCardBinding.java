/*
 * Binds nineteen views of the activity_enter_wallet_card layout, plus its top RelativeLayout, to
 * final public fields. The inflate pair builds the tree and calls bind. bind searches for each
 * view in turn and throws on the first one missing. Once built, the object only hands out these
 * fixed references, and getRoot returns the root.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

public final class ActivityEnterWalletCardBinding {
  /**
   * Root passed to bind; it must be a RelativeLayout, and all public fields are views found under
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final EditText cardCVC;

  @NonNull
  public final EditText cardDate;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final Button complete;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout layoutCardContainer;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final LinearLayout rlFooter;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView setDefaultText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView warningText;

  /**
   * Private; bind is its only caller, and every argument has passed a null check there.
   */
  private ActivityEnterWalletCardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alert, @NonNull TextView alertText, @NonNull TextView bankName,
      @NonNull EditText cardCVC, @NonNull EditText cardDate, @NonNull EditText cardNumber,
      @NonNull ImageView cardType, @NonNull Button complete, @NonNull CustomAdViewPager flBanner,
      @NonNull ImageView img, @NonNull LinearLayout layoutCardContainer, @NonNull ScrollView main,
      @NonNull LinearLayout rlFooter, @NonNull RelativeLayout rlMain,
      @NonNull TextView setDefaultText, @NonNull TextView text, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.bankName = bankName;
    this.cardCVC = cardCVC;
    this.cardDate = cardDate;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.complete = complete;
    this.flBanner = flBanner;
    this.img = img;
    this.layoutCardContainer = layoutCardContainer;
    this.main = main;
    this.rlFooter = rlFooter;
    this.rlMain = rlMain;
    this.setDefaultText = setDefaultText;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.warningText = warningText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterWalletCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterWalletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root that bind works on; the
    // parent, if any, still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_enter_wallet_card, parent, false);
    // Requires a non-null parent whenever the flag is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterWalletCardBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below when its view is missing.
    int id;
    // id is reassigned before every lookup, so after a break it identifies the first missing view
    // in this order.
    missingId: {
      // alert comes first in the order, so it is the one reported when it and any later view are
      // both absent.
      id = R.id.alert;
      LinearLayout alert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.cardCVC;
      EditText cardCVC = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardCVC == null) {
        break missingId;
      }

      id = R.id.cardDate;
      EditText cardDate = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      EditText cardNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      ImageView cardType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.complete;
      Button complete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layoutCardContainer;
      LinearLayout layoutCardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCardContainer == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // rl_footer is cast to LinearLayout while rl_main below is cast to RelativeLayout; the
      // shared prefix does not decide the type.
      id = R.id.rl_footer;
      LinearLayout rlFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.setDefaultText;
      TextView setDefaultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDefaultText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // warningText is the final lookup; finding it is the last condition before the constructor
      // runs.
      id = R.id.warningText;
      TextView warningText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null; the cast of rootView to
      // RelativeLayout can still throw.
      return new ActivityEnterWalletCardBinding((RelativeLayout) rootView, alert, alertText,
          bankName, cardCVC, cardDate, cardNumber, cardType, complete, flBanner, img,
          layoutCardContainer, main, rlFooter, rlMain, setDefaultText, text, title, toolbar,
          warningText);
    }
    // Resolves the failed id to a name of the form package:id/entry; with only cardNumber missing,
    // the message ends in id/cardNumber.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so this also escapes the inflate methods without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
