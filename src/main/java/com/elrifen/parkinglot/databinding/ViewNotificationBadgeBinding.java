/*
 * Binds view_notification_badge, a FrameLayout root with one required ImageView, badge. inflate
 * builds the tree and hands it to bind. bind finds badge by id and either returns the binding or
 * throws naming the missing id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ViewNotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badge;

  private ViewNotificationBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the addView below attaches the root, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two failures are possible. With no view under R.id.badge, bind throws a NullPointerException
   * carrying its resource name. A root that is not a FrameLayout gives a ClassCastException at the
   * constructor call.
   */
  @NonNull
  public static ViewNotificationBadgeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      return new ViewNotificationBadgeBinding((FrameLayout) rootView, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
