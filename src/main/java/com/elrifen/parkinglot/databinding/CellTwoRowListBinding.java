/*
 * Binds the cell_two_row_list layout, whose views are inflated directly into a caller-supplied
 * parent, making the parent the binding's root. inflate rejects a null parent, attaches the
 * content and binds against the parent. bind resolves container, image and four TextViews (a left
 * and right title and description) in order, and throws a NullPointerException naming the first
 * missing ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class CellTwoRowListBinding {
  /**
   * Plain View with no cast in bind, so whichever view the children were bound under becomes the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView leftDescription;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView rightDescription;

  @NonNull
  public final TextView rightTitle;

  /**
   * Private; only bind constructs it, after confirming all six children exist.
   */
  private CellTwoRowListBinding(@NonNull View rootView, @NonNull RelativeLayout container,
      @NonNull ImageView image, @NonNull TextView leftDescription, @NonNull TextView leftTitle,
      @NonNull TextView rightDescription, @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.leftDescription = leftDescription;
    this.leftTitle = leftTitle;
    this.rightDescription = rightDescription;
    this.rightTitle = rightTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Because the parent is non-null, inflate attaches the layout's views to it and returns the
   * parent itself. bind(parent) then finds the children inside the parent, and getRoot returns
   * that same parent.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellTwoRowListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front, since bind has no other view to search when the content has nowhere to be
    // attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cell_two_row_list, parent);
    return bind(parent);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellTwoRowListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run container, image, leftDescription, leftTitle, rightDescription, rightTitle. For
    // example, if the first four exist and rightDescription does not, id holds
    // R.id.rightDescription when the break reaches the throw.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftDescription;
      TextView leftDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.leftDescription);
      if (leftDescription == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.leftTitle);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightDescription;
      TextView rightDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightDescription);
      if (rightDescription == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.rightTitle);
      if (rightTitle == null) {
        break missingId;
      }

      // Every argument here has passed its null check; the root is passed on uncast.
      return new CellTwoRowListBinding(rootView, container, image, leftDescription, leftTitle,
          rightDescription, rightTitle);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
