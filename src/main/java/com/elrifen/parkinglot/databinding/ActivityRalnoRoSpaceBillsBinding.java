/*
 * Gives typed access to the views of the inflated layout activity_self_parking_space_bills, whose
 * root is a CoordinatorLayout. Both inflate overloads end in bind, and bind can also be called on
 * a view that was inflated elsewhere. bind looks up thirteen child views by ID and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it passes them all to the
 * private constructor, so every child field of a returned instance is non-null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityRalnoRoSpaceBillsBinding {
  /**
   * The view handed to bind, stored with the type it was cast to there, and returned by getRoot.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final FrameLayout container;

  public final FrameLayout emptyView;

  public final LinearLayout llNotAvaliable;

  public final RelativeLayout rlChooose;

  public final RelativeLayout rlNotice;

  public final TextView textBackground;

  public final TextView textPlateNumber;

  public final TextView textSelfGo;

  public final Toolbar toolbar;

  public final TextView txtNotAvaliableNotice;

  public final TextView txtNotAvaliableNoticeTitle;

  public final TextView txtRalnoRoSpaceTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments are positional and several
   * share the TextView type, so the field list, this parameter list and the call in bind must keep
   * the same order, or views are silently swapped.
   */
  private ActivityRalnoRoSpaceBillsBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      FrameLayout container, FrameLayout emptyView, LinearLayout llNotAvaliable,
      RelativeLayout rlChooose, RelativeLayout rlNotice, TextView textBackground,
      TextView textPlateNumber, TextView textSelfGo, Toolbar toolbar, TextView txtNotAvaliableNotice,
      TextView txtNotAvaliableNoticeTitle, TextView txtRalnoRoSpaceTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.emptyView = emptyView;
    this.llNotAvaliable = llNotAvaliable;
    this.rlChooose = rlChooose;
    this.rlNotice = rlNotice;
    this.textBackground = textBackground;
    this.textPlateNumber = textPlateNumber;
    this.textSelfGo = textSelfGo;
    this.toolbar = toolbar;
    this.txtNotAvaliableNotice = txtNotAvaliableNotice;
    this.txtNotAvaliableNoticeTitle = txtNotAvaliableNoticeTitle;
    this.txtRalnoRoSpaceTitle = txtRalnoRoSpaceTitle;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached to
   * anything.
   */
  public static ActivityRalnoRoSpaceBillsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRalnoRoSpaceBillsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and that root is what bind needs; parent is only used to build layout params.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_self_parking_space_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRalnoRoSpaceBillsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block, id still
    // holds the ID that failed. Only the return inside the block avoids the throw below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_not_avaliable;
      LinearLayout llNotAvaliable = ViewBindings.findChildViewById(rootView, id);
      if (llNotAvaliable == null) {
        break missingId;
      }

      id = R.id.rlChooose;
      RelativeLayout rlChooose = ViewBindings.findChildViewById(rootView, id);
      if (rlChooose == null) {
        break missingId;
      }

      id = R.id.rlNotice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.textBackground;
      TextView textBackground = ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      id = R.id.textPlateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.textSelfGo;
      TextView textSelfGo = ViewBindings.findChildViewById(rootView, id);
      if (textSelfGo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_not_avaliable_notice;
      TextView txtNotAvaliableNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvaliableNotice == null) {
        break missingId;
      }

      id = R.id.txt_not_avaliable_notice_title;
      TextView txtNotAvaliableNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotAvaliableNoticeTitle == null) {
        break missingId;
      }

      id = R.id.txtRalnoRoSpaceTitle;
      TextView txtRalnoRoSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRalnoRoSpaceTitle == null) {
        break missingId;
      }

      // This line runs only after all thirteen lookups returned a view. The cast throws
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityRalnoRoSpaceBillsBinding((CoordinatorLayout) rootView, appbar,
          container, emptyView, llNotAvaliable, rlChooose, rlNotice, textBackground, textPlateNumber,
          textSelfGo, toolbar, txtNotAvaliableNotice, txtNotAvaliableNoticeTitle,
          txtRalnoRoSpaceTitle);
    }
    // getResourceName gives the package-qualified name: if only the toolbar is missing, the
    // message ends in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
