/*
 * Gives typed access to the views of the dialog_favorite_cateory_delete layout: a LinearLayout
 * root holding a CheckBox and four TextViews. inflate inflates the layout and passes the root to
 * bind, or bind can be called directly on a tree that already exists. bind checks the five ids in
 * order and throws on the first one that is missing, so every field of an instance is non-null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFavoriteCateoryDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCancle;

  @NonNull
  public final TextView txtConfirm;

  private DialogFavoriteCateoryDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView msg, @NonNull TextView title,
      @NonNull TextView txtCancle, @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.msg = msg;
    this.title = title;
    this.txtCancle = txtCancle;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoriteCateoryDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteCateoryDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the inflater apply the root's layout_*
    // attributes for that parent type; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_favorite_cateory_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteCateoryDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id pointing at the view it could not find and breaks to the
    // exception after this block.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // R.id.title and R.id.txt_cancle are also looked up by the edit-dialog binding; the search
      // covers only this rootView's tree, so the same id in another layout does not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_cancle;
      TextView txtCancle = ViewBindings.findChildViewById(rootView, id);
      if (txtCancle == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      // This line is reached only after all five lookups succeed; the root must also be a
      // LinearLayout, or the cast throws.
      return new DialogFavoriteCateoryDeleteBinding((LinearLayout) rootView, checkbox, msg, title,
          txtCancle, txtConfirm);
    }
    // If txt_confirm is absent, for example, the message ends with a name of the form
    // package:id/txt_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
