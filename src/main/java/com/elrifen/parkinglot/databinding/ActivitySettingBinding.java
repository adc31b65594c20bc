/*
 * Wraps the view tree inflated from R.layout.activity_setting so that its twenty-one required
 * child views and its ConstraintLayout root can be reached through typed final fields. Both
 * inflate overloads build the tree and pass it to bind. bind resolves each ID in turn and builds
 * the object only when every lookup succeeds. Most children are typed as the library class
 * AboutItemView, and the banner is typed as CustomAdViewPager. The lookups are generic, so each
 * layout element must really be of the declared class for binding to succeed. No state is held
 * beyond these references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.AboutItemView;
import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that class, and getRoot
   * returns it without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AboutItemView aboutUs;

  @NonNull
  public final AboutItemView accountInfo;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final View divider;

  @NonNull
  public final AboutItemView facebookGroup;

  /**
   * The field name is derived from the ID fl_banner, not from the view class. The lookup casts the
   * result to CustomAdViewPager, so the element with that ID must be that class or a subclass.
   */
  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final AboutItemView lineAt;

  @NonNull
  public final AboutItemView logOut;

  @NonNull
  public final LinearLayout loginInfo;

  @NonNull
  public final ImageButton logo;

  @NonNull
  public final AboutItemView mapPreferenceInfo;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final AboutItemView playStore;

  @NonNull
  public final AboutItemView qa;

  @NonNull
  public final AboutItemView qrcode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AboutItemView sendMail;

  @NonNull
  public final AboutItemView shareFriend;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout version;

  /**
   * Private, so every instance comes from bind, with all twenty-one views already known to be
   * non-null. The argument order must match the call at the end of bind, because many neighbouring
   * parameters share the type AboutItemView and a swap would still compile.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull AboutItemView aboutUs,
      @NonNull AboutItemView accountInfo, @NonNull TextView appVersion, @NonNull View divider,
      @NonNull AboutItemView facebookGroup, @NonNull CustomAdViewPager flBanner,
      @NonNull AboutItemView lineAt, @NonNull AboutItemView logOut,
      @NonNull LinearLayout loginInfo, @NonNull ImageButton logo,
      @NonNull AboutItemView mapPreferenceInfo, @NonNull LinearLayout notificationContainer,
      @NonNull AboutItemView playStore, @NonNull AboutItemView qa, @NonNull AboutItemView qrcode,
      @NonNull ScrollView scrollView, @NonNull AboutItemView sendMail,
      @NonNull AboutItemView shareFriend, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout version) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountInfo = accountInfo;
    this.appVersion = appVersion;
    this.divider = divider;
    this.facebookGroup = facebookGroup;
    this.flBanner = flBanner;
    this.lineAt = lineAt;
    this.logOut = logOut;
    this.loginInfo = loginInfo;
    this.logo = logo;
    this.mapPreferenceInfo = mapPreferenceInfo;
    this.notificationContainer = notificationContainer;
    this.playStore = playStore;
    this.qa = qa;
    this.qrcode = qrcode;
    this.scrollView = scrollView;
    this.sendMail = sendMail;
    this.shareFriend = shareFriend;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller typically passes getRoot() to the
    // activity or adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout root
    // rather than parent. The view is then added by hand, and only when attachToParent is true; in
    // that case a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the code after the labelled block can name whichever
    // view was not found.
    int id;
    missingId: {
      id = R.id.aboutUs;
      // findChildViewById is generic in its return type, so assigning the result to AboutItemView
      // inserts a cast. If the layout declares a different view class under this ID, the cast
      // throws ClassCastException here instead of the missing-view error below.
      AboutItemView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        // The first null ends the search. If both aboutUs and version were missing, the error
        // would name aboutUs, because lookups run in the order written here.
        break missingId;
      }

      id = R.id.accountInfo;
      AboutItemView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.facebookGroup;
      AboutItemView facebookGroup = ViewBindings.findChildViewById(rootView, id);
      if (facebookGroup == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.lineAt;
      AboutItemView lineAt = ViewBindings.findChildViewById(rootView, id);
      if (lineAt == null) {
        break missingId;
      }

      id = R.id.logOut;
      AboutItemView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.loginInfo;
      LinearLayout loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageButton logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mapPreferenceInfo;
      AboutItemView mapPreferenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapPreferenceInfo == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.playStore;
      AboutItemView playStore = ViewBindings.findChildViewById(rootView, id);
      if (playStore == null) {
        break missingId;
      }

      id = R.id.qa;
      AboutItemView qa = ViewBindings.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.qrcode;
      AboutItemView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendMail;
      AboutItemView sendMail = ViewBindings.findChildViewById(rootView, id);
      if (sendMail == null) {
        break missingId;
      }

      id = R.id.shareFriend;
      AboutItemView shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      // IDs such as toolbar, toolbar_title, scrollView, loginInfo and divider are also looked up
      // by the other bindings. R.id values are shared across the app, but each bind searches only
      // the tree under its own rootView.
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

      id = R.id.version;
      RelativeLayout version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if a tree with a different root
      // class is passed to bind, even when all the IDs are present.
      return new ActivitySettingBinding((ConstraintLayout) rootView, aboutUs, accountInfo,
          appVersion, divider, facebookGroup, flBanner, lineAt, logOut, loginInfo, logo,
          mapPreferenceInfo, notificationContainer, playStore, qa, qrcode, scrollView, sendMail,
          shareFriend, toolbar, toolbarTitle, version);
    }
    // Only a break reaches this point. The resource name of the last ID tried is appended to the
    // message, giving a full package:type/entry string for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
