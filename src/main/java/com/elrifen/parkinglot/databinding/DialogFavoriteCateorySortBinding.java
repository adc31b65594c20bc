/*
 * Gives typed access to the views of the dialog_favorite_cateory_sort layout: a LinearLayout root
 * with a RadioGroup and two RadioButtons. inflate inflates the layout and hands the root to bind.
 * bind finds each view by id and creates the object only if all three exist. Each of the three
 * views is looked up on its own from the root, so the bound buttons are found wherever they sit in
 * the tree.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFavoriteCateorySortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbSortByName;

  @NonNull
  public final RadioButton rbSortByTime;

  @NonNull
  public final RadioGroup rgSort;

  private DialogFavoriteCateorySortBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbSortByName, @NonNull RadioButton rbSortByTime,
      @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.rbSortByName = rbSortByName;
    this.rbSortByTime = rbSortByTime;
    this.rgSort = rgSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoriteCateorySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteCateorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build LayoutParams for the root; it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_favorite_cateory_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteCateorySortBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id being looked up, so the exception after this block names the first view that
    // was not found.
    missingId: {
      id = R.id.rb_sort_by_name;
      RadioButton rbSortByName = ViewBindings.findChildViewById(rootView, id);
      if (rbSortByName == null) {
        break missingId;
      }

      id = R.id.rb_sort_by_time;
      RadioButton rbSortByTime = ViewBindings.findChildViewById(rootView, id);
      if (rbSortByTime == null) {
        break missingId;
      }

      // The group is found with a separate lookup from the root, not reached through the buttons,
      // so its field is set on its own.
      id = R.id.rg_sort;
      RadioGroup rgSort = ViewBindings.findChildViewById(rootView, id);
      if (rgSort == null) {
        break missingId;
      }

      return new DialogFavoriteCateorySortBinding((LinearLayout) rootView, rbSortByName,
          rbSortByTime, rgSort);
    }
    // If rg_sort is missing, for example, the message ends with a name of the form
    // package:id/rg_sort.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
