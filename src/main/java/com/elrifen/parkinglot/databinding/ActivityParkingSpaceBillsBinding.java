/*
 * Wraps an inflated activity_parking_space_bills tree in an object that holds typed references to
 * its named child views and to the ConstraintLayout root. Callers get an instance only through
 * inflate or bind. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind looks up each child by id and throws as soon as one is
 * absent. The private constructor runs only after every lookup succeeds, so each public field of a
 * returned binding is non-null, and being final it keeps that view for the binding's life.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

/**
 * An instance holds strong references to the root and its children, so the whole view tree stays
 * reachable for as long as the binding does.
 */
public final class ActivityParkingSpaceBillsBinding {
  /**
   * Field names are the layout ids in lower camel case, as the lookups in bind show:
   * ll_plate_number becomes llPlateNumber and icon_2 becomes icon2.
   */
  public final FrameLayout container;

  public final ConstraintLayout dialogSettingTransactionSecurityCode;

  public final View divider;

  public final FrameLayout emptyView;

  public final CustomAdViewPager flBanner;

  public final ImageView icon2;

  public final ImageView information;

  public final RelativeLayout llAuto;

  public final LinearLayout llPlateNumber;

  public final LinearLayout llScanQRCode;

  public final RelativeLayout llTop;

  public final LinearLayout payLogView;

  public final TextView queryOrtherCar;

  public final TextView scanQRCode;

  public final LinearLayout switchArea;

  public final SwitchCompat switchView;

  public final TextView textPayAllOneKey;

  public final TextView textPending;

  public final TextView textPlateNumber;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final TextView tvOpen;

  public final TextView tvTitle2;

  public final TextView tvTitle3;

  public final TextView txtAuto;

  public final TextView txtAutoUpdateDate;

  public final TextView txtUpdated;

  /**
   * Private and exposed only through getRoot; it is the same view object that was passed to bind,
   * narrowed to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  /**
   * Private, so bind is the only path to an instance and each argument has already been checked
   * for null. The parameter order must match the call at the end of bind one for one. Many
   * neighbouring parameters are TextView, so a swap would still compile and would silently bind
   * the wrong view.
   */
  private ActivityParkingSpaceBillsBinding(ConstraintLayout rootView, FrameLayout container,
      ConstraintLayout dialogSettingTransactionSecurityCode, View divider, FrameLayout emptyView,
      CustomAdViewPager flBanner, ImageView icon2, ImageView information, RelativeLayout llAuto,
      LinearLayout llPlateNumber, LinearLayout llScanQRCode, RelativeLayout llTop,
      LinearLayout payLogView, TextView queryOrtherCar, TextView scanQRCode,
      LinearLayout switchArea, SwitchCompat switchView, TextView textPayAllOneKey,
      TextView textPending, TextView textPlateNumber, Toolbar toolbar, TextView toolbarTitle,
      TextView tvOpen, TextView tvTitle2, TextView tvTitle3, TextView txtAuto,
      TextView txtAutoUpdateDate, TextView txtUpdated) {
    this.rootView = rootView;
    this.container = container;
    this.dialogSettingTransactionSecurityCode = dialogSettingTransactionSecurityCode;
    this.divider = divider;
    this.emptyView = emptyView;
    this.flBanner = flBanner;
    this.icon2 = icon2;
    this.information = information;
    this.llAuto = llAuto;
    this.llPlateNumber = llPlateNumber;
    this.llScanQRCode = llScanQRCode;
    this.llTop = llTop;
    this.payLogView = payLogView;
    this.queryOrtherCar = queryOrtherCar;
    this.scanQRCode = scanQRCode;
    this.switchArea = switchArea;
    this.switchView = switchView;
    this.textPayAllOneKey = textPayAllOneKey;
    this.textPending = textPending;
    this.textPlateNumber = textPlateNumber;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvOpen = tvOpen;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.txtAuto = txtAuto;
    this.txtAutoUpdateDate = txtAutoUpdateDate;
    this.txtUpdated = txtUpdated;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the top of the inflated tree.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no parent-derived layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityParkingSpaceBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParkingSpaceBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutInflater can build layout parameters of the parent's type
    // for the root. attachToRoot stays false because with true the inflater returns the parent
    // instead, and bind could not cast that to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_parking_space_bills, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException. It must also contain a view for each id. ViewBindings.findChildViewById
   * searches the root's children for the id and yields null when none matches.
   */
  @NonNull
  public static ActivityParkingSpaceBillsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block stands in for deeply nested ifs. Every failed lookup breaks out to the
    // error path below, and the only normal exit is the return, so the code after the block runs
    // only when a view is missing.
    missingId: {
      id = R.id.container;
      // The generic result is cast to the declared type on assignment, so a view whose actual
      // class differs throws ClassCastException here rather than being reported as missing.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dialog_setting_transaction_security_code;
      ConstraintLayout dialogSettingTransactionSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogSettingTransactionSecurityCode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.information;
      ImageView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.ll_auto;
      RelativeLayout llAuto = ViewBindings.findChildViewById(rootView, id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.ll_plate_number;
      LinearLayout llPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPlateNumber == null) {
        break missingId;
      }

      id = R.id.ll_scanQRCode;
      LinearLayout llScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (llScanQRCode == null) {
        break missingId;
      }

      // For example, if ll_top is absent but every earlier view is found, id still holds
      // R.id.ll_top when the break fires. The exception then names ll_top, even if later views are
      // missing too.
      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.payLogView;
      LinearLayout payLogView = ViewBindings.findChildViewById(rootView, id);
      if (payLogView == null) {
        break missingId;
      }

      id = R.id.query_orther_car;
      TextView queryOrtherCar = ViewBindings.findChildViewById(rootView, id);
      if (queryOrtherCar == null) {
        break missingId;
      }

      id = R.id.scanQRCode;
      TextView scanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQRCode == null) {
        break missingId;
      }

      id = R.id.switch_area;
      LinearLayout switchArea = ViewBindings.findChildViewById(rootView, id);
      if (switchArea == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.text_pay_all_one_key;
      TextView textPayAllOneKey = ViewBindings.findChildViewById(rootView, id);
      if (textPayAllOneKey == null) {
        break missingId;
      }

      id = R.id.textPending;
      TextView textPending = ViewBindings.findChildViewById(rootView, id);
      if (textPending == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.txt_auto;
      TextView txtAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtAuto == null) {
        break missingId;
      }

      id = R.id.txt_auto_update_date;
      TextView txtAutoUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoUpdateDate == null) {
        break missingId;
      }

      id = R.id.txt_updated;
      TextView txtUpdated = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdated == null) {
        break missingId;
      }

      // Reached only when all lookups returned a view.
      return new ActivityParkingSpaceBillsBinding((ConstraintLayout) rootView, container,
          dialogSettingTransactionSecurityCode, divider, emptyView, flBanner, icon2, information,
          llAuto, llPlateNumber, llScanQRCode, llTop, payLogView, queryOrtherCar, scanQRCode,
          switchArea, switchView, textPayAllOneKey, textPending, textPlateNumber, toolbar,
          toolbarTitle, tvOpen, tvTitle2, tvTitle3, txtAuto, txtAutoUpdateDate, txtUpdated);
    }
    // getResourceName turns the integer id into a name of the form package:type/entry, so the
    // message identifies the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind and of both
    // inflate methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
