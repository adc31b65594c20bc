/*
 * Binds the transaction-password screen layout: two PIN entry fields, two ConstraintLayout panels,
 * a scroll view, a toolbar, and several text and image views. inflate creates the layout and
 * delegates to bind, which looks up eighteen child views by ID. bind stops with an exception at
 * the first missing view; otherwise it hands all of them to the private constructor. The root
 * ConstraintLayout is stored twice, once in the private rootView_ field that getRoot returns and
 * once in the public rootView field, and both refer to the same object.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.PinEntryEditText;
import com.elrifen.parkinglot.R;

public final class ActivitySetTransactionPwdBinding {
  /**
   * The underscore separates this private root from the public rootView field; bind fills both
   * with the same cast root view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout dialogOpenFingerPrint;

  @NonNull
  public final ConstraintLayout dialogSetPasswordSuccess;

  @NonNull
  public final PinEntryEditText edCheckPassword;

  @NonNull
  public final PinEntryEditText edPassword;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  /**
   * Not looked up by ID: bind assigns it the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Parameter order matters here. The first argument becomes rootView_ and the eighth becomes the
   * public rootView, and bind passes the same object for both.
   */
  private ActivitySetTransactionPwdBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout dialogOpenFingerPrint,
      @NonNull ConstraintLayout dialogSetPasswordSuccess,
      @NonNull PinEntryEditText edCheckPassword, @NonNull PinEntryEditText edPassword,
      @NonNull ImageView icon, @NonNull ImageView icon2, @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull Toolbar toolbar, @NonNull TextView tvAlert,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvOpen,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView_ = rootView_;
    this.dialogOpenFingerPrint = dialogOpenFingerPrint;
    this.dialogSetPasswordSuccess = dialogSetPasswordSuccess;
    this.edCheckPassword = edCheckPassword;
    this.edPassword = edPassword;
    this.icon = icon;
    this.icon2 = icon2;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvAlert = tvAlert;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySetTransactionPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetTransactionPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. addView attaches the root by hand and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_transaction_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetTransactionPwdBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so a break out of the block reports that specific view.
    int id;
    missingId: {
      id = R.id.dialog_open_finger_print;
      ConstraintLayout dialogOpenFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (dialogOpenFingerPrint == null) {
        break missingId;
      }

      id = R.id.dialog_set_password_success;
      ConstraintLayout dialogSetPasswordSuccess = ViewBindings.findChildViewById(rootView, id);
      if (dialogSetPasswordSuccess == null) {
        break missingId;
      }

      id = R.id.edCheckPassword;
      // PinEntryEditText comes from the com.elrifen.custom_view package. The typed lookup is cast
      // to it on assignment, so a view of another type with this ID throws ClassCastException
      // instead of returning null.
      PinEntryEditText edCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (edCheckPassword == null) {
        break missingId;
      }

      id = R.id.edPassword;
      PinEntryEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // The root is cast here, between the image lookups and the scroll view lookup. A root that
      // is not a ConstraintLayout therefore throws ClassCastException before the remaining IDs are
      // checked. If an earlier view such as icon_2 is missing, the NullPointerException path is
      // taken first instead.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Last lookup: control reaches the constructor call only when tvTitle3 is found.
      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The first argument is a second cast of the same root, so rootView_ and rootView end up
      // equal by reference.
      return new ActivitySetTransactionPwdBinding((ConstraintLayout) rootView,
          dialogOpenFingerPrint, dialogSetPasswordSuccess, edCheckPassword, edPassword, icon,
          icon2, rootView_, scrollView, textView, textView2, textView3, toolbar, tvAlert, tvCancel,
          tvConfirm, tvOpen, tvTitle, tvTitle2, tvTitle3);
    }
    // For example, if only tvCancel were missing, every lookup before it succeeds and the block
    // exits with id equal to R.id.tvCancel. The message then ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
