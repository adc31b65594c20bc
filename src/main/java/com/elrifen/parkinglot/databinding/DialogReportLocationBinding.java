/*
 * Wraps the dialog_report_location layout, whose root is a ScrollView, in a binding with typed
 * fields for two action buttons, a choose-site button, an address EditText and an ImageView.
 * inflate creates the view tree and passes its root to bind. bind finds each child by ID and
 * constructs the binding only when all five are present. Otherwise it throws a
 * NullPointerException that carries the missing view's resource name.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogReportLocationBinding {
  /**
   * A ScrollView root is required, because bind casts the incoming view to that type.
   */
  private final ScrollView rootView;

  public final Button btnReportCancel;

  public final Button btnReportReport;

  public final ImageView reportLocationAddressCancel;

  public final Button reportLocationBtnChooseSite;

  public final EditText reportLocationEtAddress;

  /**
   * This is only reached from bind, after all five lookups have succeeded.
   */
  private DialogReportLocationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnReportCancel, @NonNull Button btnReportReport,
      @NonNull ImageView reportLocationAddressCancel, @NonNull Button reportLocationBtnChooseSite,
      @NonNull EditText reportLocationEtAddress) {
    this.rootView = rootView;
    this.btnReportCancel = btnReportCancel;
    this.btnReportReport = btnReportReport;
    this.reportLocationAddressCancel = reportLocationAddressCancel;
    this.reportLocationBtnChooseSite = reportLocationBtnChooseSite;
    this.reportLocationEtAddress = reportLocationEtAddress;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DialogReportLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false means the inflater never adds the view; parent only
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_report_location, parent, false);
    if (attachToParent) {
      // This attaches only when asked to, and it requires a non-null parent to do so.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break leaves the failed ID in id for the
    // error message below.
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
      id = R.id.report_location_address_cancel;
      ImageView reportLocationAddressCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportLocationAddressCancel == null) {
        break missingId;
      }
      id = R.id.report_location_btnChooseSite;
      Button reportLocationBtnChooseSite = (Button) ViewBindings.findChildViewById(rootView, id);
      if (reportLocationBtnChooseSite == null) {
        break missingId;
      }
      // The last required view; if only this one is absent, the four views found earlier are
      // discarded and the message names report_location_etAddress.
      id = R.id.report_location_etAddress;
      EditText reportLocationEtAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportLocationEtAddress == null) {
        break missingId;
      }

      return new DialogReportLocationBinding((ScrollView) rootView, btnReportCancel,
          btnReportReport, reportLocationAddressCancel, reportLocationBtnChooseSite,
          reportLocationEtAddress);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the failing
    // view readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
