/*
 * Binds view_credit_card_note, a LinearLayout root holding one required TextView,
 * textAddCreditCard. inflate creates the tree and bind looks up that single child. bind either
 * returns the binding or throws a NullPointerException naming the id when the child is absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ViewCreditCardNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAddCreditCard;

  private ViewCreditCardNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAddCreditCard) {
    this.rootView = rootView;
    this.textAddCreditCard = textAddCreditCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditCardNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditCardNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies only layout params. Attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_credit_card_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup there are two outcomes: textAddCreditCard is found and returned with the
   * root, or the throw after the block reports R.id.textAddCreditCard. A root that is not a
   * LinearLayout fails the cast with ClassCastException.
   */
  @NonNull
  public static ViewCreditCardNoteBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.textAddCreditCard;
      TextView textAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (textAddCreditCard == null) {
        break missingId;
      }

      return new ViewCreditCardNoteBinding((LinearLayout) rootView, textAddCreditCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
