/*
 * Holds the inflated about screen's root and direct references to its four required child views.
 * The inflate methods build the view tree from the layout resource, optionally attach it, and hand
 * it to bind. bind looks up every child by ID and either builds the holder or throws. Callers pass
 * getRoot to the screen as its content and then use the public fields.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.custom_view.AboutItemView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAboutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AboutItemView privacy;

  @NonNull
  public final AboutItemView terms;

  @NonNull
  public final AboutItemView thirdDataTerms;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull AboutItemView privacy,
      @NonNull AboutItemView terms, @NonNull AboutItemView thirdDataTerms,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.privacy = privacy;
    this.terms = terms;
    this.thirdDataTerms = thirdDataTerms;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters that fit it. Attaching
    // happens separately below, so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still holding the ID just tried. For example, if privacy
    // is found but terms is not, the error names the terms ID.
    missingId: {
      id = R.id.privacy;
      AboutItemView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.terms;
      AboutItemView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.thirdDataTerms;
      AboutItemView thirdDataTerms = ViewBindings.findChildViewById(rootView, id);
      if (thirdDataTerms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so the view given to bind must
      // itself be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, privacy, terms, thirdDataTerms,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
