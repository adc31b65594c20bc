/*
 * Binds the payment layout, whose root is a ScrollView, and exposes 25 required children as final
 * typed fields. These include an app bar, a card pager with its container and circle indicator, a
 * plate number row, and two button rows of image and LinearLayout pairs. The inflate overloads
 * create the tree and call bind. bind looks up all 25 ids in a fixed order and constructs the
 * binding only when every one is found. The first missing id ends the lookup and is named in the
 * thrown exception.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.PagerContainer;
import com.elrifen.custom_view.PlateNumberHorizontalScrollView;
import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentPaymentBinding implements ViewBinding {
    /**
     * Unlike the other children, the root is not looked up by id; bind casts the view it receives,
     * so the layout's top element must be a ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final LinearLayout btnLine1;

    @NonNull
    public final LinearLayout btnLine2;

    /**
     * CirclePageIndicator comes from the viewpagerindicator library; this field holds the instance
     * found in the layout but does not link it to viewPager.
     */
    @NonNull
    public final CirclePageIndicator creditCardIndicator;

    @NonNull
    public final ImageView imOffStreet;

    /**
     * This field is filled from R.id.im_parking_record, so the field name and the layout id
     * differ; search the layout by that id when editing it.
     */
    @NonNull
    public final ImageView imMiviTix;

    @NonNull
    public final ImageView imQrcode;

    @NonNull
    public final ImageView imReceipt;

    @NonNull
    public final ImageView imScanToPay;

    @NonNull
    public final ImageView imSelf;

    @NonNull
    public final ImageView imgParkingSpace;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llOffStreet;

    /**
     * This field is filled from R.id.ll_parking_record, not from an id matching the field name.
     */
    @NonNull
    public final LinearLayout llMiviTix;

    @NonNull
    public final LinearLayout llParkingSpace;

    @NonNull
    public final LinearLayout llReceipt;

    @NonNull
    public final LinearLayout llScanQRCode;

    @NonNull
    public final LinearLayout llScanToPay;

    @NonNull
    public final LinearLayout llSelf;

    /**
     * PagerContainer and PlateNumberHorizontalScrollView are custom views from the
     * com.elrifen.custom_view package. bind only finds and casts them; any setup is left to
     * callers.
     */
    @NonNull
    public final PagerContainer pagerContainer;

    @NonNull
    public final PlateNumberHorizontalScrollView plateNumberHorizontalScrollView;

    @NonNull
    public final RelativeLayout rlPlateNumber;

    @NonNull
    public final TextView txtPlateNumberTitle;

    /**
     * This ViewPager is found separately from pagerContainer, even though the two may be nested in
     * the layout.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Takes the root plus 25 children. Many parameters share a type, such as 7 ImageViews and 10
     * LinearLayouts, so callers must pass them in exactly this order.
     */
    private FragmentPaymentBinding(@NonNull ScrollView rootView, @NonNull AppBarLayout appBar,
                                   @NonNull ImageView badge, @NonNull LinearLayout btnLine1,
                                   @NonNull LinearLayout btnLine2,
                                   @NonNull CirclePageIndicator creditCardIndicator,
                                   @NonNull ImageView imOffStreet, @NonNull ImageView imMiviTix,
                                   @NonNull ImageView imQrcode, @NonNull ImageView imReceipt,
                                   @NonNull ImageView imScanToPay, @NonNull ImageView imSelf,
                                   @NonNull ImageView imgParkingSpace, @NonNull LinearLayout llMore,
                                   @NonNull LinearLayout llOffStreet,
                                   @NonNull LinearLayout llMiviTix,
                                   @NonNull LinearLayout llParkingSpace,
                                   @NonNull LinearLayout llReceipt,
                                   @NonNull LinearLayout llScanQRCode,
                                   @NonNull LinearLayout llScanToPay, @NonNull LinearLayout llSelf,
                                   @NonNull PagerContainer pagerContainer,
                                   @NonNull PlateNumberHorizontalScrollView plateNumberHorizontalScrollView,
                                   @NonNull RelativeLayout rlPlateNumber,
                                   @NonNull TextView txtPlateNumberTitle,
                                   @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.badge = badge;
        this.btnLine1 = btnLine1;
        this.btnLine2 = btnLine2;
        this.creditCardIndicator = creditCardIndicator;
        this.imOffStreet = imOffStreet;
        this.imMiviTix = imMiviTix;
        this.imQrcode = imQrcode;
        this.imReceipt = imReceipt;
        this.imScanToPay = imScanToPay;
        this.imSelf = imSelf;
        this.imgParkingSpace = imgParkingSpace;
        this.llMore = llMore;
        this.llOffStreet = llOffStreet;
        this.llMiviTix = llMiviTix;
        this.llParkingSpace = llParkingSpace;
        this.llReceipt = llReceipt;
        this.llScanQRCode = llScanQRCode;
        this.llScanToPay = llScanToPay;
        this.llSelf = llSelf;
        this.pagerContainer = pagerContainer;
        this.plateNumberHorizontalScrollView = plateNumberHorizontalScrollView;
        this.rlPlateNumber = rlPlateNumber;
        this.txtPlateNumberTitle = txtPlateNumberTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used to build the root's layout params while attach stays false; attaching
        // happens below only when requested. That step calls parent.addView, so a null parent with
        // attachToParent true cannot work.
        View root = inflater.inflate(R.layout.fragment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Each step first stores the id and then looks it up, so on a break id names the view that
        // was not found. Views are checked in the same order as the constructor's parameters.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // Layout ids such as btn_line1 use snake case while the matching fields use camel
            // case, as with btnLine1.
            id = R.id.btn_line1;
            LinearLayout btnLine1 = ViewBindings.findChildViewById(rootView, id);
            if (btnLine1 == null) {
                break missingId;
            }

            id = R.id.btn_line2;
            LinearLayout btnLine2 = ViewBindings.findChildViewById(rootView, id);
            if (btnLine2 == null) {
                break missingId;
            }

            id = R.id.creditCardIndicator;
            CirclePageIndicator creditCardIndicator = ViewBindings.findChildViewById(rootView, id);
            if (creditCardIndicator == null) {
                break missingId;
            }

            id = R.id.im_off_street;
            ImageView imOffStreet = ViewBindings.findChildViewById(rootView, id);
            if (imOffStreet == null) {
                break missingId;
            }

            // The id im_parking_record is stored in the field imMiviTix; the lookup uses the id,
            // not the field name.
            id = R.id.im_parking_record;
            ImageView imMiviTix = ViewBindings.findChildViewById(rootView, id);
            if (imMiviTix == null) {
                break missingId;
            }

            id = R.id.im_qrcode;
            ImageView imQrcode = ViewBindings.findChildViewById(rootView, id);
            if (imQrcode == null) {
                break missingId;
            }

            id = R.id.im_receipt;
            ImageView imReceipt = ViewBindings.findChildViewById(rootView, id);
            if (imReceipt == null) {
                break missingId;
            }

            id = R.id.im_scan_to_pay;
            ImageView imScanToPay = ViewBindings.findChildViewById(rootView, id);
            if (imScanToPay == null) {
                break missingId;
            }

            id = R.id.im_self;
            ImageView imSelf = ViewBindings.findChildViewById(rootView, id);
            if (imSelf == null) {
                break missingId;
            }

            id = R.id.img_parking_space;
            ImageView imgParkingSpace = ViewBindings.findChildViewById(rootView, id);
            if (imgParkingSpace == null) {
                break missingId;
            }

            id = R.id.ll_more;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.ll_off_street;
            LinearLayout llOffStreet = ViewBindings.findChildViewById(rootView, id);
            if (llOffStreet == null) {
                break missingId;
            }

            // Likewise, ll_parking_record feeds llMiviTix, so renaming either the id or the field
            // does not change the other.
            id = R.id.ll_parking_record;
            LinearLayout llMiviTix = ViewBindings.findChildViewById(rootView, id);
            if (llMiviTix == null) {
                break missingId;
            }

            id = R.id.ll_parking_space;
            LinearLayout llParkingSpace = ViewBindings.findChildViewById(rootView, id);
            if (llParkingSpace == null) {
                break missingId;
            }

            id = R.id.ll_receipt;
            LinearLayout llReceipt = ViewBindings.findChildViewById(rootView, id);
            if (llReceipt == null) {
                break missingId;
            }

            id = R.id.ll_scanQRCode;
            LinearLayout llScanQRCode = ViewBindings.findChildViewById(rootView, id);
            if (llScanQRCode == null) {
                break missingId;
            }

            id = R.id.ll_scan_to_pay;
            LinearLayout llScanToPay = ViewBindings.findChildViewById(rootView, id);
            if (llScanToPay == null) {
                break missingId;
            }

            id = R.id.ll_self;
            LinearLayout llSelf = ViewBindings.findChildViewById(rootView, id);
            if (llSelf == null) {
                break missingId;
            }

            id = R.id.pagerContainer;
            PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            id = R.id.plateNumberHorizontalScrollView;
            // The lookup infers the PlateNumberHorizontalScrollView type from the assignment. If
            // the view with this id has another class, the failure is a ClassCastException here
            // rather than the missing-view exception below.
            PlateNumberHorizontalScrollView plateNumberHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (plateNumberHorizontalScrollView == null) {
                break missingId;
            }

            id = R.id.rl_plate_number;
            RelativeLayout rlPlateNumber = ViewBindings.findChildViewById(rootView, id);
            if (rlPlateNumber == null) {
                break missingId;
            }

            id = R.id.txt_plate_number_title;
            TextView txtPlateNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtPlateNumberTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a ScrollView root. Because many arguments share a type, swapping
            // two would still compile but bind the wrong views, so the order must stay aligned
            // with the constructor.
            return new FragmentPaymentBinding((ScrollView) rootView, appBar, badge, btnLine1,
                                              btnLine2, creditCardIndicator, imOffStreet,
                                              imMiviTix, imQrcode, imReceipt, imScanToPay,
                                              imSelf, imgParkingSpace, llMore, llOffStreet,
                                              llMiviTix, llParkingSpace, llReceipt,
                                              llScanQRCode, llScanToPay, llSelf, pagerContainer,
                                              plateNumberHorizontalScrollView, rlPlateNumber,
                                              txtPlateNumberTitle, viewPager);
        }
        // For example, if viewPager were the only view missing, all 24 earlier lookups would
        // succeed. The message would then end with the full name of R.id.viewPager, such as
        // "com.elrifen.parkinglot:id/viewPager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
