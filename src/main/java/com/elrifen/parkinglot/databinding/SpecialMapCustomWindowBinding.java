/*
 * Binds the special_map_custom_window layout, whose LinearLayout root holds three required
 * TextViews: content, subContent and title. The inflate overloads build the tree and pass it to
 * bind. bind finds those children by id in that order and throws on the first one that is missing.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class SpecialMapCustomWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView subContent;

  @NonNull
  public final TextView title;

  private SpecialMapCustomWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView subContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.subContent = subContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialMapCustomWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialMapCustomWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value passed to bind is the layout's own root. The
    // parent only provides layout params, and it is attached to below when asked.
    View root = inflater.inflate(R.layout.special_map_custom_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: if content is absent, the error names content, and subContent and title are never
   * looked up.
   */
  @NonNull
  public static SpecialMapCustomWindowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.subContent;
      TextView subContent = ViewBindings.findChildViewById(rootView, id);
      if (subContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other class fails this cast after the three
      // children were found.
      return new SpecialMapCustomWindowBinding((LinearLayout) rootView, content, subContent, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
