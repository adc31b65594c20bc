/*
 * Inflates or wraps the activity_main_map layout and exposes its FrameLayout and
 * BottomNavigationView as non-null fields. The inflate overloads route through bind, which returns
 * a binding only when both views are present and otherwise throws with the missing ID's name.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BottomNavigationView navigation;

    private ActivityMainMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container, @NonNull BottomNavigationView navigation) {
        this.rootView = rootView;
        this.container = container;
        this.navigation = navigation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is the layout root. A true
        // attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_main_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run container first, then navigation. When both are absent, container is the
            // one reported.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.navigation;
            BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityMainMapBinding((ConstraintLayout) rootView, container, navigation);
        }
        // Reached only after a break. id still holds the failed lookup, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
