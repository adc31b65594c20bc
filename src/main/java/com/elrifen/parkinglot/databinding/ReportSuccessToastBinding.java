/*
 * Binds the report_success_toast layout, a LinearLayout root with a single required TextView,
 * tvMsg. Both inflate overloads end in bind, which finds tvMsg and either returns a binding
 * holding it and the root or throws NullPointerException with the ID's resource name.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ReportSuccessToastBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  private ReportSuccessToastBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSuccessToastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportSuccessToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_success_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportSuccessToastBinding bind(@NonNull View rootView) {
    // A null result means no view under rootView has the tvMsg ID, which leads to the exception
    // below.
    TextView tvMsg = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMsg);
    if (tvMsg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvMsg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Root cast throws ClassCastException if the view given to bind is not a LinearLayout.
    return new ReportSuccessToastBinding((LinearLayout) rootView, tvMsg);
  }
}
