/*
 * Binds the credit card discount screen: it inflates the layout and looks up a container, a
 * RecyclerView and a toolbar under the root, then returns them together with the root. A missing
 * view stops bind with a NullPointerException that names it.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityCreditCardDiscountBinding {
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found by ID, distinct from rootView, which is the layout's outermost
   * LinearLayout.
   */
  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityCreditCardDiscountBinding(LinearLayout rootView,
      LinearLayout container, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCreditCardDiscountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCreditCardDiscountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_credit_card_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in the order container, recyclerView, toolbar; the first one that
   * returns null ends the search.
   */
  public static ActivityCreditCardDiscountBinding bind(View rootView) {
    int id;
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is any other type fails
      // here with ClassCastException.
      return new ActivityCreditCardDiscountBinding((LinearLayout) rootView, container, recyclerView,
          toolbar);
    }
    // id holds whichever of the three IDs failed; getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
