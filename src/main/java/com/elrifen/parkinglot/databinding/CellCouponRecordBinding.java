/*
 * Holds typed references to the fourteen child views of the cell_coupon_record layout, so callers
 * reach them without repeated lookups. The only way to get an instance is bind, which checks that
 * every expected ID resolves under the given root. The two inflate overloads create the layout and
 * then delegate to bind, so both paths end in the same checks. The root must be a FrameLayout
 * because bind casts it. A missing child ends in a NullPointerException naming that resource,
 * never in a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class CellCouponRecordBinding {
  /**
   * Layout root as passed to bind; kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final ImageView imgLocked;

  @NonNull
  public final TextView leftDescription;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final TextView txtCodeTitle;

  @NonNull
  public final TextView txtGuideline;

  @NonNull
  public final TextView txtScouponTitle;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling here.
   */
  private CellCouponRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView btnUse,
      @NonNull TextView code, @NonNull LinearLayout codeContainer,
      @NonNull RelativeLayout container, @NonNull ConstraintLayout content, @NonNull ImageView img,
      @NonNull RelativeLayout imgContainer, @NonNull ImageView imgLocked,
      @NonNull TextView leftDescription, @NonNull TextView leftTitle,
      @NonNull RelativeLayout rlBanner, @NonNull TextView txtCodeTitle,
      @NonNull TextView txtGuideline, @NonNull TextView txtScouponTitle) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.code = code;
    this.codeContainer = codeContainer;
    this.container = container;
    this.content = content;
    this.img = img;
    this.imgContainer = imgContainer;
    this.imgLocked = imgLocked;
    this.leftDescription = leftDescription;
    this.leftTitle = leftTitle;
    this.rlBanner = rlBanner;
    this.txtCodeTitle = txtCodeTitle;
    this.txtGuideline = txtGuideline;
    this.txtScouponTitle = txtScouponTitle;
  }

  /**
   * Returns the view to place in a parent or hand to a list adapter; for this layout it is the
   * inflated FrameLayout itself.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes the parent to inflate only so it can supply layout parameters, with attachToRoot false.
   * Attaching during inflate would return the parent instead of the new view, so the view is added
   * by hand afterwards when attachToParent is true. This way bind always receives the layout root.
   * Passing attachToParent as true requires a non-null parent.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellCouponRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.cell_coupon_record, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Shortcut with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellCouponRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Resolves each child ID under rootView in field order and stops at the first one that is
   * absent.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellCouponRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, skipping the return
    // and reaching the throw below. For example, if btn_use is found but code is not, id holds
    // R.id.code when control reaches getResourceName.
    missingId: {
      id = R.id.btn_use;
      TextView btnUse = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_use);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = (TextView) ViewBindings.findChildViewById(rootView, R.id.code);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.code_container);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.img_container);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.img_locked;
      ImageView imgLocked = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_locked);
      if (imgLocked == null) {
        break missingId;
      }

      id = R.id.leftDescription;
      TextView leftDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.leftDescription);
      if (leftDescription == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.leftTitle);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_banner);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.txt_code_title;
      TextView txtCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_code_title);
      if (txtCodeTitle == null) {
        break missingId;
      }

      id = R.id.txt_guideline;
      TextView txtGuideline = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_guideline);
      if (txtGuideline == null) {
        break missingId;
      }

      id = R.id.txt_scoupon_title;
      TextView txtScouponTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_scoupon_title);
      if (txtScouponTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a FrameLayout, rather than the missing-view error.
      return new CellCouponRecordBinding((FrameLayout) rootView, btnUse, code, codeContainer,
          container, content, img, imgContainer, imgLocked, leftDescription, leftTitle, rlBanner,
          txtCodeTitle, txtGuideline, txtScouponTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing code view gives a message
    // ending in :id/code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
