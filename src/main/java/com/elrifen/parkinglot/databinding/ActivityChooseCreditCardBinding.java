/*
 * Binds the activity_choose_credit_card layout to typed fields, among them a RecyclerView, an
 * image view, a button and a CustomAdViewPager from the com.elrifen.custom_view package. inflate
 * turns the layout into a view tree and passes its root to bind. bind looks up each required child
 * under that root and stops at the first missing one, throwing an exception. Otherwise it builds
 * the binding with every field set.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

public final class ActivityChooseCreditCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardName;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final Button complete;

  @NonNull
  public final View divider;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView filterList;

  /**
   * Typed as the custom pager; if the view registered under fl_banner is any other class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout top;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ActivityChooseCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cardName, @NonNull ImageView clear, @NonNull Button complete,
      @NonNull View divider, @NonNull RecyclerView filterList,
      @NonNull CustomAdViewPager flBanner, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.clear = clear;
    this.complete = complete;
    this.divider = divider;
    this.filterList = filterList;
    this.flBanner = flBanner;
    this.title = title;
    this.toolbar = toolbar;
    this.top = top;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false keeps the returned view the layout's own root even when a parent is
    // given, which matters because bind casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.activity_choose_credit_card, parent, false);
    // A true attachToParent needs a non-null parent, because the parent is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCreditCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every null lookup breaks out of this block to the throw below, with id set to the view just
    // searched; reaching the return means every view was found.
    missingId: {
      id = R.id.cardName;
      EditText cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.complete;
      Button complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterList;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // fl_banner and toolbar are also resolved by the coupon binding, but the search runs only
      // beneath this rootView, so a view with the same id in another tree is never picked up.
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ActivityChooseCreditCardBinding((LinearLayout) rootView, cardName, clear, complete,
          divider, filterList, flBanner, title, toolbar, top);
    }
    // Example: if filterList is missing, cardName, clear, complete and divider have been found, id
    // is R.id.filterList, and the message names that resource; fl_banner and the ids after it are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
