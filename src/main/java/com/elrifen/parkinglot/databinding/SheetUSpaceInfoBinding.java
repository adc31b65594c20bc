/*
 * Wraps the sheet_u_space_info layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves thirty-three children by id in a fixed order and passes them, with the root, to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. Once built,
 * the object only holds references; it keeps no other state and has nothing to release.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.parkinglot.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class SheetUSpaceInfoBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind casts it to RelativeLayout only after every child lookup has
   * succeeded, so a layout with another root class fails with a ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds a child of the root that bind found under the matching R.id.
   * bind returns only after every lookup succeeds, so none of them is null on a constructed
   * instance.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout llButtonList;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final LinearLayout llParkingInfo;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarNumberTitle;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownTitle;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvParkType;

  @NonNull
  public final TextView tvPkName;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateInfo;

  @NonNull
  public final TextView tvRateUnit;

  @NonNull
  public final TextView tvSpaceNumber;

  @NonNull
  public final TextView tvSpaceNumber2;

  @NonNull
  public final TextView tvSpaceNumberTitle;

  @NonNull
  public final TextView tvSpacePosition;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStreetView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Declared as plain View, so whatever widget carries R.id.view in the layout is accepted without
   * a cast failure.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private SheetUSpaceInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull LinearLayout llButtonList,
      @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llCountDown,
      @NonNull LinearLayout llParkingInfo, @NonNull ViewPager pager,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvAction,
      @NonNull TextView tvAddress, @NonNull TextView tvCarNumber,
      @NonNull TextView tvCarNumberTitle, @NonNull TextView tvCountDown,
      @NonNull TextView tvCountDownTitle, @NonNull TextView tvFavorite,
      @NonNull TextView tvNavigation, @NonNull TextView tvNote, @NonNull TextView tvParkType,
      @NonNull TextView tvPkName, @NonNull TextView tvRate, @NonNull TextView tvRateInfo,
      @NonNull TextView tvRateUnit, @NonNull TextView tvSpaceNumber,
      @NonNull TextView tvSpaceNumber2, @NonNull TextView tvSpaceNumberTitle,
      @NonNull TextView tvSpacePosition, @NonNull TextView tvStatus,
      @NonNull TextView tvStreetView, @NonNull TextView tvTime, @NonNull TextView tvUnlock,
      @NonNull View view) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llButtonList = llButtonList;
    this.llCarInfo = llCarInfo;
    this.llCountDown = llCountDown;
    this.llParkingInfo = llParkingInfo;
    this.pager = pager;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAction = tvAction;
    this.tvAddress = tvAddress;
    this.tvCarNumber = tvCarNumber;
    this.tvCarNumberTitle = tvCarNumberTitle;
    this.tvCountDown = tvCountDown;
    this.tvCountDownTitle = tvCountDownTitle;
    this.tvFavorite = tvFavorite;
    this.tvNavigation = tvNavigation;
    this.tvNote = tvNote;
    this.tvParkType = tvParkType;
    this.tvPkName = tvPkName;
    this.tvRate = tvRate;
    this.tvRateInfo = tvRateInfo;
    this.tvRateUnit = tvRateUnit;
    this.tvSpaceNumber = tvSpaceNumber;
    this.tvSpaceNumber2 = tvSpaceNumber2;
    this.tvSpaceNumberTitle = tvSpaceNumberTitle;
    this.tvSpacePosition = tvSpacePosition;
    this.tvStatus = tvStatus;
    this.tvStreetView = tvStreetView;
    this.tvTime = tvTime;
    this.tvUnlock = tvUnlock;
    this.view = view;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; this is the view to add to a parent
   * or set as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes are dropped until it is added to
   * a container.
   */
  @NonNull
  public static SheetUSpaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUSpaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params for the root. An
    // attaching inflate would return the parent instead, so attaching is done by the explicit
    // addView below, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.sheet_u_space_info, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView by id, one after another in field order. The first
   * lookup that finds nothing ends the search and becomes a NullPointerException naming that id,
   * and later ids are never checked. For example, if both tvRate and view are absent, only tvRate
   * is reported.
   */
  @NonNull
  public static SheetUSpaceInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.indicator;
      // findChildViewById returns a generic type, so this assignment carries a checked cast. A
      // view of another class under this id fails with ClassCastException, not with the missing-id
      // error.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llButtonList;
      LinearLayout llButtonList = ViewBindings.findChildViewById(rootView, id);
      if (llButtonList == null) {
        break missingId;
      }

      id = R.id.llCarInfo;
      LinearLayout llCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      // The layout spells this id ll_count_down while the field is llCountDown; the R.id constant
      // follows the layout's spelling.
      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.llParkingInfo;
      LinearLayout llParkingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llParkingInfo == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCarNumber;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tvCarNumberTitle;
      TextView tvCarNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDownTitle;
      TextView tvCountDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTitle == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvNavigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvParkType;
      TextView tvParkType = ViewBindings.findChildViewById(rootView, id);
      if (tvParkType == null) {
        break missingId;
      }

      id = R.id.tvPkName;
      TextView tvPkName = ViewBindings.findChildViewById(rootView, id);
      if (tvPkName == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateInfo;
      TextView tvRateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRateInfo == null) {
        break missingId;
      }

      id = R.id.tvRateUnit;
      TextView tvRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUnit == null) {
        break missingId;
      }

      id = R.id.tvSpaceNumber;
      TextView tvSpaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceNumber == null) {
        break missingId;
      }

      id = R.id.tvSpaceNumber2;
      TextView tvSpaceNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceNumber2 == null) {
        break missingId;
      }

      id = R.id.tvSpaceNumberTitle;
      TextView tvSpaceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvSpacePosition;
      TextView tvSpacePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvSpacePosition == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStreetView;
      TextView tvStreetView = ViewBindings.findChildViewById(rootView, id);
      if (tvStreetView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 33 lookups have succeeded; the root is cast here, after the
      // children.
      return new SheetUSpaceInfoBinding((RelativeLayout) rootView, indicator, llButtonList,
          llCarInfo, llCountDown, llParkingInfo, pager, relativeLayout, textView, textView3,
          textView4, tvAction, tvAddress, tvCarNumber, tvCarNumberTitle, tvCountDown,
          tvCountDownTitle, tvFavorite, tvNavigation, tvNote, tvParkType, tvPkName, tvRate,
          tvRateInfo, tvRateUnit, tvSpaceNumber, tvSpaceNumber2, tvSpaceNumberTitle,
          tvSpacePosition, tvStatus, tvStreetView, tvTime, tvUnlock, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing tvStatus gives a message ending in id/tvStatus, which is more useful in a crash log
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
