/*
 * Binds the bottom_sheet layout, a RelativeLayout root holding a circle page indicator, a
 * ViewPager and a PagerContainer, to final fields. inflate passes the fresh tree to bind. bind
 * casts the root and looks up the three children in order, throwing with the name of the first id
 * not found.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.PagerContainer;
import com.elrifen.parkinglot.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerContainer pagerContainer;

  private BottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomSheet, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager pager, @NonNull PagerContainer pagerContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.indicator = indicator;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching, when asked, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    missingId: {
      // bottomSheet is the root cast, not a child lookup, so it equals getRoot and cannot trigger
      // the missing-id path.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      // Lookups run indicator, pager, then pagerContainer; the first null breaks out with id
      // naming that view.
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      return new BottomSheetBinding((RelativeLayout) rootView, bottomSheet, indicator, pager,
          pagerContainer);
    }
    // The message uses the resource name, for example com.elrifen.parkinglot:id/pager, instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
