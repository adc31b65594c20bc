/*
 * Binds the charge item layout into a caller-supplied parent rather than a root of its own.
 * inflate adds the layout's views straight into parent, then binds against the parent itself.
 * Consequently getRoot returns that parent, and the two TextViews are found among its descendants.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemChargeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemTitle;

  private ItemChargeViewBinding(@NonNull View rootView, @NonNull TextView itemMessage,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemMessage = itemMessage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this one has no detached overload, and parent is mandatory; null is
   * rejected explicitly before inflation.
   */
  @NonNull
  public static ItemChargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // parent becomes the view tree that bind searches.
    inflater.inflate(R.layout.item_charge_view, parent);
    return bind(parent);
  }

  /**
   * rootView is kept as a plain View with no cast, so any container holding both ids can be bound.
   */
  @NonNull
  public static ItemChargeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // itemMessage is looked up before itemTitle, so if both are missing the error names
      // itemMessage.
      id = R.id.itemMessage;
      TextView itemMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemChargeViewBinding(rootView, itemMessage, itemTitle);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
