/*
 * Binds the item_shopping_record layout, a ConstraintLayout root with four required children: one
 * ImageView and three TextViews. bind checks each and throws, naming the first missing id. inflate
 * creates the layout, attaches it on request and returns the result of bind.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemShoppingRecordBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the incoming view to that class.
   */
  private final ConstraintLayout rootView;

  public final ImageView imgArrow;

  public final TextView tvDate;

  public final TextView tvStatus;

  public final TextView tvTitle;

  private ItemShoppingRecordBinding(ConstraintLayout rootView, ImageView imgArrow, TextView tvDate,
      TextView tvStatus, TextView tvTitle) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  public static ItemShoppingRecordBinding bind(View view) {
    int id;
    // Lookups run imgArrow, tvDate, tvStatus, tvTitle. For example, a layout lacking tvStatus and
    // tvTitle fails with tvStatus, since id still holds it when the break occurs.
    missingId: {
      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(view, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(view, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(view, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemShoppingRecordBinding((ConstraintLayout) view, imgArrow, tvDate, tvStatus, tvTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the message shows which view
    // id is absent from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemShoppingRecordBinding inflate(LayoutInflater inflater) {
    // Uses a null parent without attaching, leaving the caller to add the view.
    return inflate(inflater, null, false);
  }

  public static ItemShoppingRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shopping_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
