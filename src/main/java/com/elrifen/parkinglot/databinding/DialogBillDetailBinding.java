/*
 * Holds typed references to the views of the dialog_bill_detail layout: a ScrollView root and
 * seventeen children, made up of fourteen TextViews and three LinearLayouts. A caller either calls
 * inflate, which inflates the layout and passes the new root to bind, or calls bind on a tree that
 * was already inflated. bind looks up every child by id and builds the object only when all of
 * them are found, so each public field is non-null once an instance exists. getRoot hands back the
 * ScrollView itself.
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

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBillDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView rather than
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout llSelfTicketPromo;

  @NonNull
  public final TextView textDiscountAmount;

  @NonNull
  public final TextView textDiscountAmountTitle;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textDueDateTitle;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textParkingAmount;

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
  public final LinearLayout viewSlipNumber;

  @NonNull
  public final LinearLayout viewTotalPrice;

  /**
   * The constructor is private, so bind (called directly or through inflate) is the only way to
   * get an instance, and bind passes only views it has already checked for null.
   */
  private DialogBillDetailBinding(@NonNull ScrollView rootView, @NonNull TextView cancelButton,
      @NonNull LinearLayout llSelfTicketPromo, @NonNull TextView textDiscountAmount,
      @NonNull TextView textDiscountAmountTitle, @NonNull TextView textDueDate,
      @NonNull TextView textDueDateTitle, @NonNull TextView textMessage,
      @NonNull TextView textParkingAmount, @NonNull TextView textPlateNumber,
      @NonNull TextView textSlipNumber, @NonNull TextView textTitleParkingAmount,
      @NonNull TextView textTotalPrice, @NonNull TextView textTotalPriceTitle,
      @NonNull TextView textVehicleType, @NonNull LinearLayout viewDiscount,
      @NonNull LinearLayout viewSlipNumber, @NonNull LinearLayout viewTotalPrice) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.llSelfTicketPromo = llSelfTicketPromo;
    this.textDiscountAmount = textDiscountAmount;
    this.textDiscountAmountTitle = textDiscountAmountTitle;
    this.textDueDate = textDueDate;
    this.textDueDateTitle = textDueDateTitle;
    this.textMessage = textMessage;
    this.textParkingAmount = textParkingAmount;
    this.textPlateNumber = textPlateNumber;
    this.textSlipNumber = textSlipNumber;
    this.textTitleParkingAmount = textTitleParkingAmount;
    this.textTotalPrice = textTotalPrice;
    this.textTotalPriceTitle = textTotalPriceTitle;
    this.textVehicleType = textVehicleType;
    this.viewDiscount = viewDiscount;
    this.viewSlipNumber = viewSlipNumber;
    this.viewTotalPrice = viewTotalPrice;
  }

  /**
   * This is a covariant override, so callers get the ScrollView without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
   * attributes are not applied and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type, but still returns the inflated root rather than parent, which is the view that bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_bill_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The caller must pass a ScrollView that contains every id below; if the root is another type,
   * the cast at construction throws ClassCastException.
   */
  @NonNull
  public static DialogBillDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and falls
    // through to the exception. The lookups run in the order written, so when several views are
    // missing, only the first one is reported.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The id resource names mix snake_case, camelCase and this mixed form, while the fields use
      // camelCase; the code links each field to the id written next to it, not to a naming rule.
      id = R.id.ll_SelfTicketPromo;
      LinearLayout llSelfTicketPromo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfTicketPromo == null) {
        break missingId;
      }

      id = R.id.textDiscountAmount;
      TextView textDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountAmount == null) {
        break missingId;
      }

      id = R.id.textDiscountAmountTitle;
      TextView textDiscountAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountAmountTitle == null) {
        break missingId;
      }

      id = R.id.textDueDate;
      TextView textDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textDueDate == null) {
        break missingId;
      }

      id = R.id.textDueDateTitle;
      TextView textDueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDueDateTitle == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textParkingAmount;
      TextView textParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textParkingAmount == null) {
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

      id = R.id.textTitleParkingAmount;
      TextView textTitleParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTitleParkingAmount == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.text_total_price_title;
      TextView textTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.view_discount;
      LinearLayout viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      id = R.id.viewSlipNumber;
      LinearLayout viewSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSlipNumber == null) {
        break missingId;
      }

      id = R.id.view_total_price;
      LinearLayout viewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPrice == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups have returned a view.
      return new DialogBillDetailBinding((ScrollView) rootView, cancelButton, llSelfTicketPromo,
          textDiscountAmount, textDiscountAmountTitle, textDueDate, textDueDateTitle, textMessage,
          textParkingAmount, textPlateNumber, textSlipNumber, textTitleParkingAmount,
          textTotalPrice, textTotalPriceTitle, textVehicleType, viewDiscount, viewSlipNumber,
          viewTotalPrice);
    }
    // For example, if textDueDate is absent, id still holds R.id.textDueDate, and getResourceName
    // returns a name of the form package:id/textDueDate, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout change that removes or renames one of these ids makes bind fail here at runtime,
    // not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
