/*
 * Binds the dialog_fragment_gas layout to typed, final fields. inflate builds the view tree from
 * the layout, optionally adds it to a parent, and passes the root to bind. bind looks up thirteen
 * required child views by id in a fixed order and builds the instance only when all of them are
 * present. The first absent view ends the lookup with a NullPointerException naming its resource,
 * and the root must be a ScrollView for the final cast to succeed. Once built, the fields never
 * change, so views added to the tree later are not picked up.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * View binding for the dialog_fragment_gas layout.
 */
public final class DialogFragmentGasBinding {
  /**
   * Root of the layout; bind casts it to ScrollView, so a layout with any other top element fails
   * with ClassCastException.
   */
  private final ScrollView rootView;

  /**
   * Every public view field here is required: bind throws instead of building an instance when its
   * id is not found, so none of these is ever null.
   */
  public final RelativeLayout diesel;

  public final RelativeLayout gasoline92;

  public final RelativeLayout gasoline95;

  public final RelativeLayout gasoline98;

  public final ImageView imageDiesel;

  public final ImageView imageGasoline92;

  public final ImageView imageGasoline95;

  public final ImageView imageGasoline98;

  public final TextView textDiesel;

  public final TextView textGasoline92;

  public final TextView textGasoline95;

  public final TextView textGasoline98;

  public final Button txtSubmit;

  private DialogFragmentGasBinding(ScrollView rootView, RelativeLayout diesel,
      RelativeLayout gasoline92, RelativeLayout gasoline95, RelativeLayout gasoline98,
      ImageView imageDiesel, ImageView imageGasoline92, ImageView imageGasoline95,
      ImageView imageGasoline98, TextView textDiesel, TextView textGasoline92,
      TextView textGasoline95, TextView textGasoline98, Button txtSubmit) {
    this.rootView = rootView;
    this.diesel = diesel;
    this.gasoline92 = gasoline92;
    this.gasoline95 = gasoline95;
    this.gasoline98 = gasoline98;
    this.imageDiesel = imageDiesel;
    this.imageGasoline92 = imageGasoline92;
    this.imageGasoline95 = imageGasoline95;
    this.imageGasoline98 = imageGasoline98;
    this.textDiesel = textDiesel;
    this.textGasoline92 = textGasoline92;
    this.textGasoline95 = textGasoline95;
    this.textGasoline98 = textGasoline98;
    this.txtSubmit = txtSubmit;
  }

  /**
   * Returns the same object as getRootView, typed only as View.
   */
  public View getRoot() {
    return getRootView();
  }

  public ScrollView getRootView() {
    return rootView;
  }

  public static DialogFragmentGasBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentGasBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root rather than the parent;
    // passing the parent still gives the root LayoutParams that fit it, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_gas, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentGasBinding bind(View rootView) {
    // Set just before each lookup so that, after an early exit from the block, it still holds the
    // id that was not found.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Checks stop at the first miss, so if for example both gasoline95 and txtSubmit are absent,
      // only gasoline95 is reported.
      id = R.id.diesel;
      RelativeLayout diesel = ViewBindings.findChildViewById(rootView, id);
      if (diesel == null) {
        break missingId;
      }

      id = R.id.gasoline92;
      RelativeLayout gasoline92 = ViewBindings.findChildViewById(rootView, id);
      if (gasoline92 == null) {
        break missingId;
      }

      id = R.id.gasoline95;
      RelativeLayout gasoline95 = ViewBindings.findChildViewById(rootView, id);
      if (gasoline95 == null) {
        break missingId;
      }

      id = R.id.gasoline98;
      RelativeLayout gasoline98 = ViewBindings.findChildViewById(rootView, id);
      if (gasoline98 == null) {
        break missingId;
      }

      id = R.id.imageDiesel;
      ImageView imageDiesel = ViewBindings.findChildViewById(rootView, id);
      if (imageDiesel == null) {
        break missingId;
      }

      id = R.id.imageGasoline92;
      ImageView imageGasoline92 = ViewBindings.findChildViewById(rootView, id);
      if (imageGasoline92 == null) {
        break missingId;
      }

      id = R.id.imageGasoline95;
      ImageView imageGasoline95 = ViewBindings.findChildViewById(rootView, id);
      if (imageGasoline95 == null) {
        break missingId;
      }

      id = R.id.imageGasoline98;
      ImageView imageGasoline98 = ViewBindings.findChildViewById(rootView, id);
      if (imageGasoline98 == null) {
        break missingId;
      }

      id = R.id.textDiesel;
      TextView textDiesel = ViewBindings.findChildViewById(rootView, id);
      if (textDiesel == null) {
        break missingId;
      }

      id = R.id.textGasoline92;
      TextView textGasoline92 = ViewBindings.findChildViewById(rootView, id);
      if (textGasoline92 == null) {
        break missingId;
      }

      id = R.id.textGasoline95;
      TextView textGasoline95 = ViewBindings.findChildViewById(rootView, id);
      if (textGasoline95 == null) {
        break missingId;
      }

      id = R.id.textGasoline98;
      TextView textGasoline98 = ViewBindings.findChildViewById(rootView, id);
      if (textGasoline98 == null) {
        break missingId;
      }

      id = R.id.txtSubmit;
      Button txtSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast comes after them, so a
      // missing child is reported before a wrong root type.
      return new DialogFragmentGasBinding((ScrollView) rootView, diesel, gasoline92, gasoline95,
          gasoline98, imageDiesel, imageGasoline92, imageGasoline95, imageGasoline98, textDiesel,
          textGasoline92, textGasoline95, textGasoline98, txtSubmit);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
