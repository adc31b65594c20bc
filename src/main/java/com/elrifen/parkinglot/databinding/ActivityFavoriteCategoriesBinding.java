/*
 * Inflates the activity_favorite_categories layout and binds its RelativeLayout root and seven
 * children, among them a RecyclerView and an AndroidX Toolbar. Callers go through inflate or bind.
 * bind checks the ids one after another and builds the binding only after all of them are found.
 * The first missing id ends the lookup and is reported in a NullPointerException, so the remaining
 * ids are never checked.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFavoriteCategoriesBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts a widget of any class under this id without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * This is a nested RelativeLayout found by id, separate from the private rootView.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtAddCategory;

  @NonNull
  public final TextView txtSortBy;

  /**
   * Each argument is stored as given. Null checks have already happened in bind.
   */
  private ActivityFavoriteCategoriesBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout header, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtAddCategory,
      @NonNull TextView txtSortBy) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtAddCategory = txtAddCategory;
    this.txtSortBy = txtSortBy;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs; passing true would return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_favorite_categories, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteCategoriesBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that was not found.
    int id;
    missingId: {
      id = R.id.divider;
      // This lookup has no cast because the field type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txt_add_category;
      TextView txtAddCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAddCategory == null) {
        break missingId;
      }

      id = R.id.txt_sort_by;
      TextView txtSortBy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSortBy == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child was found.
      return new ActivityFavoriteCategoriesBinding((RelativeLayout) rootView, divider, header,
          recyclerView, toolbar, toolbarTitle, txtAddCategory, txtSortBy);
    }
    // Example: if txt_add_category is missing, the first five lookups succeed, id is left at
    // R.id.txt_add_category, and the message ends with id/txt_add_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
