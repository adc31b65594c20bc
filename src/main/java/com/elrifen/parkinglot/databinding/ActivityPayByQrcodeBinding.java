/*
 * Wraps the activity_pay_by_qrcode layout, whose root is a LinearLayout and whose children get no
 * typed fields; inflate builds the tree and bind only checks and casts the root.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

public final class ActivityPayByQrcodeBinding {
  private final LinearLayout rootView;

  private ActivityPayByQrcodeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayByQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayByQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_by_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayByQrcodeBinding bind(@NonNull View rootView) {
    // This explicit check is needed because casting null to LinearLayout succeeds, and without it
    // bind would return a binding whose getRoot gives null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class makes this cast throw ClassCastException.
    return new ActivityPayByQrcodeBinding((LinearLayout) rootView);
  }
}
