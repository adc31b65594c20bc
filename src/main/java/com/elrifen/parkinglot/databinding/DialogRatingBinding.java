/*
 * Binds the rating dialog layout. inflate loads R.layout.dialog_rating and optionally attaches it
 * to a parent; bind then finds buttonDone, buttonNext, buttonRatingUs and textTitle, throwing on
 * the first one that is absent. The result holds the ConstraintLayout root and those four views as
 * final fields.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final Button buttonRatingUs;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private, so bind is the only way in, and it checks each of the four views
   * as non-null before calling here.
   */
  private DialogRatingBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone,
      @NonNull Button buttonNext, @NonNull Button buttonRatingUs, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonNext = buttonNext;
    this.buttonRatingUs = buttonRatingUs;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run buttonDone, buttonNext, buttonRatingUs, then textTitle. If only buttonRatingUs
      // is absent, id stays R.id.buttonRatingUs and the message names it.
      id = R.id.buttonDone;
      Button buttonDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonRatingUs;
      Button buttonRatingUs = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRatingUs == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type fails this cast with
      // ClassCastException rather than producing the missing-view message.
      return new DialogRatingBinding((ConstraintLayout) rootView, buttonDone, buttonNext,
          buttonRatingUs, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
