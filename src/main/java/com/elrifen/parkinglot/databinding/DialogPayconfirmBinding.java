/*
 * Binds the payment-confirmation dialog layout to typed fields. inflate loads
 * R.layout.dialog_payconfirm, optionally adds it to a parent, and passes the root to bind. bind
 * looks up twenty-seven child views by id in a fixed order and throws at the first one that is
 * absent. Otherwise it builds the holder through the private constructor, which keeps the
 * ScrollView root for getRoot. Every TextView and LinearLayout is exposed as a final public field,
 * so callers work with the views through this object rather than searching the tree themselves.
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

public final class DialogPayconfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is reached only through getRoot, which returns
   * it with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and set once in the constructor. A binding therefore always
   * points at the views found when bind ran, and a freshly inflated layout needs a new binding.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView leftButton;

  /**
   * The three ll fields and the four view fields are cast to LinearLayout in bind, so the layout
   * must declare those ids with that class or a subclass.
   */
  @NonNull
  public final LinearLayout llEstimateAt;

  @NonNull
  public final LinearLayout llEstimateCheckedOutAt;

  @NonNull
  public final LinearLayout llSelfTicketPromo;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView textBrandName;

  @NonNull
  public final TextView textDiscountAmount;

  @NonNull
  public final TextView textDiscountAmountTitle;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textDueDateTitle;

  @NonNull
  public final TextView textEstimateAt;

  @NonNull
  public final TextView textEstimateAtTitle;

  @NonNull
  public final TextView textEstimateCheckedOutAt;

  @NonNull
  public final TextView textEstimateCheckedOutAtTitle;

  @NonNull
  public final TextView textParkingAmount;

  @NonNull
  public final TextView textParkingDate;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final TextView textSlipNumber;

  @NonNull
  public final TextView textTitleParkingAmount;

  @NonNull
  public final TextView textTotalPrice;

  @NonNull
  public final TextView textTotalPriceTitle;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final LinearLayout viewDiscount;

  @NonNull
  public final LinearLayout viewParkingDate;

  @NonNull
  public final LinearLayout viewSlipNumber;

  @NonNull
  public final LinearLayout viewTotalPrice;

  private DialogPayconfirmBinding(@NonNull ScrollView rootView, @NonNull TextView cancelButton,
      @NonNull TextView leftButton, @NonNull LinearLayout llEstimateAt,
      @NonNull LinearLayout llEstimateCheckedOutAt, @NonNull LinearLayout llSelfTicketPromo,
      @NonNull TextView payButton, @NonNull TextView textBrandName,
      @NonNull TextView textDiscountAmount, @NonNull TextView textDiscountAmountTitle,
      @NonNull TextView textDueDate, @NonNull TextView textDueDateTitle,
      @NonNull TextView textEstimateAt, @NonNull TextView textEstimateAtTitle,
      @NonNull TextView textEstimateCheckedOutAt, @NonNull TextView textEstimateCheckedOutAtTitle,
      @NonNull TextView textParkingAmount, @NonNull TextView textParkingDate,
      @NonNull TextView textPlateNumber, @NonNull TextView textSlipNumber,
      @NonNull TextView textTitleParkingAmount, @NonNull TextView textTotalPrice,
      @NonNull TextView textTotalPriceTitle, @NonNull TextView textVehicleType,
      @NonNull LinearLayout viewDiscount, @NonNull LinearLayout viewParkingDate,
      @NonNull LinearLayout viewSlipNumber, @NonNull LinearLayout viewTotalPrice) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.leftButton = leftButton;
    this.llEstimateAt = llEstimateAt;
    this.llEstimateCheckedOutAt = llEstimateCheckedOutAt;
    this.llSelfTicketPromo = llSelfTicketPromo;
    this.payButton = payButton;
    this.textBrandName = textBrandName;
    this.textDiscountAmount = textDiscountAmount;
    this.textDiscountAmountTitle = textDiscountAmountTitle;
    this.textDueDate = textDueDate;
    this.textDueDateTitle = textDueDateTitle;
    this.textEstimateAt = textEstimateAt;
    this.textEstimateAtTitle = textEstimateAtTitle;
    this.textEstimateCheckedOutAt = textEstimateCheckedOutAt;
    this.textEstimateCheckedOutAtTitle = textEstimateCheckedOutAtTitle;
    this.textParkingAmount = textParkingAmount;
    this.textParkingDate = textParkingDate;
    this.textPlateNumber = textPlateNumber;
    this.textSlipNumber = textSlipNumber;
    this.textTitleParkingAmount = textTitleParkingAmount;
    this.textTotalPrice = textTotalPrice;
    this.textTotalPriceTitle = textTotalPriceTitle;
    this.textVehicleType = textVehicleType;
    this.viewDiscount = viewDiscount;
    this.viewParkingDate = viewParkingDate;
    this.viewSlipNumber = viewSlipNumber;
    this.viewTotalPrice = viewTotalPrice;
  }

  /**
   * Returns the same ScrollView that was handed to bind. After the one-argument inflate, it has no
   * parent yet, so the caller must attach it somewhere.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than parent, which
    // is what bind expects to search.
    View root = inflater.inflate(R.layout.dialog_payconfirm, parent, false);
    // attachToParent true with a null parent fails on this call, so a parent must be given
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a view throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPayconfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labelled block acts as a single exit. Each failed lookup breaks out with id still naming
    // that view, and only the path where every lookup succeeds reaches the return inside.
    missingId: {
      // Lookups run in this fixed order. For example, if cancel_button and left_button are found
      // but ll_estimate_at is absent, the break leaves id at R.id.ll_estimate_at, and that id is
      // reported even if later views are missing too.
      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.ll_estimate_at;
      LinearLayout llEstimateAt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEstimateAt == null) {
        break missingId;
      }

      id = R.id.ll_estimate_checked_out_at;
      LinearLayout llEstimateCheckedOutAt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEstimateCheckedOutAt == null) {
        break missingId;
      }

      // The id keeps its own spelling, ll_SelfTicketPromo, while the field is llSelfTicketPromo.
      // Renaming the id in the layout means updating this lookup to match.
      id = R.id.ll_SelfTicketPromo;
      LinearLayout llSelfTicketPromo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelfTicketPromo == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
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

      id = R.id.textDiscountAmountTitle;
      TextView textDiscountAmountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDiscountAmountTitle == null) {
        break missingId;
      }

      id = R.id.textDueDate;
      TextView textDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDueDate == null) {
        break missingId;
      }

      id = R.id.textDueDateTitle;
      TextView textDueDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDueDateTitle == null) {
        break missingId;
      }

      id = R.id.textEstimateAt;
      TextView textEstimateAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimateAt == null) {
        break missingId;
      }

      id = R.id.textEstimateAtTitle;
      TextView textEstimateAtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimateAtTitle == null) {
        break missingId;
      }

      id = R.id.textEstimateCheckedOutAt;
      TextView textEstimateCheckedOutAt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimateCheckedOutAt == null) {
        break missingId;
      }

      id = R.id.textEstimateCheckedOutAtTitle;
      TextView textEstimateCheckedOutAtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEstimateCheckedOutAtTitle == null) {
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

      id = R.id.textPlateNumber;
      TextView textPlateNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.textSlipNumber;
      TextView textSlipNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSlipNumber == null) {
        break missingId;
      }

      id = R.id.textTitleParkingAmount;
      TextView textTitleParkingAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleParkingAmount == null) {
        break missingId;
      }

      // Snake-case ids such as text_total_price map to camelCase fields. The lookup matches the
      // layout id, not the field name.
      id = R.id.text_total_price;
      TextView textTotalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.text_total_price_title;
      TextView textTotalPriceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout raises ClassCastException here, instead of
      // reaching the missing-id message.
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

      id = R.id.viewSlipNumber;
      LinearLayout viewSlipNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewSlipNumber == null) {
        break missingId;
      }

      id = R.id.view_total_price;
      LinearLayout viewTotalPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPrice == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The root cast throws
      // ClassCastException if the layout's top element is not a ScrollView.
      return new DialogPayconfirmBinding((ScrollView) rootView, cancelButton, leftButton,
          llEstimateAt, llEstimateCheckedOutAt, llSelfTicketPromo, payButton, textBrandName,
          textDiscountAmount, textDiscountAmountTitle, textDueDate, textDueDateTitle,
          textEstimateAt, textEstimateAtTitle, textEstimateCheckedOutAt,
          textEstimateCheckedOutAtTitle, textParkingAmount, textParkingDate, textPlateNumber,
          textSlipNumber, textTitleParkingAmount, textTotalPrice, textTotalPriceTitle,
          textVehicleType, viewDiscount, viewParkingDate, viewSlipNumber, viewTotalPrice);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/ll_estimate_at, so the failure reads by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view yields this exception, and the caller never receives a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
