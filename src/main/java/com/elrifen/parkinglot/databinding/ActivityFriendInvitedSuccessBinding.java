/*
 * Inflates the activity_friend_invited_success layout and binds its RelativeLayout root and nine
 * required children into final fields. The children are a Button, an ImageView, a CardView, a
 * ConstraintLayout, a nested RelativeLayout, a ScrollView and three TextViews. inflate creates the
 * tree and always hands its root to bind. bind resolves each id in turn, then calls the private
 * constructor. If any lookup comes back null, bind throws with the resource name of that id, so a
 * caller never sees a binding with a missing view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFriendInvitedSuccessBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * This is an AndroidX CardView. Its cast in bind requires the layout to use that class or a
   * subclass.
   */
  @NonNull
  public final CardView cdSpecialActivityDetail;

  /**
   * This is an AndroidX ConstraintLayout, found by id among the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clSpecialActivityDetail;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView tvSpecialActivityMsg;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtSpecialActivityMore;

  /**
   * The arguments arrive in the same order that bind finds them, and each has passed bind's null
   * check.
   */
  private ActivityFriendInvitedSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull CardView cdSpecialActivityDetail,
      @NonNull ConstraintLayout clSpecialActivityDetail, @NonNull ImageView close,
      @NonNull RelativeLayout header, @NonNull ScrollView main,
      @NonNull TextView tvSpecialActivityMsg, @NonNull TextView txtMore,
      @NonNull TextView txtSpecialActivityMore) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.cdSpecialActivityDetail = cdSpecialActivityDetail;
    this.clSpecialActivityDetail = clSpecialActivityDetail;
    this.close = close;
    this.header = header;
    this.main = main;
    this.tvSpecialActivityMsg = tvSpecialActivityMsg;
    this.txtMore = txtMore;
    this.txtSpecialActivityMore = txtSpecialActivityMore;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendInvitedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's own layout_ attributes get no parent to
    // build parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendInvitedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind expects; with true the inflater would
    // return parent.
    View root = inflater.inflate(R.layout.activity_friend_invited_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendInvitedSuccessBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that was not found.
    int id;
    missingId: {
      id = R.id.buttonNext;
      // Lookup starts here. buttonNext is the first id checked, so a layout missing it reports
      // buttonNext whatever else is missing.
      Button buttonNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cdSpecialActivityDetail;
      // The cast checks the type as well as presence. A different widget class under this id
      // throws ClassCastException instead of a NullPointerException.
      CardView cdSpecialActivityDetail = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cdSpecialActivityDetail == null) {
        break missingId;
      }

      id = R.id.clSpecialActivityDetail;
      ConstraintLayout clSpecialActivityDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSpecialActivityDetail == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvSpecialActivityMsg;
      TextView tvSpecialActivityMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialActivityMsg == null) {
        break missingId;
      }

      id = R.id.txtMore;
      TextView txtMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txtSpecialActivityMore;
      TextView txtSpecialActivityMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialActivityMore == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all nine children were found.
      return new ActivityFriendInvitedSuccessBinding((RelativeLayout) rootView, buttonNext,
          cdSpecialActivityDetail, clSpecialActivityDetail, close, header, main, tvSpecialActivityMsg,
          txtMore, txtSpecialActivityMore);
    }
    // Example: if buttonNext, cdSpecialActivityDetail and clSpecialActivityDetail are found but
    // close is not, id holds R.id.close and the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
