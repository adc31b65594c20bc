/*
 * Exposes the fourteen required child views of the dialog_report_fare layout as public final
 * fields on one object. The layout is built by inflate, or bind is given an existing root. bind
 * searches for each ID in turn, casting to the expected widget class. At the first ID that is not
 * found, it stops and throws a NullPointerException with that ID's resource name. A binding
 * therefore holds either every view or is never created.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogReportFareBinding {
  /**
   * bind casts the root it receives to LinearLayout, so binding a differently typed root throws a
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final Button btnReportCancel;

  public final Button btnReportReport;

  public final ImageView reportFareCancel;

  public final EditText reportFareDesc;

  public final ImageView reportFareDescCancel;

  public final EditText reportFareEdiText;

  public final ImageView reportFareLimitCancel;

  public final EditText reportFareLimitEdiText;

  /**
   * This is typed as a plain View, so any widget type with this ID is accepted; bind stores the
   * lookup result without a cast.
   */
  public final View reportFareLine;

  public final TextView reportFareTxt;

  public final ImageView reportUnitCancel;

  public final EditText reportUnitEditText;

  /**
   * Like reportFareLine, this is held as a plain View, and any view class with this ID binds.
   */
  public final View reportUnitLine;

  public final TextView reportUnitTxt;

  /**
   * The parameters follow the same order as the lookups in bind, and the constructor is private so
   * only bind creates instances.
   */
  private DialogReportFareBinding(@NonNull LinearLayout rootView, @NonNull Button btnReportCancel,
      @NonNull Button btnReportReport, @NonNull ImageView reportFareCancel,
      @NonNull EditText reportFareDesc, @NonNull ImageView reportFareDescCancel,
      @NonNull EditText reportFareEdiText, @NonNull ImageView reportFareLimitCancel,
      @NonNull EditText reportFareLimitEdiText, @NonNull View reportFareLine,
      @NonNull TextView reportFareTxt, @NonNull ImageView reportUnitCancel,
      @NonNull EditText reportUnitEditText, @NonNull View reportUnitLine,
      @NonNull TextView reportUnitTxt) {
    this.rootView = rootView;
    this.btnReportCancel = btnReportCancel;
    this.btnReportReport = btnReportReport;
    this.reportFareCancel = reportFareCancel;
    this.reportFareDesc = reportFareDesc;
    this.reportFareDescCancel = reportFareDescCancel;
    this.reportFareEdiText = reportFareEdiText;
    this.reportFareLimitCancel = reportFareLimitCancel;
    this.reportFareLimitEdiText = reportFareLimitEdiText;
    this.reportFareLine = reportFareLine;
    this.reportFareTxt = reportFareTxt;
    this.reportUnitCancel = reportUnitCancel;
    this.reportUnitEditText = reportUnitEditText;
    this.reportUnitLine = reportUnitLine;
    this.reportUnitTxt = reportUnitTxt;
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
  public static DialogReportFareBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes a null parent and no attachment, leaving the caller to add the
    // root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies the root's layout parameters;
    // the actual attach, if requested, happens below.
    View root = inflater.inflate(R.layout.dialog_report_fare, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportFareBinding bind(@NonNull View rootView) {
    int id;
    // The fourteen lookups run in the same order as the fields, and the first null found ends the
    // labeled block.
    missingId: {
      // The same ID name is used for the cancel and report buttons in several other dialog
      // layouts, so these two fields read the same way across those bindings.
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
      id = R.id.report_fare_cancel;
      ImageView reportFareCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportFareCancel == null) {
        break missingId;
      }
      id = R.id.report_fare_desc;
      EditText reportFareDesc = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportFareDesc == null) {
        break missingId;
      }
      id = R.id.report_fare_desc_cancel;
      ImageView reportFareDescCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportFareDescCancel == null) {
        break missingId;
      }
      id = R.id.report_fare_ediText;
      EditText reportFareEdiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportFareEdiText == null) {
        break missingId;
      }
      id = R.id.report_fare_limit_cancel;
      ImageView reportFareLimitCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportFareLimitCancel == null) {
        break missingId;
      }
      id = R.id.report_fare_limit_ediText;
      EditText reportFareLimitEdiText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportFareLimitEdiText == null) {
        break missingId;
      }
      id = R.id.report_fare_line;
      // There is no cast here, so whatever view carries this ID is taken as it is.
      View reportFareLine = ViewBindings.findChildViewById(rootView, id);
      if (reportFareLine == null) {
        break missingId;
      }
      id = R.id.report_fare_txt;
      TextView reportFareTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportFareTxt == null) {
        break missingId;
      }
      id = R.id.report_unit_cancel;
      ImageView reportUnitCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportUnitCancel == null) {
        break missingId;
      }
      id = R.id.report_unit_editText;
      EditText reportUnitEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportUnitEditText == null) {
        break missingId;
      }
      id = R.id.report_unit_line;
      // Like the fare line, this lookup has no cast and only needs a view with this ID to be
      // present.
      View reportUnitLine = ViewBindings.findChildViewById(rootView, id);
      if (reportUnitLine == null) {
        break missingId;
      }
      id = R.id.report_unit_txt;
      TextView reportUnitTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reportUnitTxt == null) {
        break missingId;
      }

      // This is reached only when every lookup above has returned a non-null view, so each
      // constructor argument meets its NonNull annotation.
      return new DialogReportFareBinding((LinearLayout) rootView, btnReportCancel, btnReportReport,
          reportFareCancel, reportFareDesc, reportFareDescCancel, reportFareEdiText,
          reportFareLimitCancel, reportFareLimitEdiText, reportFareLine, reportFareTxt,
          reportUnitCancel, reportUnitEditText, reportUnitLine, reportUnitTxt);
    }
    // id is assigned before each search, so it names the view that failed; for example, a layout
    // without report_unit_txt reports that name as the last missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
