/*
 * Binds the street-view fragment layout to typed fields. Both inflate overloads build the view
 * tree from R.layout.fragment_street_view and pass it to bind. bind looks up the close ImageView
 * and the ScaleView by id and stores them, along with the LinearLayout root, in final fields. A
 * binding is therefore only ever returned with both views present; a layout lacking either id
 * fails in bind with a NullPointerException naming that resource.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.ScaleView;
import com.elrifen.parkinglot.R;

public final class FragmentStreetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ScaleView fullStreetView;

  private FragmentStreetViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ScaleView fullStreetView) {
    this.rootView = rootView;
    this.close = close;
    this.fullStreetView = fullStreetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so a caller
    // passing true for attachToParent must also supply a non-null parent.
    View root = inflater.inflate(R.layout.fragment_street_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreetViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed. For example, if close is found but fullStreetView is not, id is R.id.fullStreetView
    // when the message is built.
    missingId:
    {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fullStreetView;
      ScaleView fullStreetView = ViewBindings.findChildViewById(rootView, id);
      if (fullStreetView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new FragmentStreetViewBinding((LinearLayout) rootView, close, fullStreetView);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
