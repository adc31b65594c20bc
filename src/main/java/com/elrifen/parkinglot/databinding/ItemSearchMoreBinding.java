/*
 * Binds the item_search_more layout: a LinearLayout root with one required TextView, txtMore,
 * which bind checks and exposes as a field. Both inflate overloads end in bind.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemSearchMoreBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView txtMore;

  private ItemSearchMoreBinding(LinearLayout rootView, TextView txtMore) {
    this.rootView = rootView;
    this.txtMore = txtMore;
  }

  public static ItemSearchMoreBinding bind(View view) {
    int id;
    // A single lookup, but it uses the same break-to-error path: if txtMore is absent, the throw
    // below reports a name like package:id/txtMore.
    missingId: {
      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(view, id);
      if (txtMore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemSearchMoreBinding((LinearLayout) view, txtMore);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSearchMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchMoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_more, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
