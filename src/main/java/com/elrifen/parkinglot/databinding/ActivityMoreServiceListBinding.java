/*
 * Binds the activity_more_service_list layout: a LinearLayout root with a FlexboxLayout under
 * brand_container and a Toolbar under toolbar. Both inflate overloads hand the unattached root to
 * bind. bind returns an instance only when both views are found; otherwise it throws, naming the
 * first absent id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityMoreServiceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout brandContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMoreServiceListBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout brandContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.brandContainer = brandContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_more_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreServiceListBinding bind(@NonNull View rootView) {
    int id;
    // brand_container is checked before toolbar, so when both are absent the error names
    // brand_container only.
    missingId: {
      id = R.id.brand_container;
      FlexboxLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups succeed.
      return new ActivityMoreServiceListBinding((LinearLayout) rootView, brandContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
