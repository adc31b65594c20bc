/*
 * Gives typed access to the sheet_pay_taipei layout: two Buttons and eight TextViews under a
 * LinearLayout root. inflate creates the view tree, attaches it to a parent if asked, and ends in
 * bind. bind looks up the ten ids in a fixed order and builds the binding only when all are
 * present; otherwise it throws naming the first missing one. The class only hands out views and
 * sets no text, timers or listeners on them.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds sheet_pay_taipei, the Taipei payment confirm sheet. All child views are required.
 */
public final class SheetPayTaipeiBinding implements ViewBinding {
  /**
   * Returned through getRoot; all the public fields are descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are plain references; click handling is attached elsewhere, not here.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, reachable only from bind once every view has been found under rootView.
   */
  private SheetPayTaipeiBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView tvAmount, @NonNull TextView tvFee,
      @NonNull TextView tvID, @NonNull TextView tvName, @NonNull TextView tvPayment,
      @NonNull TextView tvTerminal, @NonNull TextView tvTimer, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvAmount = tvAmount;
    this.tvFee = tvFee;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvPayment = tvPayment;
    this.tvTerminal = tvTerminal;
    this.tvTimer = tvTimer;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPayTaipeiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPayTaipeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become LayoutParams for it, while
    // attachToRoot false makes the call return the root itself, which bind requires.
    View root = inflater.inflate(R.layout.sheet_pay_taipei, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPayTaipeiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Buttons are checked first, so a missing btnCancel is reported even if text views are
      // missing as well.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvTerminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Last lookup; a view with this id that is not a TextView throws ClassCastException instead
      // of yielding null.
      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SheetPayTaipeiBinding((LinearLayout) rootView, btnCancel, btnConfirm, tvAmount,
          tvFee, tvID, tvName, tvPayment, tvTerminal, tvTimer, tvTotalAmount);
    }
    // Example: if only tvTimer is missing, the nine earlier lookups pass, id is R.id.tvTimer, and
    // the NullPointerException message ends in id/tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
