/*
 * Binds the date pick screen's views: a submit button, a DatePicker, a RadioGroup with two
 * RadioButtons, two text views and a toolbar. inflate builds the layout from activity_date_pick
 * and hands the root to bind. bind requires all eight views and either returns a fully populated
 * instance or throws naming the first one missing.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Each field is final and refers to a view inside the tree rooted at rootView, so one instance
 * serves exactly one inflated screen.
 */
public final class ActivityDatePickBinding {
  private final RelativeLayout rootView;

  public final Button btnSubmit;

  public final DatePicker datePicker;

  public final RadioButton rbCurrentMonth;

  public final RadioButton rbNextMonth;

  public final RadioGroup rgDate;

  public final TextView title;

  public final Toolbar toolbar;

  public final TextView txtDate;

  /**
   * Only bind calls this, passing views in the same order it found them, so none of the arguments
   * is null.
   */
  private ActivityDatePickBinding(RelativeLayout rootView, Button btnSubmit,
      DatePicker datePicker, RadioButton rbCurrentMonth,
      RadioButton rbNextMonth, RadioGroup rgDate, TextView title,
      Toolbar toolbar, TextView txtDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.datePicker = datePicker;
    this.rbCurrentMonth = rbCurrentMonth;
    this.rbNextMonth = rbNextMonth;
    this.rgDate = rgDate;
    this.title = title;
    this.toolbar = toolbar;
    this.txtDate = txtDate;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityDatePickBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned unattached and the caller adds it; with true,
   * parent must be non-null or addView throws.
   */
  public static ActivityDatePickBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the RelativeLayout root itself,
    // which bind then casts.
    View root = inflater.inflate(R.layout.activity_date_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views under rootView by ID. The two RadioButtons are looked up by their own IDs,
   * separately from rgDate, so each must carry its ID even if both sit inside the RadioGroup.
   */
  public static ActivityDatePickBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.rb_current_month;
      RadioButton rbCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbCurrentMonth == null) {
        break missingId;
      }

      id = R.id.rb_next_month;
      RadioButton rbNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbNextMonth == null) {
        break missingId;
      }

      id = R.id.rg_date;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException
      // after all eight lookups have passed.
      return new ActivityDatePickBinding((RelativeLayout) rootView, btnSubmit, datePicker,
          rbCurrentMonth, rbNextMonth, rgDate, title, toolbar, txtDate);
    }
    // For example, if rb_next_month is missing, the first three lookups succeed, the fourth breaks
    // out, and the message names rb_next_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
