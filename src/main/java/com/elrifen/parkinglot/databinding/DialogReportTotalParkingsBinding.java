/*
 * Collects the required views of the dialog_report_total_parkings layout into one object whose
 * public fields are final. inflate builds the layout, optionally adds it to a parent, and then
 * calls bind. bind looks up each of the eight child views in a fixed order with a type cast, and
 * it throws a NullPointerException naming the first ID it cannot find. The private constructor
 * runs only after every lookup succeeds, so no field is ever null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class DialogReportTotalParkingsBinding {
  /**
   * The root must be a LinearLayout, because bind casts to that type before it constructs the
   * binding.
   */
  private final LinearLayout rootView;

  public final Button btnReportCancel;

  public final Button btnReportReport;

  /**
   * This is a nested LinearLayout found by ID inside the root; it is a separate view from
   * rootView.
   */
  public final LinearLayout reportTotalParkingsLlLotFull;

  public final ImageView reportTotalParkingsLotCurrentCancel;

  public final EditText reportTotalParkingsLotCurrentEt;

  public final ImageView reportTotalParkingsLotTotalCancel;

  public final EditText reportTotalParkingsLotTotalEt;

  /**
   * A SwitchMaterial from the Material Components library; the lookup is cast to this class, so
   * the view with this ID must be that widget.
   */
  public final SwitchMaterial reportTotalParkingsSbtn;

  /**
   * Argument order matches the lookup order in bind, and every argument has already been
   * null-checked there.
   */
  private DialogReportTotalParkingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReportCancel, @NonNull Button btnReportReport,
      @NonNull LinearLayout reportTotalParkingsLlLotFull,
      @NonNull ImageView reportTotalParkingsLotCurrentCancel,
      @NonNull EditText reportTotalParkingsLotCurrentEt,
      @NonNull ImageView reportTotalParkingsLotTotalCancel,
      @NonNull EditText reportTotalParkingsLotTotalEt,
      @NonNull SwitchMaterial reportTotalParkingsSbtn) {
    this.rootView = rootView;
    this.btnReportCancel = btnReportCancel;
    this.btnReportReport = btnReportReport;
    this.reportTotalParkingsLlLotFull = reportTotalParkingsLlLotFull;
    this.reportTotalParkingsLotCurrentCancel = reportTotalParkingsLotCurrentCancel;
    this.reportTotalParkingsLotCurrentEt = reportTotalParkingsLotCurrentEt;
    this.reportTotalParkingsLotTotalCancel = reportTotalParkingsLotTotalCancel;
    this.reportTotalParkingsLotTotalEt = reportTotalParkingsLotTotalEt;
    this.reportTotalParkingsSbtn = reportTotalParkingsSbtn;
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
  public static DialogReportTotalParkingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters come from the
    // layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportTotalParkingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if present, only supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_report_total_parkings, parent, false);
    if (attachToParent) {
      // The explicit add happens only on request, and it throws if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportTotalParkingsBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets any failed lookup jump straight to the error path, without nesting a
    // separate check for each of the eight views.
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
      id = R.id.report_total_parkings_llLotFull;
      // This is cast to LinearLayout, so the layout must declare the view with this ID as that
      // class or a subclass.
      LinearLayout reportTotalParkingsLlLotFull = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportTotalParkingsLlLotFull == null) {
        break missingId;
      }
      id = R.id.report_total_parkings_lotCurrent_cancel;
      ImageView reportTotalParkingsLotCurrentCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportTotalParkingsLotCurrentCancel == null) {
        break missingId;
      }
      id = R.id.report_total_parkings_lotCurrent_et;
      EditText reportTotalParkingsLotCurrentEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportTotalParkingsLotCurrentEt == null) {
        break missingId;
      }
      id = R.id.report_total_parkings_lotTotal_cancel;
      ImageView reportTotalParkingsLotTotalCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportTotalParkingsLotTotalCancel == null) {
        break missingId;
      }
      id = R.id.report_total_parkings_lotTotal_et;
      EditText reportTotalParkingsLotTotalEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reportTotalParkingsLotTotalEt == null) {
        break missingId;
      }
      id = R.id.report_total_parkings_sbtn;
      SwitchMaterial reportTotalParkingsSbtn = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (reportTotalParkingsSbtn == null) {
        break missingId;
      }

      // This is reached only when all eight lookups have returned views.
      return new DialogReportTotalParkingsBinding((LinearLayout) rootView, btnReportCancel,
          btnReportReport, reportTotalParkingsLlLotFull, reportTotalParkingsLotCurrentCancel,
          reportTotalParkingsLotCurrentEt, reportTotalParkingsLotTotalCancel,
          reportTotalParkingsLotTotalEt, reportTotalParkingsSbtn);
    }
    // id holds the last ID tried, which is the missing one; for example, a layout without
    // report_total_parkings_sbtn reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
