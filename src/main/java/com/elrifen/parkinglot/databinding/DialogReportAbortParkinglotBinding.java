/*
 * Holds typed references to the views of the dialog_report_abort_parkinglot layout, so callers use
 * fields instead of looking views up by ID. inflate builds the layout and passes its root to bind;
 * bind can also be called directly on a root that is already inflated. bind looks up each required
 * child in turn and throws a NullPointerException naming the first one it cannot find, so an
 * instance exists only when all three views were found.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogReportAbortParkinglotBinding {
  /**
   * bind casts the passed root to LinearLayout, so a layout whose root is another type fails there
   * with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button dialogReportAbortParkingBtnCancel;

  public final Button dialogReportAbortParkingBtnConfirm;

  public final TextView dialogReportAbortParkingTitle;

  /**
   * Private, so instances come only from bind after every reference has passed its null check.
   */
  private DialogReportAbortParkinglotBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogReportAbortParkingBtnCancel,
      @NonNull Button dialogReportAbortParkingBtnConfirm,
      @NonNull TextView dialogReportAbortParkingTitle) {
    this.rootView = rootView;
    this.dialogReportAbortParkingBtnCancel = dialogReportAbortParkingBtnCancel;
    this.dialogReportAbortParkingBtnConfirm = dialogReportAbortParkingBtnConfirm;
    this.dialogReportAbortParkingTitle = dialogReportAbortParkingTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogReportAbortParkinglotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportAbortParkinglotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, and parent only supplies the
    // root's layout parameters; attaching is done below instead.
    View root = inflater.inflate(R.layout.dialog_report_abort_parkinglot, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportAbortParkinglotBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.dialog_report_abort_parking_btnCancel;
      Button dialogReportAbortParkingBtnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogReportAbortParkingBtnCancel == null) {
        break missingId;
      }
      id = R.id.dialog_report_abort_parking_btnConfirm;
      Button dialogReportAbortParkingBtnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogReportAbortParkingBtnConfirm == null) {
        break missingId;
      }
      id = R.id.dialog_report_abort_parking_title;
      TextView dialogReportAbortParkingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogReportAbortParkingTitle == null) {
        break missingId;
      }

      return new DialogReportAbortParkinglotBinding((LinearLayout) rootView,
          dialogReportAbortParkingBtnCancel, dialogReportAbortParkingBtnConfirm,
          dialogReportAbortParkingTitle);
    }
    // Turns that ID into its full resource name for the message; for example, a missing confirm
    // button is reported as dialog_report_abort_parking_btnConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
