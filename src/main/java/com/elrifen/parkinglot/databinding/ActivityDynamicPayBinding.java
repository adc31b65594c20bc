/*
 * Binds the dynamic pay screen, whose only required view is a FrameLayout container under a
 * ConstraintLayout root. inflate creates the layout and calls bind, which either returns both
 * views or throws naming the missing container.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityDynamicPayBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  private ActivityDynamicPayBinding(ConstraintLayout rootView,
      FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDynamicPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDynamicPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, any failure reported here is always R.id.container.
   */
  public static ActivityDynamicPayBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ActivityDynamicPayBinding((ConstraintLayout) rootView, container);
    }
    // Converts the numeric ID to its package:id/name form so the exception message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
