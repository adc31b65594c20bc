/*
 * Binds the dialog_key_to_payconfirm layout, whose root must be a ScrollView, to twenty-five final
 * view fields. inflate builds the tree, attaches it to the parent only on request, and hands the
 * root to bind. bind looks up each view by id in a fixed order and records the current id before
 * each lookup, so the first missing view can be named in the NullPointerException it throws. Only
 * after every lookup succeeds does it cast the root and call the constructor, so a returned
 * instance never holds a null field.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * View binding for the dialog_key_to_payconfirm layout.
 */
public final class DialogKeyToPayconfirmBinding {
  /**
   * Cast from the inflated root inside bind; a different top element gives ClassCastException
   * there.
   */
  private final ScrollView rootView;

  /**
   * cancelButton, leftButton and payButton are TextViews rather than Button widgets; they are
   * bound from cancel_button, left_button and pay_button.
   */
  public final TextView cancelButton;

  public final TextView leftButton;

  /**
   * Field names drop the underscores of their ids and capitalise the letter that follows, so
   * ll_checkin_at becomes llCheckinAt and ll_SelfTicketPromo becomes llSelfTicketPromo.
   */
  public final LinearLayout llCheckinAt;

  public final LinearLayout llEstimateAt;

  public final LinearLayout llSelfTicketPromo;

  public final TextView payButton;

  /**
   * Value and title TextViews are separate required fields, such as textCheckInAt and
   * textCheckInAtTitle; a layout missing either one fails to bind.
   */
  public final TextView textCheckInAt;

  public final TextView textCheckInAtTitle;

  public final TextView textEstimateAt;

  public final TextView textEstimateAtTitle;

  public final TextView textParkingAmount;

  public final TextView textParkingAmountTitle;

  public final TextView textParkingDate;

  public final TextView textParkingTotalTime;

  public final TextView textParkingTotalTimeTitle;

  public final TextView textParkinglotName;

  public final TextView textPlateNumber;

  public final TextView textSlipNumber;

  /**
   * Field and id keep the same spelling, Transtion, in both textTranstionItem and
   * viewTranstionItem.
   */
  public final TextView textTranstionItem;

  /**
   * The six view-prefixed fields are LinearLayouts, and bind looks them up after all the
   * TextViews.
   */
  public final LinearLayout viewParkingDate;

  public final LinearLayout viewParkingTotalTime;

  public final LinearLayout viewParkinglotName;

  public final LinearLayout viewPlateNumber;

  public final LinearLayout viewSlipNumber;

  public final LinearLayout viewTranstionItem;

  /**
   * Parameters follow the field order, and bind passes its locals in that same order. Because most
   * share the type TextView or LinearLayout, swapping two arguments would still compile but bind
   * the wrong views.
   */
  private DialogKeyToPayconfirmBinding(ScrollView rootView, TextView cancelButton,
      TextView leftButton, LinearLayout llCheckinAt, LinearLayout llEstimateAt,
      LinearLayout llSelfTicketPromo, TextView payButton, TextView textCheckInAt,
      TextView textCheckInAtTitle, TextView textEstimateAt, TextView textEstimateAtTitle,
      TextView textParkingAmount, TextView textParkingAmountTitle, TextView textParkingDate,
      TextView textParkingTotalTime, TextView textParkingTotalTimeTitle,
      TextView textParkinglotName, TextView textPlateNumber, TextView textSlipNumber,
      TextView textTranstionItem, LinearLayout viewParkingDate,
      LinearLayout viewParkingTotalTime, LinearLayout viewParkinglotName,
      LinearLayout viewPlateNumber, LinearLayout viewSlipNumber, LinearLayout viewTranstionItem) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.leftButton = leftButton;
    this.llCheckinAt = llCheckinAt;
    this.llEstimateAt = llEstimateAt;
    this.llSelfTicketPromo = llSelfTicketPromo;
    this.payButton = payButton;
    this.textCheckInAt = textCheckInAt;
    this.textCheckInAtTitle = textCheckInAtTitle;
    this.textEstimateAt = textEstimateAt;
    this.textEstimateAtTitle = textEstimateAtTitle;
    this.textParkingAmount = textParkingAmount;
    this.textParkingAmountTitle = textParkingAmountTitle;
    this.textParkingDate = textParkingDate;
    this.textParkingTotalTime = textParkingTotalTime;
    this.textParkingTotalTimeTitle = textParkingTotalTimeTitle;
    this.textParkinglotName = textParkinglotName;
    this.textPlateNumber = textPlateNumber;
    this.textSlipNumber = textSlipNumber;
    this.textTranstionItem = textTranstionItem;
    this.viewParkingDate = viewParkingDate;
    this.viewParkingTotalTime = viewParkingTotalTime;
    this.viewParkinglotName = viewParkinglotName;
    this.viewPlateNumber = viewPlateNumber;
    this.viewSlipNumber = viewSlipNumber;
    this.viewTranstionItem = viewTranstionItem;
  }

  public View getRoot() {
    return getRootView();
  }

  public ScrollView getRootView() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element have no container to produce
   * LayoutParams and are ignored.
   */
  public static DialogKeyToPayconfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKeyToPayconfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root. The parent, if any, only
    // provides LayoutParams, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_key_to_payconfirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKeyToPayconfirmBinding bind(View rootView) {
    // Reassigned before each lookup so the code after the labelled block knows which id failed.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Lookup order decides which view is reported when several are absent: if both left_button
      // and viewSlipNumber are missing, only left_button is named.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_checkin_at;
      LinearLayout llCheckinAt = ViewBindings.findChildViewById(rootView, id);
      if (llCheckinAt == null) {
        break missingId;
      }

      id = R.id.ll_estimate_at;
      LinearLayout llEstimateAt = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateAt == null) {
        break missingId;
      }

      id = R.id.ll_SelfTicketPromo;
      LinearLayout llSelfTicketPromo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfTicketPromo == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.textCheckInAt;
      TextView textCheckInAt = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInAt == null) {
        break missingId;
      }

      id = R.id.textCheckInAtTitle;
      TextView textCheckInAtTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInAtTitle == null) {
        break missingId;
      }

      id = R.id.textEstimateAt;
      TextView textEstimateAt = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateAt == null) {
        break missingId;
      }

      id = R.id.textEstimateAtTitle;
      TextView textEstimateAtTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateAtTitle == null) {
        break missingId;
      }

      // textParkingAmount and its title are both required; checks for later views such as
      // textParkingDate do not run if either one is absent.
      id = R.id.textParkingAmount;
      TextView textParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textParkingAmount == null) {
        break missingId;
      }

      id = R.id.textParkingAmountTitle;
      TextView textParkingAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textParkingAmountTitle == null) {
        break missingId;
      }

      id = R.id.textParkingDate;
      TextView textParkingDate = ViewBindings.findChildViewById(rootView, id);
      if (textParkingDate == null) {
        break missingId;
      }

      id = R.id.textParkingTotalTime;
      TextView textParkingTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textParkingTotalTime == null) {
        break missingId;
      }

      id = R.id.textParkingTotalTimeTitle;
      TextView textParkingTotalTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textParkingTotalTimeTitle == null) {
        break missingId;
      }

      id = R.id.textParkinglotName;
      TextView textParkinglotName = ViewBindings.findChildViewById(rootView, id);
      if (textParkinglotName == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.textSlipNumber;
      TextView textSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSlipNumber == null) {
        break missingId;
      }

      id = R.id.textTranstionItem;
      TextView textTranstionItem = ViewBindings.findChildViewById(rootView, id);
      if (textTranstionItem == null) {
        break missingId;
      }

      // The row containers are checked last, so a layout lacking both a TextView and a container
      // reports the TextView.
      id = R.id.viewParkingDate;
      LinearLayout viewParkingDate = ViewBindings.findChildViewById(rootView, id);
      if (viewParkingDate == null) {
        break missingId;
      }

      id = R.id.viewParkingTotalTime;
      LinearLayout viewParkingTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (viewParkingTotalTime == null) {
        break missingId;
      }

      id = R.id.viewParkinglotName;
      LinearLayout viewParkinglotName = ViewBindings.findChildViewById(rootView, id);
      if (viewParkinglotName == null) {
        break missingId;
      }

      id = R.id.viewPlateNumber;
      LinearLayout viewPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewPlateNumber == null) {
        break missingId;
      }

      id = R.id.viewSlipNumber;
      LinearLayout viewSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSlipNumber == null) {
        break missingId;
      }

      id = R.id.viewTranstionItem;
      LinearLayout viewTranstionItem = ViewBindings.findChildViewById(rootView, id);
      if (viewTranstionItem == null) {
        break missingId;
      }

      // Reached only when all twenty-five views were found; the ScrollView cast is done after the
      // children are checked.
      return new DialogKeyToPayconfirmBinding((ScrollView) rootView, cancelButton, leftButton,
          llCheckinAt, llEstimateAt, llSelfTicketPromo, payButton, textCheckInAt,
          textCheckInAtTitle, textEstimateAt, textEstimateAtTitle, textParkingAmount,
          textParkingAmountTitle, textParkingDate, textParkingTotalTime,
          textParkingTotalTimeTitle, textParkinglotName, textPlateNumber, textSlipNumber,
          textTranstionItem, viewParkingDate, viewParkingTotalTime, viewParkinglotName,
          viewPlateNumber, viewSlipNumber, viewTranstionItem);
    }
    // getResourceName gives the package:type/entry name of the failing id, so for a missing
    // cancel_button the message ends in id/cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
