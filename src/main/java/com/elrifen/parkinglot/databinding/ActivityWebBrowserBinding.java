/*
 * Holds typed references to the activity_web_browser views: a WebView, a ProgressBar, a title
 * TextView, three ImageViews and a Toolbar, under a LinearLayout root. inflate creates the tree
 * and hands it to bind; bind looks up the seven ids in a fixed order and builds the binding only
 * if all are present. Nothing here loads a page or configures the WebView; the binding only
 * exposes the views.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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
 * Binds activity_web_browser, the in-app browser. All child views are required.
 */
public final class ActivityWebBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageNextPage;

  @NonNull
  public final ImageView imagePreviousPage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The WebView found in the tree; this class sets no settings or clients on it.
   */
  @NonNull
  public final WebView web;

  private ActivityWebBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageClose,
      @NonNull ImageView imageNextPage, @NonNull ImageView imagePreviousPage,
      @NonNull ProgressBar progressBar, @NonNull TextView textTitle, @NonNull Toolbar toolbar,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.imageNextPage = imageNextPage;
    this.imagePreviousPage = imagePreviousPage;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the return value is the inflated root, not the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break out of the block below leaves it naming the missing
    // view.
    int id;
    missingId: {
      id = R.id.imageClose;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.imageNextPage;
      ImageView imageNextPage = ViewBindings.findChildViewById(rootView, id);
      if (imageNextPage == null) {
        break missingId;
      }

      id = R.id.imagePreviousPage;
      ImageView imagePreviousPage = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviousPage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web;
      // Searched among rootView's children; a view with this id that is not a WebView causes
      // ClassCastException instead of a null result.
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // All seven views were found; the root must be a LinearLayout for this cast to succeed.
      return new ActivityWebBrowserBinding((LinearLayout) rootView, imageClose, imageNextPage,
          imagePreviousPage, progressBar, textTitle, toolbar, web);
    }
    // Example: with every view present except web, id is R.id.web and the exception message ends
    // in id/web. Lookups stop at the first miss, so later missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
