/*
 * Gives typed access to the views of the dialog_share_referrals_code layout: four DarkerEffectView
 * children and three TextViews under a LinearLayout root. The inflate overloads build the tree and
 * pass it to bind. bind resolves each child by ID and passes them to the private constructor, so
 * the public fields are filled once and then stay fixed.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.parkinglot.R;

public final class DialogShareReferralsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four DarkerEffectView fields are resolved through the generic lookup. Each of their IDs
   * must therefore name a view of that class in the layout, or bind throws ClassCastException at
   * the assignment.
   */
  @NonNull
  public final DarkerEffectView imgFB;

  @NonNull
  public final DarkerEffectView imgLine;

  @NonNull
  public final DarkerEffectView imgMessenger;

  @NonNull
  public final DarkerEffectView imgOther;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the order of the call in bind. The four DarkerEffectView parameters share a
   * type, as do the three TextViews, so a swap within either group compiles but wires fields to
   * the wrong views.
   */
  private DialogShareReferralsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull DarkerEffectView imgFB, @NonNull DarkerEffectView imgLine,
      @NonNull DarkerEffectView imgMessenger, @NonNull DarkerEffectView imgOther,
      @NonNull TextView tvClose, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFB = imgFB;
    this.imgLine = imgLine;
    this.imgMessenger = imgMessenger;
    this.imgOther = imgOther;
    this.tvClose = tvClose;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareReferralsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareReferralsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the third argument, the returned view is the layout root that bind must
    // receive. The parent is changed only by the addView call below.
    View root = inflater.inflate(R.layout.dialog_share_referrals_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareReferralsCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // imgFB is looked up first and tvTitle last, so when several IDs are missing the exception
    // names the earliest one in that order.
    missingId: {
      id = R.id.imgFB;
      DarkerEffectView imgFB = ViewBindings.findChildViewById(rootView, id);
      if (imgFB == null) {
        break missingId;
      }

      id = R.id.imgLine;
      DarkerEffectView imgLine = ViewBindings.findChildViewById(rootView, id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.imgMessenger;
      DarkerEffectView imgMessenger = ViewBindings.findChildViewById(rootView, id);
      if (imgMessenger == null) {
        break missingId;
      }

      id = R.id.imgOther;
      DarkerEffectView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven children are found, so a root of
      // another type fails here rather than during a lookup.
      return new DialogShareReferralsCodeBinding((LinearLayout) rootView, imgFB, imgLine,
          imgMessenger, imgOther, tvClose, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
