/*
 * Inflates the activity_error_view layout and binds its LinearLayout root plus two children, an
 * ImageView and a TextView, into final fields. inflate delegates to bind, which fails with a
 * NullPointerException naming the first required id it cannot find.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityErrorViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final TextView txtError;

  private ActivityErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgError,
      @NonNull TextView txtError) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.txtError = txtError;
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
  public static ActivityErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the inflated root and not parent. Attaching,
    // if asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that was not found.
    int id;
    missingId: {
      id = R.id.imgError;
      // Each cast also checks the type. A view with this id that is not an ImageView throws
      // ClassCastException rather than being skipped.
      ImageView imgError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityErrorViewBinding((LinearLayout) rootView, imgError, txtError);
    }
    // Example: if imgError is found but txtError is not, id is left at R.id.txtError and the
    // message names txtError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
