/*
 * Binds the views of the dialog_reservable_pay_success layout: a cancel control plus the check-in,
 * estimate, amount, discount, paid amount, total time, slip number, plate and vehicle rows. The
 * inflate methods create the tree from that layout and pass its root to bind. bind looks up all
 * twenty-five children by id in a fixed order and builds the binding through the private
 * constructor. If any child is absent, it throws instead. The result is immutable and exposes each
 * child as a public final field, with the root available through getRoot.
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
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Objects come only from bind, since the constructor is private; after that no field can be
 * reassigned.
 */
public final class DialogReservablePaySuccessBinding {
  /**
   * Typed as ConstraintLayout, so bind needs the layout's root element to be a ConstraintLayout or
   * a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view carrying this id in the layout must be a TextView or one of
   * its subclasses for bind to succeed.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout llCheckinAt;

  @NonNull
  public final LinearLayout llEstimateAt;

  @NonNull
  public final LinearLayout llParkingAmount;

  @NonNull
  public final LinearLayout llSelfTicketPromo;

  @NonNull
  public final TextView textAmountTitle;

  @NonNull
  public final TextView textCheckInAt;

  @NonNull
  public final TextView textCheckInAtTitle;

  @NonNull
  public final TextView textDiscountAmount;

  @NonNull
  public final TextView textDiscountTitle;

  @NonNull
  public final TextView textEstimateAt;

  @NonNull
  public final TextView textEstimateAtTitle;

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
  public final TextView textRealPayAmount;

  @NonNull
  public final TextView textSlipNumber;

  @NonNull
  public final TextView textVehicleType;

  /**
   * Required like every other field, so the view must exist in the layout even when a caller keeps
   * it hidden; hiding changes visibility, not whether the lookup finds it.
   */
  @NonNull
  public final LinearLayout viewDiscount;

  @NonNull
  public final LinearLayout viewParkingDate;

  @NonNull
  public final LinearLayout viewParkingTotalTime;

  @NonNull
  public final LinearLayout viewSlipNumber;

  /**
   * Receives only the views bind has already found, all twenty-five non-null, plus the root cast
   * to ConstraintLayout; argument order must match bind's call exactly, since many parameters
   * share the same type.
   */
  private DialogReservablePaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout llCheckinAt,
      @NonNull LinearLayout llEstimateAt, @NonNull LinearLayout llParkingAmount,
      @NonNull LinearLayout llSelfTicketPromo, @NonNull TextView textAmountTitle,
      @NonNull TextView textCheckInAt, @NonNull TextView textCheckInAtTitle,
      @NonNull TextView textDiscountAmount, @NonNull TextView textDiscountTitle,
      @NonNull TextView textEstimateAt, @NonNull TextView textEstimateAtTitle,
      @NonNull TextView textParkingAmount, @NonNull TextView textParkingAmountTitle,
      @NonNull TextView textParkingDate, @NonNull TextView textParkingTotalTime,
      @NonNull TextView textParkingTotalTimeTitle, @NonNull TextView textPlateNumber,
      @NonNull TextView textRealPayAmount, @NonNull TextView textSlipNumber,
      @NonNull TextView textVehicleType, @NonNull LinearLayout viewDiscount,
      @NonNull LinearLayout viewParkingDate, @NonNull LinearLayout viewParkingTotalTime,
      @NonNull LinearLayout viewSlipNumber) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.llCheckinAt = llCheckinAt;
    this.llEstimateAt = llEstimateAt;
    this.llParkingAmount = llParkingAmount;
    this.llSelfTicketPromo = llSelfTicketPromo;
    this.textAmountTitle = textAmountTitle;
    this.textCheckInAt = textCheckInAt;
    this.textCheckInAtTitle = textCheckInAtTitle;
    this.textDiscountAmount = textDiscountAmount;
    this.textDiscountTitle = textDiscountTitle;
    this.textEstimateAt = textEstimateAt;
    this.textEstimateAtTitle = textEstimateAtTitle;
    this.textParkingAmount = textParkingAmount;
    this.textParkingAmountTitle = textParkingAmountTitle;
    this.textParkingDate = textParkingDate;
    this.textParkingTotalTime = textParkingTotalTime;
    this.textParkingTotalTimeTitle = textParkingTotalTimeTitle;
    this.textPlateNumber = textPlateNumber;
    this.textRealPayAmount = textRealPayAmount;
    this.textSlipNumber = textSlipNumber;
    this.textVehicleType = textVehicleType;
    this.viewDiscount = viewDiscount;
    this.viewParkingDate = viewParkingDate;
    this.viewParkingTotalTime = viewParkingTotalTime;
    this.viewSlipNumber = viewSlipNumber;
  }

  /**
   * Returns the root view given to bind; adding this view, not a fresh inflation, is what keeps
   * the public fields pointing at the views the user sees.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attach; the root gets no layout parameters from
   * a parent, and the caller decides where it goes.
   */
  @NonNull
  public static DialogReservablePaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the true branch calls addView
   * on it.
   */
  @NonNull
  public static DialogReservablePaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root itself; with a parent
    // given, it still lends its layout parameters to that root.
    View root = inflater.inflate(R.layout.dialog_reservable_pay_success, parent, false);
    // Adding after inflation attaches the same root that bind then binds, so the binding and the
    // parent share one view tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree inflated from dialog_reservable_pay_success, for example one already
   * attached elsewhere; it only looks views up and never changes them.
   */
  @NonNull
  public static DialogReservablePaySuccessBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Leaving this block early via break skips the constructor call, and id then names the first
    // lookup that failed, in the order written below.
    missingId: {
      id = R.id.cancel_button;
      // A null result means no view with this id is found under rootView. A view of the wrong
      // class instead throws ClassCastException at this assignment, before the null check runs.
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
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

      // ll_parkingAmount is also used in another layout; R.id values are app-wide, but the lookup
      // only searches under this rootView, so the two layouts cannot clash.
      id = R.id.ll_parkingAmount;
      LinearLayout llParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (llParkingAmount == null) {
        break missingId;
      }

      // Ids are referenced through R.id by exact name, so renaming this id in the layout without
      // changing the reference here stops the build rather than failing at run time.
      id = R.id.ll_SelfTicketPromo;
      LinearLayout llSelfTicketPromo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfTicketPromo == null) {
        break missingId;
      }

      id = R.id.textAmountTitle;
      TextView textAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAmountTitle == null) {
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

      id = R.id.textDiscountAmount;
      TextView textDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountAmount == null) {
        break missingId;
      }

      id = R.id.textDiscountTitle;
      TextView textDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountTitle == null) {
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

      id = R.id.textRealPayAmount;
      TextView textRealPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (textRealPayAmount == null) {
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

      id = R.id.view_discount;
      LinearLayout viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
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

      // Reached only when all twenty-five lookups returned non-null; the ConstraintLayout cast is
      // the last check, and it throws ClassCastException for a root of another class.
      return new DialogReservablePaySuccessBinding((ConstraintLayout) rootView, cancelButton,
          llCheckinAt, llEstimateAt, llParkingAmount, llSelfTicketPromo, textAmountTitle,
          textCheckInAt, textCheckInAtTitle, textDiscountAmount, textDiscountTitle, textEstimateAt,
          textEstimateAtTitle, textParkingAmount, textParkingAmountTitle, textParkingDate,
          textParkingTotalTime, textParkingTotalTimeTitle, textPlateNumber, textRealPayAmount,
          textSlipNumber, textVehicleType, viewDiscount, viewParkingDate, viewParkingTotalTime,
          viewSlipNumber);
    }
    // Produces a package-qualified name, for example "Missing required view with ID:
    // com.elrifen.parkinglot:id/cancel_button". An id with no resource name makes getResourceName
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the single id that failed first. Any later
    // missing views are not reported until that one is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
