/*
 * Binds the cell_formosa_payment_content_info layout: a RelativeLayout root with a content
 * TextView, a LinearLayout content area and a Button named more. The inflate overloads create the
 * layout and pass it to bind. bind resolves the three IDs in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class CellFormosaPaymentContentInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentArea;

  @NonNull
  public final Button more;

  /**
   * Private; reached only from bind after all three lookups returned non-null views.
   */
  private CellFormosaPaymentContentInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout contentArea, @NonNull Button more) {
    this.rootView = rootView;
    this.content = content;
    this.contentArea = contentArea;
    this.more = more;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellFormosaPaymentContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards keeps view equal to the layout root, which
    // bind then casts to RelativeLayout.
    View view = inflater.inflate(R.layout.cell_formosa_payment_content_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellFormosaPaymentContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellFormosaPaymentContentInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Order is content, content_area, more. A break leaves id on the failed entry; for example, a
    // missing more button yields a message naming more even though the other two were found.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_area;
      LinearLayout contentArea = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_area);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.more;
      Button more = (Button) ViewBindings.findChildViewById(rootView, R.id.more);
      if (more == null) {
        break missingId;
      }

      // The cast makes a non-RelativeLayout root fail with ClassCastException, not with the
      // missing-view message.
      return new CellFormosaPaymentContentInfoBinding((RelativeLayout) rootView, content,
          contentArea, more);
    }
    // The resource name gives the full package:type/entry form of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
