/*
 * Binds view_filter_bar. Its LinearLayout root itself serves as filterBar and contains four
 * required children: an ImageView, a HorizontalScrollView, a TextView and a RelativeLayout.
 * inflate builds the tree and calls bind. bind takes the root as filterBar, looks the other four
 * up by id in order, and throws on the first one missing.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ViewFilterBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns it from rootView rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final ImageView imageSymbol;

  @NonNull
  public final HorizontalScrollView scrollFilterText;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final RelativeLayout viewFilterText;

  private ViewFilterBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterBar,
      @NonNull ImageView imageSymbol, @NonNull HorizontalScrollView scrollFilterText,
      @NonNull TextView textFilter, @NonNull RelativeLayout viewFilterText) {
    this.rootView = rootView;
    this.filterBar = filterBar;
    this.imageSymbol = imageSymbol;
    this.scrollFilterText = scrollFilterText;
    this.textFilter = textFilter;
    this.viewFilterText = viewFilterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; the addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_filter_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking textFilter passes the imageSymbol and scrollFilterText lookups, then
   * breaks with id set to R.id.textFilter and throws naming it; viewFilterText is never checked.
   */
  @NonNull
  public static ViewFilterBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // No lookup for filterBar: it is the root itself. The cast here means a non-LinearLayout
      // root fails with ClassCastException before any child is searched.
      LinearLayout filterBar = (LinearLayout) rootView;

      id = R.id.imageSymbol;
      ImageView imageSymbol = ViewBindings.findChildViewById(rootView, id);
      if (imageSymbol == null) {
        break missingId;
      }

      id = R.id.scrollFilterText;
      HorizontalScrollView scrollFilterText = ViewBindings.findChildViewById(rootView, id);
      if (scrollFilterText == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.viewFilterText;
      RelativeLayout viewFilterText = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and filterBar refer to one view.
      return new ViewFilterBarBinding((LinearLayout) rootView, filterBar, imageSymbol,
          scrollFilterText, textFilter, viewFilterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
