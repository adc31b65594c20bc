/*
 * Binds the dialog_material layout, whose root must be a ScrollView, to seven required child
 * views: an image, a Space and five TextViews. inflate builds the tree and optionally attaches it
 * to a parent. bind checks each id in order and throws a NullPointerException naming the first one
 * missing, building the instance only when all are found.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * View binding for the dialog_material layout.
 */
public final class DialogMaterialBinding {
  private final ScrollView rootView;

  public final ImageView image;

  /**
   * A Space draws nothing, but bind still requires it, so a layout without topSpace fails to bind.
   */
  public final Space topSpace;

  /**
   * bind checks the five TextViews in the order tvCenter, tvLeft, tvMessage, tvRight, tvTitle,
   * which decides which one is named when several are missing.
   */
  public final TextView tvCenter;

  public final TextView tvLeft;

  public final TextView tvMessage;

  public final TextView tvRight;

  public final TextView tvTitle;

  private DialogMaterialBinding(ScrollView rootView, ImageView image, Space topSpace,
      TextView tvCenter, TextView tvLeft, TextView tvMessage, TextView tvRight, TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.topSpace = topSpace;
    this.tvCenter = tvCenter;
    this.tvLeft = tvLeft;
    this.tvMessage = tvMessage;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public View getRoot() {
    return getRootView();
  }

  public ScrollView getRootView() {
    return rootView;
  }

  public static DialogMaterialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; the parent only lends LayoutParams,
    // and the explicit addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.dialog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMaterialBinding bind(View rootView) {
    // Holds the id under test so the code after the block can name the missing view.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Checked first, so a layout missing both image and tvTitle reports image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvCenter;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven views were found. The ScrollView cast happens only now and throws
      // ClassCastException for any other root type.
      return new DialogMaterialBinding((ScrollView) rootView, image, topSpace, tvCenter, tvLeft,
          tvMessage, tvRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
