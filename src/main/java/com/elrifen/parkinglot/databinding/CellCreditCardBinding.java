/*
 * Binds the cell_credit_card layout, a RelativeLayout root holding a card image, a DynamicTextView
 * name and a select image. bind looks up the three children by ID and throws a
 * NullPointerException naming the first one that is absent. It reuses the root itself as the
 * container field. The inflate overloads create the layout and pass it to bind.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.custom_view.DynamicTextView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class CellCreditCardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final DynamicTextView cardName;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView select;

  private CellCreditCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardImg,
      @NonNull DynamicTextView cardName, @NonNull RelativeLayout container,
      @NonNull ImageView select) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.cardName = cardName;
    this.container = container;
    this.select = select;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root even when a parent is given;
    // the addView below then attaches it only if asked.
    View view = inflater.inflate(R.layout.cell_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * No parent, so the root is inflated without parent layout parameters and left unattached.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw, with id naming the view that was missing. For
    // example, a layout that has card_img but lacks card_name reports card_name.
    missingId: {
      id = R.id.card_img;
      ImageView cardImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.card_img);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.card_name;
      DynamicTextView cardName = (DynamicTextView) ViewBindings.findChildViewById(rootView, R.id.card_name);
      if (cardName == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so it needs no ID check and
      // cannot be missing. This cast and the one below require the root to be a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.select;
      ImageView select = (ImageView) ViewBindings.findChildViewById(rootView, R.id.select);
      if (select == null) {
        break missingId;
      }

      return new CellCreditCardBinding((RelativeLayout) rootView, cardImg, cardName, container,
          select);
    }
    // The message holds the full package:type/entry resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
