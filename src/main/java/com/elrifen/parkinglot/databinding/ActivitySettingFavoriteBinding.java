/*
 * Binds R.layout.activity_setting_favorite to typed fields for its RelativeLayout root, a
 * TabLayout, a toolbar with its title TextView, and a CustomViewPager. Inflation goes through
 * inflate and then bind. bind resolves the four IDs in order and throws on the first one it cannot
 * find, so any instance it returns is complete.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.CustomViewPager;
import com.elrifen.parkinglot.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySettingFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Typed as CustomViewPager, so the lookup in bind casts to that class, and the layout element
   * must be of that class.
   */
  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so only bind constructs instances, after all four lookups have succeeded.
   */
  private ActivitySettingFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. Attaching happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the throw, with id still holding the lookup that failed.
    // For example, a layout without viewPager fails here after tabLayout, toolbar and toolbarTitle
    // were found.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other class throws ClassCastException here.
      return new ActivitySettingFavoriteBinding((RelativeLayout) rootView, tabLayout, toolbar,
          toolbarTitle, viewPager);
    }
    // Turns the failing numeric ID into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
