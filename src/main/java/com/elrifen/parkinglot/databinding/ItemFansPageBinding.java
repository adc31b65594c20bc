/*
 * Wraps the item_fans_page layout, a LinearLayout root with one required TextView. inflate creates
 * the layout and bind confirms that the text view exists before building the binding. If it is
 * missing, bind throws with that view's resource name.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Exists only through bind, so txtFansPage is always set.
 */
public final class ItemFansPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFansPage;

  private ItemFansPageBinding(@NonNull LinearLayout rootView, @NonNull TextView txtFansPage) {
    this.rootView = rootView;
    this.txtFansPage = txtFansPage;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind.
    return rootView;
  }

  @NonNull
  public static ItemFansPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached inside inflate; when attachToParent is true, it is added
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fans_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // With a single lookup, the break can only mean txtFansPage was not found.
    missingId: {
      id = R.id.txtFansPage;
      TextView txtFansPage = ViewBindings.findChildViewById(rootView, id);
      if (txtFansPage == null) {
        break missingId;
      }

      // Any root type other than LinearLayout throws ClassCastException here.
      return new ItemFansPageBinding((LinearLayout) rootView, txtFansPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
