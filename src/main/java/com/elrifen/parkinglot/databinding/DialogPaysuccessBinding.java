/*
 * Binds the payment-success dialog layout. inflate loads R.layout.dialog_paysuccess, optionally
 * attaches it to a parent, and then bind finds eighteen child views by id in a fixed order. bind
 * throws on the first absent view; otherwise it returns a holder built through the private
 * constructor. The holder keeps the ScrollView root for getRoot and exposes each TextView and
 * LinearLayout as a final public field, so callers reach the views without searching the tree
 * again.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPaysuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The button field is typed TextView, so bind casts the button id to TextView. A Button in the
   * layout also fits, because Button extends TextView.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final TextView couponMessage;

  /**
   * llParkingAmount and the four view-prefixed fields are LinearLayouts. bind's cast throws
   * ClassCastException if the layout gives any of these ids another class.
   */
  @NonNull
  public final LinearLayout llParkingAmount;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final TextView textBrandName;

  @NonNull
  public final TextView textDiscountAmount;

  @NonNull
  public final TextView textParkingAmount;

  @NonNull
  public final TextView textParkingDate;

  @NonNull
  public final TextView textParkingSectionNumber;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final TextView textRealPayAmount;

  @NonNull
  public final TextView textSlipNumber;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final LinearLayout viewDiscount;

  @NonNull
  public final LinearLayout viewParkingDate;

  @NonNull
  public final LinearLayout viewParkingSectionNumber;

  @NonNull
  public final LinearLayout viewSlipNumber;

  /**
   * Only bind calls this constructor, once every lookup has returned non-null. Parameters of the
   * same type sit side by side, so the argument order in bind must match this list exactly.
   */
  private DialogPaysuccessBinding(@NonNull ScrollView rootView, @NonNull TextView button,
      @NonNull TextView couponMessage, @NonNull LinearLayout llParkingAmount,
      @NonNull TextView successMessage, @NonNull TextView textBrandName,
      @NonNull TextView textDiscountAmount, @NonNull TextView textParkingAmount,
      @NonNull TextView textParkingDate, @NonNull TextView textParkingSectionNumber,
      @NonNull TextView textPlateNumber, @NonNull TextView textRealPayAmount,
      @NonNull TextView textSlipNumber, @NonNull TextView textTitle,
      @NonNull TextView textVehicleType, @NonNull LinearLayout viewDiscount,
      @NonNull LinearLayout viewParkingDate, @NonNull LinearLayout viewParkingSectionNumber,
      @NonNull LinearLayout viewSlipNumber) {
    this.rootView = rootView;
    this.button = button;
    this.couponMessage = couponMessage;
    this.llParkingAmount = llParkingAmount;
    this.successMessage = successMessage;
    this.textBrandName = textBrandName;
    this.textDiscountAmount = textDiscountAmount;
    this.textParkingAmount = textParkingAmount;
    this.textParkingDate = textParkingDate;
    this.textParkingSectionNumber = textParkingSectionNumber;
    this.textPlateNumber = textPlateNumber;
    this.textRealPayAmount = textRealPayAmount;
    this.textSlipNumber = textSlipNumber;
    this.textTitle = textTitle;
    this.textVehicleType = textVehicleType;
    this.viewDiscount = viewDiscount;
    this.viewParkingDate = viewParkingDate;
    this.viewParkingSectionNumber = viewParkingSectionNumber;
    this.viewSlipNumber = viewSlipNumber;
  }

  /**
   * Returns the ScrollView that bind received. Without a parent at inflate time, the caller must
   * attach it to show the dialog content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaysuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaysuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind while still taking
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.dialog_paysuccess, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaysuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks here with id left at that view. For example, if button and
    // couponMessage exist but ll_parkingAmount does not, id stays R.id.ll_parkingAmount and the
    // exception names it.
    missingId: {
      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.couponMessage;
      TextView couponMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponMessage == null) {
        break missingId;
      }

      id = R.id.ll_parkingAmount;
      LinearLayout llParkingAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llParkingAmount == null) {
        break missingId;
      }

      id = R.id.successMessage;
      TextView successMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.textBrandName;
      TextView textBrandName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBrandName == null) {
        break missingId;
      }

      id = R.id.textDiscountAmount;
      TextView textDiscountAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountAmount == null) {
        break missingId;
      }

      id = R.id.textParkingAmount;
      TextView textParkingAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textParkingAmount == null) {
        break missingId;
      }

      id = R.id.textParkingDate;
      TextView textParkingDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textParkingDate == null) {
        break missingId;
      }

      id = R.id.textParkingSectionNumber;
      TextView textParkingSectionNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textParkingSectionNumber == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.textRealPayAmount;
      TextView textRealPayAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRealPayAmount == null) {
        break missingId;
      }

      id = R.id.textSlipNumber;
      TextView textSlipNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSlipNumber == null) {
        break missingId;
      }

      // textTitle is checked after textSlipNumber, so when both are absent only textSlipNumber is
      // reported.
      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.view_discount;
      LinearLayout viewDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewParkingDate;
      LinearLayout viewParkingDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewParkingDate == null) {
        break missingId;
      }

      id = R.id.viewParkingSectionNumber;
      LinearLayout viewParkingSectionNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewParkingSectionNumber == null) {
        break missingId;
      }

      id = R.id.viewSlipNumber;
      LinearLayout viewSlipNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSlipNumber == null) {
        break missingId;
      }

      // Reached only after all eighteen views are found. The layout root must be a ScrollView, or
      // this cast throws ClassCastException.
      return new DialogPaysuccessBinding((ScrollView) rootView, button, couponMessage,
          llParkingAmount, successMessage, textBrandName, textDiscountAmount, textParkingAmount,
          textParkingDate, textParkingSectionNumber, textPlateNumber, textRealPayAmount,
          textSlipNumber, textTitle, textVehicleType, viewDiscount, viewParkingDate,
          viewParkingSectionNumber, viewSlipNumber);
    }
    // The resource name, rather than the raw integer id, goes into the message so the absent view
    // can be identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
