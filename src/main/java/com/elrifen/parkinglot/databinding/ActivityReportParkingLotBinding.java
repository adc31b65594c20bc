/*
 * Binds the activity_report_parking_lot layout: inflate builds the tree, bind finds each required
 * child by ID, and the private constructor stores the results in public final fields. It mixes
 * platform widgets with two views from com.elrifen.custom_view, SuffixEditText and
 * TransparentEffectView, which bind requires at their IDs like the rest. A binding exists only
 * when all lookups succeed, so every field is non-null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.SuffixEditText;
import com.elrifen.custom_view.TransparentEffectView;
import com.elrifen.parkinglot.R;

/**
 * A view binding implementation for the [R.layout.activity_report_parking_lot] layout file
 */
public final class ActivityReportParkingLotBinding implements ViewBinding {
  /**
   * Top LinearLayout of the tree, returned by getRoot; the fields below all point into its
   * subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner brandSpinner;

  /**
   * Held as TransparentEffectView, so the view at R.id.btnAddress must be that class or a
   * subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final TransparentEffectView btnAddress;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText email;

  /**
   * heightLimit, priceLimit and totalAmount are SuffixEditText, while contact, email, lotAddress
   * and name are plain EditText; changing a view's class in the layout means changing its type
   * here too.
   */
  @NonNull
  public final SuffixEditText heightLimit;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final LinearLayout layoutCollection;

  @NonNull
  public final EditText lotAddress;

  @NonNull
  public final EditText name;

  @NonNull
  public final SuffixEditText priceLimit;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final SuffixEditText totalAmount;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Only bind calls this; it copies each resolved view into its field in declaration order and
   * performs no checks of its own.
   */
  private ActivityReportParkingLotBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner brandSpinner, @NonNull TransparentEffectView btnAddress,
      @NonNull EditText contact, @NonNull EditText email, @NonNull SuffixEditText heightLimit,
      @NonNull ImageView imgPhoto, @NonNull ImageView imgSend, @NonNull LinearLayout layoutCollection,
      @NonNull EditText lotAddress, @NonNull EditText name, @NonNull SuffixEditText priceLimit,
      @NonNull ScrollView scrollView, @NonNull TextView textSubTitle, @NonNull TextView textView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull SuffixEditText totalAmount,
      @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.brandSpinner = brandSpinner;
    this.btnAddress = btnAddress;
    this.contact = contact;
    this.email = email;
    this.heightLimit = heightLimit;
    this.imgPhoto = imgPhoto;
    this.imgSend = imgSend;
    this.layoutCollection = layoutCollection;
    this.lotAddress = lotAddress;
    this.name = name;
    this.priceLimit = priceLimit;
    this.scrollView = scrollView;
    this.textSubTitle = textSubTitle;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.totalAmount = totalAmount;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportParkingLotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from the layout, optionally appends it to parent, then delegates to bind for
   * the lookups.
   */
  @NonNull
  public static ActivityReportParkingLotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root. Attachment happens on the next
    // line through addView, and parent is passed only for layout params.
    View root = inflater.inflate(R.layout.activity_report_parking_lot, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the IDs in a fixed order and resolves each one under rootView; the first missing one
   * ends the walk. Works on any LinearLayout tree that contains all these IDs, not only one made
   * by inflate.
   */
  @NonNull
  public static ActivityReportParkingLotBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so when a break leaves this block it identifies the missing
    // view.
    missingId: {
      id = R.id.brandSpinner;
      // A null result means no descendant of rootView has this ID. A descendant with the ID but of
      // a different class causes a ClassCastException at this assignment.
      Spinner brandSpinner = ViewBindings.findChildViewById(rootView, id);
      if (brandSpinner == null) {
        break missingId;
      }

      id = R.id.btnAddress;
      TransparentEffectView btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.heightLimit;
      SuffixEditText heightLimit = ViewBindings.findChildViewById(rootView, id);
      if (heightLimit == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgSend;
      ImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.layoutCollection;
      LinearLayout layoutCollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollection == null) {
        break missingId;
      }

      id = R.id.lotAddress;
      EditText lotAddress = ViewBindings.findChildViewById(rootView, id);
      if (lotAddress == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.priceLimit;
      SuffixEditText priceLimit = ViewBindings.findChildViewById(rootView, id);
      if (priceLimit == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      SuffixEditText totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; casting rootView to LinearLayout throws
      // ClassCastException for any other root type.
      return new ActivityReportParkingLotBinding((LinearLayout) rootView, brandSpinner, btnAddress,
          contact, email, heightLimit, imgPhoto, imgSend, layoutCollection, lotAddress, name,
          priceLimit, scrollView, textSubTitle, textView, toolbar, toolbarTitle, totalAmount,
          typeSpinner);
    }
    // Looks up the resource name of the ID that failed, so a missing email field gives a message
    // ending in id/email. It then throws, so no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
