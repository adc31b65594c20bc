/*
 * Binds the views of the item_self_parking_space layout. bind looks up three required children of
 * a given root, fails at once if any is absent, and wraps them with the root in one immutable
 * holder. Both inflate overloads create the layout and go through bind, so every instance has
 * passed the same checks.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemRalnoRoSpaceBinding implements ViewBinding {
  /**
   * The view handed to bind, kept typed as RelativeLayout so getRoot needs no cast.
   */
  private final RelativeLayout rootView;

  public final LinearLayout itemRalnoRoSpace;

  public final LinearLayout scrollContainer;

  public final TextView txtRalnoRoSpaceTitle;

  private ItemRalnoRoSpaceBinding(RelativeLayout rootView, LinearLayout itemRalnoRoSpace,
      LinearLayout scrollContainer, TextView txtRalnoRoSpaceTitle) {
    this.rootView = rootView;
    this.itemRalnoRoSpace = itemRalnoRoSpace;
    this.scrollContainer = scrollContainer;
    this.txtRalnoRoSpaceTitle = txtRalnoRoSpaceTitle;
  }

  public static ItemRalnoRoSpaceBinding bind(View view) {
    int id;
    // Each step stores its id before looking it up, so a break out of this block leaves id naming
    // the first child not found. For example, if only scrollContainer is absent, the message names
    // scrollContainer.
    missingId: {
      id = R.id.itemRalnoRoSpace;
      LinearLayout itemRalnoRoSpace = ViewBindings.findChildViewById(view, id);
      if (itemRalnoRoSpace == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(view, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.txtRalnoRoSpaceTitle;
      TextView txtRalnoRoSpaceTitle = ViewBindings.findChildViewById(view, id);
      if (txtRalnoRoSpaceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemRalnoRoSpaceBinding((RelativeLayout) view, itemRalnoRoSpace, scrollContainer, txtRalnoRoSpaceTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemRalnoRoSpaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRalnoRoSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_self_parking_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
