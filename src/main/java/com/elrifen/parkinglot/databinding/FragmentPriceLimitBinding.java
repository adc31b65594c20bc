/*
 * Holds typed references to the views of the fragment_price_limit layout: a LinearLayout root, a
 * PriceSeekBar and a FlexboxLayout. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up each child by id and builds the binding only when every lookup succeeds, so
 * a caller gets either a fully populated object or an exception.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elrifen.custom_view.PriceSeekBar;
import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentPriceLimitBinding {
    private final LinearLayout rootView;
    public final PriceSeekBar priceFilter;
    public final FlexboxLayout priceLayoutTagContainer;

    private FragmentPriceLimitBinding(LinearLayout rootView, PriceSeekBar priceFilter,
            FlexboxLayout priceLayoutTagContainer) {
        this.rootView = rootView;
        this.priceFilter = priceFilter;
        this.priceLayoutTagContainer = priceLayoutTagContainer;
    }


    public static FragmentPriceLimitBinding bind(View view) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the id that failed. For example, a layout without priceLayoutTagContainer leaves
        // id at R.id.priceLayoutTagContainer, and the message names that resource.
        missingId: {
            id = R.id.priceFilter;
            PriceSeekBar priceFilter = (PriceSeekBar) ViewBindings.findChildViewById(view, id);
            if (priceFilter == null) {
                break missingId;
            }
            id = R.id.priceLayoutTagContainer;
            FlexboxLayout priceLayoutTagContainer = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
            if (priceLayoutTagContainer == null) {
                break missingId;
            }
            return new FragmentPriceLimitBinding((LinearLayout) view, priceFilter, priceLayoutTagContainer);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentPriceLimitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    public static FragmentPriceLimitBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // root is passed only so the inflater can build layout params from it. Attaching is done
        // separately below, so attachToRoot true needs a non-null root.
        View view =
                inflater.inflate(R.layout.fragment_price_limit, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
