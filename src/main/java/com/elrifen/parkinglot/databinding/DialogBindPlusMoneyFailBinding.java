/*
 * Gives typed access to the three child views of the dialog_bind_plus_money_fail layout, whose
 * root is a RelativeLayout. inflate creates the view tree and passes its root to bind. bind finds
 * each child by id and creates the object only if all three exist, so the fields are never null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBindPlusMoneyFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvImUnderstood;

  /**
   * The constructor is private, so every instance comes from bind with views that are already
   * checked.
   */
  private DialogBindPlusMoneyFailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView7, @NonNull TextView textView11,
      @NonNull TextView tvImUnderstood) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.textView11 = textView11;
    this.tvImUnderstood = tvImUnderstood;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPlusMoneyFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPlusMoneyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams even when the view is not attached; if attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_bind_plus_money_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPlusMoneyFailBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block jumps to the exception, and id then names the first lookup that
    // failed.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tv_im_understood;
      TextView tvImUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (tvImUnderstood == null) {
        break missingId;
      }

      return new DialogBindPlusMoneyFailBinding((RelativeLayout) rootView, imageView7, textView11,
          tvImUnderstood);
    }
    // If tv_im_understood is missing, for example, the message ends with a name of the form
    // package:id/tv_im_understood.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
