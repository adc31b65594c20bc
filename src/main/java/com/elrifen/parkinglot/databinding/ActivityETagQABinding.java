/*
 * The inflate overloads create the layout's root without attaching it and pass it to bind. bind
 * looks up each required child by ID, in a fixed order, inside a labelled block. The first lookup
 * that returns null breaks out with its ID still in id, so the thrown NullPointerException names
 * that view. The root is cast to LinearLayout, so the layout's root must be one.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds activity_e_tag_q_a, the e-tag help page. All child views are required.
 */
public final class ActivityETagQABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  private ActivityETagQABinding(@NonNull LinearLayout rootView, @NonNull TextView textView2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityETagQABinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root of the XML gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityETagQABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root params fitted to that parent.
    // The addView that follows does the attaching only when it is asked for.
    View root = inflater.inflate(R.layout.activity_e_tag_q_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityETagQABinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the child that was not found, which the code after the block
    // reports.
    missingId: {
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityETagQABinding((LinearLayout) rootView, textView2, toolbar);
    }
    // getResourceName gives the full "package:id/name" form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
