/*
 * Binds the bottom_street_parking_info layout, a LinearLayout root, to fourteen final child
 * fields: text views, two inner LinearLayouts, a plain divider View and three DarkerEffectView
 * instances. inflate builds the tree and bind resolves every child by id in a fixed order. If all
 * are present, bind constructs the binding with the root cast to LinearLayout. Otherwise it
 * throws, naming the first absent id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.parkinglot.R;

public final class BottomStreetParkingInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonSession;

  @NonNull
  public final TextView chargeTime;

  @NonNull
  public final TextView currentPrice;

  /**
   * Typed only as View, so a caller needing a subclass must cast it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView statusOperation;

  /**
   * streetFeedback, streetNavigation and streetShare are typed as DarkerEffectView, so callers get
   * that type without casting.
   */
  @NonNull
  public final DarkerEffectView streetFeedback;

  @NonNull
  public final TextView streetName;

  @NonNull
  public final DarkerEffectView streetNavigation;

  @NonNull
  public final TextView streetNostopTime;

  @NonNull
  public final TextView streetNote;

  @NonNull
  public final TextView streetPrice;

  @NonNull
  public final DarkerEffectView streetShare;

  @NonNull
  public final TextView totalNumber;

  private BottomStreetParkingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonSession, @NonNull TextView chargeTime,
      @NonNull TextView currentPrice, @NonNull View divider, @NonNull LinearLayout llContent,
      @NonNull TextView statusOperation, @NonNull DarkerEffectView streetFeedback,
      @NonNull TextView streetName, @NonNull DarkerEffectView streetNavigation,
      @NonNull TextView streetNostopTime, @NonNull TextView streetNote,
      @NonNull TextView streetPrice, @NonNull DarkerEffectView streetShare,
      @NonNull TextView totalNumber) {
    this.rootView = rootView;
    this.buttonSession = buttonSession;
    this.chargeTime = chargeTime;
    this.currentPrice = currentPrice;
    this.divider = divider;
    this.llContent = llContent;
    this.statusOperation = statusOperation;
    this.streetFeedback = streetFeedback;
    this.streetName = streetName;
    this.streetNavigation = streetNavigation;
    this.streetNostopTime = streetNostopTime;
    this.streetNote = streetNote;
    this.streetPrice = streetPrice;
    this.streetShare = streetShare;
    this.totalNumber = totalNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root has no container layout params, and nothing attaches it; the caller
   * adds getRoot later.
   */
  @NonNull
  public static BottomStreetParkingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomStreetParkingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attachToRoot false returns the layout root
    // instead of the parent. When attachToParent is true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.bottom_street_parking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomStreetParkingInfoBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each null lookup breaks out with id still set, skipping the constructor. If street_note and
    // total_number are both absent, the message names street_note because it is checked earlier.
    missingId: {
      // Most ids are snake_case while the fields are camelCase; streetName is the one id spelled
      // as the field. Error messages show the id spelling.
      id = R.id.button_session;
      LinearLayout buttonSession = ViewBindings.findChildViewById(rootView, id);
      if (buttonSession == null) {
        break missingId;
      }

      id = R.id.charge_time;
      TextView chargeTime = ViewBindings.findChildViewById(rootView, id);
      if (chargeTime == null) {
        break missingId;
      }

      id = R.id.current_price;
      TextView currentPrice = ViewBindings.findChildViewById(rootView, id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.status_operation;
      TextView statusOperation = ViewBindings.findChildViewById(rootView, id);
      if (statusOperation == null) {
        break missingId;
      }

      id = R.id.street_feedback;
      DarkerEffectView streetFeedback = ViewBindings.findChildViewById(rootView, id);
      if (streetFeedback == null) {
        break missingId;
      }

      id = R.id.streetName;
      TextView streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = R.id.street_navigation;
      DarkerEffectView streetNavigation = ViewBindings.findChildViewById(rootView, id);
      if (streetNavigation == null) {
        break missingId;
      }

      id = R.id.street_nostop_time;
      TextView streetNostopTime = ViewBindings.findChildViewById(rootView, id);
      if (streetNostopTime == null) {
        break missingId;
      }

      id = R.id.street_note;
      TextView streetNote = ViewBindings.findChildViewById(rootView, id);
      if (streetNote == null) {
        break missingId;
      }

      id = R.id.street_price;
      TextView streetPrice = ViewBindings.findChildViewById(rootView, id);
      if (streetPrice == null) {
        break missingId;
      }

      id = R.id.street_share;
      DarkerEffectView streetShare = ViewBindings.findChildViewById(rootView, id);
      if (streetShare == null) {
        break missingId;
      }

      id = R.id.total_number;
      TextView totalNumber = ViewBindings.findChildViewById(rootView, id);
      if (totalNumber == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed; a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new BottomStreetParkingInfoBinding((LinearLayout) rootView, buttonSession, chargeTime,
          currentPrice, divider, llContent, statusOperation, streetFeedback, streetName,
          streetNavigation, streetNostopTime, streetNote, streetPrice, streetShare, totalNumber);
    }
    // getResourceName turns the id into a form such as com.elrifen.parkinglot:id/street_price for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
