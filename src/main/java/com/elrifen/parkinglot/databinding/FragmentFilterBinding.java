/*
 * Binds fragment_filter, which holds a Toolbar and four included sub-layouts. Each included
 * sub-layout is wrapped in its own binding class rather than exposed as a plain view. bind finds
 * each included root by id and at once passes it to that layout's own bind. A failure inside a
 * nested bind therefore surfaces from here before the later ids are even looked up. The result
 * gives one handle for the whole filter screen: the outer RelativeLayout, the four nested bindings
 * and the toolbar.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFilterBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A full nested binding, so its own children are reached through it, for example
     * fragmentCarLimit.heightLimitFilter.
     */
    @NonNull
    public final FragmentCarLimitBinding fragmentCarLimit;

    @NonNull
    public final FragmentParkinglotLimitBinding fragmentParkinglotLimit;

    @NonNull
    public final FragmentPayLimitBinding fragmentPayLimit;

    @NonNull
    public final FragmentPriceLimitBinding fragmentPriceLimit;

    /**
     * The androidx.appcompat Toolbar, not the platform one; the layout must use that class for the
     * cast to pass.
     */
    @NonNull
    public final Toolbar toolbar;

    private FragmentFilterBinding(@NonNull RelativeLayout rootView,
            @NonNull FragmentCarLimitBinding fragmentCarLimit,
            @NonNull FragmentParkinglotLimitBinding fragmentParkinglotLimit,
            @NonNull FragmentPayLimitBinding fragmentPayLimit,
            @NonNull FragmentPriceLimitBinding fragmentPriceLimit, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentCarLimit = fragmentCarLimit;
        this.fragmentParkinglotLimit = fragmentParkinglotLimit;
        this.fragmentPayLimit = fragmentPayLimit;
        this.fragmentPriceLimit = fragmentPriceLimit;
        this.toolbar = toolbar;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation of this layout also inflates the four included sub-layouts, which bind then
        // finds by their include ids.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The order is car, parking lot, pay, price, then toolbar. A missing pay include is
        // reported only if the car and parking-lot includes were found and bound without error.
        missingId: {
            id = R.id.fragmentCarLimit;
            // Left as a plain View with no cast, because the nested bind below performs the cast
            // to its own root type.
            View fragmentCarLimit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCarLimit == null) {
                break missingId;
            }
            // FragmentCarLimitBinding.bind casts this view to LinearLayout and checks its two
            // children. If either child is absent, it throws its own exception naming that child,
            // and the outer label is never reached.
            FragmentCarLimitBinding binding_fragmentCarLimit = FragmentCarLimitBinding.bind(fragmentCarLimit);

            id = R.id.fragmentParkinglotLimit;
            View fragmentParkinglotLimit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentParkinglotLimit == null) {
                break missingId;
            }
            // Same pattern for the parking-lot include: bound immediately, so its errors propagate
            // straight out of this method.
            FragmentParkinglotLimitBinding binding_fragmentParkinglotLimit = FragmentParkinglotLimitBinding.bind(fragmentParkinglotLimit);

            id = R.id.fragmentPayLimit;
            View fragmentPayLimit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPayLimit == null) {
                break missingId;
            }
            FragmentPayLimitBinding binding_fragmentPayLimit = FragmentPayLimitBinding.bind(fragmentPayLimit);

            id = R.id.fragmentPriceLimit;
            View fragmentPriceLimit = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPriceLimit == null) {
                break missingId;
            }
            // After this the four nested bindings are complete; only the toolbar lookup can still
            // cause a break.
            FragmentPriceLimitBinding binding_fragmentPriceLimit = FragmentPriceLimitBinding.bind(fragmentPriceLimit);

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws, even though every nested
            // binding succeeded.
            return new FragmentFilterBinding((RelativeLayout) rootView, binding_fragmentCarLimit,
                    binding_fragmentParkinglotLimit, binding_fragmentPayLimit,
                    binding_fragmentPriceLimit, toolbar);
        }
        // Only outer ids reach this point; missing views inside an include are reported by that
        // include's own bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
