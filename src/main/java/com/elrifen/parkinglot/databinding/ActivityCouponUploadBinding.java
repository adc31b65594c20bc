/*
 * Holds typed references to the coupon upload screen's views: three text inputs, an image view,
 * two text views and a toolbar. inflate creates the layout and passes its root to bind. bind looks
 * up each required view in turn and throws if one is missing, then builds the instance through the
 * private constructor.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Every field is final and non-null once built, because the only path to the constructor is a bind
 * call in which all seven lookups succeeded.
 */
public final class ActivityCouponUploadBinding {
  private final ConstraintLayout rootView;

  public final EditText edAddress;

  public final EditText edEmail;

  public final EditText edName;

  public final ImageView imgPhoto;

  /**
   * Although its ID starts with img, this view is looked up and typed as a TextView, so the layout
   * must declare it as a TextView or subclass.
   */
  public final TextView imgSend;

  public final TextView textView4;

  public final Toolbar toolbar;

  private ActivityCouponUploadBinding(ConstraintLayout rootView, EditText edAddress,
      EditText edEmail, EditText edName, ImageView imgPhoto,
      TextView imgSend, TextView textView4, Toolbar toolbar) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edEmail = edEmail;
    this.edName = edName;
    this.imgPhoto = imgPhoto;
    this.imgSend = imgSend;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCouponUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCouponUploadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is edAddress, edEmail, edName, imgPhoto, imgSend, textView4, toolbar; when
   * several views are missing, the exception names the first one in this order.
   */
  public static ActivityCouponUploadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.edAddress;
      EditText edAddress = ViewBindings.findChildViewById(rootView, id);
      if (edAddress == null) {
        break missingId;
      }

      id = R.id.edEmail;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.edName;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgSend;
      TextView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even though
      // every child view was found.
      return new ActivityCouponUploadBinding((ConstraintLayout) rootView, edAddress, edEmail,
          edName, imgPhoto, imgSend, textView4, toolbar);
    }
    // For example, if edEmail is missing, id still holds R.id.edEmail from the last assignment,
    // and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
