/*
 * Binds the fragment_normal_map layout, exposing eleven child views under a RelativeLayout root as
 * non-null fields. Several of them are project view classes: four DarkerEffectView fields, a
 * CustomAdViewPager and a PriceFilter. Either inflate overload builds the tree from
 * R.layout.fragment_normal_map and hands its root to bind, or bind can be called on an existing
 * tree. bind looks up the children in a fixed order, constructs the binding only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.custom_view.PriceFilter;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so a binding only exists after bind has found every view.
 */
public final class FragmentNormalMapBinding {
  /**
   * bind casts the top view to RelativeLayout, so a tree with another root class fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnBullhorn;

  /**
   * This and the next two fields, plus imageBullhorn, share the DarkerEffectView type. The element
   * behind each ID must be that class, or assigning the lookup result fails with a
   * ClassCastException.
   */
  @NonNull
  public final DarkerEffectView btnInParingStatus;

  @NonNull
  public final DarkerEffectView btnLayer;

  @NonNull
  public final DarkerEffectView buttonLocation;

  @NonNull
  public final CustomAdViewPager customAdViewPager;

  @NonNull
  public final ImageView imageBlurMask;

  @NonNull
  public final DarkerEffectView imageBullhorn;

  @NonNull
  public final ImageView imgMarker;

  @NonNull
  public final LottieAnimationView lottieBullhorn;

  /**
   * The priceFilter element must be a PriceFilter for the typed lookup in bind to succeed.
   */
  @NonNull
  public final PriceFilter priceFilter;

  @NonNull
  public final RelativeLayout rightMapButtonContainer;

  /**
   * Parameters are stored in the order bind passes them. Four share DarkerEffectView and two share
   * ImageView, so a swapped argument in bind would still compile.
   */
  private FragmentNormalMapBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnBullhorn, @NonNull DarkerEffectView btnInParingStatus,
      @NonNull DarkerEffectView btnLayer, @NonNull DarkerEffectView buttonLocation,
      @NonNull CustomAdViewPager customAdViewPager, @NonNull ImageView imageBlurMask,
      @NonNull DarkerEffectView imageBullhorn, @NonNull ImageView imgMarker,
      @NonNull LottieAnimationView lottieBullhorn, @NonNull PriceFilter priceFilter,
      @NonNull RelativeLayout rightMapButtonContainer) {
    this.rootView = rootView;
    this.btnBullhorn = btnBullhorn;
    this.btnInParingStatus = btnInParingStatus;
    this.btnLayer = btnLayer;
    this.buttonLocation = buttonLocation;
    this.customAdViewPager = customAdViewPager;
    this.imageBlurMask = imageBlurMask;
    this.imageBullhorn = imageBullhorn;
    this.imgMarker = imgMarker;
    this.lottieBullhorn = lottieBullhorn;
    this.priceFilter = priceFilter;
    this.rightMapButtonContainer = rightMapButtonContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters, and the root is
   * returned detached.
   */
  @NonNull
  public static FragmentNormalMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent only shapes the root's layout
   * parameters. Attaching happens explicitly when attachToParent is true, which requires a
   * non-null parent, and it happens before bind, so a failed lookup throws with the root already
   * added.
   */
  @NonNull
  public static FragmentNormalMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_normal_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null. Example: without img_marker, the
   * first seven lookups succeed and the eighth sets id to R.id.img_marker and gets null. The
   * remaining three lookups are skipped, and the exception names img_marker even if later views
   * are also missing.
   */
  @NonNull
  public static FragmentNormalMapBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that its last value survives a break and can be named
    // in the exception.
    int id;
    // A normal pass ends at the return inside this block. Only a break reaches the lines after it.
    missingId: {
      id = R.id.btnBullhorn;
      FrameLayout btnBullhorn = ViewBindings.findChildViewById(rootView, id);
      if (btnBullhorn == null) {
        break missingId;
      }

      id = R.id.btnInParingStatus;
      DarkerEffectView btnInParingStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnInParingStatus == null) {
        break missingId;
      }

      id = R.id.btnLayer;
      DarkerEffectView btnLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnLayer == null) {
        break missingId;
      }

      id = R.id.buttonLocation;
      DarkerEffectView buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.customAdViewPager;
      CustomAdViewPager customAdViewPager = ViewBindings.findChildViewById(rootView, id);
      if (customAdViewPager == null) {
        break missingId;
      }

      id = R.id.imageBlurMask;
      ImageView imageBlurMask = ViewBindings.findChildViewById(rootView, id);
      if (imageBlurMask == null) {
        break missingId;
      }

      id = R.id.imageBullhorn;
      DarkerEffectView imageBullhorn = ViewBindings.findChildViewById(rootView, id);
      if (imageBullhorn == null) {
        break missingId;
      }

      id = R.id.img_marker;
      ImageView imgMarker = ViewBindings.findChildViewById(rootView, id);
      if (imgMarker == null) {
        break missingId;
      }

      id = R.id.lottieBullhorn;
      LottieAnimationView lottieBullhorn = ViewBindings.findChildViewById(rootView, id);
      if (lottieBullhorn == null) {
        break missingId;
      }

      id = R.id.priceFilter;
      PriceFilter priceFilter = ViewBindings.findChildViewById(rootView, id);
      if (priceFilter == null) {
        break missingId;
      }

      id = R.id.rightMapButtonContainer;
      RelativeLayout rightMapButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightMapButtonContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new FragmentNormalMapBinding((RelativeLayout) rootView, btnBullhorn,
          btnInParingStatus, btnLayer, buttonLocation, customAdViewPager, imageBlurMask,
          imageBullhorn, imgMarker, lottieBullhorn, priceFilter, rightMapButtonContainer);
    }
    // Converts the ID into a name such as com.elrifen.parkinglot:id/priceFilter for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
