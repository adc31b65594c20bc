/*
 * Gives typed access to the views of the activity_change_email layout, whose root is a
 * LinearLayout. inflate builds the tree from the layout and delegates to bind, which looks up each
 * required view under the root and constructs the binding only if all of them are present;
 * otherwise it throws, naming the first absent id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ActivityChangeEmailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button buttonSave;

  /**
   * newEmail and confirmEmail are separate inputs, and nothing in this class compares their
   * contents.
   */
  @NonNull
  public final EditText confirmEmail;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView email;

  @NonNull
  public final EditText newEmail;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after its null checks, so the fields are non-null because of how
   * instances are made, not because of any check here.
   */
  private ActivityChangeEmailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alert,
      @NonNull TextView alertText, @NonNull Button buttonSave, @NonNull EditText confirmEmail,
      @NonNull View divider, @NonNull TextView email, @NonNull EditText newEmail,
      @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.buttonSave = buttonSave;
    this.confirmEmail = confirmEmail;
    this.divider = divider;
    this.email = email;
    this.newEmail = newEmail;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns the layout root itself, which bind and its
    // root cast need; with attach true the call would return the parent instead.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    // Requires a non-null parent in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this fixed order, and the first null decides which name appears in the
      // exception.
      id = R.id.alert;
      LinearLayout alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.confirmEmail;
      EditText confirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (confirmEmail == null) {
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

      id = R.id.newEmail;
      EditText newEmail = ViewBindings.findChildViewById(rootView, id);
      if (newEmail == null) {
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

      // The root is cast to LinearLayout; a layout whose root is any other type fails here with
      // ClassCastException.
      return new ActivityChangeEmailBinding((LinearLayout) rootView, alert, alertText, buttonSave,
          confirmEmail, divider, email, newEmail, scrollView, toolbar);
    }
    // Example: if only scrollView is absent, the seven lookups from alert through newEmail
    // succeed, id holds R.id.scrollView when the block breaks, toolbar is never looked up, and the
    // message names the scrollView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
