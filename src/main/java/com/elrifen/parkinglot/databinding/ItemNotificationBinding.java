/*
 * Binds the item_notification layout, whose ConstraintLayout root contains a SwipeLayout, a
 * RelativeLayout, an ImageView and four TextViews. Callers get an instance from inflate, which
 * delegates to bind, or by calling bind directly on an already inflated root. bind resolves all
 * seven children in a fixed order and stops at the first one it cannot find, so no binding exists
 * with a null field.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;
import com.daimajia.swipe.SwipeLayout;

import androidx.viewbinding.ViewBindings;

public final class ItemNotificationBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRead;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvSubDate;

  @NonNull
  public final TextView tvSubTitle;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgRead,
      @NonNull RelativeLayout item, @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvSubContent, @NonNull TextView tvSubDate, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.imgRead = imgRead;
    this.item = item;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvSubContent = tvSubContent;
    this.tvSubDate = tvSubDate;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so this call always returns the layout's own root.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early through break. Because id is set before each lookup, the
    // error message names the first absent child, checked in the order imgRead, item, swipeLayout,
    // tvDelete, tvSubContent, tvSubDate, tvSubTitle.
    missingId: {
      id = R.id.imgRead;
      ImageView imgRead = ViewBindings.findChildViewById(rootView, id);
      if (imgRead == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // The lookup result is assigned to a SwipeLayout. If a view with this id exists but has a
      // different class, a ClassCastException is thrown instead of the missing-view error.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSubContent;
      TextView tvSubContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tvSubDate;
      TextView tvSubDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDate == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root passes through the cast only if it is a ConstraintLayout.
      return new ItemNotificationBinding((ConstraintLayout) rootView, imgRead, item, swipeLayout,
          tvDelete, tvSubContent, tvSubDate, tvSubTitle);
    }
    // getResourceName gives the full name, such as package:id/tvSubDate, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
