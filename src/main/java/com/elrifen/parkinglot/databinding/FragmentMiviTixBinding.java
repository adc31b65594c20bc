/*
 * Binds a layout with a LinearLayout, a RecyclerView and a SwipeRefreshLayout under a FrameLayout
 * root, exposing them as non-null fields. inflate builds the tree from
 * R.layout.fragment_parking_record and passes its root to bind. bind looks up the three views in
 * order and constructs the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMiviTixBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentMiviTixBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentMiviTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMiviTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, while a given parent still shapes the root's
    // layout parameters. bind checks only the three IDs and the FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_parking_record, parent, false);
    // This path calls parent.addView, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMiviTixBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the return and reaching the throw. id then
    // still holds the failing ID, because each step sets it before looking up.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the top view is not a FrameLayout.
      return new FragmentMiviTixBinding((FrameLayout) rootView, container, recyclerView,
          swipeRefresh);
    }
    // The numeric ID is turned into its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
