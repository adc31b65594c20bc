/*
 * Binds the pay limit layout, a LinearLayout root with one required FlexboxLayout used as a tag
 * container. The inflate overloads build the view tree and hand it to bind. bind either resolves
 * the container or throws an exception naming the missing id.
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

public final class FragmentPayLimitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlexboxLayout payLayoutTagContainer;

    private FragmentPayLimitBinding(@NonNull LinearLayout rootView,
                                    @NonNull FlexboxLayout payLayoutTagContainer) {
        this.rootView = rootView;
        this.payLayoutTagContainer = payLayoutTagContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayLimitBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent is passed only so the root gets matching layout params; the explicit addView
        // below is the sole attach step. That step needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_pay_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayLimitBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one id to check, a null here is the only way control reaches the throw.
            id = R.id.payLayoutTagContainer;
            FlexboxLayout payLayoutTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (payLayoutTagContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentPayLimitBinding((LinearLayout) rootView, payLayoutTagContainer);
        }
        // getResourceName returns the package:type/entry form, for example
        // "com.elrifen.parkinglot:id/payLayoutTagContainer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
