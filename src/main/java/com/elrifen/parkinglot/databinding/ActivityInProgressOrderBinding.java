/*
 * Binds the views of the activity_in_progress_order layout: a LinearLayout root with 29 required
 * descendants, including app bar, toolbar, scroll view, order and price rows, and text views for
 * plate, section, date, amounts and messages. inflate builds the view tree and hands it to bind.
 * bind looks up every descendant by ID in a fixed order and either returns a fully populated
 * holder or throws naming the first missing ID. After construction the holder only hands out the
 * stored references, so callers read the views through its fields instead of repeated lookups.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: every field is final and set once in the private constructor, which only bind
 * calls.
 */
public final class ActivityInProgressOrderBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it through getRootLayout, or through
   * getRoot as a plain View.
   */
  private final LinearLayout rootView;

  public final AppBarLayout appbar;

  public final RelativeLayout container;

  public final TextView dialogTitle;

  public final LinearLayout discountContainer;

  /**
   * The two dividers are held as plain View, so bind accepts any view type under these IDs without
   * a cast.
   */
  public final View divider1;

  public final View divider2;

  public final FrameLayout emptyView;

  public final ImageView imgParkingPhoto;

  public final LinearLayout llAmount;

  public final LinearLayout llChargeMethod;

  public final LinearLayout llEstimateAmount;

  public final LinearLayout llParkingCheckIn;

  public final LinearLayout llParkingtime;

  public final LinearLayout llPriceinfo;

  public final LinearLayout notice;

  public final LinearLayout orderItemContainer;

  public final TextView parkingNowIcon;

  public final LinearLayout rlTop;

  public final ScrollView scroll;

  public final TextView textChargeType;

  public final TextView textCurrentParkingTime;

  public final TextView textErrorMessage;

  public final TextView textEstimateAmount;

  public final TextView textParkingAmount;

  public final TextView textParkingDate;

  public final TextView textPlateNumber;

  public final TextView textSectionName;

  public final TextView textTotalPrice;

  public final Toolbar toolbar;

  /**
   * Takes the root plus all 29 children in the same order bind finds them; argument order must
   * match the field list, because many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private ActivityInProgressOrderBinding(LinearLayout rootView, AppBarLayout appbar,
      RelativeLayout container, TextView dialogTitle, LinearLayout discountContainer, View divider1,
      View divider2, FrameLayout emptyView, ImageView imgParkingPhoto, LinearLayout llAmount,
      LinearLayout llChargeMethod, LinearLayout llEstimateAmount, LinearLayout llParkingCheckIn,
      LinearLayout llParkingtime, LinearLayout llPriceinfo, LinearLayout notice,
      LinearLayout orderItemContainer, TextView parkingNowIcon, LinearLayout rlTop,
      ScrollView scroll, TextView textChargeType, TextView textCurrentParkingTime,
      TextView textErrorMessage, TextView textEstimateAmount, TextView textParkingAmount,
      TextView textParkingDate, TextView textPlateNumber, TextView textSectionName,
      TextView textTotalPrice, Toolbar toolbar) {
    // Plain assignments with no checks; bind has already ensured that none of these arguments is
    // null.
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.dialogTitle = dialogTitle;
    this.discountContainer = discountContainer;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyView = emptyView;
    this.imgParkingPhoto = imgParkingPhoto;
    this.llAmount = llAmount;
    this.llChargeMethod = llChargeMethod;
    this.llEstimateAmount = llEstimateAmount;
    this.llParkingCheckIn = llParkingCheckIn;
    this.llParkingtime = llParkingtime;
    this.llPriceinfo = llPriceinfo;
    this.notice = notice;
    this.orderItemContainer = orderItemContainer;
    this.parkingNowIcon = parkingNowIcon;
    this.rlTop = rlTop;
    this.scroll = scroll;
    this.textChargeType = textChargeType;
    this.textCurrentParkingTime = textCurrentParkingTime;
    this.textErrorMessage = textErrorMessage;
    this.textEstimateAmount = textEstimateAmount;
    this.textParkingAmount = textParkingAmount;
    this.textParkingDate = textParkingDate;
    this.textPlateNumber = textPlateNumber;
    this.textSectionName = textSectionName;
    this.textTotalPrice = textTotalPrice;
    this.toolbar = toolbar;
  }

  /**
   * Each step first stores the ID it is about to look up in missingId and only descends into the
   * next step when the lookup is non-null, so at any exit missingId names the view that failed.
   * Only the first missing view is reported, even when several are absent.
   */
  public static ActivityInProgressOrderBinding bind(View view) {
    // The search starts with appbar; if it is absent nothing else is looked up and the error names
    // appbar.
    int missingId = R.id.appbar;
    AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
    if (appbar != null) {
      missingId = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.container);
      if (container != null) {
        // Field names are the IDs in camel case, so the ID dialog_title fills dialogTitle; a
        // renamed ID in the layout must be renamed here too.
        missingId = R.id.dialog_title;
        TextView dialogTitle = (TextView) ViewBindings.findChildViewById(view, R.id.dialog_title);
        if (dialogTitle != null) {
          missingId = R.id.discountContainer;
          LinearLayout discountContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.discountContainer);
          if (discountContainer != null) {
            missingId = R.id.divider1;
            // No cast is applied, so any view type carrying the divider1 or divider2 ID satisfies
            // the lookup.
            View divider1 = ViewBindings.findChildViewById(view, R.id.divider1);
            if (divider1 != null) {
              missingId = R.id.divider2;
              View divider2 = ViewBindings.findChildViewById(view, R.id.divider2);
              if (divider2 != null) {
                missingId = R.id.emptyView;
                // The casts here assume the layout's view types; a different type under one of
                // these IDs throws ClassCastException instead of the missing-view error.
                FrameLayout emptyView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.emptyView);
                if (emptyView != null) {
                  missingId = R.id.img_parking_photo;
                  ImageView imgParkingPhoto = (ImageView) ViewBindings.findChildViewById(view, R.id.img_parking_photo);
                  if (imgParkingPhoto != null) {
                    missingId = R.id.ll_amount;
                    LinearLayout llAmount = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_amount);
                    if (llAmount != null) {
                      missingId = R.id.ll_charge_method;
                      LinearLayout llChargeMethod = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_charge_method);
                      if (llChargeMethod != null) {
                        missingId = R.id.ll_estimate_amount;
                        LinearLayout llEstimateAmount = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_estimate_amount);
                        if (llEstimateAmount != null) {
                          missingId = R.id.ll_parking_check_in;
                          LinearLayout llParkingCheckIn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_parking_check_in);
                          if (llParkingCheckIn != null) {
                            missingId = R.id.ll_parkingtime;
                            LinearLayout llParkingtime = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_parkingtime);
                            if (llParkingtime != null) {
                              missingId = R.id.ll_priceinfo;
                              LinearLayout llPriceinfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_priceinfo);
                              if (llPriceinfo != null) {
                                missingId = R.id.notice;
                                LinearLayout notice = (LinearLayout) ViewBindings.findChildViewById(view, R.id.notice);
                                if (notice != null) {
                                  missingId = R.id.orderItemContainer;
                                  LinearLayout orderItemContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.orderItemContainer);
                                  if (orderItemContainer != null) {
                                    missingId = R.id.parkingNowIcon;
                                    TextView parkingNowIcon = (TextView) ViewBindings.findChildViewById(view, R.id.parkingNowIcon);
                                    if (parkingNowIcon != null) {
                                      missingId = R.id.rlTop;
                                      LinearLayout rlTop = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rlTop);
                                      if (rlTop != null) {
                                        missingId = R.id.scroll;
                                        ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll);
                                        if (scroll != null) {
                                          // The ID text_chargeType mixes underscores and camel
                                          // case, while the field is textChargeType; both
                                          // spellings must stay as they are to match the layout.
                                          missingId = R.id.text_chargeType;
                                          TextView textChargeType = (TextView) ViewBindings.findChildViewById(view, R.id.text_chargeType);
                                          if (textChargeType != null) {
                                            missingId = R.id.textCurrentParkingTime;
                                            TextView textCurrentParkingTime = (TextView) ViewBindings.findChildViewById(view, R.id.textCurrentParkingTime);
                                            if (textCurrentParkingTime != null) {
                                              missingId = R.id.textErrorMessage;
                                              TextView textErrorMessage = (TextView) ViewBindings.findChildViewById(view, R.id.textErrorMessage);
                                              if (textErrorMessage != null) {
                                                missingId = R.id.textEstimateAmount;
                                                TextView textEstimateAmount = (TextView) ViewBindings.findChildViewById(view, R.id.textEstimateAmount);
                                                if (textEstimateAmount != null) {
                                                  missingId = R.id.textParkingAmount;
                                                  TextView textParkingAmount = (TextView) ViewBindings.findChildViewById(view, R.id.textParkingAmount);
                                                  if (textParkingAmount != null) {
                                                    missingId = R.id.textParkingDate;
                                                    TextView textParkingDate = (TextView) ViewBindings.findChildViewById(view, R.id.textParkingDate);
                                                    if (textParkingDate != null) {
                                                      missingId = R.id.textPlateNumber;
                                                      TextView textPlateNumber = (TextView) ViewBindings.findChildViewById(view, R.id.textPlateNumber);
                                                      if (textPlateNumber != null) {
                                                        missingId = R.id.textSectionName;
                                                        TextView textSectionName = (TextView) ViewBindings.findChildViewById(view, R.id.textSectionName);
                                                        if (textSectionName != null) {
                                                          missingId = R.id.text_total_price;
                                                          TextView textTotalPrice = (TextView) ViewBindings.findChildViewById(view, R.id.text_total_price);
                                                          if (textTotalPrice != null) {
                                                            // The toolbar is the androidx.appcompat Toolbar, so
                                                            // the layout must declare that class, not the
                                                            // framework one, for this cast to pass.
                                                            missingId = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                            if (toolbar != null) {
                                                              // Reached only when all 29 lookups succeeded; the
                                                              // root itself is cast to LinearLayout, and a
                                                              // different root type throws ClassCastException
                                                              // here.
                                                              return new ActivityInProgressOrderBinding((LinearLayout) view, appbar, container, dialogTitle,
                                                                  discountContainer, divider1, divider2, emptyView, imgParkingPhoto, llAmount,
                                                                  llChargeMethod, llEstimateAmount, llParkingCheckIn, llParkingtime, llPriceinfo, notice,
                                                                  orderItemContainer, parkingNowIcon, rlTop, scroll, textChargeType, textCurrentParkingTime,
                                                                  textErrorMessage, textEstimateAmount, textParkingAmount, textParkingDate, textPlateNumber,
                                                                  textSectionName, textTotalPrice, toolbar);
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached whenever any lookup returned null; getResourceName turns the stored ID into a name
    // of the form package:id/entry, so a missing toolbar yields a message ending in id/toolbar.
    String resourceName = view.getResources().getResourceName(missingId);
    // Thrown as NullPointerException to signal that a required view was not found in this tree.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Passes a null parent and false, so the root is returned detached and keeps no parent layout
   * params.
   */
  public static ActivityInProgressOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same object as getRootLayout, typed as View for callers that need only the generic
   * type.
   */
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Inflation and attaching are split so the tree is built the same way whether or not it is
   * attached.
   */
  public static ActivityInProgressOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets inflate build layout params from the parent
    // without adding the root to it.
    View root = inflater.inflate(R.layout.activity_in_progress_order, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws; the root is added
    // before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the stored root unchanged on every call; no new view is created.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
