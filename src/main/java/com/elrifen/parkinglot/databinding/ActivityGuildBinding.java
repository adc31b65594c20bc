/*
 * Binds the views of the activity_guild layout: a RelativeLayout root holding a close ImageView, a
 * CirclePageIndicator, a ViewPager and a LinearLayout. The inflate methods build the tree and pass
 * it to bind, or bind can be called on a tree that already exists. bind resolves each child once,
 * and the holder then exposes them as final public fields.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.elrifen.parkinglot.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * An instance exists only after all four children were found, so none of its fields is null.
 */
public final class ActivityGuildBinding {
  private final RelativeLayout rootView;

  public final ImageView close;

  public final CirclePageIndicator indicator;

  public final ViewPager pager;

  public final LinearLayout pagerSession;

  private ActivityGuildBinding(RelativeLayout rootView, ImageView close,
      CirclePageIndicator indicator, ViewPager pager, LinearLayout pagerSession) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.pager = pager;
    this.pagerSession = pagerSession;
  }

  /**
   * Checks the children in the order close, indicator, pager, pagerSession, and stops at the first
   * one that is absent.
   */
  public static ActivityGuildBinding bind(View view) {
    int missingId = R.id.close;
    ImageView close = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
    if (close != null) {
      missingId = R.id.indicator;
      CirclePageIndicator indicator = (CirclePageIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
      if (indicator != null) {
        missingId = R.id.pager;
        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager);
        if (pager != null) {
          missingId = R.id.pagerSession;
          LinearLayout pagerSession = (LinearLayout) ViewBindings.findChildViewById(view, R.id.pagerSession);
          if (pagerSession != null) {
            // Casting view throws ClassCastException when the root is not a RelativeLayout.
            return new ActivityGuildBinding((RelativeLayout) view, close, indicator, pager, pagerSession);
          }
        }
      }
    }
    // Reached only when a child is missing; for an absent pager, missingId is R.id.pager and the
    // message ends with a name of the form package:id/pager.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ActivityGuildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static ActivityGuildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }
}
