/*
 * Holds typed references to the ten required child views of the item_rent_available layout, whose
 * root is a LinearLayout. bind checks the children one after another in a fixed order and either
 * builds the holder or throws, naming the first absent id. The inflate overloads create the
 * layout, optionally attach it, and then call bind. Instances only expose views, so reading or
 * changing their content is up to the caller.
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

public final class ItemRentAvailableBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot returns it with its LinearLayout type.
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

  private ItemRentAvailableBinding(LinearLayout rootView, TextView arrow, ImageView imgTitle,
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

  public static ItemRentAvailableBinding bind(View view) {
    int id;
    // The labelled block acts as a single exit for failures: any null lookup breaks to the code
    // after it, skipping the constructor call.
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

      // Order matters only for the error text. For instance, with arrow, imgTitle and txtCarNumber
      // found but txtDate absent, id is R.id.txtDate when the block is left.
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

      id = R.id.viewItem2;
      RelativeLayout viewItem2 = ViewBindings.findChildViewById(view, id);
      if (viewItem2 == null) {
        break missingId;
      }

      return new ItemRentAvailableBinding((LinearLayout) view, arrow, imgTitle, txtCarNumber, txtDate, txtDateTitle, txtPlaceName, txtRentName, txtWorkDateEnd, txtWorkDateStart, viewItem2);
    }
    // getResourceName turns the int id back into a readable name of the form package:id/entry, so
    // the message reports txtDate rather than a number.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemRentAvailableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRentAvailableBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while false keeps
    // inflate returning the new root itself instead of the parent. Attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.item_rent_available, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
