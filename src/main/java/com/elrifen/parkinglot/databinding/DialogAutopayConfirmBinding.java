/*
 * Binds the dialog_autopay_confirm layout: a ProgressBar, a Toolbar, a title TextView and a
 * WebView under a LinearLayout root. inflate builds the tree and passes it to bind, which checks
 * the four ids in order and builds the binding only if all exist. On the first absent id it throws
 * with that id's resource name instead of returning a partial binding.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds dialog_autopay_confirm, the autopay policy dialog. All child views are required.
 */
public final class DialogAutopayConfirmBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webview;

  /**
   * Private, so instances come only from bind, which has found every argument.
   */
  private DialogAutopayConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutopayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutopayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root instead of the parent; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_autopay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutopayConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order; the first null breaks out with id still naming that
      // view.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A view with this id that is not a TextView throws ClassCastException rather than returning
      // null.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // All four views were found; the cast requires the root to be a LinearLayout.
      return new DialogAutopayConfirmBinding((LinearLayout) rootView, progressBar, toolbar,
          toolbarTitle, webview);
    }
    // Example: if progressBar and toolbar exist but toolbarTitle does not, id is R.id.toolbarTitle
    // and the message ends in id/toolbarTitle, even when webview is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
