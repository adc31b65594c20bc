/*
 * Builds typed access to the authentication screen's views: a PIN entry field, five text views and
 * a toolbar, all under a ConstraintLayout root. Callers either inflate the layout through inflate
 * or hand an already inflated tree to bind. Either way, bind must find every child before a holder
 * exists. The first missing child ends the lookup and raises a NullPointerException naming that
 * child's ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.custom_view.PinEntryEditText;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAuthenticationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinEntryEditText edPassword;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are assigned once here and are final, so the holder keeps these exact view instances
   * for its whole life.
   */
  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PinEntryEditText edPassword, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull Toolbar toolbar, @NonNull TextView tvAlert, @NonNull TextView tvForget,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edPassword = edPassword;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvAlert = tvAlert;
    this.tvForget = tvForget;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added to parent afterwards, so
    // passing true with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in this order and stop at the first failure. Because id is overwritten
    // before each search, the error path below always reports the view that was missing, never one
    // found earlier.
    missingId: {
      id = R.id.edPassword;
      PinEntryEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      // The resource ID uses a different spelling from the field name tvTitle. A rename in the
      // layout must be matched here, not in the field.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed, so bind expects
      // a view of that type as its argument.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, edPassword, textView,
          textView2, toolbar, tvAlert, tvForget, tvTitle);
    }
    // Resolves the failing numeric ID to its package:type/entry name so the message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
