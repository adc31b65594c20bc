/*
 * Binds the text check label layout, rooted in a RelativeLayout, to a holder that exposes its
 * background and title TextViews. The inflate overloads inflate the layout unattached, add it to
 * the parent only when asked, and hand the root to bind. bind checks the children in order and
 * throws on the first one that is missing.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ViewTextCheckLabelBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textBackground;

  @NonNull
  public final TextView textTitle;

  private ViewTextCheckLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textBackground, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textBackground = textBackground;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextCheckLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // textBackground is checked first, so if both views are missing the message names
    // textBackground.
    missingId: {
      id = R.id.textBackground;
      TextView textBackground = ViewBindings.findChildViewById(rootView, R.id.textBackground);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new ViewTextCheckLabelBinding((RelativeLayout) rootView, textBackground, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the full resource name of the
    // missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTextCheckLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextCheckLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root; a null parent is fine only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.view_text_check_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
