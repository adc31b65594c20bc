/*
 * Binds the coupon list item layout, a LinearLayout root holding eighteen required child views.
 * These are fourteen TextViews, one RelativeLayout and three LinearLayouts. The inflate overloads
 * build the tree from R.layout.item_coupon and call bind. bind resolves each child by id in the
 * same order as the fields, stopping at the first miss. Only when all eighteen resolve does it
 * call the private constructor, which copies each view into its public final field; otherwise a
 * NullPointerException names the id that was absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtActionPoint;

  @NonNull
  public final TextView txtBalance;

  @NonNull
  public final TextView txtCouponEndDate;

  @NonNull
  public final TextView txtCouponPoint;

  @NonNull
  public final TextView txtCouponPointDescription;

  @NonNull
  public final TextView txtCouponStartDate;

  @NonNull
  public final TextView txtGroupTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitleAction;

  @NonNull
  public final TextView txtTitleBalance;

  @NonNull
  public final TextView txtUsedDay;

  /**
   * txtnoused and txtnoused2 are required like every other field here; bind fails if the layout
   * drops either.
   */
  @NonNull
  public final TextView txtnoused;

  @NonNull
  public final TextView txtnoused2;

  /**
   * The only RelativeLayout child; the layout must declare viewAccountsItem with that class.
   */
  @NonNull
  public final RelativeLayout viewAccountsItem;

  @NonNull
  public final LinearLayout viewItem;

  @NonNull
  public final LinearLayout viewItem2;

  @NonNull
  public final LinearLayout viewItemGroupTitle;

  /**
   * Parameter order matches both the field declarations and the argument order in bind, so adding
   * a view means updating all three places consistently.
   */
  private ItemCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView txtActionPoint,
      @NonNull TextView txtBalance, @NonNull TextView txtCouponEndDate,
      @NonNull TextView txtCouponPoint, @NonNull TextView txtCouponPointDescription,
      @NonNull TextView txtCouponStartDate, @NonNull TextView txtGroupTitle,
      @NonNull TextView txtTitle, @NonNull TextView txtTitle2, @NonNull TextView txtTitleAction,
      @NonNull TextView txtTitleBalance, @NonNull TextView txtUsedDay, @NonNull TextView txtnoused,
      @NonNull TextView txtnoused2, @NonNull RelativeLayout viewAccountsItem,
      @NonNull LinearLayout viewItem, @NonNull LinearLayout viewItem2,
      @NonNull LinearLayout viewItemGroupTitle) {
    this.rootView = rootView;
    this.txtActionPoint = txtActionPoint;
    this.txtBalance = txtBalance;
    this.txtCouponEndDate = txtCouponEndDate;
    this.txtCouponPoint = txtCouponPoint;
    this.txtCouponPointDescription = txtCouponPointDescription;
    this.txtCouponStartDate = txtCouponStartDate;
    this.txtGroupTitle = txtGroupTitle;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
    this.txtTitleAction = txtTitleAction;
    this.txtTitleBalance = txtTitleBalance;
    this.txtUsedDay = txtUsedDay;
    this.txtnoused = txtnoused;
    this.txtnoused2 = txtnoused2;
    this.viewAccountsItem = viewAccountsItem;
    this.viewItem = viewItem;
    this.viewItem2 = viewItem2;
    this.viewItemGroupTitle = viewItemGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params, for callers that attach it later
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponBinding bind(@NonNull View rootView) {
    int id;
    // The lookups form a chain of eighteen guarded steps. For instance, if txtTitle2 is absent,
    // the nine ids after it are never searched, and the error names txtTitle2.
    missingId:
    {
      id = R.id.txtActionPoint;
      TextView txtActionPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtActionPoint == null) {
        break missingId;
      }

      id = R.id.txtBalance;
      TextView txtBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtBalance == null) {
        break missingId;
      }

      id = R.id.txtCouponEndDate;
      TextView txtCouponEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponEndDate == null) {
        break missingId;
      }

      id = R.id.txtCouponPoint;
      TextView txtCouponPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPoint == null) {
        break missingId;
      }

      id = R.id.txtCouponPointDescription;
      TextView txtCouponPointDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponPointDescription == null) {
        break missingId;
      }

      id = R.id.txtCouponStartDate;
      TextView txtCouponStartDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponStartDate == null) {
        break missingId;
      }

      id = R.id.txtGroupTitle;
      TextView txtGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtTitleAction;
      TextView txtTitleAction = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAction == null) {
        break missingId;
      }

      id = R.id.txtTitleBalance;
      TextView txtTitleBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleBalance == null) {
        break missingId;
      }

      // From here the remaining lookups cover the used-day and noused TextViews, then the
      // container views.
      id = R.id.txtUsedDay;
      TextView txtUsedDay = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedDay == null) {
        break missingId;
      }

      id = R.id.txtnoused;
      TextView txtnoused = ViewBindings.findChildViewById(rootView, id);
      if (txtnoused == null) {
        break missingId;
      }

      id = R.id.txtnoused2;
      TextView txtnoused2 = ViewBindings.findChildViewById(rootView, id);
      if (txtnoused2 == null) {
        break missingId;
      }

      // The three container views are resolved after all the TextViews, so a missing text field is
      // reported before any missing container.
      id = R.id.viewAccountsItem;
      RelativeLayout viewAccountsItem = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountsItem == null) {
        break missingId;
      }

      id = R.id.viewItem;
      LinearLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.viewItem2;
      LinearLayout viewItem2 = ViewBindings.findChildViewById(rootView, id);
      if (viewItem2 == null) {
        break missingId;
      }

      id = R.id.viewItemGroupTitle;
      LinearLayout viewItemGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemGroupTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, and the argument list must stay aligned
      // with the constructor's parameter order.
      return new ItemCouponBinding((LinearLayout) rootView, txtActionPoint, txtBalance,
          txtCouponEndDate, txtCouponPoint, txtCouponPointDescription, txtCouponStartDate,
          txtGroupTitle, txtTitle, txtTitle2, txtTitleAction, txtTitleBalance, txtUsedDay, txtnoused,
          txtnoused2, viewAccountsItem, viewItem, viewItem2, viewItemGroupTitle);
    }
    // getResourceName converts the stored id into its package:id/entry name for the message; this
    // runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
