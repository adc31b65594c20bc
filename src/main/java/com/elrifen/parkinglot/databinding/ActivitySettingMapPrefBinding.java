/*
 * Binds R.layout.activity_setting_map_pref to typed fields for its LinearLayout root and twenty
 * child views. Most of these are RadioGroup containers and the RadioButton entries inside them.
 * inflate builds the tree and hands it to bind, which resolves each ID in a fixed order and throws
 * on the first miss. The binding only stores references: it never reads or sets checked state. Any
 * code that wires listeners or restores selections works on these fields after bind returns.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivitySettingMapPrefBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the IDs converted to camel case. For example, current_forward becomes
   * currentForward, while IDs already in camel case, such as currentInfo, keep their form.
   */
  @NonNull
  public final RadioButton currentForward;

  @NonNull
  public final LinearLayout currentInfo;

  @NonNull
  public final RadioButton currentNorth;

  /**
   * Groups are bound separately from their buttons. Both a RadioGroup and the RadioButton views
   * under it must exist under their own IDs, or bind fails.
   */
  @NonNull
  public final RadioGroup currentRgType;

  @NonNull
  public final LinearLayout mapInfo;

  @NonNull
  public final RadioButton mapPrefNoDisplay;

  @NonNull
  public final RadioGroup mapRgType;

  @NonNull
  public final LinearLayout mapStyle;

  @NonNull
  public final RadioButton roadsideSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RadioButton searchForward;

  @NonNull
  public final RadioButton searchNorth;

  @NonNull
  public final RadioGroup searchRgType;

  @NonNull
  public final LinearLayout serachInfo;

  @NonNull
  public final RadioGroup styleRgType;

  @NonNull
  public final RadioButton styleSilver;

  @NonNull
  public final RadioButton styleStandrad;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RadioButton trafficSwitch;

  /**
   * Private, so bind is the only caller. Ten parameters share the type RadioButton, so the
   * argument order in the call at the end of bind must match this list exactly, since a swap would
   * compile.
   */
  private ActivitySettingMapPrefBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton currentForward, @NonNull LinearLayout currentInfo,
      @NonNull RadioButton currentNorth, @NonNull RadioGroup currentRgType,
      @NonNull LinearLayout mapInfo, @NonNull RadioButton mapPrefNoDisplay,
      @NonNull RadioGroup mapRgType, @NonNull LinearLayout mapStyle,
      @NonNull RadioButton roadsideSwitch, @NonNull ScrollView scrollView,
      @NonNull RadioButton searchForward, @NonNull RadioButton searchNorth,
      @NonNull RadioGroup searchRgType, @NonNull LinearLayout serachInfo,
      @NonNull RadioGroup styleRgType, @NonNull RadioButton styleSilver,
      @NonNull RadioButton styleStandrad, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull RadioButton trafficSwitch) {
    this.rootView = rootView;
    this.currentForward = currentForward;
    this.currentInfo = currentInfo;
    this.currentNorth = currentNorth;
    this.currentRgType = currentRgType;
    this.mapInfo = mapInfo;
    this.mapPrefNoDisplay = mapPrefNoDisplay;
    this.mapRgType = mapRgType;
    this.mapStyle = mapStyle;
    this.roadsideSwitch = roadsideSwitch;
    this.scrollView = scrollView;
    this.searchForward = searchForward;
    this.searchNorth = searchNorth;
    this.searchRgType = searchRgType;
    this.serachInfo = serachInfo;
    this.styleRgType = styleRgType;
    this.styleSilver = styleSilver;
    this.styleStandrad = styleStandrad;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.trafficSwitch = trafficSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMapPrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root, for example
    // through setContentView with getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMapPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. With attachToRoot false, the returned view is
    // the layout root, and addView below attaches it only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_setting_map_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMapPrefBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the view that was not found.
    int id;
    // Every lookup either succeeds and continues, or breaks to the throw after the block. Views
    // later in the order are never searched once one fails.
    missingId: {
      id = R.id.current_forward;
      // The generic lookup casts to RadioButton on assignment. An element of another class under
      // this ID throws ClassCastException here rather than reaching the missing-view message.
      RadioButton currentForward = ViewBindings.findChildViewById(rootView, id);
      if (currentForward == null) {
        break missingId;
      }

      id = R.id.currentInfo;
      LinearLayout currentInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentInfo == null) {
        break missingId;
      }

      id = R.id.current_north;
      RadioButton currentNorth = ViewBindings.findChildViewById(rootView, id);
      if (currentNorth == null) {
        break missingId;
      }

      id = R.id.current_rg_type;
      RadioGroup currentRgType = ViewBindings.findChildViewById(rootView, id);
      if (currentRgType == null) {
        break missingId;
      }

      id = R.id.mapInfo;
      LinearLayout mapInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapInfo == null) {
        break missingId;
      }

      id = R.id.mapPrefNoDisplay;
      RadioButton mapPrefNoDisplay = ViewBindings.findChildViewById(rootView, id);
      if (mapPrefNoDisplay == null) {
        break missingId;
      }

      id = R.id.map_rg_type;
      RadioGroup mapRgType = ViewBindings.findChildViewById(rootView, id);
      if (mapRgType == null) {
        break missingId;
      }

      id = R.id.mapStyle;
      LinearLayout mapStyle = ViewBindings.findChildViewById(rootView, id);
      if (mapStyle == null) {
        break missingId;
      }

      id = R.id.roadsideSwitch;
      RadioButton roadsideSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roadsideSwitch == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_forward;
      RadioButton searchForward = ViewBindings.findChildViewById(rootView, id);
      if (searchForward == null) {
        break missingId;
      }

      id = R.id.search_north;
      RadioButton searchNorth = ViewBindings.findChildViewById(rootView, id);
      if (searchNorth == null) {
        break missingId;
      }

      id = R.id.search_rg_type;
      RadioGroup searchRgType = ViewBindings.findChildViewById(rootView, id);
      if (searchRgType == null) {
        break missingId;
      }

      // The ID serachInfo is used exactly as written. A layout whose element carries a differently
      // spelled ID would make this lookup return null and bind throw.
      id = R.id.serachInfo;
      LinearLayout serachInfo = ViewBindings.findChildViewById(rootView, id);
      if (serachInfo == null) {
        break missingId;
      }

      id = R.id.style_rg_type;
      RadioGroup styleRgType = ViewBindings.findChildViewById(rootView, id);
      if (styleRgType == null) {
        break missingId;
      }

      id = R.id.style_silver;
      RadioButton styleSilver = ViewBindings.findChildViewById(rootView, id);
      if (styleSilver == null) {
        break missingId;
      }

      id = R.id.style_standrad;
      RadioButton styleStandrad = ViewBindings.findChildViewById(rootView, id);
      if (styleStandrad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trafficSwitch;
      RadioButton trafficSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trafficSwitch == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException if the tree passed to bind
      // has a root of another class.
      return new ActivitySettingMapPrefBinding((LinearLayout) rootView, currentForward, currentInfo,
          currentNorth, currentRgType, mapInfo, mapPrefNoDisplay, mapRgType, mapStyle,
          roadsideSwitch, scrollView, searchForward, searchNorth, searchRgType, serachInfo,
          styleRgType, styleSilver, styleStandrad, toolbar, toolbarTitle, trafficSwitch);
    }
    // Reached only after a break. The numeric ID is turned into its full resource name so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
