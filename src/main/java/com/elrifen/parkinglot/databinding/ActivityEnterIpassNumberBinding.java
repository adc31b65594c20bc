/*
 * Binds the activity_enter_ipass_number layout, whose root is a RelativeLayout, to twelve typed,
 * final fields. The inflate overloads only create the tree and then rely on bind. bind fetches
 * each child by id in a set order and calls the private constructor once all of them are present.
 * The first lookup that returns null ends the search, and the error names that view's resource id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elrifen.custom_view.LockedButton;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEnterIpassNumberBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts the supplied root to that type, and getRoot returns
   * it without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final LockedButton complete;

  @NonNull
  public final ImageView deleteIpass;

  @NonNull
  public final ImageView imgIpassFron;

  @NonNull
  public final TextView ipassSubTitle;

  @NonNull
  public final TextView linkIpassParkinglot;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final EditText plateNumber;

  /**
   * A separate RelativeLayout from the root; bind looks it up below rootView like the other
   * children.
   */
  @NonNull
  public final RelativeLayout sessionPlateNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topSessionAdd;

  @NonNull
  public final RelativeLayout topSessionBound;

  /**
   * Assigns each field once. Since the constructor is private and only bind calls it, a binding
   * can't exist with an unset field.
   */
  private ActivityEnterIpassNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alertText, @NonNull LockedButton complete,
      @NonNull ImageView deleteIpass, @NonNull ImageView imgIpassFron,
      @NonNull TextView ipassSubTitle, @NonNull TextView linkIpassParkinglot,
      @NonNull ScrollView main, @NonNull EditText plateNumber,
      @NonNull RelativeLayout sessionPlateNumber, @NonNull Toolbar toolbar,
      @NonNull LinearLayout topSessionAdd, @NonNull RelativeLayout topSessionBound) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.complete = complete;
    this.deleteIpass = deleteIpass;
    this.imgIpassFron = imgIpassFron;
    this.ipassSubTitle = ipassSubTitle;
    this.linkIpassParkinglot = linkIpassParkinglot;
    this.main = main;
    this.plateNumber = plateNumber;
    this.sessionPlateNumber = sessionPlateNumber;
    this.toolbar = toolbar;
    this.topSessionAdd = topSessionAdd;
    this.topSessionBound = topSessionBound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterIpassNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterIpassNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, root is added to parent only after inflation, and bind still
    // receives root, not parent. A null parent in that case can't be added to.
    View root = inflater.inflate(R.layout.activity_enter_ipass_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterIpassNumberBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // The shared id variable is what ties the break to the error message. Each step writes its id
    // before the lookup, so whichever lookup fails leaves its own id behind. If only
    // topSessionBound is absent, all eleven earlier lookups pass and the message names
    // topSessionBound.
    missingId: {
      id = R.id.alertText;
      TextView alertText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.complete;
      // The cast requires the view under this id to be a LockedButton; a plain Button with the
      // same id would fail here with ClassCastException.
      LockedButton complete = (LockedButton) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.deleteIpass;
      ImageView deleteIpass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIpass == null) {
        break missingId;
      }

      id = R.id.imgIpassFron;
      ImageView imgIpassFron = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIpassFron == null) {
        break missingId;
      }

      id = R.id.ipassSubTitle;
      TextView ipassSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ipassSubTitle == null) {
        break missingId;
      }

      id = R.id.linkIpassParkinglot;
      TextView linkIpassParkinglot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (linkIpassParkinglot == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.plateNumber;
      EditText plateNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      id = R.id.sessionPlateNumber;
      RelativeLayout sessionPlateNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sessionPlateNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topSessionAdd;
      LinearLayout topSessionAdd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topSessionAdd == null) {
        break missingId;
      }

      id = R.id.topSessionBound;
      RelativeLayout topSessionBound = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topSessionBound == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a root that isn't a RelativeLayout is caught after
      // the children have been checked.
      return new ActivityEnterIpassNumberBinding((RelativeLayout) rootView, alertText, complete,
          deleteIpass, imgIpassFron, ipassSubTitle, linkIpassParkinglot, main, plateNumber,
          sessionPlateNumber, toolbar, topSessionAdd, topSessionBound);
    }
    // Only reached through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
