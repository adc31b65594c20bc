/*
 * Binds fragment_coupon_record: a ConstraintLayout root holding eight needed views. These include
 * a ViewPager with its CirclePageIndicator, a RecyclerView inside a SwipeRefreshLayout-named
 * refresh view, two LinearLayout containers and a RelativeLayout. inflate reads the layout and
 * forwards the root to bind. bind looks up the eight ids in a fixed order, casting each to the
 * type its field declares, and throws NullPointerException naming the first id it cannot find.
 * Only bind calls the private constructor, so a binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.parkinglot.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentCouponRecordBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container2;

    /**
     * Bound from the ll_scanQRCode id, a different view from the scanQRCode TextView below; the
     * two must not be confused when editing the layout.
     */
    @NonNull
    public final LinearLayout llScanQRCode;

    /**
     * The indicator class comes from the viewpagerindicator library; the layout must declare
     * exactly that class for this id.
     */
    @NonNull
    public final CirclePageIndicator pageIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * From the rl_s_coupon id, with the underscores folded into camel case.
     */
    @NonNull
    public final RelativeLayout rlSCoupon;

    /**
     * Bound independently of pageIndicator; nothing here links the indicator to the pager.
     */
    @NonNull
    public final ViewPager sCouponViewPager;

    @NonNull
    public final TextView scanQRCode;

    /**
     * Only the view reference is held; refresh listeners are left to the caller.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentCouponRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container2, @NonNull LinearLayout llScanQRCode,
            @NonNull CirclePageIndicator pageIndicator, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlSCoupon, @NonNull ViewPager sCouponViewPager,
            @NonNull TextView scanQRCode, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.container2 = container2;
        this.llScanQRCode = llScanQRCode;
        this.pageIndicator = pageIndicator;
        this.recyclerView = recyclerView;
        this.rlSCoupon = rlSCoupon;
        this.sCouponViewPager = sCouponViewPager;
        this.scanQRCode = scanQRCode;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the ConstraintLayout root gets no container params until
        // it is added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag is kept from the inflater and applied by hand; a true flag with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_coupon_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponRecordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Eight checks run in a chain. If only swipeRefresh were missing, seven lookups would
        // succeed, id would end as R.id.swipeRefresh, and the block would exit past the return.
        missingId: {
            id = R.id.container2;
            LinearLayout container2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.ll_scanQRCode;
            LinearLayout llScanQRCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llScanQRCode == null) {
                break missingId;
            }

            id = R.id.pageIndicator;
            // The lookup returns a plain View; this cast throws ClassCastException when the layout
            // uses a different indicator class for the id.
            CirclePageIndicator pageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The lookup and cast fail in different ways: an absent id breaks out of the block,
            // while a view of a non-RelativeLayout class throws at the cast.
            id = R.id.rl_s_coupon;
            RelativeLayout rlSCoupon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSCoupon == null) {
                break missingId;
            }

            id = R.id.sCouponViewPager;
            ViewPager sCouponViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (sCouponViewPager == null) {
                break missingId;
            }

            id = R.id.scanQRCode;
            TextView scanQRCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scanQRCode == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only when all eight lookups passed; the root must be a ConstraintLayout or
            // the cast throws.
            return new FragmentCouponRecordBinding((ConstraintLayout) rootView, container2,
                    llScanQRCode, pageIndicator, recyclerView, rlSCoupon, sCouponViewPager,
                    scanQRCode, swipeRefresh);
        }
        // The message carries the resource name of the first missing id, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
