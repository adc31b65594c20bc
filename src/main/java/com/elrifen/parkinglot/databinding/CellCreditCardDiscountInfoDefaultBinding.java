/*
 * Binds the cell_credit_card_discount_info_default layout, which exposes no child views, so the
 * binding only wraps its LinearLayout root. bind performs no lookups and can fail only on a null
 * root or a root of another type.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

public final class CellCreditCardDiscountInfoDefaultBinding {
  @NonNull
  private final LinearLayout rootView;

  private CellCreditCardDiscountInfoDefaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardDiscountInfoDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually, so bind always receives the layout root rather than
    // the parent.
    View view = inflater.inflate(R.layout.cell_credit_card_discount_info_default, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardDiscountInfoDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellCreditCardDiscountInfoDefaultBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw: without this check, a null root would produce a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellCreditCardDiscountInfoDefaultBinding((LinearLayout) rootView);
  }
}
