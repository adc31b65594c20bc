/*
 * Binds the item_detail_view layout, whose views are inflated directly into a parent the caller
 * supplies instead of under a root of their own. inflate adds the layout's content to that parent,
 * then bind looks up the two text views beneath it. As a result, the parent itself becomes the
 * binding's root.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemDetailViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView itemMessage;

  @NonNull
  public final TextView itemTitle;

  private ItemDetailViewBinding(@NonNull View rootView, @NonNull TextView itemMessage,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemMessage = itemMessage;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is mandatory because the layout's views end up inside it, and a null parent fails
    // here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent without an attach flag makes the inflater attach the content to it, which
    // is why bind then receives the parent rather than a newly created view.
    inflater.inflate(R.layout.item_detail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDetailViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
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

      // No cast is made here, because the root is simply whatever view holds the content.
      return new ItemDetailViewBinding(rootView, itemMessage, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
