/*
 * Binds the fragment_self_ticketing_bills_empty_view layout, whose only required child is the
 * empty-message text view. The inflate overloads inflate without attaching, add the view to a
 * parent on request, and then call bind. bind checks the root for null first and then uses
 * view.findViewById directly.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrifen.parkinglot.R;

/**
 * Binding for fragment_self_ticketing_bills_empty_view: its RelativeLayout root and the message
 * text view.
 */
public final class FragmentSelfTicketingBillsEmptyViewBinding {
    private final RelativeLayout rootView;

    public final TextView textEmptyMessage;

    private FragmentSelfTicketingBillsEmptyViewBinding(RelativeLayout rootView, TextView textEmptyMessage) {
        this.rootView = rootView;
        this.textEmptyMessage = textEmptyMessage;
    }


    /**
     * A null view, or one without the message view, throws NullPointerException. A view that is
     * not a RelativeLayout throws ClassCastException on the cast.
     */
    public static FragmentSelfTicketingBillsEmptyViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // View.findViewById checks the view itself as well as its descendants, so a root carrying
        // this id would also satisfy the lookup.
        TextView textEmptyMessage = view.findViewById(R.id.textEmptyMessage);
        if (textEmptyMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.textEmptyMessage)));
        }
        return new FragmentSelfTicketingBillsEmptyViewBinding((RelativeLayout) view, textEmptyMessage);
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
        // Inflating with attach set to false keeps view equal to the layout root, which bind casts
        // to RelativeLayout. attachToRoot true requires a non-null root for addView.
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
