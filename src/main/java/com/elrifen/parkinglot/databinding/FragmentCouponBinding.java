/*
 * Binds fragment_coupon: a LinearLayout root with a list, an empty-state container holding its own
 * text, and a tips text. inflate reads the layout and hands the root to bind. bind resolves
 * layoutEmpty, recyclerView, textGetCouponTips and txtEmpty in that order and fails on the first
 * one that is absent. All five references come from one tree and stay fixed for the life of the
 * binding.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCouponBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A container distinct from the list, with txtEmpty as its own separate reference. The binding
     * itself does not decide which of the two is shown.
     */
    @NonNull
    public final LinearLayout layoutEmpty;

    /**
     * Only the view is bound here; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textGetCouponTips;

    @NonNull
    public final TextView txtEmpty;

    private FragmentCouponBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView recyclerView,
            @NonNull TextView textGetCouponTips, @NonNull TextView txtEmpty) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.textGetCouponTips = textGetCouponTips;
        this.txtEmpty = txtEmpty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params at inflation; the view is added afterwards only
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Four lookups in a row. For example, if only txtEmpty is missing, the first three
        // succeed, id ends as R.id.txtEmpty, and the break skips the return.
        missingId: {
            id = R.id.layoutEmpty;
            // The cast expects a LinearLayout for this id; another class throws ClassCastException
            // instead of taking the missing-view path.
            LinearLayout layoutEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textGetCouponTips;
            TextView textGetCouponTips = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textGetCouponTips == null) {
                break missingId;
            }

            id = R.id.txtEmpty;
            TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }

            // Every lookup succeeded; the root must itself be a LinearLayout or this cast throws.
            return new FragmentCouponBinding((LinearLayout) rootView, layoutEmpty, recyclerView,
                    textGetCouponTips, txtEmpty);
        }
        // Looks up the text name of the id left by the failed step, for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
