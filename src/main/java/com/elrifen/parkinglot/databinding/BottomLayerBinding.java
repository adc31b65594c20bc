/*
 * Binds the bottom_layer layout, a LinearLayout root with four DarkerEffectView children and one
 * ImageView, to final fields. inflate builds the tree and passes it to bind. bind first casts the
 * root, then looks up the five children in order and throws naming the first one missing.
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

import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.parkinglot.R;

public final class BottomLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayerLayout;

  @NonNull
  public final DarkerEffectView btnStreetParking;

  @NonNull
  public final DarkerEffectView buttonFilter;

  @NonNull
  public final DarkerEffectView buttonMapStyle;

  @NonNull
  public final DarkerEffectView buttonTraffic;

  @NonNull
  public final ImageView settingIcon;

  private BottomLayerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayerLayout, @NonNull DarkerEffectView btnStreetParking,
      @NonNull DarkerEffectView buttonFilter, @NonNull DarkerEffectView buttonMapStyle,
      @NonNull DarkerEffectView buttonTraffic, @NonNull ImageView settingIcon) {
    this.rootView = rootView;
    this.bottomLayerLayout = bottomLayerLayout;
    this.btnStreetParking = btnStreetParking;
    this.buttonFilter = buttonFilter;
    this.buttonMapStyle = buttonMapStyle;
    this.buttonTraffic = buttonTraffic;
    this.settingIcon = settingIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. parent is
    // still given for layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.bottom_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayerBinding bind(@NonNull View rootView) {
    // bottomLayerLayout is the root itself, not a looked-up child, so it is the same object
    // getRoot returns. This cast runs before any lookup, so a non-LinearLayout root throws
    // ClassCastException before any missing child is reported.
    LinearLayout bottomLayerLayout = (LinearLayout) rootView;

    // The id of the first missing view is kept for the error message.
    int id;
    // A null lookup breaks out with id still set, skipping construction; the check order decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.btnStreetParking;
      DarkerEffectView btnStreetParking = ViewBindings.findChildViewById(rootView, id);
      if (btnStreetParking == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      DarkerEffectView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.buttonMapStyle;
      DarkerEffectView buttonMapStyle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMapStyle == null) {
        break missingId;
      }

      id = R.id.buttonTraffic;
      DarkerEffectView buttonTraffic = ViewBindings.findChildViewById(rootView, id);
      if (buttonTraffic == null) {
        break missingId;
      }

      // The resource is setting_icon while the field is settingIcon, so an error message for this
      // view shows setting_icon.
      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      return new BottomLayerBinding((LinearLayout) rootView, bottomLayerLayout, btnStreetParking,
          buttonFilter, buttonMapStyle, buttonTraffic, settingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
