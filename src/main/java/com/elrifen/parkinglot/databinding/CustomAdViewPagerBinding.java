/*
 * Binds the custom_ad_view_pager layout, which holds one required CustomViewPager under a
 * LinearLayout root; inflate builds the tree and calls bind, which returns the binding or throws
 * naming the absent id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomViewPager;
import com.elrifen.parkinglot.R;

/**
 * Binds custom_ad_view_pager, the ad carousel. All child views are required.
 */
public final class CustomAdViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared by the com.elrifen.custom_view library, so the layout must use that exact class for
   * this id or the lookup throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager viewPager;

  private CustomAdViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAdViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAdViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false; attaching,
    // if asked, follows.
    View root = inflater.inflate(R.layout.custom_ad_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAdViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPager;
      // Null here means no child of rootView has this id, which leads to the error path.
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CustomAdViewPagerBinding((LinearLayout) rootView, viewPager);
    }
    // Reports the pager's resource name, as the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
