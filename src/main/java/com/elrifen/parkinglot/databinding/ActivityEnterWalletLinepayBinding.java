/*
 * Binds six views of the activity_enter_wallet_linepay layout, plus its top RelativeLayout, to
 * final public fields. inflate builds the tree and hands it to bind. bind finds the views in field
 * order and returns a binding only when all six are present. getRoot returns the top view.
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
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityEnterWalletLinepayBinding {
  /**
   * Private root; other code reaches it through getRoot.
   */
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
   * Only bind calls this, with six checked views and the cast root.
   */
  private ActivityEnterWalletLinepayBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterWalletLinepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterWalletLinepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's root for bind; a non-null parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_enter_wallet_linepay, parent, false);
    // With the flag true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterWalletLinepayBinding bind(@NonNull View rootView) {
    // Each lookup jumps to the error below when its view is missing.
    int id;
    // After a break, id holds the first id in this order that was not found.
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

      // All six views are present; the root must be a RelativeLayout for this cast to succeed.
      return new ActivityEnterWalletLinepayBinding((RelativeLayout) rootView, complete, img, main,
          setDefaultText, title, toolbar);
    }
    // Gives the failed id as a name of the form package:id/entry, e.g. ending in id/setDefaultText
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
