/*
 * Binds the cell_payment_content_info layout: a LinearLayout root with eleven children. They are a
 * content text, three notice and section pairs (creditCardNotice/creditCardNoticeSection,
 * linePayNotice/linePaySection, plusPayNotice/plusPaySection), two LockedButton rebind controls,
 * and a reward point section with a SwitchMaterial. The inflate overloads create the layout and
 * pass its root to bind. bind resolves every ID in field order and either returns a complete
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.custom_view.LockedButton;
import com.elrifen.parkinglot.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBindings;

public final class CellPaymentContentInfoBinding {
  /**
   * Private root reached through getRoot; bind guarantees it is a LinearLayout by casting it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView creditCardNotice;

  @NonNull
  public final LinearLayout creditCardNoticeSection;

  @NonNull
  public final TextView linePayNotice;

  @NonNull
  public final LinearLayout linePaySection;

  @NonNull
  public final TextView plusPayNotice;

  @NonNull
  public final LinearLayout plusPaySection;

  @NonNull
  public final LockedButton reBindLinePay;

  @NonNull
  public final LockedButton reBindPlusPay;

  @NonNull
  public final LinearLayout rewardPointSection;

  @NonNull
  public final SwitchMaterial rewardPointSwitch;

  /**
   * Private; bind is the sole caller and passes only views it has already checked against null.
   */
  private CellPaymentContentInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView creditCardNotice, @NonNull LinearLayout creditCardNoticeSection,
      @NonNull TextView linePayNotice, @NonNull LinearLayout linePaySection,
      @NonNull TextView plusPayNotice, @NonNull LinearLayout plusPaySection,
      @NonNull LockedButton reBindLinePay, @NonNull LockedButton reBindPlusPay,
      @NonNull LinearLayout rewardPointSection, @NonNull SwitchMaterial rewardPointSwitch) {
    this.rootView = rootView;
    this.content = content;
    this.creditCardNotice = creditCardNotice;
    this.creditCardNoticeSection = creditCardNoticeSection;
    this.linePayNotice = linePayNotice;
    this.linePaySection = linePaySection;
    this.plusPayNotice = plusPayNotice;
    this.plusPaySection = plusPaySection;
    this.reBindLinePay = reBindLinePay;
    this.reBindPlusPay = reBindPlusPay;
    this.rewardPointSection = rewardPointSection;
    this.rewardPointSwitch = rewardPointSwitch;
  }

  /**
   * Returns the LinearLayout that bind received, which callers add to a container or hand to an
   * adapter.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellPaymentContentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new layout root instead of the parent; the
    // manual addView below then attaches it when requested.
    View view = inflater.inflate(R.layout.cell_payment_content_info, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Inflates with no parent, so the root has no parent-derived layout parameters and is not
   * attached.
   */
  @NonNull
  @SuppressWarnings("nullness")
  public static CellPaymentContentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("nullness")
  public static CellPaymentContentInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each lookup uses its exact resource entry. The names mix underscores and camel case, as in
    // credit_card_notice next to creditCardNoticeSection and linePay_notice next to
    // linePaySection.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.credit_card_notice;
      TextView creditCardNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.credit_card_notice);
      if (creditCardNotice == null) {
        break missingId;
      }

      id = R.id.creditCardNoticeSection;
      LinearLayout creditCardNoticeSection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.creditCardNoticeSection);
      if (creditCardNoticeSection == null) {
        break missingId;
      }

      id = R.id.linePay_notice;
      TextView linePayNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.linePay_notice);
      if (linePayNotice == null) {
        break missingId;
      }

      id = R.id.linePaySection;
      LinearLayout linePaySection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linePaySection);
      if (linePaySection == null) {
        break missingId;
      }

      id = R.id.plusPay_notice;
      TextView plusPayNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.plusPay_notice);
      if (plusPayNotice == null) {
        break missingId;
      }

      id = R.id.plusPaySection;
      LinearLayout plusPaySection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.plusPaySection);
      if (plusPaySection == null) {
        break missingId;
      }

      // The LockedButton cast assumes the view with this ID is that custom class; any other class
      // throws ClassCastException rather than the missing-view error.
      id = R.id.reBindLinePay;
      LockedButton reBindLinePay = (LockedButton) ViewBindings.findChildViewById(rootView, R.id.reBindLinePay);
      if (reBindLinePay == null) {
        break missingId;
      }

      id = R.id.reBindPlusPay;
      LockedButton reBindPlusPay = (LockedButton) ViewBindings.findChildViewById(rootView, R.id.reBindPlusPay);
      if (reBindPlusPay == null) {
        break missingId;
      }

      id = R.id.rewardPointSection;
      LinearLayout rewardPointSection = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rewardPointSection);
      if (rewardPointSection == null) {
        break missingId;
      }

      id = R.id.rewardPointSwitch;
      // Last lookup; only when it also succeeds does control fall through to the return instead of
      // the throw.
      SwitchMaterial rewardPointSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.rewardPointSwitch);
      if (rewardPointSwitch == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the root cast requires a
      // LinearLayout.
      return new CellPaymentContentInfoBinding((LinearLayout) rootView, content, creditCardNotice,
          creditCardNoticeSection, linePayNotice, linePaySection, plusPayNotice, plusPaySection,
          reBindLinePay, reBindPlusPay, rewardPointSection, rewardPointSwitch);
    }
    // For example, a layout missing the reward switch yields a message ending in
    // :id/rewardPointSwitch, because id was set just before that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
