/*
 * Wraps the cell_credit_card_discount_info layout: a LinearLayout holding three
 * CreditCardDescription blocks (condition, content, note), a TextView title for each, and a
 * divider. bind fetches the seven children in a fixed order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first ID it could not find. inflate creates
 * the layout and routes it through bind, and getRoot returns the LinearLayout.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.custom_view.CreditCardDescription;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class CellCreditCardDiscountInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CreditCardDescription condition;

  @NonNull
  public final TextView conditionTitle;

  @NonNull
  public final CreditCardDescription content;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final CreditCardDescription note;

  @NonNull
  public final TextView noteTitle;

  /**
   * Private; bind is the only caller and has already confirmed that each view is non-null.
   */
  private CellCreditCardDiscountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CreditCardDescription condition, @NonNull TextView conditionTitle,
      @NonNull CreditCardDescription content, @NonNull TextView contentTitle, @NonNull View divider,
      @NonNull CreditCardDescription note, @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.condition = condition;
    this.conditionTitle = conditionTitle;
    this.content = content;
    this.contentTitle = contentTitle;
    this.divider = divider;
    this.note = note;
    this.noteTitle = noteTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardDiscountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so view stays the layout root, then attaches by hand when attachToParent
    // is true; bind needs that root to cast it to LinearLayout.
    View view = inflater.inflate(R.layout.cell_credit_card_discount_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardDiscountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardDiscountInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Lookups run condition, condition_title, content, content_title, divider, note, note_title.
    // The first null breaks out with id still holding that ID, so the message names exactly one
    // missing view even when several are absent.
    missingId: {
      id = R.id.condition;
      CreditCardDescription condition = (CreditCardDescription) ViewBindings.findChildViewById(rootView, R.id.condition);
      if (condition == null) {
        break missingId;
      }

      id = R.id.condition_title;
      TextView conditionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.condition_title);
      if (conditionTitle == null) {
        break missingId;
      }

      id = R.id.content;
      CreditCardDescription content = (CreditCardDescription) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.content_title);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, so any view class carrying the divider ID passes the check; only its absence
      // fails.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.note;
      CreditCardDescription note = (CreditCardDescription) ViewBindings.findChildViewById(rootView, R.id.note);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.note_title);
      if (noteTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new CellCreditCardDiscountInfoBinding((LinearLayout) rootView, condition,
          conditionTitle, content, contentTitle, divider, note, noteTitle);
    }
    // Turns the failed ID into its package:type/entry name, for example ending in :id/note_title
    // when only that title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
