/*
 * Binds fragment_car_limit, a LinearLayout holding a FlexboxLayout tag container and a
 * HeightLimitSeekBar. inflate reads the layout and forwards the root to bind. bind checks
 * carLayoutTagContainer and then heightLimitFilter, throwing for the first id that is absent.
 * FragmentFilterBinding also calls this bind directly on an included copy of the layout, so the
 * root there must be a LinearLayout too.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.custom_view.HeightLimitSeekBar;
import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentCarLimitBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout carLayoutTagContainer;

    /**
     * The custom seek bar class comes from the com.elrifen.custom_view package; the layout must
     * declare that class for this id, or the cast in bind fails.
     */
    @NonNull
    public final HeightLimitSeekBar heightLimitFilter;

    private FragmentCarLimitBinding(@NonNull LinearLayout rootView,
            @NonNull FlexboxLayout carLayoutTagContainer,
            @NonNull HeightLimitSeekBar heightLimitFilter) {
        this.rootView = rootView;
        this.carLayoutTagContainer = carLayoutTagContainer;
        this.heightLimitFilter = heightLimitFilter;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCarLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCarLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from the parent when one is given; attaching is never done by the
        // inflater, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_car_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCarLimitBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // If carLayoutTagContainer is missing, the heightLimitFilter lookup is never tried, and
        // the message names only the first id.
        missingId: {
            id = R.id.carLayoutTagContainer;
            FlexboxLayout carLayoutTagContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
            if (carLayoutTagContainer == null) {
                break missingId;
            }

            id = R.id.heightLimitFilter;
            // Returns null when no view below the root has this id, which triggers the break.
            HeightLimitSeekBar heightLimitFilter = (HeightLimitSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (heightLimitFilter == null) {
                break missingId;
            }

            // Both children were found; this cast still throws ClassCastException if the root is
            // not a LinearLayout.
            return new FragmentCarLimitBinding((LinearLayout) rootView, carLayoutTagContainer,
                    heightLimitFilter);
        }
        // getResourceName renders the stored id as its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
