/*
 * Wraps the item_footer layout, a LinearLayout root with one required TextView. inflate builds the
 * layout and passes it to bind, which checks for the text view and throws with its resource name
 * if it is absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * The only constructor is private and used by bind, so txtHint is never null.
 */
public final class ItemFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHint;

  private ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHint) {
    this.rootView = rootView;
    this.txtHint = txtHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; attaching is a separate addView that fails on a null parent.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // With one lookup, a break here can only mean txtHint is missing.
    missingId: {
      id = R.id.txtHint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemFooterBinding((LinearLayout) rootView, txtHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
