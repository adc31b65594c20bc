/*
 * Gives typed access to sixteen required views of the dialog_shopping_check layout under a
 * ConstraintLayout root: fourteen TextViews, one AutofitTextView and one plain View. The inflate
 * overloads create the tree and pass it to bind. bind finds each child by ID in a fixed order and
 * passes them to the private constructor. A binding does not change after construction, and
 * getRoot returns the same root bind was given. If any of the sixteen IDs has no matching child,
 * bind throws and no binding is created.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

import me.grantland.widget.AutofitTextView;

public final class DialogShoppingCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind finds each of the six fields textView through textView6 by the R.id constant of the same
   * name, so a field and its ID must change together.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPromotionAmount;

  @NonNull
  public final TextView tvRealPayAmount;

  /**
   * The only field of type AutofitTextView, a class from the me.grantland library. bind's generic
   * lookup fails with ClassCastException if the view with ID tvSubTitle is not that class or a
   * subclass of it.
   */
  @NonNull
  public final AutofitTextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any class with ID view3 satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View view3;

  /**
   * Fourteen of these parameters are TextViews. A reordering between this list and the call in
   * bind still compiles while binding fields to the wrong views.
   */
  private DialogShoppingCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView tvAmount, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvFare, @NonNull TextView tvNumber, @NonNull TextView tvPromotionAmount,
      @NonNull TextView tvRealPayAmount, @NonNull AutofitTextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull View view3) {
    this.rootView = rootView;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvAmount = tvAmount;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFare = tvFare;
    this.tvNumber = tvNumber;
    this.tvPromotionAmount = tvPromotionAmount;
    this.tvRealPayAmount = tvRealPayAmount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoppingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because the third argument is false; a given parent is used
    // only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_shopping_check, parent, false);
    // If attachToParent is true and parent is null, this addView call fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoppingCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order from textView to view3. For example, if tvFare and view3 are both
    // missing, tvFare is checked first, so the exception names tvFare. view3 is reported only once
    // tvFare exists.
    missingId: {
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

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = ViewBindings.findChildViewById(rootView, id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPromotionAmount;
      TextView tvPromotionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionAmount == null) {
        break missingId;
      }

      id = R.id.tvRealPayAmount;
      TextView tvRealPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayAmount == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AutofitTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view3;
      // The target type is View, so no narrower cast applies and this lookup can fail only by
      // returning null.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all sixteen lookups have succeeded.
      return new DialogShoppingCheckBinding((ConstraintLayout) rootView, textView, textView2,
          textView3, textView4, textView5, textView6, tvAmount, tvCancel, tvConfirm, tvFare,
          tvNumber, tvPromotionAmount, tvRealPayAmount, tvSubTitle, tvTitle, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
