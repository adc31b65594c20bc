/*
 * Wraps the car detail screen's layout and exposes twenty-two required child views as final
 * fields. These include switches, banner pager, flexbox containers, grouping layouts and text
 * views. inflate creates the tree from the layout resource, attaches it only on request, and
 * delegates to bind. bind looks each child up by ID under the given root, in the same order the
 * constructor takes them. It either returns a fully populated holder or throws naming the first
 * child it could not find. Nothing is mutable after construction, so the holder only mirrors the
 * views found at bind time.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityCarDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteCar;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final ImageView imgContract;

  @NonNull
  public final RelativeLayout llCurrentCar;

  @NonNull
  public final LinearLayout llETag;

  @NonNull
  public final LinearLayout llMeterInfo;

  @NonNull
  public final LinearLayout llParkingSpaceInfo;

  @NonNull
  public final LinearLayout llPlateNumber;

  @NonNull
  public final FlexboxLayout meterBrandContainer;

  @NonNull
  public final FlexboxLayout parkingSpaceBrandContainer;

  @NonNull
  public final RelativeLayout rlPlanInfo;

  @NonNull
  public final SwitchCompat switchETag;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvContractInfo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvETag;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView txtInuse;

  @NonNull
  public final TextView txtPlateNumber;

  /**
   * Parameter order here matches the lookup order in bind and the final call there. Adding or
   * removing a view means changing the field, this parameter list, the assignment and the bind
   * lookup together.
   */
  private ActivityCarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteCar, @NonNull CustomAdViewPager flBanner,
      @NonNull ImageView imgContract, @NonNull RelativeLayout llCurrentCar,
      @NonNull LinearLayout llETag, @NonNull LinearLayout llMeterInfo,
      @NonNull LinearLayout llParkingSpaceInfo, @NonNull LinearLayout llPlateNumber,
      @NonNull FlexboxLayout meterBrandContainer, @NonNull FlexboxLayout parkingSpaceBrandContainer,
      @NonNull RelativeLayout rlPlanInfo, @NonNull SwitchCompat switchETag,
      @NonNull SwitchCompat switchView, @NonNull Toolbar toolbar, @NonNull TextView tvContract,
      @NonNull TextView tvContractInfo, @NonNull TextView tvDuration, @NonNull TextView tvETag,
      @NonNull TextView tvKnow, @NonNull TextView tvRenew, @NonNull TextView txtInuse,
      @NonNull TextView txtPlateNumber) {
    this.rootView = rootView;
    this.deleteCar = deleteCar;
    this.flBanner = flBanner;
    this.imgContract = imgContract;
    this.llCurrentCar = llCurrentCar;
    this.llETag = llETag;
    this.llMeterInfo = llMeterInfo;
    this.llParkingSpaceInfo = llParkingSpaceInfo;
    this.llPlateNumber = llPlateNumber;
    this.meterBrandContainer = meterBrandContainer;
    this.parkingSpaceBrandContainer = parkingSpaceBrandContainer;
    this.rlPlanInfo = rlPlanInfo;
    this.switchETag = switchETag;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.tvContract = tvContract;
    this.tvContractInfo = tvContractInfo;
    this.tvDuration = tvDuration;
    this.tvETag = tvETag;
    this.tvKnow = tvKnow;
    this.tvRenew = tvRenew;
    this.txtInuse = txtInuse;
    this.txtPlateNumber = txtPlateNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. Attaching is done by hand below, and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is always validated through bind, so a layout resource lacking any of the
    // twenty-two IDs throws here rather than leaving null fields.
    return bind(root);
  }

  @NonNull
  public static ActivityCarDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes id before searching, so a break carries the exact missing ID to the error
    // path after the block. For example, if delete_car and fl_banner are found but img_contract is
    // not, the first two results are discarded and img_contract's name is reported.
    missingId: {
      // Layout IDs here mix snake_case and camelCase, such as delete_car beside llETag. Field
      // names are normalised to camelCase, so an ID must be matched by its resource spelling, not
      // by the field name.
      id = R.id.delete_car;
      ImageView deleteCar = ViewBindings.findChildViewById(rootView, id);
      if (deleteCar == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      // The lookup is typed by its variable, so flBanner must be a CustomAdViewPager in the
      // layout. A view of a different class under this ID would not match the declared type.
      CustomAdViewPager flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.img_contract;
      ImageView imgContract = ViewBindings.findChildViewById(rootView, id);
      if (imgContract == null) {
        break missingId;
      }

      id = R.id.ll_current_car;
      RelativeLayout llCurrentCar = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCar == null) {
        break missingId;
      }

      id = R.id.llETag;
      LinearLayout llETag = ViewBindings.findChildViewById(rootView, id);
      if (llETag == null) {
        break missingId;
      }

      id = R.id.llMeterInfo;
      LinearLayout llMeterInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMeterInfo == null) {
        break missingId;
      }

      id = R.id.llParkingSpaceInfo;
      LinearLayout llParkingSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llParkingSpaceInfo == null) {
        break missingId;
      }

      id = R.id.ll_plate_number;
      LinearLayout llPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPlateNumber == null) {
        break missingId;
      }

      id = R.id.meter_brand_container;
      // meter_brand_container and parking_space_brand_container are both looked up as
      // FlexboxLayout, from the flexbox library imported above.
      FlexboxLayout meterBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (meterBrandContainer == null) {
        break missingId;
      }

      id = R.id.parking_space_brand_container;
      FlexboxLayout parkingSpaceBrandContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkingSpaceBrandContainer == null) {
        break missingId;
      }

      id = R.id.rl_plan_info;
      RelativeLayout rlPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPlanInfo == null) {
        break missingId;
      }

      id = R.id.switchETag;
      SwitchCompat switchETag = ViewBindings.findChildViewById(rootView, id);
      if (switchETag == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      TextView tvContract = ViewBindings.findChildViewById(rootView, id);
      if (tvContract == null) {
        break missingId;
      }

      // This ID mixes an underscore and camelCase (tv_contractInfo). The field drops the
      // underscore, so renaming either side must keep this line in step.
      id = R.id.tv_contractInfo;
      TextView tvContractInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContractInfo == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvETag;
      TextView tvETag = ViewBindings.findChildViewById(rootView, id);
      if (tvETag == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_renew;
      TextView tvRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvRenew == null) {
        break missingId;
      }

      id = R.id.txt_inuse;
      TextView txtInuse = ViewBindings.findChildViewById(rootView, id);
      if (txtInuse == null) {
        break missingId;
      }

      id = R.id.txt_plate_number;
      TextView txtPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPlateNumber == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. The root itself is then cast,
      // so bind needs a ConstraintLayout root as well as every child.
      return new ActivityCarDetailBinding((ConstraintLayout) rootView, deleteCar, flBanner,
          imgContract, llCurrentCar, llETag, llMeterInfo, llParkingSpaceInfo, llPlateNumber,
          meterBrandContainer, parkingSpaceBrandContainer, rlPlanInfo, switchETag, switchView,
          toolbar, tvContract, tvContractInfo, tvDuration, tvETag, tvKnow, tvRenew, txtInuse,
          txtPlateNumber);
    }
    // getResourceName gives the package:type/entry form of the failing ID. The message therefore
    // names the layout entry, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
