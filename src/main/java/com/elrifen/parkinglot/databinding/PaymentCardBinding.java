/*
 * Holds typed references to the views of the payment_card layout so callers can fill a card row
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind, or
 * a caller passes an already inflated tree straight to bind. bind resolves all eight child views
 * by ID and only then calls the private constructor, so every instance it returns has every field
 * set. A tree lacking any of those IDs yields a NullPointerException naming the first missing ID
 * instead of an instance.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.custom_view.DynamicTextView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentCardBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DynamicTextView cardNumber;

  @NonNull
  public final ImageView cardType;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView expiredDate;

  @NonNull
  public final TextView expiredDate2;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView useStatus;

  /**
   * Private so that instances only come from bind, after each argument has been found non-null.
   */
  private PaymentCardBinding(@NonNull RelativeLayout rootView, @NonNull DynamicTextView cardNumber,
      @NonNull ImageView cardType, @NonNull TextView companyName, @NonNull TextView expiredDate,
      @NonNull TextView expiredDate2, @NonNull ImageView setting, @NonNull ImageView stateIcon,
      @NonNull TextView useStatus) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.companyName = companyName;
    this.expiredDate = expiredDate;
    this.expiredDate2 = expiredDate2;
    this.setting = setting;
    this.stateIcon = stateIcon;
    this.useStatus = useStatus;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container; use
    // the three-argument overload when the view will sit in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.payment_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, so on break id still holds the ID that failed; e.g.
    // if card_type is absent, id equals R.id.card_type, card_number was already found and the six
    // later IDs are never searched.
    missingId: {
      id = R.id.card_number;
      // The cast throws ClassCastException if the view with this ID has a different type.
      DynamicTextView cardNumber = (DynamicTextView) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_type;
      ImageView cardType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.expired_date;
      TextView expiredDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.expired_date_2;
      TextView expiredDate2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiredDate2 == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.use_status;
      TextView useStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (useStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new PaymentCardBinding((RelativeLayout) rootView, cardNumber, cardType, companyName,
          expiredDate, expiredDate2, setting, stateIcon, useStatus);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
