/*
 * Binds a choice row laid out in a ConstraintLayout with three required children: an EditText, an
 * ImageView and a TextView. inflate builds the row from R.layout.item_choice and passes it to
 * bind. bind resolves the children in the order edOther, imgCheckBox, tvTitle. The first id not
 * found aborts with a NullPointerException carrying its resource name, so a returned binding
 * always holds all three views.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edOther;

  @NonNull
  public final ImageView imgCheckBox;

  @NonNull
  public final TextView tvTitle;

  private ItemChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edOther,
      @NonNull ImageView imgCheckBox, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edOther = edOther;
    this.imgCheckBox = imgCheckBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; suitable when the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured manually below, so a true flag must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every lookup, it always names the view whose search just
    // failed when control leaves the block.
    missingId:
    {
      id = R.id.edOther;
      EditText edOther = ViewBindings.findChildViewById(rootView, id);
      if (edOther == null) {
        break missingId;
      }

      id = R.id.imgCheckBox;
      ImageView imgCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckBox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires item_choice's root element to be a ConstraintLayout.
      return new ItemChoiceBinding((ConstraintLayout) rootView, edOther, imgCheckBox, tvTitle);
    }
    // Resolves the failing id to its package:id/entry name so the exception text points at the
    // layout entry.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
  }
}
