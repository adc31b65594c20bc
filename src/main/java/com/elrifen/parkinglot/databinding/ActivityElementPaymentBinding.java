/*
 * inflate creates the root without attaching it and passes it to bind, which looks up fourteen
 * required children by ID in the order of the constructor's parameters. The first lookup that
 * returns null breaks out of the labelled block, and only that view is named in the
 * NullPointerException. Once all are found, they are handed to the private constructor together
 * with the root, cast to ConstraintLayout.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds activity_element_payment, the charging payment page. All child views are required.
 */
public final class ActivityElementPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clFail;

  @NonNull
  public final ConstraintLayout clSuccess;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvElementUnit;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSuccessNote;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvW;

  /**
   * Private, so every instance comes from bind after all fourteen children have been found.
   */
  private ActivityElementPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clFail,
      @NonNull ConstraintLayout clSuccess, @NonNull ImageView imgType, @NonNull Toolbar toolbar,
      @NonNull TextView tvElementUnit, @NonNull TextView tvErrorMsg, @NonNull TextView tvNote,
      @NonNull TextView tvPlace, @NonNull TextView tvPrice, @NonNull TextView tvSuccessNote,
      @NonNull TextView tvTimeUnit, @NonNull TextView tvType, @NonNull TextView tvW) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clFail = clFail;
    this.clSuccess = clSuccess;
    this.imgType = imgType;
    this.toolbar = toolbar;
    this.tvElementUnit = tvElementUnit;
    this.tvErrorMsg = tvErrorMsg;
    this.tvNote = tvNote;
    this.tvPlace = tvPlace;
    this.tvPrice = tvPrice;
    this.tvSuccessNote = tvSuccessNote;
    this.tvTimeUnit = tvTimeUnit;
    this.tvType = tvType;
    this.tvW = tvW;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElementPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElementPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root params fitted to that parent without adding it;
    // the addView below adds it when asked.
    View root = inflater.inflate(R.layout.activity_element_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElementPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If clSuccess and tvW were both
    // absent, id would still hold clSuccess when the block is left, so only clSuccess is reported.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clFail;
      ConstraintLayout clFail = ViewBindings.findChildViewById(rootView, id);
      if (clFail == null) {
        break missingId;
      }

      id = R.id.clSuccess;
      ConstraintLayout clSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clSuccess == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvElementUnit;
      TextView tvElementUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvElementUnit == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPlace;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSuccessNote;
      TextView tvSuccessNote = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessNote == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvW;
      TextView tvW = ViewBindings.findChildViewById(rootView, id);
      if (tvW == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new ActivityElementPaymentBinding((ConstraintLayout) rootView, btnConfirm, clFail,
          clSuccess, imgType, toolbar, tvElementUnit, tvErrorMsg, tvNote, tvPlace, tvPrice,
          tvSuccessNote, tvTimeUnit, tvType, tvW);
    }
    // Reached only through a break, so id holds the first missing child, and getResourceName gives
    // its "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
