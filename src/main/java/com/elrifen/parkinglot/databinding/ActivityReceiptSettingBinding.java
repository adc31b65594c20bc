/*
 * Holds typed references to the 26 views of the activity_receipt_setting layout, whose root is a
 * RelativeLayout. inflate builds that layout and hands its root to bind; bind can also be called
 * on a view tree already built from it. bind looks the views up by id one at a time in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so an instance
 * exists only when every view is present. The views are three RadioGroups, ten RadioButtons, five
 * EditTexts and eight other layouts and text views, all stored in final fields by the private
 * constructor.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityReceiptSettingBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * alert and alertText are separate lookups from the root, so finding this LinearLayout says
   * nothing about whether alertText sits inside it.
   */
  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView hint3;

  /**
   * Shares the id name main with the field of the same name in ActivityRegisterSuccessBinding;
   * each bind searches only under the root it is given.
   */
  @NonNull
  public final ScrollView main;

  /**
   * The three rbDonate fields with numeric suffixes are plain RadioButtons; the suffix is part of
   * the id name and is not read anywhere in this class.
   */
  @NonNull
  public final RadioButton rbDonate5299;

  @NonNull
  public final RadioButton rbDonate885521;

  @NonNull
  public final RadioButton rbDonate8957282;

  /**
   * Despite the rb prefix this is an EditText, so a caller reads its text rather than a checked
   * state.
   */
  @NonNull
  public final EditText rbDonateContent;

  @NonNull
  public final RadioButton rbDonateOther;

  @NonNull
  public final RadioButton rbReceiptDonate;

  @NonNull
  public final RelativeLayout rbReceiptDonateSession;

  @NonNull
  public final RadioButton rbReceiptThreeWay;

  @NonNull
  public final LinearLayout rbReceiptThreeWaySession;

  @NonNull
  public final RadioButton rbReceiptTwoWay;

  @NonNull
  public final LinearLayout rbReceiptTwoWaySession;

  @NonNull
  public final RadioButton rbTwoWayCard;

  @NonNull
  public final RadioButton rbTwoWayMember;

  @NonNull
  public final RadioButton rbTwoWayMobile;

  /**
   * The three RadioGroups are bound alongside their RadioButtons, but this class does not link
   * them, so which button belongs to which group comes from the layout alone.
   */
  @NonNull
  public final RadioGroup rgReceiptDonateType;

  @NonNull
  public final RadioGroup rgReceiptTwoWayType;

  @NonNull
  public final RadioGroup rgReceiptType;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final EditText threeWayTitleContent;

  @NonNull
  public final EditText threeWayUniNumContent;

  @NonNull
  public final EditText twoWayCardContent;

  @NonNull
  public final EditText twoWayMobileContent;

  /**
   * Many parameters share a type, including ten RadioButtons and five EditTexts, so swapping two
   * arguments in the call from bind still compiles but binds a field to the wrong view; keep the
   * argument order matched to this list.
   */
  private ActivityReceiptSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alert, @NonNull TextView alertText, @NonNull TextView hint3,
      @NonNull ScrollView main, @NonNull RadioButton rbDonate5299, @NonNull RadioButton rbDonate885521,
      @NonNull RadioButton rbDonate8957282, @NonNull EditText rbDonateContent,
      @NonNull RadioButton rbDonateOther, @NonNull RadioButton rbReceiptDonate,
      @NonNull RelativeLayout rbReceiptDonateSession, @NonNull RadioButton rbReceiptThreeWay,
      @NonNull LinearLayout rbReceiptThreeWaySession, @NonNull RadioButton rbReceiptTwoWay,
      @NonNull LinearLayout rbReceiptTwoWaySession, @NonNull RadioButton rbTwoWayCard,
      @NonNull RadioButton rbTwoWayMember, @NonNull RadioButton rbTwoWayMobile,
      @NonNull RadioGroup rgReceiptDonateType, @NonNull RadioGroup rgReceiptTwoWayType,
      @NonNull RadioGroup rgReceiptType, @NonNull TextView settingTitle,
      @NonNull EditText threeWayTitleContent, @NonNull EditText threeWayUniNumContent,
      @NonNull EditText twoWayCardContent, @NonNull EditText twoWayMobileContent) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.hint3 = hint3;
    this.main = main;
    this.rbDonate5299 = rbDonate5299;
    this.rbDonate885521 = rbDonate885521;
    this.rbDonate8957282 = rbDonate8957282;
    this.rbDonateContent = rbDonateContent;
    this.rbDonateOther = rbDonateOther;
    this.rbReceiptDonate = rbReceiptDonate;
    this.rbReceiptDonateSession = rbReceiptDonateSession;
    this.rbReceiptThreeWay = rbReceiptThreeWay;
    this.rbReceiptThreeWaySession = rbReceiptThreeWaySession;
    this.rbReceiptTwoWay = rbReceiptTwoWay;
    this.rbReceiptTwoWaySession = rbReceiptTwoWaySession;
    this.rbTwoWayCard = rbTwoWayCard;
    this.rbTwoWayMember = rbTwoWayMember;
    this.rbTwoWayMobile = rbTwoWayMobile;
    this.rgReceiptDonateType = rgReceiptDonateType;
    this.rgReceiptTwoWayType = rgReceiptTwoWayType;
    this.rgReceiptType = rgReceiptType;
    this.settingTitle = settingTitle;
    this.threeWayTitleContent = threeWayTitleContent;
    this.threeWayUniNumContent = threeWayUniNumContent;
    this.twoWayCardContent = twoWayCardContent;
    this.twoWayMobileContent = twoWayMobileContent;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityReceiptSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so its root has no parent-derived layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve layout parameters, while attach stays false so the
    // returned view is the layout's RelativeLayout; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.activity_receipt_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in the listed order and stop at the first miss; if both alert and main were
      // absent, only alert's id would be named.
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

      id = R.id.hint3;
      TextView hint3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rb_donate_5299;
      RadioButton rbDonate5299 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDonate5299 == null) {
        break missingId;
      }

      id = R.id.rb_donate_885521;
      RadioButton rbDonate885521 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDonate885521 == null) {
        break missingId;
      }

      id = R.id.rb_donate_8957282;
      RadioButton rbDonate8957282 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDonate8957282 == null) {
        break missingId;
      }

      id = R.id.rb_donate_content;
      EditText rbDonateContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rbDonateContent == null) {
        break missingId;
      }

      id = R.id.rb_donate_other;
      RadioButton rbDonateOther = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDonateOther == null) {
        break missingId;
      }

      id = R.id.rb_receipt_donate;
      RadioButton rbReceiptDonate = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptDonate == null) {
        break missingId;
      }

      // The session containers are bound as layouts separate from the RadioButtons with the same
      // name stem; bind only checks that each one exists.
      id = R.id.rb_receipt_donate_session;
      RelativeLayout rbReceiptDonateSession = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptDonateSession == null) {
        break missingId;
      }

      id = R.id.rb_receipt_three_way;
      RadioButton rbReceiptThreeWay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptThreeWay == null) {
        break missingId;
      }

      id = R.id.rb_receipt_three_way_session;
      LinearLayout rbReceiptThreeWaySession = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptThreeWaySession == null) {
        break missingId;
      }

      id = R.id.rb_receipt_two_way;
      RadioButton rbReceiptTwoWay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptTwoWay == null) {
        break missingId;
      }

      id = R.id.rb_receipt_two_way_session;
      LinearLayout rbReceiptTwoWaySession = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rbReceiptTwoWaySession == null) {
        break missingId;
      }

      id = R.id.rb_two_way_card;
      RadioButton rbTwoWayCard = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTwoWayCard == null) {
        break missingId;
      }

      id = R.id.rb_two_way_member;
      RadioButton rbTwoWayMember = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTwoWayMember == null) {
        break missingId;
      }

      id = R.id.rb_two_way_mobile;
      RadioButton rbTwoWayMobile = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbTwoWayMobile == null) {
        break missingId;
      }

      id = R.id.rg_receipt_donate_type;
      RadioGroup rgReceiptDonateType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptDonateType == null) {
        break missingId;
      }

      id = R.id.rg_receipt_two_way_type;
      RadioGroup rgReceiptTwoWayType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptTwoWayType == null) {
        break missingId;
      }

      // rgReceiptType is checked after the two other groups, so a layout lacking all three reports
      // rg_receipt_donate_type.
      id = R.id.rg_receipt_type;
      RadioGroup rgReceiptType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgReceiptType == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.three_way_title_content;
      EditText threeWayTitleContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (threeWayTitleContent == null) {
        break missingId;
      }

      id = R.id.three_way_uni_num_content;
      EditText threeWayUniNumContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (threeWayUniNumContent == null) {
        break missingId;
      }

      id = R.id.two_way_card_content;
      EditText twoWayCardContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (twoWayCardContent == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all 26 views were found.
      id = R.id.two_way_mobile_content;
      EditText twoWayMobileContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (twoWayMobileContent == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; a root of another type throws
      // ClassCastException here even when every child is present.
      return new ActivityReceiptSettingBinding((RelativeLayout) rootView, alert, alertText, hint3,
          main, rbDonate5299, rbDonate885521, rbDonate8957282, rbDonateContent, rbDonateOther,
          rbReceiptDonate, rbReceiptDonateSession, rbReceiptThreeWay, rbReceiptThreeWaySession,
          rbReceiptTwoWay, rbReceiptTwoWaySession, rbTwoWayCard, rbTwoWayMember, rbTwoWayMobile,
          rgReceiptDonateType, rgReceiptTwoWayType, rgReceiptType, settingTitle, threeWayTitleContent,
          threeWayUniNumContent, twoWayCardContent, twoWayMobileContent);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a missing view must catch NullPointerException; the message carries the
    // resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
