/*
 * Turns the activity_shopping_refund layout into one object holding typed references to its
 * fifteen child views and its LinearLayout root. Callers either go through inflate, which always
 * ends in bind, or hand an already inflated root straight to bind. bind looks each view up by id
 * in a fixed order and builds the object only when every one is found; otherwise it throws, naming
 * the first id that was absent. All references are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds activity_shopping_refund, the refund form of a shop order. All child views are required.
 */
public final class ActivityShoppingRefundBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edAddress;

  @NonNull
  public final EditText edPostalCode;

  @NonNull
  public final EditText edRecipientName;

  @NonNull
  public final EditText edRecipientPhone;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llRefund;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvRealPayAmount;

  @NonNull
  public final TextView tvRefundAmount;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found in the tree.
   */
  private ActivityShoppingRefundBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText edAddress, @NonNull EditText edPostalCode,
      @NonNull EditText edRecipientName, @NonNull EditText edRecipientPhone,
      @NonNull ImageView imgPayment, @NonNull LinearLayout llGoods, @NonNull LinearLayout llRefund,
      @NonNull Spinner spinnerCity, @NonNull Spinner spinnerDistrict, @NonNull Toolbar toolbar,
      @NonNull TextView tvEdit, @NonNull TextView tvPayment, @NonNull TextView tvRealPayAmount,
      @NonNull TextView tvRefundAmount) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edAddress = edAddress;
    this.edPostalCode = edPostalCode;
    this.edRecipientName = edRecipientName;
    this.edRecipientPhone = edRecipientPhone;
    this.imgPayment = imgPayment;
    this.llGoods = llGoods;
    this.llRefund = llRefund;
    this.spinnerCity = spinnerCity;
    this.spinnerDistrict = spinnerDistrict;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvPayment = tvPayment;
    this.tvRealPayAmount = tvRealPayAmount;
    this.tvRefundAmount = tvRefundAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, for callers such as an activity
    // that sets the returned root as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams suited to that
    // parent, but attachToRoot is false so LayoutInflater returns the inflated root itself rather
    // than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_shopping_refund, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingRefundBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, when the block is left early, it still holds the id
    // of the view that was not found.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path; a complete run returns from inside it.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches the children of rootView, not rootView itself, and its return
      // type is inferred from the variable, so a view with this id but another class throws
      // ClassCastException instead of yielding null.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edAddress;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.edPostalCode;
      EditText edPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (edPostalCode == null) {
        break missingId;
      }

      id = R.id.edRecipientName;
      EditText edRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (edRecipientName == null) {
        break missingId;
      }

      id = R.id.edRecipientPhone;
      EditText edRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (edRecipientPhone == null) {
        break missingId;
      }

      id = R.id.imgPayment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.llGoods;
      LinearLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.llRefund;
      LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
      if (llRefund == null) {
        break missingId;
      }

      id = R.id.spinnerCity;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinnerDistrict;
      Spinner spinnerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDistrict == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvRealPayAmount;
      TextView tvRealPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayAmount == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityShoppingRefundBinding((LinearLayout) rootView, btnConfirm, edAddress,
          edPostalCode, edRecipientName, edRecipientPhone, imgPayment, llGoods, llRefund,
          spinnerCity, spinnerDistrict, toolbar, tvEdit, tvPayment, tvRealPayAmount,
          tvRefundAmount);
    }
    // Example: if btnConfirm and edAddress exist but edPostalCode does not, id is
    // R.id.edPostalCode here and the message ends with its full name in package:type/entry form,
    // ending in id/edPostalCode. Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
