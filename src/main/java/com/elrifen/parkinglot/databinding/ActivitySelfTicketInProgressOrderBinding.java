/*
 * Gives typed access to the views of the layout activity_self_ticket_in_progress_order, whose root
 * is a LinearLayout. The inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be applied to a view inflated elsewhere. bind fetches thirty-nine descendants by ID in
 * a fixed order and throws a NullPointerException naming the first one it cannot find. Otherwise
 * it builds an instance through the private constructor, so every public field of a returned
 * object holds a non-null view. All fields are final and set once, so one binding always describes
 * the same view tree.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySelfTicketInProgressOrderBinding {
  /**
   * The view passed to bind, already cast to LinearLayout there; getRoot hands it back.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  /**
   * Bound as a TextView, so callers reach only TextView members without a cast.
   */
  public final TextView btnPayRalnoRo;

  /**
   * Typed RelativeLayout here, while ActivityRalnoRoSpaceBillsBinding binds the same
   * R.id.container constant as a FrameLayout. R.id constants are shared across layouts, so the
   * Java type follows the view in this layout, not the ID.
   */
  public final RelativeLayout container;

  public final TextView dialogTitle;

  public final LinearLayout discountContainer;

  /**
   * Both dividers are plain View, so only View members such as visibility are usable without a
   * cast.
   */
  public final View divider1;

  public final View divider2;

  public final FrameLayout emptyView;

  public final ImageView imgParkingPhoto;

  public final LinearLayout llAmount;

  public final LinearLayout llBtn;

  public final LinearLayout llChargeMethod;

  public final LinearLayout llEstimateAt;

  public final LinearLayout llParkingtime;

  public final LinearLayout llPriceinfo;

  public final LinearLayout llSelfTicket30Promo;

  public final LinearLayout llSlipNumber;

  public final LinearLayout notice;

  public final LinearLayout orderItemContainer;

  public final TextView parkingNowIcon;

  /**
   * Despite its prefix, this is bound as a LinearLayout, matching the local variable type used in
   * bind.
   */
  public final LinearLayout rlTop;

  public final ScrollView scroll;

  public final TextView textChargeType;

  public final TextView textCurrentParkingTime;

  public final TextView textErrorMessage;

  public final TextView textEstimateAmount;

  public final TextView textEstimateAt;

  public final TextView textParkingAmount;

  public final TextView textParkingDate;

  public final TextView textPlateNumber;

  public final TextView textSectionName;

  public final TextView textSlipNumber;

  public final TextView textSpaceNumber;

  public final TextView textTotalPrice;

  public final TextView textVehicleType;

  public final TextView titleSection;

  public final TextView titleSpace;

  public final Toolbar toolbar;

  public final TextView txtTitleEstimateCheckedOutAt;

  /**
   * Called only from bind once all thirty-nine lookups succeeded. Parameters are positional and
   * many share the TextView or LinearLayout type, so a new view needs a field, a parameter, a
   * lookup block and an argument at the matching position. A misplaced argument still compiles and
   * binds the wrong view.
   */
  private ActivitySelfTicketInProgressOrderBinding(LinearLayout rootView, AppBarLayout appbar,
      TextView btnPayRalnoRo, RelativeLayout container, TextView dialogTitle,
      LinearLayout discountContainer, View divider1, View divider2, FrameLayout emptyView,
      ImageView imgParkingPhoto, LinearLayout llAmount, LinearLayout llBtn,
      LinearLayout llChargeMethod, LinearLayout llEstimateAt, LinearLayout llParkingtime,
      LinearLayout llPriceinfo, LinearLayout llSelfTicket30Promo, LinearLayout llSlipNumber,
      LinearLayout notice, LinearLayout orderItemContainer, TextView parkingNowIcon,
      LinearLayout rlTop, ScrollView scroll, TextView textChargeType,
      TextView textCurrentParkingTime, TextView textErrorMessage, TextView textEstimateAmount,
      TextView textEstimateAt, TextView textParkingAmount, TextView textParkingDate,
      TextView textPlateNumber, TextView textSectionName, TextView textSlipNumber,
      TextView textSpaceNumber, TextView textTotalPrice, TextView textVehicleType,
      TextView titleSection, TextView titleSpace, Toolbar toolbar,
      TextView txtTitleEstimateCheckedOutAt) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnPayRalnoRo = btnPayRalnoRo;
    this.container = container;
    this.dialogTitle = dialogTitle;
    this.discountContainer = discountContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyView = emptyView;
    this.imgParkingPhoto = imgParkingPhoto;
    this.llAmount = llAmount;
    this.llBtn = llBtn;
    this.llChargeMethod = llChargeMethod;
    this.llEstimateAt = llEstimateAt;
    this.llParkingtime = llParkingtime;
    this.llPriceinfo = llPriceinfo;
    this.llSelfTicket30Promo = llSelfTicket30Promo;
    this.llSlipNumber = llSlipNumber;
    this.notice = notice;
    this.orderItemContainer = orderItemContainer;
    this.parkingNowIcon = parkingNowIcon;
    this.rlTop = rlTop;
    this.scroll = scroll;
    this.textChargeType = textChargeType;
    this.textCurrentParkingTime = textCurrentParkingTime;
    this.textErrorMessage = textErrorMessage;
    this.textEstimateAmount = textEstimateAmount;
    this.textEstimateAt = textEstimateAt;
    this.textParkingAmount = textParkingAmount;
    this.textParkingDate = textParkingDate;
    this.textPlateNumber = textPlateNumber;
    this.textSectionName = textSectionName;
    this.textSlipNumber = textSlipNumber;
    this.textSpaceNumber = textSpaceNumber;
    this.textTotalPrice = textTotalPrice;
    this.textVehicleType = textVehicleType;
    this.titleSection = titleSection;
    this.titleSpace = titleSpace;
    this.toolbar = toolbar;
    this.txtTitleEstimateCheckedOutAt = txtTitleEstimateCheckedOutAt;
  }

  /**
   * Returns the same root on every call; there is no other way to reach it, because the field is
   * private.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySelfTicketInProgressOrderBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ActivitySelfTicketInProgressOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own, so it returns the inflated LinearLayout instead of
    // the parent, which bind's cast requires. The root is added afterwards only when
    // attachToParent is set. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_self_ticket_in_progress_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelfTicketInProgressOrderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is overwritten before each lookup, so breaking out of this labeled block leaves the
    // failing ID in it. Only the return at the end of the block skips the throw.
    missingId: {
      // The order of these blocks decides which ID gets reported when several are absent; it does
      // not have to follow the constructor's parameter order.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnPayRalnoRo;
      TextView btnPayRalnoRo = ViewBindings.findChildViewById(rootView, id);
      if (btnPayRalnoRo == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.discountContainer;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      // The dividers are required like every other child: a layout without them fails here even
      // though they are typed only as View.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_parking_photo;
      ImageView imgParkingPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgParkingPhoto == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_charge_method;
      LinearLayout llChargeMethod = ViewBindings.findChildViewById(rootView, id);
      if (llChargeMethod == null) {
        break missingId;
      }

      id = R.id.ll_estimate_at;
      LinearLayout llEstimateAt = ViewBindings.findChildViewById(rootView, id);
      if (llEstimateAt == null) {
        break missingId;
      }

      id = R.id.ll_parkingtime;
      LinearLayout llParkingtime = ViewBindings.findChildViewById(rootView, id);
      if (llParkingtime == null) {
        break missingId;
      }

      id = R.id.ll_priceinfo;
      LinearLayout llPriceinfo = ViewBindings.findChildViewById(rootView, id);
      if (llPriceinfo == null) {
        break missingId;
      }

      id = R.id.ll_SelfTicket30Promo;
      LinearLayout llSelfTicket30Promo = ViewBindings.findChildViewById(rootView, id);
      if (llSelfTicket30Promo == null) {
        break missingId;
      }

      id = R.id.ll_slip_number;
      LinearLayout llSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (llSlipNumber == null) {
        break missingId;
      }

      id = R.id.notice;
      LinearLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.orderItemContainer;
      LinearLayout orderItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderItemContainer == null) {
        break missingId;
      }

      id = R.id.parkingNowIcon;
      TextView parkingNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingNowIcon == null) {
        break missingId;
      }

      id = R.id.rlTop;
      // findChildViewById takes its return type from this variable, so a view under R.id.rlTop
      // that is not a LinearLayout makes bind fail with ClassCastException, not with the
      // missing-view message.
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.text_chargeType;
      TextView textChargeType = ViewBindings.findChildViewById(rootView, id);
      if (textChargeType == null) {
        break missingId;
      }

      id = R.id.textCurrentParkingTime;
      TextView textCurrentParkingTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentParkingTime == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.textEstimateAmount;
      TextView textEstimateAmount = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateAmount == null) {
        break missingId;
      }

      id = R.id.textEstimateAt;
      TextView textEstimateAt = ViewBindings.findChildViewById(rootView, id);
      if (textEstimateAt == null) {
        break missingId;
      }

      id = R.id.textParkingAmount;
      TextView textParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textParkingAmount == null) {
        break missingId;
      }

      id = R.id.textParkingDate;
      TextView textParkingDate = ViewBindings.findChildViewById(rootView, id);
      if (textParkingDate == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.textSectionName;
      TextView textSectionName = ViewBindings.findChildViewById(rootView, id);
      if (textSectionName == null) {
        break missingId;
      }

      id = R.id.textSlipNumber;
      TextView textSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSlipNumber == null) {
        break missingId;
      }

      id = R.id.textSpaceNumber;
      TextView textSpaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSpaceNumber == null) {
        break missingId;
      }

      id = R.id.text_total_price;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.title_section;
      TextView titleSection = ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }

      id = R.id.title_space;
      TextView titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_title_estimate_checked_out_at;
      TextView txtTitleEstimateCheckedOutAt = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleEstimateCheckedOutAt == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout, and the arguments must follow the constructor's
      // parameter list exactly.
      return new ActivitySelfTicketInProgressOrderBinding((LinearLayout) rootView, appbar,
          btnPayRalnoRo, container, dialogTitle, discountContainer, divider1, divider2,
          emptyView, imgParkingPhoto, llAmount, llBtn, llChargeMethod, llEstimateAt, llParkingtime,
          llPriceinfo, llSelfTicket30Promo, llSlipNumber, notice, orderItemContainer,
          parkingNowIcon, rlTop, scroll, textChargeType, textCurrentParkingTime, textErrorMessage,
          textEstimateAmount, textEstimateAt, textParkingAmount, textParkingDate, textPlateNumber,
          textSectionName, textSlipNumber, textSpaceNumber, textTotalPrice, textVehicleType,
          titleSection, titleSpace, toolbar, txtTitleEstimateCheckedOutAt);
    }
    // If, say, R.id.scroll is absent, id still holds R.id.scroll when the block is left, and no
    // later ID is checked. getResourceName turns it into the package-qualified name, so the
    // message ends in "id/scroll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
