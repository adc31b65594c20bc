/*
 * Wraps the pay-processing dialog layout. inflate loads R.layout.dialog_pay_processing and passes
 * its root to bind, which finds imgload and textTitle, checks that both exist, and packs them with
 * the ScrollView root into an immutable holder that callers read through its public fields and
 * getRoot.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogPayProcessingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imgload;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private, so instances come only from bind, after both views have been
   * checked as non-null.
   */
  private DialogPayProcessingBinding(@NonNull ScrollView rootView, @NonNull ImageView imgload,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgload = imgload;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent for layout params but returns the
    // layout's own root, which bind needs. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_pay_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayProcessingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imgload;
      ImageView imgload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgload == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, or this cast throws ClassCastException instead of
      // the missing-view message.
      return new DialogPayProcessingBinding((ScrollView) rootView, imgload, textTitle);
    }
    // If imgload is found but textTitle is not, id still holds R.id.textTitle, so the message ends
    // with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
