/*
 * Gives typed access to the seven required views of the dialog_self_ticket_chooser layout, whose
 * root is a ScrollView. Either inflate overload builds the tree and hands it to bind. bind finds
 * each child by ID and passes them to the private constructor, and the resulting references do not
 * change afterwards.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class DialogSelfTicketChooserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * The only EditText in this binding. bind assigns it through the generic lookup, so a view with
   * ID edit_number that is not an EditText makes bind throw ClassCastException.
   */
  @NonNull
  public final EditText editNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBrand;

  @NonNull
  public final TextView txtNotice;

  private DialogSelfTicketChooserBinding(@NonNull ScrollView rootView, @NonNull TextView alert,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull EditText editNumber, @NonNull TextView title, @NonNull TextView txtBrand,
      @NonNull TextView txtNotice) {
    this.rootView = rootView;
    this.alert = alert;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editNumber = editNumber;
    this.title = title;
    this.txtBrand = txtBrand;
    this.txtNotice = txtNotice;
  }

  /**
   * Returns the ScrollView itself, so adding this root to a container adds the scrolling wrapper
   * along with its content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfTicketChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfTicketChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's LayoutParams here. Attachment happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_self_ticket_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfTicketChooserBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run from alert to txt_notice. When several IDs are missing, only the earliest in
    // this order is named in the exception.
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_number;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_brand;
      TextView txtBrand = ViewBindings.findChildViewById(rootView, id);
      if (txtBrand == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      TextView txtNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotice == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only after all seven lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new DialogSelfTicketChooserBinding((ScrollView) rootView, alert, cancelButton,
          confirmButton, editNumber, title, txtBrand, txtNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
