/*
 * Wraps the activity_enter_credit_card layout and gives typed access to its root ConstraintLayout
 * and thirteen child views. A tree built by inflate, or one the caller passes in, goes through
 * bind. bind looks up each id in a fixed order and builds the binding only when none is missing.
 * Otherwise it throws and names the first id it couldn't find. Instances never change after
 * construction; each public field is final and refers to a live view in the tree.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.LockedButton;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEnterCreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView bank;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final ImageView cardType;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast, and any view
   * class is accepted here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final TextView hintMask;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final LockedButton next;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Reached only from bind, after all thirteen lookups have succeeded, so no argument is null by
   * this point.
   */
  private ActivityEnterCreditCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alert, @NonNull TextView alertText, @NonNull TextView bank,
      @NonNull EditText cardNumber, @NonNull ImageView cardType, @NonNull View divider,
      @NonNull CustomAdViewPager flBanner, @NonNull TextView hintMask,
      @NonNull ImageView imgLoading, @NonNull ScrollView main, @NonNull LockedButton next,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.bank = bank;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.divider = divider;
    this.flBanner = flBanner;
    this.hintMask = hintMask;
    this.imgLoading = imgLoading;
    this.main = main;
    this.next = next;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, which leaves the caller
    // to place the returned root, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the inflater returns the layout's
    // own root. That root is added to parent by hand when requested, and a null parent with
    // attachToParent true can't be added.
    View root = inflater.inflate(R.layout.activity_enter_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterCreditCardBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // The order of the lookups decides which id is reported when several are missing. If both
    // cardType and next are absent, only cardType is named, because the break comes on the first
    // failure.
    missingId: {
      id = R.id.alert;
      LinearLayout alert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      EditText cardNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      ImageView cardType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, unlike the other lookups, which matches the View type of the divider field.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.hintMask;
      TextView hintMask = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintMask == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      ImageView imgLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.next;
      LockedButton next = (LockedButton) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      // rootView must itself be a ConstraintLayout. The cast only runs once every child has been
      // found, so a wrong root type shows up as ClassCastException rather than the missing-view
      // error.
      return new ActivityEnterCreditCardBinding((ConstraintLayout) rootView, alert, alertText, bank,
          cardNumber, cardType, divider, flBanner, hintMask, imgLoading, main, next, toolbar,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the int into a readable name such as
    // "com.elrifen.parkinglot:id/next".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as NullPointerException even though nothing was dereferenced, so
    // callers that want to catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
