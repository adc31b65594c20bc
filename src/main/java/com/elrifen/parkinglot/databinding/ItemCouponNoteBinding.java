/*
 * Binds the coupon note row: a LinearLayout root with a single required TextView, txtNote. The
 * inflate overloads build R.layout.item_coupon_note and pass the result to bind. bind resolves
 * txtNote by id and returns the binding, or throws a NullPointerException naming the missing id.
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

public final class ItemCouponNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNote;

  private ItemCouponNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNote) {
    this.rootView = rootView;
    this.txtNote = txtNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params are computed against parent but attachment
    // happens only via addView when requested.
    View root = inflater.inflate(R.layout.item_coupon_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponNoteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id equal to R.id.txtNote.
    missingId: {
      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      // The root element of item_coupon_note must be a LinearLayout for this cast to succeed.
      return new ItemCouponNoteBinding((LinearLayout) rootView, txtNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
