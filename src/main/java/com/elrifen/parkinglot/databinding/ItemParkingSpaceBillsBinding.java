/*
 * Gives typed access to the views of the item_parking_space_bills layout: a ConstraintLayout root
 * with one ImageView, a TextCheckLabelView, seven TextViews and two LinearLayouts. inflate creates
 * the view tree and passes its root to bind. bind resolves the eleven children one by one and
 * throws on the first absent id. The instance is built only after every lookup succeeds, so all of
 * its final fields are non-null and stay tied to that one tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.page.street_parking_payment.TextCheckLabelView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ItemParkingSpaceBillsBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDiscount;

  @NonNull
  public final TextCheckLabelView textCheckLabel;

  @NonNull
  public final TextView textDueDate;

  @NonNull
  public final TextView textDueDateTitle;

  @NonNull
  public final TextView textParkingAmount;

  @NonNull
  public final TextView textParkingDate;

  @NonNull
  public final TextView textSlipNumber;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final LinearLayout viewParkingDate;

  @NonNull
  public final LinearLayout viewSlipNumber;

  /**
   * The constructor is private, so bind is the only path to an instance and its null checks cannot
   * be skipped.
   */
  private ItemParkingSpaceBillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDiscount, @NonNull TextCheckLabelView textCheckLabel,
      @NonNull TextView textDueDate, @NonNull TextView textDueDateTitle,
      @NonNull TextView textParkingAmount, @NonNull TextView textParkingDate,
      @NonNull TextView textSlipNumber, @NonNull TextView textView3, @NonNull TextView textWarning,
      @NonNull LinearLayout viewParkingDate, @NonNull LinearLayout viewSlipNumber) {
    this.rootView = rootView;
    this.imgDiscount = imgDiscount;
    this.textCheckLabel = textCheckLabel;
    this.textDueDate = textDueDate;
    this.textDueDateTitle = textDueDateTitle;
    this.textParkingAmount = textParkingAmount;
    this.textParkingDate = textParkingDate;
    this.textSlipNumber = textSlipNumber;
    this.textView3 = textView3;
    this.textWarning = textWarning;
    this.viewParkingDate = viewParkingDate;
    this.viewSlipNumber = viewSlipNumber;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemParkingSpaceBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParkingSpaceBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the item's root. Passing true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.item_parking_space_bills, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and it needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParkingSpaceBillsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eleven searches, so after a break it names the first
    // missing child in this order. For example, if textWarning and viewSlipNumber are both gone,
    // the lookup stops at textWarning, which comes ninth, and viewSlipNumber is never searched.
    missingId: {
      id = R.id.imgDiscount;
      ImageView imgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscount == null) {
        break missingId;
      }

      id = R.id.textCheckLabel;
      // The found view is assigned as a TextCheckLabelView. If a view with this id has another
      // class, the result is a ClassCastException, not the missing-view error.
      TextCheckLabelView textCheckLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCheckLabel == null) {
        break missingId;
      }

      id = R.id.textDueDate;
      TextView textDueDate = ViewBindings.findChildViewById(rootView, id);
      if (textDueDate == null) {
        break missingId;
      }

      id = R.id.textDueDateTitle;
      TextView textDueDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDueDateTitle == null) {
        break missingId;
      }

      id = R.id.textParkingAmount;
      TextView textParkingAmount = ViewBindings.findChildViewById(rootView, id);
      if (textParkingAmount == null) {
        break missingId;
      }

      id = R.id.textParkingDate;
      TextView textParkingDate = ViewBindings.findChildViewById(rootView, id);
      if (textParkingDate == null) {
        break missingId;
      }

      id = R.id.textSlipNumber;
      TextView textSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSlipNumber == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textWarning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.viewParkingDate;
      // The same type rule applies here: the view with this id must be a LinearLayout.
      LinearLayout viewParkingDate = ViewBindings.findChildViewById(rootView, id);
      if (viewParkingDate == null) {
        break missingId;
      }

      id = R.id.viewSlipNumber;
      LinearLayout viewSlipNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewSlipNumber == null) {
        break missingId;
      }

      // Construction happens only after all eleven lookups succeed. The root must also be a
      // ConstraintLayout, or the cast throws.
      return new ItemParkingSpaceBillsBinding((ConstraintLayout) rootView, imgDiscount,
          textCheckLabel, textDueDate, textDueDateTitle, textParkingAmount, textParkingDate,
          textSlipNumber, textView3, textWarning, viewParkingDate, viewSlipNumber);
    }
    // The missing view is reported by its resource name, for example package:id/textWarning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
