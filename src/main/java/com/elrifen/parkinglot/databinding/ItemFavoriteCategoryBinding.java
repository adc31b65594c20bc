/*
 * Wraps the item_favorite_category layout, with a RelativeLayout root and nine required views,
 * among them a RadioButton and a library SwipeLayout. It reuses the ids bottom_wrapper, delete,
 * divider and swipe that ItemFavoriteBinding also looks up. The inflate overloads produce the
 * layout and call bind. bind verifies each view in order and throws on the first one it cannot
 * find. Every field is final and set once in the constructor.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.daimajia.swipe.SwipeLayout;

/**
 * Created only by bind, so callers always get fully resolved views.
 */
public final class ItemFavoriteCategoryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final TextView delete;

  /**
   * A plain View type, so the lookup accepts any class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView edit;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final RadioButton rbBtn;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView txtName;

  private ItemFavoriteCategoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrow,
      @NonNull LinearLayout bottomWrapper, @NonNull TextView delete, @NonNull View divider,
      @NonNull TextView edit, @NonNull RelativeLayout llItem, @NonNull RadioButton rbBtn,
      @NonNull SwipeLayout swipe, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomWrapper = bottomWrapper;
    this.delete = delete;
    this.divider = divider;
    this.edit = edit;
    this.llItem = llItem;
    this.rbBtn = rbBtn;
    this.swipe = swipe;
    this.txtName = txtName;
  }

  /**
   * Returns the root handed to bind, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static ItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the addView call below does it instead and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_favorite_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteCategoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // Lookups run in this order: arrow, bottom_wrapper, delete, divider, edit, ll_item, rb_btn,
    // swipe, txtName. For example, if rb_btn is absent, id is R.id.rb_btn when the block is left,
    // and swipe and txtName are skipped.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ll_item;
      RelativeLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.rb_btn;
      RadioButton rbBtn = ViewBindings.findChildViewById(rootView, id);
      if (rbBtn == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Unlike ItemFavoriteBinding, this layout's root must be a RelativeLayout, or the cast
      // throws.
      return new ItemFavoriteCategoryBinding((RelativeLayout) rootView, arrow, bottomWrapper,
          delete, divider, edit, llItem, rbBtn, swipe, txtName);
    }
    // The resource name of the id that failed becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
