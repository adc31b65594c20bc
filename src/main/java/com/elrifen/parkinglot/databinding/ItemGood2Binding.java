/*
 * Wraps the item_good2 layout, a ConstraintLayout root holding an ImageView, two TextViews and an
 * AutofitTextView from the me.grantland widget library. The inflate overloads create the layout
 * and call bind. bind confirms the four views in order and stops with an exception naming the
 * first missing one. The resulting object exposes the root and those views as final fields.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

import me.grantland.widget.AutofitTextView;

/**
 * Instances exist only through bind, so all four view fields are set.
 */
public final class ItemGood2Binding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as AutofitTextView, so a plain TextView with this id would fail the lookup's implicit
   * cast with ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvSubTitle;

  private ItemGood2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView tvNumber, @NonNull TextView tvPrice, @NonNull AutofitTextView tvSubTitle) {
    this.rootView = rootView;
    this.img = img;
    this.tvNumber = tvNumber;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
  }

  /**
   * Returns the root given to bind, as a ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static ItemGood2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGood2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true, addView below adds
    // the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_good2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGood2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // The order is img, tvNumber, tvPrice, then tvSubTitle. For example, if tvPrice is missing, id
    // is R.id.tvPrice at the break and tvSubTitle is never searched.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AutofitTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemGood2Binding((ConstraintLayout) rootView, img, tvNumber, tvPrice, tvSubTitle);
    }
    // Only a break reaches here, so id names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
