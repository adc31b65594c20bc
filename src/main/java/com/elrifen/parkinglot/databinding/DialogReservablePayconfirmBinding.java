/*
 * Holds typed references to the views of the dialog_reservable_payconfirm layout, so callers do
 * not need their own findViewById calls. Either inflate overload builds the view tree from the
 * layout and passes it to bind. bind looks up every required child by ID and hands them all to the
 * private constructor. The result is a fixed set of references, and getRoot returns the
 * ConstraintLayout at the top of the tree. If any required child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * The constructor is private, so instances exist only through bind, and each binding belongs to
 * one inflated view tree.
 */
public final class DialogReservablePayconfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so it always points at the
   * same view object; inflating the layout again needs a new binding.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final LinearLayout llCheckinAt;

  @NonNull
  public final LinearLayout llEstimateAt;

  @NonNull
  public final LinearLayout llEstimateCheckedOutAt;

  @NonNull
  public final LinearLayout llSelfTicketPromo;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView textCheckInAt;

  @NonNull
  public final TextView textCheckInAtTitle;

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
  public final TextView textParkingAmountTitle;

  @NonNull
  public final TextView textParkingDate;

  @NonNull
  public final TextView textParkingTotalTime;

  @NonNull
  public final TextView textParkingTotalTimeTitle;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final TextView textSlipNumber;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final LinearLayout viewParkingDate;

  @NonNull
  public final LinearLayout viewParkingTotalTime;

  @NonNull
  public final LinearLayout viewSlipNumber;

  /**
   * Takes the views by position, in the order bind passes them. Most parameters share the type
   * TextView or LinearLayout, so swapping two of the same type still compiles but silently wires a
   * field to the wrong view. When adding a view, keep this list and the call in bind in step.
   */
  private DialogReservablePayconfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView leftButton,
      @NonNull LinearLayout llCheckinAt, @NonNull LinearLayout llEstimateAt,
      @NonNull LinearLayout llEstimateCheckedOutAt, @NonNull LinearLayout llSelfTicketPromo,
      @NonNull TextView payButton, @NonNull TextView textCheckInAt,
      @NonNull TextView textCheckInAtTitle, @NonNull TextView textEstimateAt,
      @NonNull TextView textEstimateAtTitle, @NonNull TextView textEstimateCheckedOutAt,
      @NonNull TextView textEstimateCheckedOutAtTitle, @NonNull TextView textParkingAmount,
      @NonNull TextView textParkingAmountTitle, @NonNull TextView textParkingDate,
      @NonNull TextView textParkingTotalTime, @NonNull TextView textParkingTotalTimeTitle,
      @NonNull TextView textPlateNumber, @NonNull TextView textSlipNumber,
      @NonNull TextView textVehicleType, @NonNull LinearLayout viewParkingDate,
      @NonNull LinearLayout viewParkingTotalTime, @NonNull LinearLayout viewSlipNumber) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.leftButton = leftButton;
    this.llCheckinAt = llCheckinAt;
    this.llEstimateAt = llEstimateAt;
    this.llEstimateCheckedOutAt = llEstimateCheckedOutAt;
    this.llSelfTicketPromo = llSelfTicketPromo;
    this.payButton = payButton;
    this.textCheckInAt = textCheckInAt;
    this.textCheckInAtTitle = textCheckInAtTitle;
    this.textEstimateAt = textEstimateAt;
    this.textEstimateAtTitle = textEstimateAtTitle;
    this.textEstimateCheckedOutAt = textEstimateCheckedOutAt;
    this.textEstimateCheckedOutAtTitle = textEstimateCheckedOutAtTitle;
    this.textParkingAmount = textParkingAmount;
    this.textParkingAmountTitle = textParkingAmountTitle;
    this.textParkingDate = textParkingDate;
    this.textParkingTotalTime = textParkingTotalTime;
    this.textParkingTotalTimeTitle = textParkingTotalTimeTitle;
    this.textPlateNumber = textPlateNumber;
    this.textSlipNumber = textSlipNumber;
    this.textVehicleType = textVehicleType;
    this.viewParkingDate = viewParkingDate;
    this.viewParkingTotalTime = viewParkingTotalTime;
    this.viewSlipNumber = viewSlipNumber;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get a ConstraintLayout
   * without casting; it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the layout's top element are not turned
   * into LayoutParams for any container.
   */
  @NonNull
  public static DialogReservablePayconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReservablePayconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, and that
    // root is the view bind must search and cast.
    View root = inflater.inflate(R.layout.dialog_reservable_payconfirm, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; for example, inflate(inflater, null, true) fails here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks a required child, so the failure shows up at
    // inflation rather than on first use of a field.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, provided it is the top of this layout. The cast to
   * ConstraintLayout happens last, so a root of another type passes every lookup and then fails
   * with ClassCastException.
   */
  @NonNull
  public static DialogReservablePayconfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return. id is declared outside it and
    // reassigned before each lookup, so after the jump it still holds the ID that was not found.
    missingId: {
      // The lookup order decides which ID is reported. If both pay_button and textSlipNumber are
      // missing, pay_button is checked first and ends the block. textSlipNumber is reported only
      // on a later run, once pay_button exists.
      id = R.id.cancel_button;
      // findChildViewById is generic in its return type, so the cast to TextView comes from the
      // assignment. A view with this ID that is not a TextView fails here with ClassCastException
      // rather than yielding null.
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

      id = R.id.ll_estimate_checked_out_at;
      LinearLayout llEstimateCheckedOutAt = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateCheckedOutAt == null) {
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

      id = R.id.textEstimateCheckedOutAt;
      TextView textEstimateCheckedOutAt = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateCheckedOutAt == null) {
        break missingId;
      }

      id = R.id.textEstimateCheckedOutAtTitle;
      TextView textEstimateCheckedOutAtTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateCheckedOutAtTitle == null) {
        break missingId;
      }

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

      id = R.id.textVehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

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

      id = R.id.viewSlipNumber;
      LinearLayout viewSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSlipNumber == null) {
        break missingId;
      }

      return new DialogReservablePayconfirmBinding((ConstraintLayout) rootView, cancelButton,
          leftButton, llCheckinAt, llEstimateAt, llEstimateCheckedOutAt, llSelfTicketPromo,
          payButton, textCheckInAt, textCheckInAtTitle, textEstimateAt, textEstimateAtTitle,
          textEstimateCheckedOutAt, textEstimateCheckedOutAtTitle, textParkingAmount,
          textParkingAmountTitle, textParkingDate, textParkingTotalTime, textParkingTotalTimeTitle,
          textPlateNumber, textSlipNumber, textVehicleType, viewParkingDate, viewParkingTotalTime,
          viewSlipNumber);
    }
    // getResourceName gives the full name in the form package:id/name, such as
    // "com.elrifen.parkinglot:id/pay_button", which is easier to trace than the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the block, so exactly one missing ID is reported and no
    // binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
