/*
 * Holds typed references to the views of the activity_pay_taipei_result layout, so callers reach
 * each widget without looking it up themselves. Both inflate overloads build the view tree from
 * that layout and pass it to bind. bind finds all nineteen required descendant views by id and
 * only then calls the private constructor; if one is absent it throws a NullPointerException
 * naming that resource. The root ConstraintLayout is kept privately and handed out by getRoot and
 * getRootLayout, while every child reference is a public final field set once at construction.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

/**
 * The only way to get an instance is bind, which checks every view before construction, so no
 * field of a binding is ever null.
 */
public final class ActivityPayTaipeiResultBinding {
  /**
   * This is the root of the bound tree. The cast in bind guarantees it is a ConstraintLayout, and
   * outside code reaches it only through getRoot or getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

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
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTerminal;

  @NonNull
  public final TextView tvToken;

  @NonNull
  public final TextView tvTokenTitle;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * The constructor only stores the references and does no lookups of its own. Its parameter order
   * has to match the argument order used in bind, because most parameters share the TextView type
   * and a swap would still compile.
   */
  private ActivityPayTaipeiResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull Toolbar toolbar,
      @NonNull TextView tvAmount, @NonNull TextView tvFee, @NonNull TextView tvID,
      @NonNull TextView tvName, @NonNull TextView tvNote, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvPayment, @NonNull TextView tvState, @NonNull TextView tvTerminal,
      @NonNull TextView tvToken, @NonNull TextView tvTokenTitle, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.toolbar = toolbar;
    this.tvAmount = tvAmount;
    this.tvFee = tvFee;
    this.tvID = tvID;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPayment = tvPayment;
    this.tvState = tvState;
    this.tvTerminal = tvTerminal;
    this.tvToken = tvToken;
    this.tvTokenTitle = tvTokenTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Returns the same object as getRootLayout, widened to View, for callers such as setContentView
   * that accept any View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityPayTaipeiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayTaipeiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than parent. parent, when given, still supplies layout parameters, and attaching is then
    // done by hand with addView.
    View root = inflater.inflate(R.layout.activity_pay_taipei_result, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise addView throws
    // NullPointerException before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that is absent. For
   * example, if tvFee is missing, the lookups from btnClose through tvAmount succeed and id is
   * left at R.id.tvFee. The exception names that id, and any later missing views go unreported
   * until this one exists.
   */
  @NonNull
  public static ActivityPayTaipeiResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      // findChildViewById returns a generic type that is cast here by assignment. A view with this
      // id but a class other than Button fails with ClassCastException, not with the missing-view
      // error below.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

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

      id = R.id.tvFee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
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

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTerminal;
      TextView tvTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminal == null) {
        break missingId;
      }

      id = R.id.tvToken;
      TextView tvToken = ViewBindings.findChildViewById(rootView, id);
      if (tvToken == null) {
        break missingId;
      }

      id = R.id.tvTokenTitle;
      TextView tvTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout. A root of any other type fails
      // here with ClassCastException, even after every child was found.
      return new ActivityPayTaipeiResultBinding((ConstraintLayout) rootView, btnClose, textView,
          textView2, textView3, textView4, textView5, toolbar, tvAmount, tvFee, tvID, tvName, tvNote,
          tvNoteTitle, tvPayment, tvState, tvTerminal, tvToken, tvTokenTitle, tvTotalAmount);
    }
    // Only a break reaches this line, so id holds the first missing view. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at binding time, before any field could
    // be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
