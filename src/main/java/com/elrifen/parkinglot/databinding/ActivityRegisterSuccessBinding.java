/*
 * Holds typed references to four views of the activity_register_success layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind, which looks up
 * buttonNext, close, header and main by id in that order and throws a NullPointerException naming
 * the first one missing; the private constructor stores the found views in final fields.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRegisterSuccessBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ScrollView main;

  private ActivityRegisterSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull ImageView close, @NonNull RelativeLayout header,
      @NonNull ScrollView main) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.close = close;
    this.header = header;
    this.main = main;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is done below with addView when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The order decides the reported id: a layout missing both close and main names only close.
      id = R.id.buttonNext;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout, so bind must be given the
      // layout's root rather than a child of it.
      return new ActivityRegisterSuccessBinding((RelativeLayout) rootView, buttonNext, close,
          header, main);
    }
    // getResourceName converts the id of the first missing view into a package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
