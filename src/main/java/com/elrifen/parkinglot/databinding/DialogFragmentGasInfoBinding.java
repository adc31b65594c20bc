/*
 * Binds the dialog_fragment_gas_info layout: inflate builds the tree and optionally attaches it,
 * then bind fetches the child views by id. Six views are required, and the first missing one
 * raises a NullPointerException naming its resource. dialogContent and viewLineCall are fetched
 * without a check and may be null. The root is kept as a plain View, so no cast restricts the
 * layout's top element.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * View binding for the dialog_fragment_gas_info layout.
 */
public final class DialogFragmentGasInfoBinding {
  private final View rootView;

  /**
   * The four button fields are typed as View, so the caller needs a cast for anything beyond View
   * methods.
   */
  public final View buttonCancel;

  public final View buttonChangeGasType;

  public final View buttonNavigate;

  public final View buttonShareGasStation;

  /**
   * Can be null; bind accepts a layout without this view.
   */
  public final LinearLayout dialogContent;

  public final TextView txtContent;

  public final TextView txtTitle;

  /**
   * Can be null; it is bound from the id viewLine_Call.
   */
  public final View viewLineCall;

  private DialogFragmentGasInfoBinding(View rootView, View buttonCancel, View buttonChangeGasType,
      View buttonNavigate, View buttonShareGasStation, LinearLayout dialogContent,
      TextView txtContent, TextView txtTitle, View viewLineCall) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonChangeGasType = buttonChangeGasType;
    this.buttonNavigate = buttonNavigate;
    this.buttonShareGasStation = buttonShareGasStation;
    this.dialogContent = dialogContent;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
    this.viewLineCall = viewLineCall;
  }

  public View getRoot() {
    return rootView;
  }

  public static DialogFragmentGasInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentGasInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToRoot stays false so the layout root is
    // returned, and attaching happens explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_gas_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentGasInfoBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.buttonCancel;
      View buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonChangeGasType;
      View buttonChangeGasType = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeGasType == null) {
        break missingId;
      }

      id = R.id.buttonNavigate;
      View buttonNavigate = ViewBindings.findChildViewById(rootView, id);
      if (buttonNavigate == null) {
        break missingId;
      }

      id = R.id.buttonShareGasStation;
      View buttonShareGasStation = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareGasStation == null) {
        break missingId;
      }

      // Not required; may be null.
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, R.id.dialogContent);

      // The optional lookup above does not update id, so id must be reassigned before each
      // required lookup; otherwise a miss would be reported under the previous view's name.
      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Not required; may be null.
      View viewLineCall = ViewBindings.findChildViewById(rootView, R.id.viewLine_Call);

      // Reached once all six required views are found; the two optional views pass through as
      // whatever the lookups returned, possibly null.
      return new DialogFragmentGasInfoBinding(rootView, buttonCancel, buttonChangeGasType,
          buttonNavigate, buttonShareGasStation, dialogContent, txtContent, txtTitle, viewLineCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
