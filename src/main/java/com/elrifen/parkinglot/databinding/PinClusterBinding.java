/*
 * Binds the pin_cluster layout: a ConstraintLayout root with one required TextView, tvNumber.
 * inflate builds the tree and calls bind, which fails with a NullPointerException naming tvNumber
 * when that view is absent, so a returned binding always holds it.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class PinClusterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumber;

  private PinClusterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the inflater returns the root, which is attached
    // below only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.pin_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinClusterBinding bind(@NonNull View rootView) {
    TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNumber);
    if (tvNumber == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvNumber);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root throws ClassCastException if the view passed to bind is not a
    // ConstraintLayout.
    return new PinClusterBinding((ConstraintLayout) rootView, tvNumber);
  }
}
