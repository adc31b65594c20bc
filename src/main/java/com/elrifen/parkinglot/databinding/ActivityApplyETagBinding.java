/*
 * Turns the apply-e-tag layout into an object with typed references to its two input fields, four
 * text views and toolbar. inflate builds the tree from the layout resource and always goes through
 * bind. bind resolves each child by ID, in a fixed order, under the given root. It returns an
 * immutable holder only if all seven are present, and throws otherwise. The root and fields are
 * set once in the private constructor and never change afterwards.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityApplyETagBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edIDNumber;

  @NonNull
  public final EditText edPlateNumber;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Private, so every instance comes from bind and therefore has all seven views present.
   */
  private ActivityApplyETagBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edIDNumber, @NonNull EditText edPlateNumber, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull Toolbar toolbar, @NonNull TextView tvApply,
      @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.edIDNumber = edIDNumber;
    this.edPlateNumber = edPlateNumber;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvPolicy = tvPolicy;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyETagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyETagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that the view is added by hand below. The parent
    // still supplies layout parameters for the root. With attachToParent true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_apply_e_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyETagBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block to the error path. id has been set just before
    // each search, so it always names the first view that could not be found. For example, a
    // layout lacking textView2 fails after edIDNumber, edPlateNumber and textView succeed, and
    // reports textView2's resource name.
    missingId: {
      id = R.id.edIDNumber;
      EditText edIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (edIDNumber == null) {
        break missingId;
      }

      id = R.id.edPlateNumber;
      EditText edPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (edPlateNumber == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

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

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found. A root of
      // another type passes every lookup and then fails on this cast.
      return new ActivityApplyETagBinding((ConstraintLayout) rootView, edIDNumber, edPlateNumber,
          textView, textView2, toolbar, tvApply, tvPolicy);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
