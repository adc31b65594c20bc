/*
 * Inflates the activity_fetch_address layout and holds its LinearLayout root plus ten required
 * children. The children include a RelativeLayout, an ImageView, several TextViews, an AndroidX
 * Toolbar and a custom DarkerEffectView. inflate produces the view tree and hands its root to
 * bind. bind resolves each id in a fixed order and builds the binding only once all ten are found.
 * A missing id stops the sequence with a NullPointerException that carries the resource name. A
 * view of the wrong class stops it with a ClassCastException from the cast.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFetchAddressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * The field is the custom DarkerEffectView type, so the view under this id must be that class or
   * a subclass, or the cast in bind fails.
   */
  @NonNull
  public final DarkerEffectView btnMyLocation;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final TextView textComplete;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDragHint;

  @NonNull
  public final TextView txtStreetParkingNotFoundHint;

  @NonNull
  public final TextView txtStreetParkingZoomInHint;

  /**
   * The constructor is private, and bind is its only caller. Field order matches the order in
   * which bind looks the views up.
   */
  private ActivityFetchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull DarkerEffectView btnMyLocation,
      @NonNull ImageView imgPin, @NonNull TextView textComplete, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtAddress, @NonNull TextView txtDragHint,
      @NonNull TextView txtStreetParkingNotFoundHint,
      @NonNull TextView txtStreetParkingZoomInHint) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnMyLocation = btnMyLocation;
    this.imgPin = imgPin;
    this.textComplete = textComplete;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtAddress = txtAddress;
    this.txtDragHint = txtDragHint;
    this.txtStreetParkingNotFoundHint = txtStreetParkingNotFoundHint;
    this.txtStreetParkingZoomInHint = txtStreetParkingZoomInHint;
  }

  /**
   * Gives callers a View-typed root, for example to pass on as a content view. It is the same
   * object that getRootLayout returns.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFetchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is attached nowhere. The caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view as the layout's root; parent is used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_fetch_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetchAddressBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that was not found.
    int id;
    missingId: {
      // Lookups run in the order below, so when several ids are missing only the first one in this
      // order is reported.
      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnMyLocation;
      // Cast to the custom class. A plain View or another widget under this id throws
      // ClassCastException here.
      DarkerEffectView btnMyLocation = (DarkerEffectView) ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.textComplete;
      TextView textComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textComplete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDragHint;
      TextView txtDragHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDragHint == null) {
        break missingId;
      }

      id = R.id.txtStreetParkingNotFoundHint;
      TextView txtStreetParkingNotFoundHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStreetParkingNotFoundHint == null) {
        break missingId;
      }

      id = R.id.txtStreetParkingZoomInHint;
      TextView txtStreetParkingZoomInHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStreetParkingZoomInHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityFetchAddressBinding((LinearLayout) rootView, bottom, btnMyLocation,
          imgPin, textComplete, toolbar, toolbarTitle, txtAddress, txtDragHint,
          txtStreetParkingNotFoundHint, txtStreetParkingZoomInHint);
    }
    // Example: if every view up to txtDragHint is found but txtStreetParkingNotFoundHint is
    // missing, id holds R.id.txtStreetParkingNotFoundHint and the message names it.
    // txtStreetParkingZoomInHint is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
