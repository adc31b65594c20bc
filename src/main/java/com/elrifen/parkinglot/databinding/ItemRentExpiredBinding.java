/*
 * Wraps the item_rent_expired layout: a LinearLayout root plus ten required children with the same
 * ids and types that the rent-available item uses. bind verifies each child in turn and throws if
 * one is missing. inflate builds the layout and hands it to bind, so a returned binding always has
 * every field set.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemRentExpiredBinding implements ViewBinding {
  /**
   * Kept as the exact LinearLayout that bind received and returned unchanged by getRoot.
   */
  private final LinearLayout rootView;

  public final TextView arrow;

  public final ImageView imgTitle;

  public final TextView txtCarNumber;

  public final TextView txtDate;

  public final TextView txtDateTitle;

  public final TextView txtPlaceName;

  public final TextView txtRentName;

  public final TextView txtWorkDateEnd;

  public final TextView txtWorkDateStart;

  public final RelativeLayout viewItem2;

  private ItemRentExpiredBinding(LinearLayout rootView, TextView arrow, ImageView imgTitle,
      TextView txtCarNumber, TextView txtDate, TextView txtDateTitle, TextView txtPlaceName,
      TextView txtRentName, TextView txtWorkDateEnd, TextView txtWorkDateStart,
      RelativeLayout viewItem2) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imgTitle = imgTitle;
    this.txtCarNumber = txtCarNumber;
    this.txtDate = txtDate;
    this.txtDateTitle = txtDateTitle;
    this.txtPlaceName = txtPlaceName;
    this.txtRentName = txtRentName;
    this.txtWorkDateEnd = txtWorkDateEnd;
    this.txtWorkDateStart = txtWorkDateStart;
    this.viewItem2 = viewItem2;
  }

  public static ItemRentExpiredBinding bind(View view) {
    int id;
    // id is overwritten before each lookup. When a lookup yields null, the break carries that id
    // out of the block, while a full run returns and never reaches the throw.
    missingId: {
      id = R.id.arrow;
      TextView arrow = ViewBindings.findChildViewById(view, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      ImageView imgTitle = ViewBindings.findChildViewById(view, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.txtCarNumber;
      TextView txtCarNumber = ViewBindings.findChildViewById(view, id);
      if (txtCarNumber == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(view, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateTitle;
      TextView txtDateTitle = ViewBindings.findChildViewById(view, id);
      if (txtDateTitle == null) {
        break missingId;
      }

      id = R.id.txtPlaceName;
      TextView txtPlaceName = ViewBindings.findChildViewById(view, id);
      if (txtPlaceName == null) {
        break missingId;
      }

      id = R.id.txtRentName;
      TextView txtRentName = ViewBindings.findChildViewById(view, id);
      if (txtRentName == null) {
        break missingId;
      }

      id = R.id.txtWorkDateEnd;
      TextView txtWorkDateEnd = ViewBindings.findChildViewById(view, id);
      if (txtWorkDateEnd == null) {
        break missingId;
      }

      id = R.id.txtWorkDateStart;
      TextView txtWorkDateStart = ViewBindings.findChildViewById(view, id);
      if (txtWorkDateStart == null) {
        break missingId;
      }

      // Last check: if viewItem2 alone is missing, all nine earlier children were found, yet bind
      // still fails with a message naming viewItem2.
      id = R.id.viewItem2;
      RelativeLayout viewItem2 = ViewBindings.findChildViewById(view, id);
      if (viewItem2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ItemRentExpiredBinding((LinearLayout) view, arrow, imgTitle, txtCarNumber, txtDate, txtDateTitle, txtPlaceName, txtRentName, txtWorkDateEnd, txtWorkDateStart, viewItem2);
    }
    String missingId = view.getResources().getResourceName(id);
    // Signals a layout that lacks a required child; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemRentExpiredBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  public static ItemRentExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed through, so inflate always
    // returns the item root that bind expects.
    View root = inflater.inflate(R.layout.item_rent_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
