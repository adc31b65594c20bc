/*
 * Binds fragment_manage_credit_card: a NestedScrollView whose single needed child is the
 * LinearLayout scrollContainer. inflate reads the layout and passes the root to bind. bind finds
 * that one child and wraps it together with the root. It throws NullPointerException naming the id
 * if the child is absent.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentManageCreditCardBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The content container inside the scroll view; the binding adds nothing to it.
     */
    @NonNull
    public final LinearLayout scrollContainer;

    private FragmentManageCreditCardBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout scrollContainer) {
        this.rootView = rootView;
        this.scrollContainer = scrollContainer;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManageCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent is applied by the addView below, which fails with a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.fragment_manage_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageCreditCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labelled block has a single check here; id ends as R.id.scrollContainer on the only
        // possible break.
        missingId: {
            id = R.id.scrollContainer;
            LinearLayout scrollContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView, so a layout rooted in any other scroll
            // container class throws ClassCastException here.
            return new FragmentManageCreditCardBinding((NestedScrollView) rootView,
                    scrollContainer);
        }
        // Resolves the id to its resource name so the error names scrollContainer rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
