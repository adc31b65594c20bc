/*
 * Wraps the view tree inflated from R.layout.activity_setting_account in an object whose final
 * fields point directly at its twelve required child views and at the root LinearLayout. Both
 * inflate overloads end in bind, and bind can also be handed a tree that already exists. bind
 * looks up every ID in a fixed order and stops at the first one it cannot find. As a result, any
 * instance it returns has every field set. After construction nothing changes: the class only
 * caches these lookups.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivitySettingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLevel;

  @NonNull
  public final RelativeLayout changeMail;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageButton iconArrow;

  @NonNull
  public final TextView itemAccount;

  @NonNull
  public final LinearLayout loginInfo;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final ImageButton moreInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes in views that have
   * already been resolved and checked for null.
   */
  private ActivitySettingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLevel, @NonNull RelativeLayout changeMail,
      @NonNull View divider, @NonNull TextView email, @NonNull ImageButton iconArrow,
      @NonNull TextView itemAccount, @NonNull LinearLayout loginInfo, @NonNull TextView mobile,
      @NonNull ImageButton moreInfo, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.accountLevel = accountLevel;
    this.changeMail = changeMail;
    this.divider = divider;
    this.email = email;
    this.iconArrow = iconArrow;
    this.itemAccount = itemAccount;
    this.loginInfo = loginInfo;
    this.mobile = mobile;
    this.moreInfo = moreInfo;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. It also makes inflate return the layout's own root rather than
    // parent. If attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingAccountBinding bind(@NonNull View rootView) {
    // Always holds the ID tried last, so once a lookup fails, the code after the labelled block
    // knows which view was missing.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw. For
    // example, if email is absent, the search stops at R.id.email and the seven views after it are
    // never looked up.
    missingId: {
      id = R.id.accountLevel;
      LinearLayout accountLevel = ViewBindings.findChildViewById(rootView, id);
      if (accountLevel == null) {
        break missingId;
      }

      id = R.id.changeMail;
      RelativeLayout changeMail = ViewBindings.findChildViewById(rootView, id);
      if (changeMail == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageButton iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.itemAccount;
      TextView itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.loginInfo;
      LinearLayout loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      ImageButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout. A view of another type that still holds all
      // twelve IDs makes this cast throw ClassCastException.
      return new ActivitySettingAccountBinding((LinearLayout) rootView, accountLevel, changeMail,
          divider, email, iconArrow, itemAccount, loginInfo, mobile, moreInfo, scrollView, toolbar,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
