/*
 * Binds view_multi_dialog, a FrameLayout root with three required descendants: a LinearLayout, a
 * PagerContainer and a NonSwipeableViewPager. The last two are project widget classes. inflate
 * creates the tree and calls bind, which resolves the three by id in that order. The binding is
 * constructed only when all three exist.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.NonSwipeableViewPager;
import com.elrifen.custom_view.PagerContainer;
import com.elrifen.parkinglot.R;

public final class ViewMultiDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout outerContainer;

  @NonNull
  public final PagerContainer pagerContainer;

  /**
   * Typed as NonSwipeableViewPager. If the view under R.id.viewPager has another class, the
   * assignment in bind fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ViewMultiDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout outerContainer, @NonNull PagerContainer pagerContainer,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.outerContainer = outerContainer;
    this.pagerContainer = pagerContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMultiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout's own FrameLayout root. attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view_multi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing id. For example, without pagerContainer, viewPager is never
   * searched and the message names pagerContainer.
   */
  @NonNull
  public static ViewMultiDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.outerContainer;
      LinearLayout outerContainer = ViewBindings.findChildViewById(rootView, id);
      if (outerContainer == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children were found.
      return new ViewMultiDialogBinding((FrameLayout) rootView, outerContainer, pagerContainer,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
