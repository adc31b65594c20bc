/*
 * Holds the single text view of the activity_parking_record_empty layout, under a LinearLayout
 * root. Both inflate methods build the view tree and pass it to bind. bind finds txtEmpty by id
 * and throws if it is absent, so every instance has a non-null txtEmpty.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMiviTixEmptyBinding {
  private final LinearLayout rootView;

  public final TextView txtEmpty;

  private ActivityMiviTixEmptyBinding(LinearLayout rootView,
      TextView txtEmpty) {
    this.rootView = rootView;
    this.txtEmpty = txtEmpty;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMiviTixEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false so that parent only supplies layout
   * parameters, and addView then attaches it. When attachToParent is true, parent must be non-null
   * or addView throws.
   */
  public static ActivityMiviTixEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parking_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMiviTixEmptyBinding bind(View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.txt_empty;
      TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookup succeeds, so a root of another type
      // throws ClassCastException here.
      return new ActivityMiviTixEmptyBinding((LinearLayout) rootView, txtEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
