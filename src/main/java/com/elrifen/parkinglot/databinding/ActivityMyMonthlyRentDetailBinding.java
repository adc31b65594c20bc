/*
 * Collects twenty-one child views of the activity_my_monthly_rent_detail layout, under a
 * RelativeLayout root, into final fields. The inflate overloads build the view tree and hand it to
 * bind. bind looks up each id in a fixed order, stops at the first one not found and reports it by
 * resource name. The private constructor is reached only after every lookup succeeds, so callers
 * can read any public field without a null check.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMyMonthlyRentDetailBinding {
  /**
   * The root of the bound tree, returned by getRoot. bind casts the incoming view to
   * RelativeLayout only once all lookups succeed, so a missing view is reported before a wrong
   * root type is.
   */
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast; devider2 is
   * handled the same way.
   */
  public final View devider1;

  public final View devider2;

  public final ImageView imgTitle;

  public final LinearLayout llAgreement;

  public final LinearLayout llItem;

  public final LinearLayout llTimeInfo;

  public final TextView more;

  /**
   * This is the androidx.appcompat Toolbar, so the view with this id must be that class, not
   * android.widget.Toolbar, or the cast in bind fails.
   */
  public final Toolbar toolbar;

  public final TextView txtCarNumber;

  public final TextView txtDate;

  public final TextView txtDateTitle;

  public final TextView txtDayOfWeek;

  public final TextView txtPlaceName;

  public final TextView txtRentAction;

  public final TextView txtRentName;

  public final TextView txtRentPrice;

  public final TextView txtRentPriceLength;

  public final TextView txtRentPriceUnit;

  public final TextView txtTimeOfDay;

  public final TextView txtWorkDateEnd;

  public final TextView txtWorkDateStart;

  /**
   * Private, so bind is the only way to get an instance, and bind passes each view only after
   * checking that it is non-null.
   */
  private ActivityMyMonthlyRentDetailBinding(RelativeLayout rootView,
      View devider1, View devider2, ImageView imgTitle,
      LinearLayout llAgreement, LinearLayout llItem,
      LinearLayout llTimeInfo, TextView more, Toolbar toolbar,
      TextView txtCarNumber, TextView txtDate, TextView txtDateTitle,
      TextView txtDayOfWeek, TextView txtPlaceName,
      TextView txtRentAction, TextView txtRentName, TextView txtRentPrice,
      TextView txtRentPriceLength, TextView txtRentPriceUnit,
      TextView txtTimeOfDay, TextView txtWorkDateEnd,
      TextView txtWorkDateStart) {
    this.rootView = rootView;
    this.devider1 = devider1;
    this.devider2 = devider2;
    this.imgTitle = imgTitle;
    this.llAgreement = llAgreement;
    this.llItem = llItem;
    this.llTimeInfo = llTimeInfo;
    this.more = more;
    this.toolbar = toolbar;
    this.txtCarNumber = txtCarNumber;
    this.txtDate = txtDate;
    this.txtDateTitle = txtDateTitle;
    this.txtDayOfWeek = txtDayOfWeek;
    this.txtPlaceName = txtPlaceName;
    this.txtRentAction = txtRentAction;
    this.txtRentName = txtRentName;
    this.txtRentPrice = txtRentPrice;
    this.txtRentPriceLength = txtRentPriceLength;
    this.txtRentPriceUnit = txtRentPriceUnit;
    this.txtTimeOfDay = txtTimeOfDay;
    this.txtWorkDateEnd = txtWorkDateEnd;
    this.txtWorkDateStart = txtWorkDateStart;
  }

  /**
   * Returns the same RelativeLayout that bind received, which contains every view held in the
   * fields.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * detached for the caller to attach.
   */
  public static ActivityMyMonthlyRentDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false even when attaching is asked for, so that
   * parent only supplies layout parameters, and addView does the attaching. With attachToParent
   * true, parent must be non-null.
   */
  public static ActivityMyMonthlyRentDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_monthly_rent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree by looking up each required id beneath rootView.
   */
  public static ActivityMyMonthlyRentDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break leaves the block it still holds the
      // id that failed.
      id = R.id.devider1;
      View devider1 = ViewBindings.findChildViewById(rootView, id);
      if (devider1 == null) {
        break missingId;
      }

      id = R.id.devider2;
      View devider2 = ViewBindings.findChildViewById(rootView, id);
      if (devider2 == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_time_info;
      LinearLayout llTimeInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTimeInfo == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCarNumber;
      TextView txtCarNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCarNumber == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      TextView txtDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtDayOfWeek;
      TextView txtDayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfWeek == null) {
        break missingId;
      }

      id = R.id.txtPlaceName;
      TextView txtPlaceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceName == null) {
        break missingId;
      }

      id = R.id.txtRentAction;
      TextView txtRentAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRentAction == null) {
        break missingId;
      }

      id = R.id.txtRentName;
      TextView txtRentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRentName == null) {
        break missingId;
      }

      id = R.id.txtRentPrice;
      TextView txtRentPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRentPrice == null) {
        break missingId;
      }

      id = R.id.txtRentPriceLength;
      TextView txtRentPriceLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRentPriceLength == null) {
        break missingId;
      }

      id = R.id.txtRentPriceUnit;
      TextView txtRentPriceUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRentPriceUnit == null) {
        break missingId;
      }

      id = R.id.txtTimeOfDay;
      TextView txtTimeOfDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimeOfDay == null) {
        break missingId;
      }

      id = R.id.txtWorkDateEnd;
      TextView txtWorkDateEnd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkDateEnd == null) {
        break missingId;
      }

      id = R.id.txtWorkDateStart;
      TextView txtWorkDateStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWorkDateStart == null) {
        break missingId;
      }

      // All twenty-one lookups have succeeded at this point, and the views are passed in the
      // constructor's parameter order.
      return new ActivityMyMonthlyRentDetailBinding((RelativeLayout) rootView, devider1, devider2,
          imgTitle, llAgreement, llItem, llTimeInfo, more, toolbar, txtCarNumber, txtDate,
          txtDateTitle, txtDayOfWeek, txtPlaceName, txtRentAction, txtRentName, txtRentPrice,
          txtRentPriceLength, txtRentPriceUnit, txtTimeOfDay, txtWorkDateEnd, txtWorkDateStart);
    }
    // Turns the failed id into its full resource name for the message. For example, if txtDate and
    // txtRentName are both absent, only txtDate is named because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
