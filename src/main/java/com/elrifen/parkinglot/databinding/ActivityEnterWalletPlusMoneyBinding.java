/*
 * Inflates the activity_enter_wallet_plus_money layout and holds typed references to its
 * RelativeLayout root and six child views. Both inflate overloads end in bind. bind looks up each
 * required id, casts the view it finds and passes all of them to the private constructor. If any
 * id is absent, bind throws instead of returning a half-filled object. Every field is final, so a
 * binding keeps the same views for its whole life.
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
import androidx.appcompat.widget.Toolbar;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEnterWalletPlusMoneyBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button complete;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView setDefaultText;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityEnterWalletPlusMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button complete, @NonNull ImageView img, @NonNull ScrollView main,
      @NonNull TextView setDefaultText, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.complete = complete;
    this.img = img;
    this.main = main;
    this.setDefaultText = setDefaultText;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object as getRootLayout, typed as a plain View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterWalletPlusMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterWalletPlusMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means inflate returns the layout's own root rather than parent, so bind gets
    // that root. parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_enter_wallet_plus_money, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterWalletPlusMoneyBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id at the first view that was not found.
    int id;
    missingId: {
      id = R.id.complete;
      Button complete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.setDefaultText;
      TextView setDefaultText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setDefaultText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityEnterWalletPlusMoneyBinding((RelativeLayout) rootView, complete, img, main,
          setDefaultText, title, toolbar);
    }
    // Example: if complete is found but img is not, id still holds R.id.img, and the message names
    // that entry in package:id/img form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
