/*
 * Gathers five views of the activity_notify_info layout, under a RelativeLayout root, into final
 * fields: a LinearLayout, a RecyclerView, a SwipeRefreshLayout, a Toolbar and a TextView.
 * Inflation passes the tree to bind, which looks up each id in turn. bind builds the object only
 * once all five views are found, and otherwise throws with the name of the first missing id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotifyInfoBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout only after every lookup succeeds.
   */
  private final RelativeLayout rootView;

  public final LinearLayout layoutEmpty;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout recyclerViewSwipeRefresh;

  public final Toolbar toolbar;

  public final TextView txtEmpty;

  private ActivityNotifyInfoBinding(RelativeLayout rootView,
      LinearLayout layoutEmpty, RecyclerView recyclerView,
      SwipeRefreshLayout recyclerViewSwipeRefresh, Toolbar toolbar,
      TextView txtEmpty) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.recyclerViewSwipeRefresh = recyclerViewSwipeRefresh;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNotifyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters during inflation, and attaching is done separately by
   * addView. A null parent with attachToParent true fails at addView.
   */
  public static ActivityNotifyInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose required views sit beneath rootView, in any nesting.
   */
  public static ActivityNotifyInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up by its own id, independent of recyclerView. The cast requires the androidx
      // SwipeRefreshLayout class.
      id = R.id.recyclerViewSwipeRefresh;
      SwipeRefreshLayout recyclerViewSwipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityNotifyInfoBinding((RelativeLayout) rootView, layoutEmpty, recyclerView,
          recyclerViewSwipeRefresh, toolbar, txtEmpty);
    }
    // Only the first missing id is reported: if toolbar and txtEmpty are both absent, the message
    // names toolbar because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
