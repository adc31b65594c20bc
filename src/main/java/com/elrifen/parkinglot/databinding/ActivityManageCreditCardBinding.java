/*
 * Inflates or wraps the activity_manage_credit_card layout and exposes its app bar, coordinator,
 * toolbar, a custom PagerContainer, a CirclePageIndicator and two separate ViewPagers as non-null
 * fields. Both inflate overloads end in bind. bind checks each ID in a fixed order and builds the
 * binding only once all are found; otherwise it throws NullPointerException naming the first
 * missing ID. The root must be a ConstraintLayout.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.custom_view.PagerContainer;
import com.elrifen.parkinglot.R;
import com.google.android.material.appbar.AppBarLayout;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityManageCreditCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * One of two ViewPager fields. contentViewPager and viewPager are distinct views under
     * different IDs, and callers must pick the right one.
     */
    @NonNull
    public final ViewPager contentViewPager;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CirclePageIndicator creditCardIndicator;

    @NonNull
    public final PagerContainer pagerContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private, so bind is the only caller. contentViewPager and viewPager share
     * a type, so swapping their positions here or in the call from bind would compile and silently
     * cross them.
     */
    private ActivityManageCreditCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ViewPager contentViewPager,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CirclePageIndicator creditCardIndicator,
            @NonNull PagerContainer pagerContainer, @NonNull Toolbar toolbar,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentViewPager = contentViewPager;
        this.coordinatorLayout = coordinatorLayout;
        this.creditCardIndicator = creditCardIndicator;
        this.pagerContainer = pagerContainer;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManageCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManageCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself. The parent, if given, only
        // supplies layout params, and attaching happens below through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_manage_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManageCreditCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its ID in id before searching, so a later break can report
            // exactly which view was missing.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.contentViewPager;
            // The result is cast to ViewPager. A view of another class under this ID would throw
            // ClassCastException instead of producing null.
            ViewPager contentViewPager = ViewBindings.findChildViewById(rootView, id);
            if (contentViewPager == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.creditCardIndicator;
            // CirclePageIndicator comes from com.viewpagerindicator. Its lookup casts to that
            // class, so the layout must declare this ID with that view type.
            CirclePageIndicator creditCardIndicator = ViewBindings.findChildViewById(rootView, id);
            if (creditCardIndicator == null) {
                break missingId;
            }

            id = R.id.pagerContainer;
            PagerContainer pagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (pagerContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The second ViewPager lookup is done last. If both pagers were missing,
            // contentViewPager would be named in the error.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root cast to ConstraintLayout can
            // still fail if the layout's top-level view is another type.
            return new ActivityManageCreditCardBinding((ConstraintLayout) rootView, appBar,
                    contentViewPager, coordinatorLayout, creditCardIndicator, pagerContainer,
                    toolbar, viewPager);
        }
        // Converts the failed numeric ID into its full resource name before throwing, so the error
        // message identifies the layout view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
