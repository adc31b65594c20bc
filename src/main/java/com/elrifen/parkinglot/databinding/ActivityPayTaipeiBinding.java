/*
 * Holds typed references to the views of the activity_pay_taipei layout: a Button, an EditText, a
 * Toolbar, several containers and many TextViews, all under a ConstraintLayout root. It follows
 * the same flow as the other layout wrappers. inflate creates the tree and may attach it to a
 * parent, then passes the root to bind. bind resolves each id in turn and either builds the
 * binding or throws for the first absent view. Since the only constructor call follows all of
 * those checks, no public field of a returned instance is null.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * Fields are final and set once in the constructor, so the same view objects are returned for the
 * binding's whole lifetime.
 */
public final class ActivityPayTaipeiBinding {
  public final Button btnConfirm;

  public final EditText edAmount;

  /**
   * Although named linearLayout, this field is typed ConstraintLayout, matching the type bind
   * requests for that id; llCustomAmount below is likewise a ConstraintLayout.
   */
  public final ConstraintLayout linearLayout;

  public final LinearLayout linearLayout3;

  public final LinearLayout llAmount;

  public final ConstraintLayout llCustomAmount;

  public final LinearLayout llPayment;

  public final TextView textView;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final Toolbar toolbar;

  public final TextView tvAmount;

  public final TextView tvAmountTitle;

  public final TextView tvFee;

  public final TextView tvFee2;

  public final TextView tvFeeTitle;

  public final TextView tvID;

  public final TextView tvName;

  public final TextView tvTerminal;

  public final TextView tvTimer;

  public final TextView tvTotalAmount;

  public final TextView tvTotalAmount2;

  public final TextView tvTotalAmountTitle;

  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, with arguments in the same order as the parameters. Most parameters are
   * TextView, so a misordered call would compile and assign views to the wrong fields.
   */
  private ActivityPayTaipeiBinding(ConstraintLayout rootView, Button btnConfirm, EditText edAmount,
      ConstraintLayout linearLayout, LinearLayout linearLayout3, LinearLayout llAmount,
      ConstraintLayout llCustomAmount, LinearLayout llPayment, TextView textView, TextView textView2,
      TextView textView3, TextView textView4, Toolbar toolbar, TextView tvAmount,
      TextView tvAmountTitle, TextView tvFee, TextView tvFee2, TextView tvFeeTitle, TextView tvID,
      TextView tvName, TextView tvTerminal, TextView tvTimer, TextView tvTotalAmount,
      TextView tvTotalAmount2, TextView tvTotalAmountTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edAmount = edAmount;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.llAmount = llAmount;
    this.llCustomAmount = llCustomAmount;
    this.llPayment = llPayment;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvFee = tvFee;
    this.tvFee2 = tvFee2;
    this.tvFeeTitle = tvFeeTitle;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvTerminal = tvTerminal;
    this.tvTimer = tvTimer;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmount2 = tvTotalAmount2;
    this.tvTotalAmountTitle = tvTotalAmountTitle;
  }

  /**
   * Returns the root view that bind received, narrowed to ConstraintLayout.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayTaipeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTaipeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Passing true instead would make the
    // inflater return the parent, which could not be cast to ConstraintLayout in bind.
    View root = inflater.inflate(R.layout.activity_pay_taipei, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout and must contain a view for every id looked up. Lookups
   * run in field order, so when several views are absent, only the first one in that order is
   * reported.
   */
  @NonNull
  public static ActivityPayTaipeiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The only normal way out of this block is the return at its end. Any failed check breaks to
    // the code after it, with id still holding the id that failed.
    missingId: {
      id = R.id.btnConfirm;
      // The lookup's generic result is cast to Button on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-view path.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edAmount;
      EditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llCustomAmount;
      ConstraintLayout llCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (llCustomAmount == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
        break missingId;
      }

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

      // R.id.toolbar is also used by another layout's binding, but the search covers only this
      // rootView's children, so it finds this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFee2;
      TextView tvFee2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFee2 == null) {
        break missingId;
      }

      id = R.id.tvFeeTitle;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = ViewBindings.findChildViewById(rootView, id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTerminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount2;
      TextView tvTotalAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount2 == null) {
        break missingId;
      }

      id = R.id.tvTotalAmountTitle;
      TextView tvTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmountTitle == null) {
        break missingId;
      }

      // Reached only after all lookups returned non-null views, so the constructor never receives
      // null.
      return new ActivityPayTaipeiBinding((ConstraintLayout) rootView, btnConfirm, edAmount, linearLayout, linearLayout3, llAmount, llCustomAmount, llPayment, textView, textView2, textView3, textView4, toolbar, tvAmount, tvAmountTitle, tvFee, tvFee2, tvFeeTitle, tvID, tvName, tvTerminal, tvTimer, tvTotalAmount, tvTotalAmount2, tvTotalAmountTitle);
    }
    // getResourceName maps the failing integer id to a package:type/entry name, so the exception
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
