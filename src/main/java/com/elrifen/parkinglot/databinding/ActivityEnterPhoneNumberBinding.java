/*
 * Exposes the views of the activity_enter_phone_number layout through a RelativeLayout root and
 * twelve public final fields. inflate creates the tree and hands it to bind; a caller that already
 * has the tree can call bind itself. bind searches for each child id in turn and stops at the
 * first one it can't find, throwing with that id's resource name. Only when all twelve are present
 * does it build the object, so every field of a returned binding points at a real view.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEnterPhoneNumberBinding implements ViewBinding {
  /**
   * Returned by getRoot already typed as RelativeLayout; the cast that makes this possible happens
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageEmailClear;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textAlert;

  @NonNull
  public final TextView txtPrivacy;

  /**
   * Stores the references in the order bind passes them. bind is the only caller, and it has
   * already excluded null for each one.
   */
  private ActivityEnterPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alert, @NonNull ImageView back, @NonNull Button buttonNext,
      @NonNull ImageView close, @NonNull EditText editEmail, @NonNull EditText editPhone,
      @NonNull RelativeLayout header, @NonNull ImageView imageClear,
      @NonNull ImageView imageEmailClear, @NonNull ScrollView scrollView,
      @NonNull TextView textAlert, @NonNull TextView txtPrivacy) {
    this.rootView = rootView;
    this.alert = alert;
    this.back = back;
    this.buttonNext = buttonNext;
    this.close = close;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.header = header;
    this.imageClear = imageClear;
    this.imageEmailClear = imageEmailClear;
    this.scrollView = scrollView;
    this.textAlert = textAlert;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached; the root's own layout_ attributes have no
    // parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. addView then
    // attaches that root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_enter_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPhoneNumberBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Breaking out of this block skips the return and falls through to the error. Because id is
    // assigned before each lookup, it keeps the last id tried. If everything through editPhone is
    // found but header is not, the message names header.
    missingId: {
      id = R.id.alert;
      LinearLayout alert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      // The view under this id must be a Button or a subclass of it; any other class fails the
      // cast instead of being reported as missing.
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageClear;
      ImageView imageClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.imageEmailClear;
      ImageView imageEmailClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEmailClear == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textAlert;
      TextView textAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has passed, so a root of another layout
      // type fails here with ClassCastException.
      return new ActivityEnterPhoneNumberBinding((RelativeLayout) rootView, alert, back, buttonNext,
          close, editEmail, editPhone, header, imageClear, imageEmailClear, scrollView, textAlert,
          txtPrivacy);
    }
    // Looks up the resource name for the int held in id so the message identifies the missing
    // view, then fails with NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
