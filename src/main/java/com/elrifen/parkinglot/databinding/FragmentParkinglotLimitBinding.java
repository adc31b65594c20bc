/*
 * Binds the parking lot limit layout, a LinearLayout root that holds one FlexboxLayout used as a
 * tag container. Both inflate overloads produce the view tree and pass it to bind. bind resolves
 * that single child or throws an exception naming its id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentParkinglotLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * FlexboxLayout comes from the Google flexbox library; it is the only child this binding
     * exposes besides the root.
     */
    @NonNull
    public final FlexboxLayout pklotLayoutTagContainer;

    private FragmentParkinglotLimitBinding(@NonNull LinearLayout rootView,
                                           @NonNull FlexboxLayout pklotLayoutTagContainer) {
        this.rootView = rootView;
        this.pklotLayoutTagContainer = pklotLayoutTagContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParkinglotLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParkinglotLimitBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing parent with attach forced to false gives the root parent-appropriate layout
        // params without attaching it. Attaching is then done by hand when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_parkinglot_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParkinglotLimitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null result here is the only path to the exception below, since this is the sole
            // lookup.
            id = R.id.pklotLayoutTagContainer;
            FlexboxLayout pklotLayoutTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (pklotLayoutTagContainer == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout and throws
            // ClassCastException for any other root type.
            return new FragmentParkinglotLimitBinding((LinearLayout) rootView,
                                                      pklotLayoutTagContainer);
        }
        // The message ends with the full resource name of the missing id, such as
        // "com.elrifen.parkinglot:id/pklotLayoutTagContainer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
