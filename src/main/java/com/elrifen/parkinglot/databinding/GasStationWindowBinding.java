/*
 * Binds the gas-station info-window layout to nine typed child views plus its LinearLayout root.
 * inflate builds the tree from R.layout.gas_station_window and delegates to bind. bind resolves
 * each child by id in a fixed order and constructs the binding only when all nine are found. The
 * first absent id stops the search and becomes the subject of a NullPointerException, so callers
 * never receive a binding with a null field.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

import me.grantland.widget.AutofitTextView;

public final class GasStationWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout infoWindow;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView txtEstimateTime;

  @NonNull
  public final TextView txtLabel;

  /**
   * Typed as the AutofitTextView from the me.grantland widget library, so the layout must declare
   * that class for txtName or the assignment in bind fails.
   */
  @NonNull
  public final AutofitTextView txtName;

  @NonNull
  public final TextView txtOpeningStatus;

  @NonNull
  public final TextView txtOpeningTime;

  @NonNull
  public final TextView txtPrice;

  private GasStationWindowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout infoWindow, @NonNull LinearLayout top,
      @NonNull LinearLayout topLayout, @NonNull TextView txtEstimateTime,
      @NonNull TextView txtLabel, @NonNull AutofitTextView txtName,
      @NonNull TextView txtOpeningStatus, @NonNull TextView txtOpeningTime,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.infoWindow = infoWindow;
    this.top = top;
    this.topLayout = topLayout;
    this.txtEstimateTime = txtEstimateTime;
    this.txtLabel = txtLabel;
    this.txtName = txtName;
    this.txtOpeningStatus = txtOpeningStatus;
    this.txtOpeningTime = txtOpeningTime;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasStationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is supplied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasStationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly after inflation; attachToParent true with a null parent is not
    // allowed by this path.
    View root = inflater.inflate(R.layout.gas_station_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasStationWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first missing view. If info_window and top exist
    // but topLayout does not, the later ids such as txtPrice are never searched.
    missingId:
    {
      id = R.id.info_window;
      RelativeLayout infoWindow = ViewBindings.findChildViewById(rootView, id);
      if (infoWindow == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtEstimateTime;
      TextView txtEstimateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimateTime == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtName;
      AutofitTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtOpeningStatus;
      TextView txtOpeningStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningStatus == null) {
        break missingId;
      }

      id = R.id.txtOpeningTime;
      TextView txtOpeningTime = ViewBindings.findChildViewById(rootView, id);
      if (txtOpeningTime == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the root must be a LinearLayout or the cast
      // throws.
      return new GasStationWindowBinding((LinearLayout) rootView, infoWindow, top, topLayout,
          txtEstimateTime, txtLabel, txtName, txtOpeningStatus, txtOpeningTime, txtPrice);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message
    // identifies the missing view by its layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
