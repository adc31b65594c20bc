/*
 * Binds the activity_more_rental_pklot_list layout to typed, final references for 37 of its child
 * views plus the root LinearLayout. Both inflate overloads end in bind, and callers that already
 * hold an inflated tree can call bind directly. bind looks each required id up in a fixed order.
 * It calls the private constructor only when every lookup has returned a view, so a binding never
 * holds a null view. A layout lacking any of the ids makes bind throw rather than return a partial
 * binding.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityMoreRentalPklotListBinding implements ViewBinding {
  /**
   * The top of the tree bind was given. bind casts it to LinearLayout, so a layout whose root has
   * another type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout brandContainer;

  @NonNull
  public final TextView btnSelectCar;

  @NonNull
  public final TextView btnSelectDate;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox ckAgree;

  @NonNull
  public final ScrollView detailInfo;

  @NonNull
  public final LinearLayout detailInfoContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView estimateAmount;

  @NonNull
  public final LinearLayout estimateContainer;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Held as a plain View, so the lookup for this id accepts a view of any class. Every other field
   * requires its declared class or a subclass.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView morePklotInfo;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final LinearLayout pklotInfoview;

  @NonNull
  public final ViewPager pklotViewPager;

  @NonNull
  public final RelativeLayout planInfoview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final ScrollView scrollSecssion;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final LinearLayout settingRentalInfo;

  @NonNull
  public final ScrollView svItem;

  @NonNull
  public final TextView textPklotAddress;

  @NonNull
  public final TextView textPklotName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topInfo;

  @NonNull
  public final TextView txtCar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMoneyTitle;

  @NonNull
  public final TextView txtTopPklotName;

  @NonNull
  public final TextView txtTopPlanCost;

  @NonNull
  public final TextView txtTopPlanName;

  @NonNull
  public final TextView txtTopPlanTime;

  @NonNull
  public final TextView txtTopPlanWay;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private ActivityMoreRentalPklotListBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout brandContainer, @NonNull TextView btnSelectCar,
      @NonNull TextView btnSelectDate, @NonNull Button btnSubmit, @NonNull CheckBox ckAgree,
      @NonNull ScrollView detailInfo, @NonNull LinearLayout detailInfoContainer,
      @NonNull LinearLayout emptyView, @NonNull TextView estimateAmount,
      @NonNull LinearLayout estimateContainer, @NonNull ImageView imgIcon, @NonNull View line,
      @NonNull LinearLayout llCar, @NonNull LinearLayout llDate, @NonNull TextView morePklotInfo,
      @NonNull CirclePageIndicator pageIndicator, @NonNull LinearLayout pklotInfoview,
      @NonNull ViewPager pklotViewPager, @NonNull RelativeLayout planInfoview,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAgreement,
      @NonNull ScrollView scrollSecssion, @NonNull TextView seeMore,
      @NonNull LinearLayout settingRentalInfo, @NonNull ScrollView svItem,
      @NonNull TextView textPklotAddress, @NonNull TextView textPklotName,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topInfo, @NonNull TextView txtCar,
      @NonNull TextView txtDate, @NonNull TextView txtMoneyTitle,
      @NonNull TextView txtTopPklotName, @NonNull TextView txtTopPlanCost,
      @NonNull TextView txtTopPlanName, @NonNull TextView txtTopPlanTime,
      @NonNull TextView txtTopPlanWay) {
    // Only stores references. No listeners, adapters or text are set here, so all view state
    // beyond the layout's own attributes is left to the caller.
    this.rootView = rootView;
    this.brandContainer = brandContainer;
    this.btnSelectCar = btnSelectCar;
    this.btnSelectDate = btnSelectDate;
    this.btnSubmit = btnSubmit;
    this.ckAgree = ckAgree;
    this.detailInfo = detailInfo;
    this.detailInfoContainer = detailInfoContainer;
    this.emptyView = emptyView;
    this.estimateAmount = estimateAmount;
    this.estimateContainer = estimateContainer;
    this.imgIcon = imgIcon;
    this.line = line;
    this.llCar = llCar;
    this.llDate = llDate;
    this.morePklotInfo = morePklotInfo;
    this.pageIndicator = pageIndicator;
    this.pklotInfoview = pklotInfoview;
    this.pklotViewPager = pklotViewPager;
    this.planInfoview = planInfoview;
    this.recyclerView = recyclerView;
    this.rlAgreement = rlAgreement;
    this.scrollSecssion = scrollSecssion;
    this.seeMore = seeMore;
    this.settingRentalInfo = settingRentalInfo;
    this.svItem = svItem;
    this.textPklotAddress = textPklotAddress;
    this.textPklotName = textPklotName;
    this.toolbar = toolbar;
    this.topInfo = topInfo;
    this.txtCar = txtCar;
    this.txtDate = txtDate;
    this.txtMoneyTitle = txtMoneyTitle;
    this.txtTopPklotName = txtTopPklotName;
    this.txtTopPlanCost = txtTopPlanCost;
    this.txtTopPlanName = txtTopPlanName;
    this.txtTopPlanTime = txtTopPlanTime;
    this.txtTopPlanWay = txtTopPlanWay;
  }

  /**
   * Returns the same object bind received, narrowed to LinearLayout. The public fields are views
   * inside this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. The root therefore gets no
   * layout params from a parent, and its XML layout params are dropped by LayoutInflater.
   */
  @NonNull
  public static ActivityMoreRentalPklotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreRentalPklotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent then only supplies layout
    // params, and bind receives the layout's own root rather than the parent that a true flag
    // would make inflate return.
    View root = inflater.inflate(R.layout.activity_more_rental_pklot_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreRentalPklotListBinding bind(@NonNull View rootView) {
    // Each step assigns this before its lookup, so after a break it holds the id of the first view
    // that was not found.
    int id;
    // Labeled block used as a jump target. A failed lookup breaks to the error path below,
    // skipping the remaining lookups and the constructor call.
    missingId: {
      // Ids are checked in field order, and only the first missing one is reported. Example: if
      // brand_container is found but btnSelectCar is not, id is R.id.btnSelectCar at the break,
      // and later ids are not mentioned even if they are also absent.
      id = R.id.brand_container;
      // findChildViewById is generic, so this assignment casts to FlexboxLayout. A view of another
      // class under this id throws ClassCastException here instead of taking the null path; the
      // same holds for each typed lookup below.
      FlexboxLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.btnSelectCar;
      TextView btnSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCar == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      TextView btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ck_agree;
      CheckBox ckAgree = ViewBindings.findChildViewById(rootView, id);
      if (ckAgree == null) {
        break missingId;
      }

      id = R.id.detail_info;
      ScrollView detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }

      id = R.id.detail_info_container;
      LinearLayout detailInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.estimate_amount;
      TextView estimateAmount = ViewBindings.findChildViewById(rootView, id);
      if (estimateAmount == null) {
        break missingId;
      }

      id = R.id.estimate_container;
      LinearLayout estimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (estimateContainer == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as View, so any view under the id line passes; only its absence triggers the error
      // path.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_car;
      LinearLayout llCar = ViewBindings.findChildViewById(rootView, id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.morePklotInfo;
      TextView morePklotInfo = ViewBindings.findChildViewById(rootView, id);
      if (morePklotInfo == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pklot_infoview;
      LinearLayout pklotInfoview = ViewBindings.findChildViewById(rootView, id);
      if (pklotInfoview == null) {
        break missingId;
      }

      id = R.id.pklot_viewPager;
      ViewPager pklotViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pklotViewPager == null) {
        break missingId;
      }

      id = R.id.plan_infoview;
      RelativeLayout planInfoview = ViewBindings.findChildViewById(rootView, id);
      if (planInfoview == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.scroll_secssion;
      ScrollView scrollSecssion = ViewBindings.findChildViewById(rootView, id);
      if (scrollSecssion == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.setting_rental_info;
      LinearLayout settingRentalInfo = ViewBindings.findChildViewById(rootView, id);
      if (settingRentalInfo == null) {
        break missingId;
      }

      id = R.id.sv_item;
      ScrollView svItem = ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }

      id = R.id.textPklotAddress;
      TextView textPklotAddress = ViewBindings.findChildViewById(rootView, id);
      if (textPklotAddress == null) {
        break missingId;
      }

      id = R.id.textPklotName;
      TextView textPklotName = ViewBindings.findChildViewById(rootView, id);
      if (textPklotName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_info;
      LinearLayout topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }

      id = R.id.txtCar;
      TextView txtCar = ViewBindings.findChildViewById(rootView, id);
      if (txtCar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_money_title;
      TextView txtMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMoneyTitle == null) {
        break missingId;
      }

      id = R.id.txtTopPklotName;
      TextView txtTopPklotName = ViewBindings.findChildViewById(rootView, id);
      if (txtTopPklotName == null) {
        break missingId;
      }

      id = R.id.txtTopPlanCost;
      TextView txtTopPlanCost = ViewBindings.findChildViewById(rootView, id);
      if (txtTopPlanCost == null) {
        break missingId;
      }

      id = R.id.txtTopPlanName;
      TextView txtTopPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtTopPlanName == null) {
        break missingId;
      }

      id = R.id.txtTopPlanTime;
      TextView txtTopPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTopPlanTime == null) {
        break missingId;
      }

      id = R.id.txtTopPlanWay;
      TextView txtTopPlanWay = ViewBindings.findChildViewById(rootView, id);
      if (txtTopPlanWay == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout root is a
      // LinearLayout, matching the field and getRoot types.
      return new ActivityMoreRentalPklotListBinding((LinearLayout) rootView, brandContainer,
          btnSelectCar, btnSelectDate, btnSubmit, ckAgree, detailInfo, detailInfoContainer,
          emptyView, estimateAmount, estimateContainer, imgIcon, line, llCar, llDate, morePklotInfo,
          pageIndicator, pklotInfoview, pklotViewPager, planInfoview, recyclerView, rlAgreement,
          scrollSecssion, seeMore, settingRentalInfo, svItem, textPklotAddress, textPklotName,
          toolbar, topInfo, txtCar, txtDate, txtMoneyTitle, txtTopPklotName, txtTopPlanCost,
          txtTopPlanName, txtTopPlanTime, txtTopPlanWay);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message shows
    // a readable name such as one ending in id/btnSelectCar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException carrying that name. Nothing is
    // caught here, so the caller's inflate or bind call fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
