/*
 * Binds the dialog_apply_processing layout, a LinearLayout root holding one required ImageView;
 * inflate creates it and calls bind, which returns the binding or throws with the missing id's
 * name.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds dialog_apply_processing, the apply-in-progress dialog. All child views are required.
 */
public final class DialogApplyProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one child view; this class only exposes it and does not animate or load anything into it.
   */
  @NonNull
  public final ImageView imgload;

  private DialogApplyProcessingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgload) {
    this.rootView = rootView;
    this.imgload = imgload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes the returned view the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_apply_processing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyProcessingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set first so that a missing imgload is named in the exception below.
      id = R.id.imgload;
      ImageView imgload = ViewBindings.findChildViewById(rootView, id);
      if (imgload == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogApplyProcessingBinding((LinearLayout) rootView, imgload);
    }
    // The only way to reach here is the break above, so id is always R.id.imgload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
