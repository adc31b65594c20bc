/*
 * Binds the cell_notification layout in a form where its views are placed directly into a supplied
 * parent, so the binding's root is that parent rather than a view of its own. inflate therefore
 * requires a parent, attaches the inflated content to it, and binds against the parent. bind looks
 * up five children and throws a NullPointerException naming the first missing ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrifen.parkinglot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class CellNotificationBinding {
  /**
   * Typed as plain View because the root is whatever container the views were bound under, not a
   * fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accountInfo;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchMaterial widgetSwitch;

  private CellNotificationBinding(@NonNull View rootView, @NonNull LinearLayout accountInfo,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull TextView title,
      @NonNull SwitchMaterial widgetSwitch) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.container = container;
    this.divider = divider;
    this.title = title;
    this.widgetSwitch = widgetSwitch;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater.inflate with a non-null root attaches the inflated views to it and returns that
   * root. That is why bind is called on parent: the IDs are searched for inside the parent. There
   * is no overload without a parent.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because there is no other root to fall back to; the message names the
    // parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cell_notification, parent);
    return bind(parent);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellNotificationBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Order is accountInfo, container, divider, title, widget_switch; a break skips the return
    // with id on the first one not found.
    missingId: {
      id = R.id.accountInfo;
      LinearLayout accountInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.accountInfo);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.widget_switch;
      SwitchMaterial widgetSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.widget_switch);
      if (widgetSwitch == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View may act as root here, unlike the layouts
      // whose root class is fixed.
      return new CellNotificationBinding(rootView, accountInfo, container, divider, title,
          widgetSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
