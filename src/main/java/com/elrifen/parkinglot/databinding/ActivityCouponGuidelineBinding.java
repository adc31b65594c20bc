/*
 * Looks up the views of the coupon guideline screen's layout and holds them in typed public
 * fields, so callers can reach each view without repeated lookups. Callers get an instance from
 * one of three static entry points. Both inflate overloads create the layout's view tree and hand
 * its root to bind. bind finds each required view under that root in a fixed order and passes them
 * all to the private constructor. If any one is absent it throws at once, so a returned binding
 * never holds a null view. After construction the instance only hands out references; it keeps no
 * other state.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;

import me.grantland.widget.AutofitTextView;

/**
 * Instances exist only through bind, because the constructor is private. Each of the 29 view
 * fields is final and set exactly once, so a binding stays tied to the one view tree it was built
 * from.
 */
public final class ActivityCouponGuidelineBinding {
  /**
   * The outermost view of the layout, kept private and exposed only through getRoot; bind casts
   * the given root to LinearLayout, so the layout's top element must be one.
   */
  private final LinearLayout rootView;

  public final TextView btnUse;

  public final FlexboxLayout flexboxHowToGetLimitationContainer;

  public final FlexboxLayout flexboxNoteContainer;

  public final FlexboxLayout flexboxParkingLotsContainer;

  public final ImageView img;

  public final ImageView imgLocked;

  public final ImageView imgMask;

  public final ImageView imgShare;

  public final LinearLayout llLimit;

  public final LinearLayout llLimitation;

  public final LinearLayout llLockedDesc;

  public final LinearLayout llNotOpenTime;

  public final LinearLayout llNote;

  public final LinearLayout llRequestLimit;

  public final LinearLayout llScope;

  public final LinearLayout llShare;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView tvMission;

  public final TextView tvShare;

  /**
   * Unlike the other text fields this one uses the AutofitTextView type from the me.grantland
   * widget library, so the view with ID tvUse must be declared as that class for the lookup in
   * bind to type-check at run time.
   */
  public final AutofitTextView tvUse;

  public final TextView txtCouponName;

  public final TextView txtLimit;

  public final TextView txtNotOpenTime;

  public final TextView txtNote;

  public final TextView txtRequestLimit;

  public final TextView txtScope;

  public final TextView txtTimeTitle;

  /**
   * Parameters arrive in the same order bind finds the views, and each is stored unchanged; since
   * only bind calls this and bind never passes null, every field is non-null.
   */
  private ActivityCouponGuidelineBinding(LinearLayout rootView, TextView btnUse,
      FlexboxLayout flexboxHowToGetLimitationContainer,
      FlexboxLayout flexboxNoteContainer,
      FlexboxLayout flexboxParkingLotsContainer, ImageView img,
      ImageView imgLocked, ImageView imgMask, ImageView imgShare,
      LinearLayout llLimit, LinearLayout llLimitation,
      LinearLayout llLockedDesc, LinearLayout llNotOpenTime,
      LinearLayout llNote, LinearLayout llRequestLimit,
      LinearLayout llScope, LinearLayout llShare, ScrollView scrollView,
      Toolbar toolbar, TextView tvMission, TextView tvShare,
      AutofitTextView tvUse, TextView txtCouponName, TextView txtLimit,
      TextView txtNotOpenTime, TextView txtNote, TextView txtRequestLimit,
      TextView txtScope, TextView txtTimeTitle) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.flexboxHowToGetLimitationContainer = flexboxHowToGetLimitationContainer;
    this.flexboxNoteContainer = flexboxNoteContainer;
    this.flexboxParkingLotsContainer = flexboxParkingLotsContainer;
    this.img = img;
    this.imgLocked = imgLocked;
    this.imgMask = imgMask;
    this.imgShare = imgShare;
    this.llLimit = llLimit;
    this.llLimitation = llLimitation;
    this.llLockedDesc = llLockedDesc;
    this.llNotOpenTime = llNotOpenTime;
    this.llNote = llNote;
    this.llRequestLimit = llRequestLimit;
    this.llScope = llScope;
    this.llShare = llShare;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMission = tvMission;
    this.tvShare = tvShare;
    this.tvUse = tvUse;
    this.txtCouponName = txtCouponName;
    this.txtLimit = txtLimit;
    this.txtNotOpenTime = txtNotOpenTime;
    this.txtNote = txtNote;
    this.txtRequestLimit = txtRequestLimit;
    this.txtScope = txtScope;
    this.txtTimeTitle = txtTimeTitle;
  }

  /**
   * Returns the same LinearLayout every call; this is the view a screen would pass to
   * setContentView or add to a parent.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the resulting root gets no layout
   * params from a container.
   */
  public static ActivityCouponGuidelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build the root's layout params even though
   * attaching is deferred; attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  public static ActivityCouponGuidelineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_coupon_guideline, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the returned root equal to the layout's top view in
      // both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree with the expected IDs, not just one built by inflate,
   * so it can also wrap a view obtained elsewhere.
   */
  public static ActivityCouponGuidelineBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Every lookup below breaks out of this block on a miss, skipping the constructor and falling
    // through to the throw; the checks run in field order, so when several views are missing, only
    // the first one is reported.
    missingId: {
      // The ID is stored before each lookup so that a failed lookup leaves exactly that ID in id
      // for the error message.
      id = R.id.btn_use;
      // findChildViewById is generic and infers its result type from the variable, so a view with
      // this ID of an incompatible class would cause a ClassCastException here rather than a null
      // result.
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.flexbox_how_to_get_limitation_container;
      FlexboxLayout flexboxHowToGetLimitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexboxHowToGetLimitationContainer == null) {
        break missingId;
      }

      id = R.id.flexbox_note_container;
      FlexboxLayout flexboxNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexboxNoteContainer == null) {
        break missingId;
      }

      id = R.id.flexbox_parking_lots_container;
      FlexboxLayout flexboxParkingLotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flexboxParkingLotsContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_locked;
      ImageView imgLocked = ViewBindings.findChildViewById(rootView, id);
      if (imgLocked == null) {
        break missingId;
      }

      id = R.id.img_mask;
      ImageView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_limit;
      LinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
      if (llLimit == null) {
        break missingId;
      }

      id = R.id.ll_limitation;
      LinearLayout llLimitation = ViewBindings.findChildViewById(rootView, id);
      if (llLimitation == null) {
        break missingId;
      }

      id = R.id.ll_locked_desc;
      LinearLayout llLockedDesc = ViewBindings.findChildViewById(rootView, id);
      if (llLockedDesc == null) {
        break missingId;
      }

      id = R.id.ll_not_open_time;
      LinearLayout llNotOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (llNotOpenTime == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_request_limit;
      LinearLayout llRequestLimit = ViewBindings.findChildViewById(rootView, id);
      if (llRequestLimit == null) {
        break missingId;
      }

      id = R.id.ll_scope;
      LinearLayout llScope = ViewBindings.findChildViewById(rootView, id);
      if (llScope == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMission;
      TextView tvMission = ViewBindings.findChildViewById(rootView, id);
      if (tvMission == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvUse;
      AutofitTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.txt_coupon_name;
      TextView txtCouponName = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponName == null) {
        break missingId;
      }

      id = R.id.txt_limit;
      TextView txtLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtLimit == null) {
        break missingId;
      }

      id = R.id.txt_not_open_time;
      TextView txtNotOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNotOpenTime == null) {
        break missingId;
      }

      id = R.id.txt_note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_request_limit;
      TextView txtRequestLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestLimit == null) {
        break missingId;
      }

      id = R.id.txt_scope;
      TextView txtScope = ViewBindings.findChildViewById(rootView, id);
      if (txtScope == null) {
        break missingId;
      }

      id = R.id.txt_time_title;
      TextView txtTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeTitle == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityCouponGuidelineBinding((LinearLayout) rootView, btnUse,
          flexboxHowToGetLimitationContainer, flexboxNoteContainer, flexboxParkingLotsContainer, img,
          imgLocked, imgMask, imgShare, llLimit, llLimitation, llLockedDesc, llNotOpenTime, llNote,
          llRequestLimit, llScope, llShare, scrollView, toolbar, tvMission, tvShare, tvUse,
          txtCouponName, txtLimit, txtNotOpenTime, txtNote, txtRequestLimit, txtScope,
          txtTimeTitle);
    }
    // Turns the numeric ID into its readable resource name; for example, if txt_limit is absent,
    // id holds R.id.txt_limit and the name comes back in the form package:id/txt_limit.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partial binding, so callers never have to null-check
    // individual fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
