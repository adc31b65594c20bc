package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrifen.parkinglot.R;

/**
 * Binding for fragment_self_ticketing_bills_empty_view. It exposes only its RelativeLayout root
 * and has no child views.
 */
public final class FragmentSelfTicketingBillsEmptyViewBinding {
    private final RelativeLayout rootView;

    private FragmentSelfTicketingBillsEmptyViewBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }


    /**
     * With no children to look up, the only check is for null. A view that is not a RelativeLayout
     * throws ClassCastException on the cast.
     */
    public static FragmentSelfTicketingBillsEmptyViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentSelfTicketingBillsEmptyViewBinding((RelativeLayout) view);
    }

    public static FragmentSelfTicketingBillsEmptyViewBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    public static FragmentSelfTicketingBillsEmptyViewBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root is used for layout params only. Attaching is done by addView below and needs a
        // non-null root.
        View view =
                inflater.inflate(R.layout.fragment_self_ticketing_bills_empty_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }
}
