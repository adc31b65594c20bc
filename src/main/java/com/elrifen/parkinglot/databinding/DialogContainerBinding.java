/*
 * Binds the dialog_container layout, which is a LinearLayout root around one FrameLayout with the
 * id container. inflate inflates the layout and hands the root to bind. bind fails if that child
 * is missing, so container is always non-null in an instance.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private DialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; if attachToParent is true, it must be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContainerBinding bind(@NonNull View rootView) {
    // With only one required view, the lookup uses R.id.container directly and skips the labeled
    // block and id variable used in the other bindings.
    FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other type makes this cast throw.
    return new DialogContainerBinding((LinearLayout) rootView, container);
  }
}
