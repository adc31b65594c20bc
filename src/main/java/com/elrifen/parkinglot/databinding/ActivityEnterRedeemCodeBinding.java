/*
 * Binds seven views of the activity_enter_redeem_code layout, plus its top LinearLayout, to final
 * public fields. inflate builds the tree and forwards it to bind. bind finds each view by id and
 * builds the instance only when every view is present. getRoot returns the top view.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.LockedButton;
import com.elrifen.parkinglot.R;

public final class ActivityEnterRedeemCodeBinding {
  /**
   * The layout root, a LinearLayout in this layout; bind casts the given view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LockedButton complete;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final EditText redeemCode;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after each argument has been checked non-null.
   */
  private ActivityEnterRedeemCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LockedButton complete, @NonNull LinearLayout content,
      @NonNull CustomAdViewPager flBanner, @NonNull ScrollView main, @NonNull ImageView qrCode,
      @NonNull EditText redeemCode, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.complete = complete;
    this.content = content;
    this.flBanner = flBanner;
    this.main = main;
    this.qrCode = qrCode;
    this.redeemCode = redeemCode;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind expects; the optional add to
    // parent follows.
    View root = inflater.inflate(R.layout.activity_enter_redeem_code, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterRedeemCodeBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below when its view is missing.
    int id;
    // On a break, id still holds the id that was not found, and the code after this block reports
    // it.
    missingId: {
      id = R.id.complete;
      LockedButton complete = (LockedButton) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.redeemCode;
      EditText redeemCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven views were found; the cast requires rootView to be a LinearLayout.
      return new ActivityEnterRedeemCodeBinding((LinearLayout) rootView, complete, content,
          flBanner, main, qrCode, redeemCode, toolbar);
    }
    // The resource name makes the error readable; with the redeemCode view missing it ends in
    // id/redeemCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
