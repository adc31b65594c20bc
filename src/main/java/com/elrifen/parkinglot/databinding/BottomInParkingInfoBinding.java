/*
 * Binds the bottom_in_parking_info layout, a RelativeLayout holding eleven required TextViews, to
 * final fields so callers can fill them without searching the tree each time. inflate creates the
 * tree and hands it to bind. bind checks every id in declaration order and constructs the binding
 * only when all eleven are found; otherwise it throws with the readable name of the first absent
 * id. getRoot returns the RelativeLayout for the caller to place on screen.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class BottomInParkingInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView availableDiscount;

  @NonNull
  public final TextView goToMyCouponPage;

  @NonNull
  public final TextView parkingAmount;

  @NonNull
  public final TextView parkingStartTime;

  @NonNull
  public final TextView parkingTime;

  @NonNull
  public final TextView pkName;

  @NonNull
  public final TextView plateNumber;

  @NonNull
  public final TextView refreshTime;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView walkPath;

  private BottomInParkingInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView availableDiscount, @NonNull TextView goToMyCouponPage,
      @NonNull TextView parkingAmount, @NonNull TextView parkingStartTime,
      @NonNull TextView parkingTime, @NonNull TextView pkName, @NonNull TextView plateNumber,
      @NonNull TextView refreshTime, @NonNull TextView showDetail, @NonNull TextView tip,
      @NonNull TextView walkPath) {
    this.rootView = rootView;
    this.availableDiscount = availableDiscount;
    this.goToMyCouponPage = goToMyCouponPage;
    this.parkingAmount = parkingAmount;
    this.parkingStartTime = parkingStartTime;
    this.parkingTime = parkingTime;
    this.pkName = pkName;
    this.plateNumber = plateNumber;
    this.refreshTime = refreshTime;
    this.showDetail = showDetail;
    this.tip = tip;
    this.walkPath = walkPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot to a view tree itself.
   */
  @NonNull
  public static BottomInParkingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomInParkingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // while still returning the root rather than the parent. addView below does the attaching, and
    // it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_in_parking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomInParkingInfoBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // skipping the constructor call. With tip and walkPath both absent, the exception names tip
    // because it is checked first.
    missingId: {
      id = R.id.availableDiscount;
      TextView availableDiscount = ViewBindings.findChildViewById(rootView, id);
      if (availableDiscount == null) {
        break missingId;
      }

      id = R.id.goToMyCouponPage;
      TextView goToMyCouponPage = ViewBindings.findChildViewById(rootView, id);
      if (goToMyCouponPage == null) {
        break missingId;
      }

      id = R.id.parkingAmount;
      TextView parkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (parkingAmount == null) {
        break missingId;
      }

      id = R.id.parkingStartTime;
      TextView parkingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (parkingStartTime == null) {
        break missingId;
      }

      id = R.id.parkingTime;
      TextView parkingTime = ViewBindings.findChildViewById(rootView, id);
      if (parkingTime == null) {
        break missingId;
      }

      id = R.id.pkName;
      TextView pkName = ViewBindings.findChildViewById(rootView, id);
      if (pkName == null) {
        break missingId;
      }

      id = R.id.plateNumber;
      TextView plateNumber = ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      id = R.id.refreshTime;
      TextView refreshTime = ViewBindings.findChildViewById(rootView, id);
      if (refreshTime == null) {
        break missingId;
      }

      id = R.id.showDetail;
      TextView showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.walkPath;
      TextView walkPath = ViewBindings.findChildViewById(rootView, id);
      if (walkPath == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a different root type throws
      // ClassCastException here even after every child was found.
      return new BottomInParkingInfoBinding((RelativeLayout) rootView, availableDiscount,
          goToMyCouponPage, parkingAmount, parkingStartTime, parkingTime, pkName, plateNumber,
          refreshTime, showDetail, tip, walkPath);
    }
    // The integer id is turned into its resource name, for example
    // com.elrifen.parkinglot:id/pkName, so the message shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
