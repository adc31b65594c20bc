/*
 * Binds the QR-code password settings layout to typed fields for its containers, icon, Material
 * switch, toolbar and status text. Both inflate overloads funnel into bind, which resolves ten
 * child views in a fixed order, casts the root to LinearLayout and passes everything to the
 * private constructor. Every field is final and non-null once construction succeeds, so callers
 * can use the views without null checks. A lookup that returns null aborts binding with an
 * exception naming that view's resource.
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
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivitySetQrcodePwdBinding {
  /**
   * Root of this layout. bind casts the supplied view to LinearLayout, so this field and getRoot
   * always carry that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addQrcedePwdIcon;

  @NonNull
  public final LinearLayout addQrcodePwdContainer;

  @NonNull
  public final LinearLayout belowTopAdContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout enableQrcodeTouchIdContainer;

  @NonNull
  public final SwitchMaterial enableQrcodeTouchIdSwitch;

  @NonNull
  public final View lineAboveQrcodeTouchIdContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvHasSetQrPwd;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ActivitySetQrcodePwdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addQrcedePwdIcon, @NonNull LinearLayout addQrcodePwdContainer,
      @NonNull LinearLayout belowTopAdContainer, @NonNull LinearLayout container,
      @NonNull RelativeLayout enableQrcodeTouchIdContainer,
      @NonNull SwitchMaterial enableQrcodeTouchIdSwitch,
      @NonNull View lineAboveQrcodeTouchIdContainer, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvHasSetQrPwd) {
    this.rootView = rootView;
    this.addQrcedePwdIcon = addQrcedePwdIcon;
    this.addQrcodePwdContainer = addQrcodePwdContainer;
    this.belowTopAdContainer = belowTopAdContainer;
    this.container = container;
    this.enableQrcodeTouchIdContainer = enableQrcodeTouchIdContainer;
    this.enableQrcodeTouchIdSwitch = enableQrcodeTouchIdSwitch;
    this.lineAboveQrcodeTouchIdContainer = lineAboveQrcodeTouchIdContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvHasSetQrPwd = tvHasSetQrPwd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetQrcodePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetQrcodePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. When attachment is requested, addView does it
    // separately, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_set_qrcode_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetQrcodePwdBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path after the labeled block knows
    // which view was missing.
    int id;
    missingId: {
      // Order matters only for reporting: with several views missing, the first one in this
      // sequence is the one named.
      id = R.id.addQrcedePwdIcon;
      ImageView addQrcedePwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (addQrcedePwdIcon == null) {
        break missingId;
      }

      id = R.id.addQrcodePwdContainer;
      LinearLayout addQrcodePwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (addQrcodePwdContainer == null) {
        break missingId;
      }

      id = R.id.belowTopAdContainer;
      LinearLayout belowTopAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (belowTopAdContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.enableQrcodeTouchIdContainer;
      RelativeLayout enableQrcodeTouchIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableQrcodeTouchIdContainer == null) {
        break missingId;
      }

      id = R.id.enableQrcodeTouchIdSwitch;
      // The generic lookup is cast to the local variable's type on assignment. A view with this ID
      // that is not a SwitchMaterial would therefore throw ClassCastException here instead of
      // reaching the null check.
      SwitchMaterial enableQrcodeTouchIdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableQrcodeTouchIdSwitch == null) {
        break missingId;
      }

      id = R.id.lineAboveQrcodeTouchIdContainer;
      View lineAboveQrcodeTouchIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineAboveQrcodeTouchIdContainer == null) {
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

      id = R.id.tvHasSetQrPwd;
      TextView tvHasSetQrPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSetQrPwd == null) {
        break missingId;
      }

      // The root is cast only after all ten children have been found; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new ActivitySetQrcodePwdBinding((LinearLayout) rootView, addQrcedePwdIcon,
          addQrcodePwdContainer, belowTopAdContainer, container, enableQrcodeTouchIdContainer,
          enableQrcodeTouchIdSwitch, lineAboveQrcodeTouchIdContainer, toolbar, toolbarTitle,
          tvHasSetQrPwd);
    }
    // Reached only by a break out of the block; the message carries the full resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
