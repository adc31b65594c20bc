/*
 * Gives typed access to the fragment_self_ticket_ready_to_park_container layout: a RelativeLayout
 * root holding a scroll view, a footer, parking and promotion info panels, a map chooser and
 * several text views. Construction goes one way only: inflate creates and optionally attaches the
 * view tree, then bind resolves thirteen required children and passes them to the private
 * constructor. Because every field is final and filled once, a binding never holds a missing view.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSelfTicketReadyToParkContainerBinding {
    /**
     * Kept private; getRoot and getRootView both return this same RelativeLayout.
     */
    private final RelativeLayout rootView;
    /**
     * bind looks this view up and casts it as a TextView, so the layout's view with this id must
     * be a TextView or a subclass of it.
     */
    public final TextView btnStartRalnoRo;
    public final LinearLayout footer;
    public final LinearLayout llParkingInfo;
    public final LinearLayout llPromotioninfo;
    public final RelativeLayout rlChoooseMap;
    public final ScrollView scrollView;
    public final TextView textBackground;
    public final TextView textOpenMap;
    public final TextView textParkingDate;
    public final TextView txtNotice;
    public final TextView txtSpaceNumber;
    public final TextView txtTitle;
    public final LinearLayout viewParkingDate;

    private FragmentSelfTicketReadyToParkContainerBinding(RelativeLayout rootView,
            TextView btnStartRalnoRo, LinearLayout footer, LinearLayout llParkingInfo,
            LinearLayout llPromotioninfo, RelativeLayout rlChoooseMap, ScrollView scrollView,
            TextView textBackground, TextView textOpenMap, TextView textParkingDate,
            TextView txtNotice, TextView txtSpaceNumber, TextView txtTitle,
            LinearLayout viewParkingDate) {
        this.rootView = rootView;
        this.btnStartRalnoRo = btnStartRalnoRo;
        this.footer = footer;
        this.llParkingInfo = llParkingInfo;
        this.llPromotioninfo = llPromotioninfo;
        this.rlChoooseMap = rlChoooseMap;
        this.scrollView = scrollView;
        this.textBackground = textBackground;
        this.textOpenMap = textOpenMap;
        this.textParkingDate = textParkingDate;
        this.txtNotice = txtNotice;
        this.txtSpaceNumber = txtSpaceNumber;
        this.txtTitle = txtTitle;
        this.viewParkingDate = viewParkingDate;
    }


    /**
     * Children are checked in field order, from btnStartRalnoRo through viewParkingDate. The
     * exception names only the first missing one, and a child of another type fails its cast with
     * ClassCastException.
     */
    public static FragmentSelfTicketReadyToParkContainerBinding bind(View view) {
        int id;
        // Success returns from inside the block, so the code after it runs only after a break,
        // with id set to the lookup that came back null.
        missingId: {
            id = R.id.btnStartRalnoRo;
            TextView btnStartRalnoRo = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnStartRalnoRo == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.llParkingInfo;
            LinearLayout llParkingInfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llParkingInfo == null) {
                break missingId;
            }
            // Several ids use snake_case: ll_promotioninfo, txt_notice, txt_space_number and
            // txt_title land in camelCase fields. Renaming one of these ids in the layout means
            // renaming its R.id reference here too.
            id = R.id.ll_promotioninfo;
            LinearLayout llPromotioninfo = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llPromotioninfo == null) {
                break missingId;
            }
            id = R.id.rlChoooseMap;
            RelativeLayout rlChoooseMap = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlChoooseMap == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.textBackground;
            TextView textBackground = (TextView) ViewBindings.findChildViewById(view, id);
            if (textBackground == null) {
                break missingId;
            }
            id = R.id.textOpenMap;
            TextView textOpenMap = (TextView) ViewBindings.findChildViewById(view, id);
            if (textOpenMap == null) {
                break missingId;
            }
            id = R.id.textParkingDate;
            TextView textParkingDate = (TextView) ViewBindings.findChildViewById(view, id);
            if (textParkingDate == null) {
                break missingId;
            }
            id = R.id.txt_notice;
            TextView txtNotice = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtNotice == null) {
                break missingId;
            }
            id = R.id.txt_space_number;
            TextView txtSpaceNumber = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtSpaceNumber == null) {
                break missingId;
            }
            id = R.id.txt_title;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.viewParkingDate;
            LinearLayout viewParkingDate = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (viewParkingDate == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout only after all thirteen lookups, so a wrong root
            // type shows up here.
            return new FragmentSelfTicketReadyToParkContainerBinding((RelativeLayout) view, btnStartRalnoRo, footer, llParkingInfo, llPromotioninfo, rlChoooseMap, scrollView, textBackground, textOpenMap, textParkingDate, txtNotice, txtSpaceNumber, txtTitle, viewParkingDate);
        }
        // Example: a layout whose footer is missing passes one lookup, breaks at the second, and
        // the message ends with the footer id's resource name in package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentSelfTicketReadyToParkContainerBinding inflate(
            LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    public static FragmentSelfTicketReadyToParkContainerBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The inflater never attaches here, so view stays equal to the layout root that bind
        // casts. The next step adds it to root when asked, which requires root to be non-null.
        View view =
                inflater.inflate(R.layout.fragment_self_ticket_ready_to_park_container, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the concrete RelativeLayout type; getRoot widens the same object to View.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }
}
