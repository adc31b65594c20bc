/*
 * Wraps the fragment_search layout, rooted in a ConstraintLayout, and exposes its search bar,
 * microphone area, empty-state panels, result list and banner pager as public final fields. bind
 * is the one place the fields are resolved: it checks thirteen children by id in field order and
 * constructs the binding only after all are found. The inflate overloads inflate the layout
 * without attaching, optionally add it to a parent, and then delegate to bind, so every instance
 * passes through the same checks.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.custom_view.CustomAdViewPager;
import com.elrifen.custom_view.TransparentEffectView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding {
    /**
     * The root is kept private with its concrete type; getRoot returns the same object widened to
     * View.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout actionBar;
    public final ImageButton btnSearch;
    public final TransparentEffectView btnSearchClearVoice;
    public final TextView cancelButton;
    public final EditText editSearch;
    public final CustomAdViewPager flBanner;
    public final ImageView iconMicrophone;
    public final RelativeLayout layoutMicrophone;
    public final LinearLayout layoutNoHistory;
    public final LinearLayout layoutNoResult;
    public final RecyclerView recyclerView;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout searchView;

    private FragmentSearchBinding(ConstraintLayout rootView, ConstraintLayout actionBar,
            ImageButton btnSearch, TransparentEffectView btnSearchClearVoice, TextView cancelButton,
            EditText editSearch, CustomAdViewPager flBanner, ImageView iconMicrophone,
            RelativeLayout layoutMicrophone, LinearLayout layoutNoHistory,
            LinearLayout layoutNoResult, RecyclerView recyclerView, RelativeLayout relativeLayout3,
            RelativeLayout searchView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.btnSearch = btnSearch;
        this.btnSearchClearVoice = btnSearchClearVoice;
        this.cancelButton = cancelButton;
        this.editSearch = editSearch;
        this.flBanner = flBanner;
        this.iconMicrophone = iconMicrophone;
        this.layoutMicrophone = layoutMicrophone;
        this.layoutNoHistory = layoutNoHistory;
        this.layoutNoResult = layoutNoResult;
        this.recyclerView = recyclerView;
        this.relativeLayout3 = relativeLayout3;
        this.searchView = searchView;
    }


    public static FragmentSearchBinding bind(View view) {
        int id;
        // Each lookup first stores its id, so a break out of this block leaves id pointing at the
        // missing view and skips all later lookups.
        missingId: {
            id = R.id.actionBar;
            ConstraintLayout actionBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (actionBar == null) {
                break missingId;
            }
            id = R.id.btnSearch;
            ImageButton btnSearch = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.btnSearchClearVoice;
            // The cast follows the declared field type, so a child with this id of another class
            // throws ClassCastException before the null check is reached.
            TransparentEffectView btnSearchClearVoice = (TransparentEffectView) ViewBindings.findChildViewById(view, id);
            if (btnSearchClearVoice == null) {
                break missingId;
            }
            // Resource ids with underscores map to camelCase fields: cancel_button fills
            // cancelButton, and fl_banner and icon_microphone below work the same way.
            id = R.id.cancel_button;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.editSearch;
            EditText editSearch = (EditText) ViewBindings.findChildViewById(view, id);
            if (editSearch == null) {
                break missingId;
            }
            id = R.id.fl_banner;
            CustomAdViewPager flBanner = (CustomAdViewPager) ViewBindings.findChildViewById(view, id);
            if (flBanner == null) {
                break missingId;
            }
            id = R.id.icon_microphone;
            ImageView iconMicrophone = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconMicrophone == null) {
                break missingId;
            }
            id = R.id.layoutMicrophone;
            RelativeLayout layoutMicrophone = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (layoutMicrophone == null) {
                break missingId;
            }
            id = R.id.layoutNoHistory;
            LinearLayout layoutNoHistory = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutNoHistory == null) {
                break missingId;
            }
            id = R.id.layoutNoResult;
            LinearLayout layoutNoResult = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (layoutNoResult == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (relativeLayout3 == null) {
                break missingId;
            }
            id = R.id.searchView;
            RelativeLayout searchView = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (searchView == null) {
                break missingId;
            }
            // The root is cast only after every child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than earlier.
            return new FragmentSearchBinding((ConstraintLayout) view, actionBar, btnSearch, btnSearchClearVoice, cancelButton, editSearch, flBanner, iconMicrophone, layoutMicrophone, layoutNoHistory, layoutNoResult, recyclerView, relativeLayout3, searchView);
        }
        // For example, a layout lacking layoutNoResult passes nine lookups, breaks at the tenth,
        // and throws a NullPointerException whose message ends with that id's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This overload inflates without a parent, so the root gets no layout params from a container
     * and is not attached.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    /**
     * Passing root lets the inflater take layout params from it. Attaching is left to the explicit
     * addView, so attachToRoot true needs a non-null root.
     */
    public static FragmentSearchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view =
                inflater.inflate(R.layout.fragment_search, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }
}
