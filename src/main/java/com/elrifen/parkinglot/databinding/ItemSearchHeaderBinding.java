/*
 * Wraps the item_search_header layout, whose only exposed view is its LinearLayout root; no
 * children are looked up.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

public final class ItemSearchHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ItemSearchHeaderBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static ItemSearchHeaderBinding bind(View view) {
    // With no children to find, a null root is the only failure bind checks for, reported with the
    // message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemSearchHeaderBinding((LinearLayout) view);
  }

  public static ItemSearchHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the header root itself reaches bind.
    View root = inflater.inflate(R.layout.item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
