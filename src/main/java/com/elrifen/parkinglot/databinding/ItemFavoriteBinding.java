/*
 * Wraps the item_favorite layout, giving typed fields for ten views under a LinearLayout root.
 * These include a SwipeLayout from the com.daimajia.swipe library and a divider typed only as a
 * plain View. The inflate overloads create the layout and delegate to bind. bind looks up the ten
 * views in order and builds the binding only if none is missing. Otherwise it throws with the
 * resource name of the first absent one.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.daimajia.swipe.SwipeLayout;

/**
 * The private constructor makes bind the only way to get an instance, so each field refers to a
 * view that was actually found.
 */
public final class ItemFavoriteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final TextView delete;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgNavigate;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView move;

  /**
   * Declared as the library's SwipeLayout type, so a view with this id of any other class fails
   * the lookup's implicit cast with ClassCastException.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView txtPlaceAddress;

  @NonNull
  public final TextView txtPlaceName;

  @NonNull
  public final RelativeLayout viewItem2;

  private ItemFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull TextView delete, @NonNull View divider,
      @NonNull ImageView imgNavigate, @NonNull ImageView imgTitle, @NonNull TextView move,
      @NonNull SwipeLayout swipe, @NonNull TextView txtPlaceAddress,
      @NonNull TextView txtPlaceName, @NonNull RelativeLayout viewItem2) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.delete = delete;
    this.divider = divider;
    this.imgNavigate = imgNavigate;
    this.imgTitle = imgTitle;
    this.move = move;
    this.swipe = swipe;
    this.txtPlaceAddress = txtPlaceAddress;
    this.txtPlaceName = txtPlaceName;
    this.viewItem2 = viewItem2;
  }

  /**
   * Returns the root passed to bind, as a LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching it anywhere.
   */
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; adding happens below and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // The order is bottom_wrapper, delete, divider, imgNavigate, imgTitle, move, swipe,
    // txtPlaceAddress, txtPlaceName, then viewItem2. If, say, swipe is missing, the lookups before
    // it succeed, id equals R.id.swipe at the break, and the three views after it are never
    // searched.
    missingId: {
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

      id = R.id.imgNavigate;
      ImageView imgNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imgNavigate == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.move;
      TextView move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.txtPlaceAddress;
      TextView txtPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceAddress == null) {
        break missingId;
      }

      id = R.id.txtPlaceName;
      TextView txtPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceName == null) {
        break missingId;
      }

      id = R.id.viewItem2;
      RelativeLayout viewItem2 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, even though some children are other layout
      // types.
      return new ItemFavoriteBinding((LinearLayout) rootView, bottomWrapper, delete, divider,
          imgNavigate, imgTitle, move, swipe, txtPlaceAddress, txtPlaceName, viewItem2);
    }
    // Reached only by a break, so the message always names a view this layout was expected to
    // contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
