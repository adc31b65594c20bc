/*
 * Binds the dialog_report_category layout, whose root is a ScrollView, to typed fields for its six
 * buttons and one SwitchMaterial toggle. The two inflate overloads create the layout and then call
 * bind. bind searches the root's descendants for each ID in a fixed order and stops at the first
 * one missing, which it reports by resource name in a NullPointerException. Because the only
 * constructor is private and called only after all seven lookups succeed, every public field is
 * non-null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class DialogReportCategoryBinding {
  /**
   * This must be a ScrollView, because bind casts the passed root to that type without checking it
   * first.
   */
  private final ScrollView rootView;

  public final Button btnCancel;

  public final Button btnReportCapture;

  public final Button btnReportFare;

  public final Button btnReportLocation;

  public final Button btnReportOthers;

  public final Button btnReportTotalParkings;

  /**
   * A SwitchMaterial from the Material Components library; bind casts the found view to that
   * class, so the layout must declare this exact widget type.
   */
  public final SwitchMaterial sbtnReportAbort;

  /**
   * This is reached only from bind, once all seven lookups have returned non-null views.
   */
  private DialogReportCategoryBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnReportCapture, @NonNull Button btnReportFare,
      @NonNull Button btnReportLocation, @NonNull Button btnReportOthers,
      @NonNull Button btnReportTotalParkings, @NonNull SwitchMaterial sbtnReportAbort) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReportCapture = btnReportCapture;
    this.btnReportFare = btnReportFare;
    this.btnReportLocation = btnReportLocation;
    this.btnReportOthers = btnReportOthers;
    this.btnReportTotalParkings = btnReportTotalParkings;
    this.sbtnReportAbort = sbtnReportAbort;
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
  public static DialogReportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root without container-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the root; the optional attach happens on the
    // next lines, and parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_report_category, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, so a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one label, so a null from any of them skips the constructor call and
    // falls through to the throw.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnReportCapture;
      Button btnReportCapture = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportCapture == null) {
        break missingId;
      }
      id = R.id.btnReportFare;
      Button btnReportFare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportFare == null) {
        break missingId;
      }
      id = R.id.btnReportLocation;
      Button btnReportLocation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportLocation == null) {
        break missingId;
      }
      id = R.id.btnReportOthers;
      Button btnReportOthers = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportOthers == null) {
        break missingId;
      }
      id = R.id.btnReportTotalParkings;
      Button btnReportTotalParkings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReportTotalParkings == null) {
        break missingId;
      }
      id = R.id.sbtnReportAbort;
      SwitchMaterial sbtnReportAbort = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (sbtnReportAbort == null) {
        break missingId;
      }

      return new DialogReportCategoryBinding((ScrollView) rootView, btnCancel, btnReportCapture,
          btnReportFare, btnReportLocation, btnReportOthers, btnReportTotalParkings, sbtnReportAbort);
    }
    // Because id was overwritten before each lookup, it names the failed one; if btnReportOthers
    // is missing, the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
