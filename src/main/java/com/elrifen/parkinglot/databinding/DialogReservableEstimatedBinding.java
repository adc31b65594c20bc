/*
 * Holds direct references to the views of the dialog_reservable_estimated layout, so callers can
 * fill in the check-in, estimated check-out, parking time, amount, plate and vehicle rows without
 * looking views up again. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind finds every required child by id and hands them all to the private
 * constructor. bind can also be called on a tree inflated elsewhere from the same layout. Once
 * built, a binding never changes, because every field is final and set exactly once.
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
 * Instances can only come from bind, because the constructor is private, so every object has
 * passed bind's presence checks.
 */
public final class DialogReservableEstimatedBinding {
  /**
   * Kept private and typed as ConstraintLayout, so a root of another class fails bind's cast
   * before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout llParkingAmount;

  @NonNull
  public final LinearLayout llParkingCheckIn;

  @NonNull
  public final LinearLayout llParkingCheckOut;

  @NonNull
  public final LinearLayout llParkingTime;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final TextView textBrandName;

  @NonNull
  public final TextView textCheckInAt;

  @NonNull
  public final TextView textEstimateCheckedOutAt;

  @NonNull
  public final TextView textParkingAmount;

  @NonNull
  public final TextView textParkingAmountTitle;

  @NonNull
  public final TextView textParkingDate;

  @NonNull
  public final TextView textParkingSectionNumber;

  @NonNull
  public final TextView textParkingTime;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final LinearLayout viewParkingDate;

  @NonNull
  public final LinearLayout viewParkingSectionNumber;

  private DialogReservableEstimatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull TextView dialogTitle, @NonNull LinearLayout llParkingAmount,
      @NonNull LinearLayout llParkingCheckIn, @NonNull LinearLayout llParkingCheckOut,
      @NonNull LinearLayout llParkingTime, @NonNull TextView successMessage,
      @NonNull TextView textBrandName, @NonNull TextView textCheckInAt,
      @NonNull TextView textEstimateCheckedOutAt, @NonNull TextView textParkingAmount,
      @NonNull TextView textParkingAmountTitle, @NonNull TextView textParkingDate,
      @NonNull TextView textParkingSectionNumber, @NonNull TextView textParkingTime,
      @NonNull TextView textPlateNumber, @NonNull TextView textVehicleType,
      @NonNull LinearLayout viewParkingDate, @NonNull LinearLayout viewParkingSectionNumber) {
    this.rootView = rootView;
    this.button = button;
    this.dialogTitle = dialogTitle;
    this.llParkingAmount = llParkingAmount;
    this.llParkingCheckIn = llParkingCheckIn;
    this.llParkingCheckOut = llParkingCheckOut;
    this.llParkingTime = llParkingTime;
    this.successMessage = successMessage;
    this.textBrandName = textBrandName;
    this.textCheckInAt = textCheckInAt;
    this.textEstimateCheckedOutAt = textEstimateCheckedOutAt;
    this.textParkingAmount = textParkingAmount;
    this.textParkingAmountTitle = textParkingAmountTitle;
    this.textParkingDate = textParkingDate;
    this.textParkingSectionNumber = textParkingSectionNumber;
    this.textParkingTime = textParkingTime;
    this.textPlateNumber = textPlateNumber;
    this.textVehicleType = textVehicleType;
    this.viewParkingDate = viewParkingDate;
    this.viewParkingSectionNumber = viewParkingSectionNumber;
  }

  /**
   * Returns the exact root that bind received, which is the view a caller adds to a window or
   * dialog so the bound fields are the ones on screen.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent layout parameters are applied and the tree stays
   * detached until the caller adds it, for example with a dialog's setContentView.
   */
  @NonNull
  public static DialogReservableEstimatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static DialogReservableEstimatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout parameters.
    // Attaching by hand below means bind always gets the layout's own root rather than the parent,
    // which inflating with attach set to true would return.
    View root = inflater.inflate(R.layout.dialog_reservable_estimated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads no outside state and creates no views; it only looks up children of rootView, which must
   * have been inflated from dialog_reservable_estimated.
   */
  @NonNull
  public static DialogReservableEstimatedBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return, while id still
    // holds the id that was not found, so one shared error path below can name it.
    missingId: {
      id = R.id.button;
      // findChildViewById returns null when no view has this id. A view that exists but is not a
      // TextView fails the assignment's cast with ClassCastException instead.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ll_parkingAmount;
      LinearLayout llParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (llParkingAmount == null) {
        break missingId;
      }

      id = R.id.ll_parking_check_in;
      LinearLayout llParkingCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (llParkingCheckIn == null) {
        break missingId;
      }

      id = R.id.ll_parking_check_out;
      LinearLayout llParkingCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (llParkingCheckOut == null) {
        break missingId;
      }

      id = R.id.ll_parkingTime;
      LinearLayout llParkingTime = ViewBindings.findChildViewById(rootView, id);
      if (llParkingTime == null) {
        break missingId;
      }

      id = R.id.successMessage;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.textBrandName;
      TextView textBrandName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandName == null) {
        break missingId;
      }

      id = R.id.textCheckInAt;
      TextView textCheckInAt = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInAt == null) {
        break missingId;
      }

      id = R.id.textEstimateCheckedOutAt;
      TextView textEstimateCheckedOutAt = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateCheckedOutAt == null) {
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

      id = R.id.textParkingSectionNumber;
      TextView textParkingSectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (textParkingSectionNumber == null) {
        break missingId;
      }

      id = R.id.textParkingTime;
      TextView textParkingTime = ViewBindings.findChildViewById(rootView, id);
      if (textParkingTime == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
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

      id = R.id.viewParkingSectionNumber;
      LinearLayout viewParkingSectionNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewParkingSectionNumber == null) {
        break missingId;
      }

      // The cast is reached only after all nineteen lookups succeed, so a missing child is
      // reported before a root of the wrong class.
      return new DialogReservableEstimatedBinding((ConstraintLayout) rootView, button, dialogTitle,
          llParkingAmount, llParkingCheckIn, llParkingCheckOut, llParkingTime, successMessage,
          textBrandName, textCheckInAt, textEstimateCheckedOutAt, textParkingAmount,
          textParkingAmountTitle, textParkingDate, textParkingSectionNumber, textParkingTime,
          textPlateNumber, textVehicleType, viewParkingDate, viewParkingSectionNumber);
    }
    // getResourceName gives the package-qualified form. For example, a missing button yields
    // "Missing required view with ID: com.elrifen.parkinglot:id/button".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without the view fail as soon as bind runs, rather than later
    // when a field is first read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
