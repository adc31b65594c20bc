/*
 * Binds the dialog_loading layout, a RelativeLayout root holding a single required ImageView,
 * imgLoad. inflate optionally attaches the root to a parent, and bind fails with a
 * NullPointerException naming the id when imgLoad is absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * View binding for the dialog_loading layout.
 */
public final class DialogLoadingBinding {
  private final RelativeLayout rootView;

  public final ImageView imgLoad;

  private DialogLoadingBinding(RelativeLayout rootView, ImageView imgLoad) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
  }

  public View getRoot() {
    return getRootView();
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingBinding bind(View rootView) {
    // With only one required view there is only one id to report, so the check is made inline
    // instead of tracking the last id in a labelled block.
    ImageView imgLoad = ViewBindings.findChildViewById(rootView, R.id.imgLoad);
    if (imgLoad == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgLoad);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a RelativeLayout.
    return new DialogLoadingBinding((RelativeLayout) rootView, imgLoad);
  }
}
