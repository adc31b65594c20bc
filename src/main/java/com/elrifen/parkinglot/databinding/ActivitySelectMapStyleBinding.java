/*
 * Binds the activity_select_map_style layout and exposes its two style sections, their check
 * images, the scroll view and the toolbar as final fields resolved by bind. Both inflate overloads
 * end in bind, so each instance has every field set.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * A view binding implementation for the [R.layout.activity_select_map_style] layout file
 */
public final class ActivitySelectMapStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mapStyleSilverSession and mapStyleStandardSession are LinearLayouts paired with the ImageViews
   * silverCheck and standardCheck; this class only holds them and sets no listeners or visibility.
   */
  @NonNull
  public final LinearLayout mapStyleSilverSession;

  @NonNull
  public final LinearLayout mapStyleStandardSession;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView silverCheck;

  @NonNull
  public final ImageView standardCheck;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private ActivitySelectMapStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mapStyleSilverSession,
      @NonNull LinearLayout mapStyleStandardSession, @NonNull ScrollView scrollView,
      @NonNull ImageView silverCheck, @NonNull ImageView standardCheck, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mapStyleSilverSession = mapStyleSilverSession;
    this.mapStyleStandardSession = mapStyleStandardSession;
    this.scrollView = scrollView;
    this.silverCheck = silverCheck;
    this.standardCheck = standardCheck;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMapStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMapStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToRoot is false. Attaching is done by
    // addView below when requested, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_map_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout whose descendants include all seven IDs; the first
   * absent one stops the lookups.
   */
  @NonNull
  public static ActivitySelectMapStyleBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips the return and leads to the exception, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.mapStyleSilverSession;
      LinearLayout mapStyleSilverSession = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleSilverSession == null) {
        break missingId;
      }

      id = R.id.mapStyleStandardSession;
      LinearLayout mapStyleStandardSession = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleStandardSession == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.silverCheck;
      ImageView silverCheck = ViewBindings.findChildViewById(rootView, id);
      if (silverCheck == null) {
        break missingId;
      }

      id = R.id.standardCheck;
      ImageView standardCheck = ViewBindings.findChildViewById(rootView, id);
      if (standardCheck == null) {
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

      // All seven lookups succeeded here; the cast of rootView to LinearLayout throws
      // ClassCastException if the root is another type.
      return new ActivitySelectMapStyleBinding((LinearLayout) rootView, mapStyleSilverSession,
          mapStyleStandardSession, scrollView, silverCheck, standardCheck, toolbar, toolbarTitle);
    }
    // For example, a layout without standardCheck stops at that lookup and yields a message ending
    // in id/standardCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
