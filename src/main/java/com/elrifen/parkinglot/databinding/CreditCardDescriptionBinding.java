/*
 * Binds the credit_card_description layout: a LinearLayout root holding an expand ImageView and a
 * TextView. inflate creates the tree and passes it to bind, which looks up both ids, imageExpand
 * first, and throws naming the first one absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Binds credit_card_description, the expandable card description text. All child views are required.
 */
public final class CreditCardDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageExpand;

  /**
   * The description text; toggling its expansion through imageExpand is not done by this class.
   */
  @NonNull
  public final TextView text;

  private CreditCardDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageExpand, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageExpand = imageExpand;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, as with the other inflate overload called
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params keeps the returned view the inflated root;
    // attaching is done on the next lines when requested.
    View root = inflater.inflate(R.layout.credit_card_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before text, so if both are missing the error names imageExpand.
      id = R.id.imageExpand;
      ImageView imageExpand = ViewBindings.findChildViewById(rootView, id);
      if (imageExpand == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CreditCardDescriptionBinding((LinearLayout) rootView, imageExpand, text);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
