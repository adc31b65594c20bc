/*
 * Binds seventeen views of the activity_enter_sms layout, plus its top RelativeLayout, to final
 * public fields. Both inflate methods create the tree and pass it to bind, which looks up every
 * view in a fixed order. If any view is missing, bind throws instead of returning a partly filled
 * object. getRoot gives back the top view for the caller to place.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityEnterSmsBinding {
  /**
   * The view bind received, kept private and returned by getRoot; the seventeen public fields are
   * found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CheckBox ckHasReferral;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView clearRefferCode;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView note;

  @NonNull
  public final RelativeLayout rlInputReferralCode;

  @NonNull
  public final RelativeLayout rlReferral;

  @NonNull
  public final TextView textResend;

  @NonNull
  public final TextView textSend;

  @NonNull
  public final EditText verifyCode;

  @NonNull
  public final EditText verifyReferralCode;

  /**
   * Reachable only from bind, so each of the eighteen arguments has already been checked non-null.
   */
  private ActivityEnterSmsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout alert,
      @NonNull TextView alertText, @NonNull ImageView back, @NonNull Button buttonNext,
      @NonNull CheckBox ckHasReferral, @NonNull ImageView clear,
      @NonNull ImageView clearRefferCode, @NonNull ImageView close, @NonNull RelativeLayout header,
      @NonNull ScrollView main, @NonNull TextView note,
      @NonNull RelativeLayout rlInputReferralCode, @NonNull RelativeLayout rlReferral,
      @NonNull TextView textResend, @NonNull TextView textSend, @NonNull EditText verifyCode,
      @NonNull EditText verifyReferralCode) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.back = back;
    this.buttonNext = buttonNext;
    this.ckHasReferral = ckHasReferral;
    this.clear = clear;
    this.clearRefferCode = clearRefferCode;
    this.close = close;
    this.header = header;
    this.main = main;
    this.note = note;
    this.rlInputReferralCode = rlInputReferralCode;
    this.rlReferral = rlReferral;
    this.textResend = textResend;
    this.textSend = textSend;
    this.verifyCode = verifyCode;
    this.verifyReferralCode = verifyReferralCode;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind needs. The parent, when given,
    // still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_enter_sms, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-view error comes after the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterSmsBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below when its view is missing.
    int id;
    // The label lets any failed lookup leave with a single break; id then names that view for the
    // message below.
    missingId: {
      // alert is looked up first, so if several views are missing, the error names the earliest
      // one in this sequence.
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

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.ck_has_referral;
      CheckBox ckHasReferral = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (ckHasReferral == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clearRefferCode;
      ImageView clearRefferCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearRefferCode == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Both rl_input_referral_code and rl_referral are cast to RelativeLayout; a view of another
      // class at either id fails here.
      id = R.id.rl_input_referral_code;
      RelativeLayout rlInputReferralCode = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlInputReferralCode == null) {
        break missingId;
      }

      id = R.id.rl_referral;
      RelativeLayout rlReferral = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReferral == null) {
        break missingId;
      }

      id = R.id.text_resend;
      TextView textResend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textResend == null) {
        break missingId;
      }

      id = R.id.text_send;
      TextView textSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSend == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      EditText verifyCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      // verifyReferralCode is the last lookup; only if it is found does control reach the
      // constructor call.
      id = R.id.verifyReferralCode;
      EditText verifyReferralCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyReferralCode == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws even though every child was found.
      return new ActivityEnterSmsBinding((RelativeLayout) rootView, alert, alertText, back,
          buttonNext, ckHasReferral, clear, clearRefferCode, close, header, main, note,
          rlInputReferralCode, rlReferral, textResend, textSend, verifyCode, verifyReferralCode);
    }
    // getResourceName gives the full name, of the form package:id/entry, for the id that failed,
    // e.g. ending in id/text_send if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it;
    // callers see it only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
