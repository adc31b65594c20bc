/*
 * Gives typed access to the four required child views of the dialog_report_capture layout. inflate
 * creates the view tree and delegates to bind, which finds each child by ID. If any child is
 * absent, bind raises a NullPointerException that names it. The fields are final and are set only
 * through the private constructor, so a returned binding never has a null view.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogReportCaptureBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  private final LinearLayout rootView;

  public final Button btnReportCancel;

  public final Button btnReportReport;

  public final ImageButton dialogReportCaptureImgbtnShow;

  /**
   * This is a child found by ID. It is separate from rootView, even though both are LinearLayouts.
   */
  public final LinearLayout dialogReportCaptureLlayout;

  private DialogReportCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReportCancel, @NonNull Button btnReportReport,
      @NonNull ImageButton dialogReportCaptureImgbtnShow,
      @NonNull LinearLayout dialogReportCaptureLlayout) {
    this.rootView = rootView;
    this.btnReportCancel = btnReportCancel;
    this.btnReportReport = btnReportReport;
    this.dialogReportCaptureImgbtnShow = dialogReportCaptureImgbtnShow;
    this.dialogReportCaptureLlayout = dialogReportCaptureLlayout;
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
  public static DialogReportCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, whatever attachToParent says; parent only supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_report_capture, parent, false);
    if (attachToParent) {
      // This runs only when the caller asked to attach, and it fails if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportCaptureBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first missing view ends the block early through the
    // label.
    missingId: {
      id = R.id.btn_report_Cancel;
      Button btnReportCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportCancel == null) {
        break missingId;
      }
      id = R.id.btn_report_Report;
      Button btnReportReport = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportReport == null) {
        break missingId;
      }
      id = R.id.dialog_report_capture_imgbtn_show;
      ImageButton dialogReportCaptureImgbtnShow = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogReportCaptureImgbtnShow == null) {
        break missingId;
      }
      id = R.id.dialog_report_capture_llayout;
      LinearLayout dialogReportCaptureLlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogReportCaptureLlayout == null) {
        break missingId;
      }

      return new DialogReportCaptureBinding((LinearLayout) rootView, btnReportCancel,
          btnReportReport, dialogReportCaptureImgbtnShow, dialogReportCaptureLlayout);
    }
    // id still holds the ID of the lookup that failed, so the message names exactly that view, for
    // example btn_report_Report if the report button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
