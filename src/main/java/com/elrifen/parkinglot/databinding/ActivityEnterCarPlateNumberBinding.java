/*
 * Gives typed access to the views of the activity_enter_car_plate_number layout, so callers don't
 * have to look them up themselves. Both inflate overloads build the view tree and pass it to bind,
 * or a caller can pass an existing tree to bind directly. bind resolves all eleven child views by
 * id before it calls the private constructor, so every instance it returns has every field set.
 * The fields point at the same view objects that live in the hierarchy, so changes made through
 * them show on screen.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityEnterCarPlateNumberBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alert;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final Button complete;

  @NonNull
  public final CustomAdViewPager flBanner;

  @NonNull
  public final EditText plateNumber;

  @NonNull
  public final RadioButton rbCar;

  @NonNull
  public final RadioButton rbHb;

  @NonNull
  public final RadioButton rbMoto;

  @NonNull
  public final RadioGroup rgVehicleType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtVehicleType;

  /**
   * The constructor is private, so bind is the only way to get an instance. It stores each
   * reference as given and checks nothing itself, because bind has already rejected any missing
   * view.
   */
  private ActivityEnterCarPlateNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alert, @NonNull TextView alertText, @NonNull Button complete,
      @NonNull CustomAdViewPager flBanner, @NonNull EditText plateNumber, @NonNull RadioButton rbCar,
      @NonNull RadioButton rbHb, @NonNull RadioButton rbMoto, @NonNull RadioGroup rgVehicleType,
      @NonNull Toolbar toolbar, @NonNull TextView txtVehicleType) {
    this.rootView = rootView;
    this.alert = alert;
    this.alertText = alertText;
    this.complete = complete;
    this.flBanner = flBanner;
    this.plateNumber = plateNumber;
    this.rbCar = rbCar;
    this.rbHb = rbHb;
    this.rbMoto = rbMoto;
    this.rgVehicleType = rgVehicleType;
    this.toolbar = toolbar;
    this.txtVehicleType = txtVehicleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterCarPlateNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes get no parent to build layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterCarPlateNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is passed only so that layout params
    // are made for root. Attaching is done afterwards with addView, so root rather than parent
    // reaches bind. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_enter_car_plate_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterCarPlateNumberBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. id is set before
    // each lookup, so after a break it still holds the id that came back null. For example, if
    // alert and alertText are found but complete is not, the error names complete.
    missingId: {
      id = R.id.alert;
      // If a view under this id has a different class, the cast throws ClassCastException instead
      // of taking the missing-id path.
      LinearLayout alert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.complete;
      Button complete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.plateNumber;
      EditText plateNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (plateNumber == null) {
        break missingId;
      }

      id = R.id.rb_car;
      RadioButton rbCar = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCar == null) {
        break missingId;
      }

      id = R.id.rb_hb;
      RadioButton rbHb = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbHb == null) {
        break missingId;
      }

      id = R.id.rb_moto;
      RadioButton rbMoto = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMoto == null) {
        break missingId;
      }

      id = R.id.rg_vehicle_type;
      RadioGroup rgVehicleType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgVehicleType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_vehicle_type;
      TextView txtVehicleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws here,
      // even though every lookup succeeded.
      return new ActivityEnterCarPlateNumberBinding((ConstraintLayout) rootView, alert, alertText,
          complete, flBanner, plateNumber, rbCar, rbHb, rbMoto, rgVehicleType, toolbar,
          txtVehicleType);
    }
    // Turns the int id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
