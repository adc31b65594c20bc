/*
 * Binds the dialog_favorite_cateory_edit layout, a LinearLayout root with an EditText and three
 * TextViews, to non-null public fields. inflate creates the tree and passes its root to bind. bind
 * looks up each id in turn and throws on the first one that is missing, so a partly matching
 * layout never produces an instance.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFavoriteCateoryEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCancle;

  @NonNull
  public final TextView txtEdit;

  private DialogFavoriteCateoryEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editName, @NonNull TextView title, @NonNull TextView txtCancle,
      @NonNull TextView txtEdit) {
    this.rootView = rootView;
    this.editName = editName;
    this.title = title;
    this.txtCancle = txtCancle;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoriteCateoryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteCateoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams even when it is not attached; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_favorite_cateory_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteCateoryEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump to the exception below, and id keeps
    // the id that failed.
    missingId: {
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // This id is shared with the delete dialog's layout; findChildViewById searches only under
      // rootView, so it finds this layout's view.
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

      id = R.id.txt_edit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogFavoriteCateoryEditBinding((LinearLayout) rootView, editName, title,
          txtCancle, txtEdit);
    }
    // If edit_name is missing, for example, the message ends with a name of the form
    // package:id/edit_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
