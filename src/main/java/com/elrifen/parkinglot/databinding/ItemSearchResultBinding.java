/*
 * Binds the item_search_result layout: a LinearLayout root holding seven required children, among
 * them a SwipeLayout from the daimajia swipe library and several TextViews. bind resolves them in
 * a fixed order and throws on the first absent one. inflate creates the layout and passes it to
 * bind. The swipe behaviour itself is configured by whoever holds the binding, not here.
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
import com.daimajia.swipe.SwipeLayout;

public final class ItemSearchResultBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bottomWrapper;

  /**
   * Found by id like the other children, so it must be a descendant of the root, not the root
   * itself.
   */
  public final SwipeLayout swipe;

  public final TextView txtAddress;

  public final TextView txtDelete;

  public final TextView txtName;

  public final TextView txtSave;

  public final LinearLayout viewItem;

  private ItemSearchResultBinding(LinearLayout rootView, LinearLayout bottomWrapper,
      SwipeLayout swipe, TextView txtAddress, TextView txtDelete, TextView txtName, TextView txtSave,
      LinearLayout viewItem) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.swipe = swipe;
    this.txtAddress = txtAddress;
    this.txtDelete = txtDelete;
    this.txtName = txtName;
    this.txtSave = txtSave;
    this.viewItem = viewItem;
  }

  public static ItemSearchResultBinding bind(View view) {
    int id;
    missingId: {
      // The XML id bottom_wrapper maps to the camel-case field bottomWrapper; the error message
      // uses the XML form.
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(view, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(view, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(view, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtDelete;
      TextView txtDelete = ViewBindings.findChildViewById(view, id);
      if (txtDelete == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(view, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(view, id);
      if (txtSave == null) {
        break missingId;
      }

      // Checked last, so if both swipe and viewItem were missing, the message would name swipe,
      // the earlier one.
      id = R.id.viewItem;
      LinearLayout viewItem = ViewBindings.findChildViewById(view, id);
      if (viewItem == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemSearchResultBinding((LinearLayout) view, bottomWrapper, swipe, txtAddress, txtDelete, txtName, txtSave, viewItem);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemSearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the item root even when a parent is given, so the cast in bind
    // sees the LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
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
