/*
 * Holds typed references to the views of the activity_receipt layout, whose root is a
 * ConstraintLayout. A caller gets an instance from inflate, which builds the layout and passes its
 * root to bind, or from bind directly on a view tree already built from that layout. bind looks up
 * all seven child views by id in a fixed order and throws a NullPointerException naming the first
 * id it cannot find, so every field of a returned instance is non-null. The fields are final and
 * are set once by the private constructor, which only bind calls.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityReceiptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final RelativeLayout layoutAllSession;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSave;

  @NonNull
  public final ViewPager viewPager;

  private ActivityReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomAdViewPager flBanner, @NonNull RelativeLayout layoutAllSession,
      @NonNull LinearLayout layoutEmpty, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarSave, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flBanner = flBanner;
    this.layoutAllSession = layoutAllSession;
    this.layoutEmpty = layoutEmpty;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarSave = toolbarSave;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved against it. Attachment is
    // always false here and done below by addView, so the returned view is the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The order decides which id is reported: if fl_banner and viewPager are both absent, the
      // message names only fl_banner.
      id = R.id.fl_banner;
      CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.layoutAllSession;
      RelativeLayout layoutAllSession = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAllSession == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      TextView toolbarSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires rootView itself to be a
      // ConstraintLayout.
      return new ActivityReceiptBinding((ConstraintLayout) rootView, flBanner, layoutAllSession,
          layoutEmpty, tabLayout, toolbar, toolbarSave, viewPager);
    }
    // getResourceName turns the integer id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
