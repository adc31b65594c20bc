/*
 * Binds the activity_receipt_address layout, rooted in a RelativeLayout. It exposes an alert
 * container with its text, an image, a ScrollView, two EditText fields for name and address, and a
 * TextView for the phone. Both inflate paths end in bind, so every instance comes from bind. bind
 * resolves all seven views in order and throws a NullPointerException naming the first missing id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityReceiptAddressBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final EditText receiptAddress;

  @NonNull
  public final EditText receiptName;

  /**
   * Unlike the EditText name and address fields, this one is typed as TextView. Callers therefore
   * see only the TextView API, even if the layout declares a subclass for this id.
   */
  @NonNull
  public final TextView receiptPhone;

  /**
   * The constructor is private and only assigns fields, so all validation lives in bind.
   */
  private ActivityReceiptAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alert, @NonNull TextView alertText, @NonNull ImageView img,
      @NonNull ScrollView main, @NonNull EditText receiptAddress, @NonNull EditText receiptName,
      @NonNull TextView receiptPhone) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.img = img;
    this.main = main;
    this.receiptAddress = receiptAddress;
    this.receiptName = receiptName;
    this.receiptPhone = receiptPhone;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, it returns the new RelativeLayout-rooted tree rather
    // than parent. parent only informs the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_receipt_address, parent, false);
    // Passing true here with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from alert to receiptPhone. If receipt_name is absent, alert through
   * receipt_address are found, id is left at R.id.receipt_name, and the exception names that
   * resource.
   */
  @NonNull
  public static ActivityReceiptAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alert;
      LinearLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.receipt_address;
      EditText receiptAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiptAddress == null) {
        break missingId;
      }

      id = R.id.receipt_name;
      EditText receiptName = ViewBindings.findChildViewById(rootView, id);
      if (receiptName == null) {
        break missingId;
      }

      id = R.id.receipt_phone;
      TextView receiptPhone = ViewBindings.findChildViewById(rootView, id);
      if (receiptPhone == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException at this point.
      return new ActivityReceiptAddressBinding((RelativeLayout) rootView, alert, alertText, img,
          main, receiptAddress, receiptName, receiptPhone);
    }
    // Only a break reaches this line, so the reported name is the first required view in lookup
    // order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
