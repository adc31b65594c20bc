/*
 * Turns the activity_report_others layout into one object that holds typed references to its root
 * LinearLayout and to each child view the report screen uses: text inputs, switches, spinners,
 * labels, image buttons and the toolbar. Callers either let inflate build the view tree or pass an
 * existing tree to bind. Both paths end in bind, which looks up every child by ID and only then
 * calls the private constructor. Any absent child makes bind throw, so an instance that exists has
 * every field set, and the fields never change afterwards.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * A view binding implementation for the [R.layout.activity_report_others] layout file
 */
public final class ActivityReportOthersBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final LinearLayout layoutCollection;

  @NonNull
  public final EditText reportOthersEtCurrentLots;

  @NonNull
  public final EditText reportOthersEtFareLimit;

  @NonNull
  public final EditText reportOthersEtHeightLimit;

  @NonNull
  public final EditText reportOthersEtName;

  @NonNull
  public final EditText reportOthersEtNote;

  @NonNull
  public final EditText reportOthersEtServiceTime;

  @NonNull
  public final EditText reportOthersEtTotalLots;

  @NonNull
  public final ImageView reportOthersImgBtnAddress;

  @NonNull
  public final LinearLayout reportOthersLlCurrentLots;

  @NonNull
  public final LinearLayout reportOthersLlFareLimit;

  @NonNull
  public final LinearLayout reportOthersLlHeightLimit;

  @NonNull
  public final LinearLayout reportOthersLlTotalLots;

  /**
   * reportOthersPictureShow is an ImageButton, while imgSend and reportOthersImgBtnAddress are
   * plain ImageViews; bind's assignment casts require exactly these classes, or subclasses of
   * them, at their IDs.
   */
  @NonNull
  public final ImageButton reportOthersPictureShow;

  /**
   * The switches are typed as SwitchMaterial, so the layout's element at each of these IDs must be
   * that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final SwitchMaterial reportOthersSbAbort;

  @NonNull
  public final SwitchMaterial reportOthersSbDisability;

  @NonNull
  public final SwitchMaterial reportOthersSbMotorcycle;

  /**
   * The spinners are held as they are; this class sets no adapter or selection, so their contents
   * come from the layout and from whoever uses the binding.
   */
  @NonNull
  public final Spinner reportOthersSpBrands;

  @NonNull
  public final Spinner reportOthersSpSpaceType;

  /**
   * Typed as EditText, unlike the other Txt fields, which are plain TextViews, so its content is
   * editable through this reference.
   */
  @NonNull
  public final EditText reportOthersTxtAddress;

  @NonNull
  public final TextView reportOthersTxtCurrentLotsUnit;

  @NonNull
  public final TextView reportOthersTxtFareLimitUnit;

  @NonNull
  public final TextView reportOthersTxtHeightLimitUnit;

  @NonNull
  public final TextView reportOthersTxtPicture;

  @NonNull
  public final TextView reportOthersTxtTotalLotsUnit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, which passes a non-null view for each
   * parameter; the constructor just stores them in the matching final fields and does no checks of
   * its own.
   */
  private ActivityReportOthersBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSend,
      @NonNull LinearLayout layoutCollection, @NonNull EditText reportOthersEtCurrentLots,
      @NonNull EditText reportOthersEtFareLimit, @NonNull EditText reportOthersEtHeightLimit,
      @NonNull EditText reportOthersEtName, @NonNull EditText reportOthersEtNote,
      @NonNull EditText reportOthersEtServiceTime, @NonNull EditText reportOthersEtTotalLots,
      @NonNull ImageView reportOthersImgBtnAddress, @NonNull LinearLayout reportOthersLlCurrentLots,
      @NonNull LinearLayout reportOthersLlFareLimit,
      @NonNull LinearLayout reportOthersLlHeightLimit,
      @NonNull LinearLayout reportOthersLlTotalLots, @NonNull ImageButton reportOthersPictureShow,
      @NonNull SwitchMaterial reportOthersSbAbort, @NonNull SwitchMaterial reportOthersSbDisability,
      @NonNull SwitchMaterial reportOthersSbMotorcycle, @NonNull Spinner reportOthersSpBrands,
      @NonNull Spinner reportOthersSpSpaceType, @NonNull EditText reportOthersTxtAddress,
      @NonNull TextView reportOthersTxtCurrentLotsUnit,
      @NonNull TextView reportOthersTxtFareLimitUnit,
      @NonNull TextView reportOthersTxtHeightLimitUnit, @NonNull TextView reportOthersTxtPicture,
      @NonNull TextView reportOthersTxtTotalLotsUnit, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imgSend = imgSend;
    this.layoutCollection = layoutCollection;
    this.reportOthersEtCurrentLots = reportOthersEtCurrentLots;
    this.reportOthersEtFareLimit = reportOthersEtFareLimit;
    this.reportOthersEtHeightLimit = reportOthersEtHeightLimit;
    this.reportOthersEtName = reportOthersEtName;
    this.reportOthersEtNote = reportOthersEtNote;
    this.reportOthersEtServiceTime = reportOthersEtServiceTime;
    this.reportOthersEtTotalLots = reportOthersEtTotalLots;
    this.reportOthersImgBtnAddress = reportOthersImgBtnAddress;
    this.reportOthersLlCurrentLots = reportOthersLlCurrentLots;
    this.reportOthersLlFareLimit = reportOthersLlFareLimit;
    this.reportOthersLlHeightLimit = reportOthersLlHeightLimit;
    this.reportOthersLlTotalLots = reportOthersLlTotalLots;
    this.reportOthersPictureShow = reportOthersPictureShow;
    this.reportOthersSbAbort = reportOthersSbAbort;
    this.reportOthersSbDisability = reportOthersSbDisability;
    this.reportOthersSbMotorcycle = reportOthersSbMotorcycle;
    this.reportOthersSpBrands = reportOthersSpBrands;
    this.reportOthersSpSpaceType = reportOthersSpSpaceType;
    this.reportOthersTxtAddress = reportOthersTxtAddress;
    this.reportOthersTxtCurrentLotsUnit = reportOthersTxtCurrentLotsUnit;
    this.reportOthersTxtFareLimitUnit = reportOthersTxtFareLimitUnit;
    this.reportOthersTxtHeightLimitUnit = reportOthersTxtHeightLimitUnit;
    this.reportOthersTxtPicture = reportOthersTxtPicture;
    this.reportOthersTxtTotalLotsUnit = reportOthersTxtTotalLotsUnit;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment, giving a detached tree whose
   * root gets no parent-supplied layout params.
   */
  @NonNull
  public static ActivityReportOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the new root to parent, and returns the binding for that
   * root rather than for parent.
   */
  @NonNull
  public static ActivityReportOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. With true, LayoutInflater.inflate would return parent
    // instead of the inflated root, and bind needs the layout's own root. Parent is still given so
    // the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.activity_report_others, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportOthersBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was not
    // found, which the error path below relies on.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so control falls
    // through to the exception, while a full pass returns from inside.
    missingId: {
      id = R.id.imgSend;
      // findChildViewById searches rootView's descendants and returns null when none carries the
      // ID. Its generic result is cast to the declared type on assignment, so a view of another
      // class throws ClassCastException instead of reaching the null check.
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.layoutCollection;
      LinearLayout layoutCollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollection == null) {
        break missingId;
      }

      id = R.id.report_others_et_current_lots;
      EditText reportOthersEtCurrentLots = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtCurrentLots == null) {
        break missingId;
      }

      id = R.id.report_others_et_fare_limit;
      EditText reportOthersEtFareLimit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtFareLimit == null) {
        break missingId;
      }

      id = R.id.report_others_et_height_limit;
      EditText reportOthersEtHeightLimit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtHeightLimit == null) {
        break missingId;
      }

      id = R.id.report_others_et_name;
      EditText reportOthersEtName = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtName == null) {
        break missingId;
      }

      id = R.id.report_others_et_note;
      EditText reportOthersEtNote = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtNote == null) {
        break missingId;
      }

      id = R.id.report_others_et_service_time;
      EditText reportOthersEtServiceTime = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtServiceTime == null) {
        break missingId;
      }

      id = R.id.report_others_et_total_lots;
      EditText reportOthersEtTotalLots = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersEtTotalLots == null) {
        break missingId;
      }

      id = R.id.report_others_imgBtn_address;
      ImageView reportOthersImgBtnAddress = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersImgBtnAddress == null) {
        break missingId;
      }

      id = R.id.report_others_ll_current_lots;
      LinearLayout reportOthersLlCurrentLots = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersLlCurrentLots == null) {
        break missingId;
      }

      id = R.id.report_others_ll_fare_limit;
      LinearLayout reportOthersLlFareLimit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersLlFareLimit == null) {
        break missingId;
      }

      id = R.id.report_others_ll_height_limit;
      LinearLayout reportOthersLlHeightLimit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersLlHeightLimit == null) {
        break missingId;
      }

      id = R.id.report_others_ll_total_lots;
      LinearLayout reportOthersLlTotalLots = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersLlTotalLots == null) {
        break missingId;
      }

      id = R.id.report_others_picture_show;
      ImageButton reportOthersPictureShow = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersPictureShow == null) {
        break missingId;
      }

      id = R.id.report_others_sb_abort;
      SwitchMaterial reportOthersSbAbort = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersSbAbort == null) {
        break missingId;
      }

      id = R.id.report_others_sb_disability;
      SwitchMaterial reportOthersSbDisability = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersSbDisability == null) {
        break missingId;
      }

      id = R.id.report_others_sb_motorcycle;
      SwitchMaterial reportOthersSbMotorcycle = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersSbMotorcycle == null) {
        break missingId;
      }

      id = R.id.report_others_sp_brands;
      Spinner reportOthersSpBrands = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersSpBrands == null) {
        break missingId;
      }

      id = R.id.report_others_sp_spaceType;
      Spinner reportOthersSpSpaceType = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersSpSpaceType == null) {
        break missingId;
      }

      id = R.id.report_others_txt_address;
      EditText reportOthersTxtAddress = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersTxtAddress == null) {
        break missingId;
      }

      id = R.id.report_others_txt_current_lots_unit;
      TextView reportOthersTxtCurrentLotsUnit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersTxtCurrentLotsUnit == null) {
        break missingId;
      }

      id = R.id.report_others_txt_fare_limit_unit;
      TextView reportOthersTxtFareLimitUnit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersTxtFareLimitUnit == null) {
        break missingId;
      }

      id = R.id.report_others_txt_height_limit_unit;
      TextView reportOthersTxtHeightLimitUnit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersTxtHeightLimitUnit == null) {
        break missingId;
      }

      id = R.id.report_others_txt_picture;
      TextView reportOthersTxtPicture = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersTxtPicture == null) {
        break missingId;
      }

      id = R.id.report_others_txt_total_lots_unit;
      TextView reportOthersTxtTotalLotsUnit = ViewBindings.findChildViewById(rootView, id);
      if (reportOthersTxtTotalLotsUnit == null) {
        break missingId;
      }

      // scrollView, toolbar and toolbarTitle are looked up like the form fields, so a layout that
      // lacks any of them makes bind fail even if the form itself is complete.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no argument is null. The cast throws
      // ClassCastException if rootView is not a LinearLayout, for example a root of another class
      // that carries the same child IDs.
      return new ActivityReportOthersBinding((LinearLayout) rootView, imgSend, layoutCollection,
          reportOthersEtCurrentLots, reportOthersEtFareLimit, reportOthersEtHeightLimit,
          reportOthersEtName, reportOthersEtNote, reportOthersEtServiceTime,
          reportOthersEtTotalLots, reportOthersImgBtnAddress, reportOthersLlCurrentLots,
          reportOthersLlFareLimit, reportOthersLlHeightLimit, reportOthersLlTotalLots,
          reportOthersPictureShow, reportOthersSbAbort, reportOthersSbDisability,
          reportOthersSbMotorcycle, reportOthersSpBrands, reportOthersSpSpaceType,
          reportOthersTxtAddress, reportOthersTxtCurrentLotsUnit, reportOthersTxtFareLimitUnit,
          reportOthersTxtHeightLimitUnit, reportOthersTxtPicture, reportOthersTxtTotalLotsUnit,
          scrollView, toolbar, toolbarTitle);
    }
    // Converts the failing numeric ID back into its resource name for the message. If the toolbar
    // lookup failed, id equals R.id.toolbar and the text ends in id/toolbar, preceded by the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never see a half-filled binding: they get either a binding with every field set or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
