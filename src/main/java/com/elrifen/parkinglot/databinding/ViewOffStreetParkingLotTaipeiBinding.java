/*
 * Binds the off-street parking lot layout, whose root is a LinearLayout, to a typed holder that
 * exposes its RFID icon view. Both inflate overloads inflate the layout without attaching it, add
 * it to the parent only when asked, and pass the root to bind. bind looks up the required child
 * and throws if it is absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ViewOffStreetParkingLotTaipeiBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRfid;

  private ViewOffStreetParkingLotTaipeiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconRfid) {
    this.rootView = rootView;
    this.iconRfid = iconRfid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffStreetParkingLotTaipeiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the constructor while id still holds the
    // missing view's ID, so the throw below can report it by resource name.
    missingId: {
      id = R.id.icon_rfid;
      ImageView iconRfid = ViewBindings.findChildViewById(rootView, R.id.icon_rfid);
      if (iconRfid == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ViewOffStreetParkingLotTaipeiBinding((LinearLayout) rootView, iconRfid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOffStreetParkingLotTaipeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffStreetParkingLotTaipeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, so bind gets the right view. Attaching is done below, and when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_off_street_parking_lot_taipei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
