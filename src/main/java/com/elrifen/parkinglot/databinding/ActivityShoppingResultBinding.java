/*
 * Wraps the activity_shopping_result layout in an object exposing its twelve child views and its
 * LinearLayout root. inflate creates the view tree, optionally adds it to a parent, and then
 * passes it to bind. bind resolves each id in declaration order and either builds the binding or
 * throws with the name of the first id it could not find.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds activity_shopping_result, the result page of a shop order. All child views are required.
 */
public final class ActivityShoppingResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the fields below are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageView imgPayment;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final TextView tvOrderID;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvRealPayAmount;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so each argument is a view already located under rootView.
   */
  private ActivityShoppingResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageView imgPayment, @NonNull ImageView imgShare,
      @NonNull Toolbar toolbar, @NonNull TextView tvDate, @NonNull TextView tvMsg,
      @NonNull TextView tvMsg2, @NonNull TextView tvOrderID, @NonNull TextView tvPayment,
      @NonNull TextView tvRealPayAmount, @NonNull TextView tvResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.imgPayment = imgPayment;
    this.imgShare = imgShare;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
    this.tvMsg2 = tvMsg2;
    this.tvOrderID = tvOrderID;
    this.tvPayment = tvPayment;
    this.tvRealPayAmount = tvRealPayAmount;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root instead of the parent; adding it
    // to the parent, when asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_shopping_result, parent, false);
    // A null parent with attachToParent set to true fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingResultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was not
    // found, which the code after the block turns into the error message.
    missingId: {
      id = R.id.clInfo;
      // A view with this id that is not a ConstraintLayout throws ClassCastException at this
      // assignment; a missing view gives null and takes the break.
      ConstraintLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.imgPayment;
      ImageView imgPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgPayment == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.tvOrderID;
      TextView tvOrderID = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderID == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvRealPayAmount;
      TextView tvRealPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayAmount == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast fails with ClassCastException if
      // the bound root is not a LinearLayout.
      return new ActivityShoppingResultBinding((LinearLayout) rootView, clInfo, imgPayment,
          imgShare, toolbar, tvDate, tvMsg, tvMsg2, tvOrderID, tvPayment, tvRealPayAmount,
          tvResult, tvTitle);
    }
    // getResourceName turns the integer id into its readable package:type/entry name for the
    // message, so a missing tvTitle is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
