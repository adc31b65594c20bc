/*
 * Binds fragment_goodies: a RelativeLayout root with a FrameLayout around a material TabLayout,
 * plus a ViewPager. inflate reads the layout and forwards the root to bind. bind resolves
 * tabFrame, tabLayout and viewPager in that order, throwing for the first one absent. The binding
 * only exposes the three views; tabs and pager are not connected here.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.elrifen.parkinglot.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentGoodiesBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A FrameLayout found by its own id, independent of whether tabLayout sits inside it.
     */
    @NonNull
    public final FrameLayout tabFrame;

    /**
     * The com.google.android.material TabLayout, so the layout must declare that class or the cast
     * throws.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentGoodiesBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout tabFrame,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabFrame = tabFrame;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGoodiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGoodiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done manually below; a true flag needs a non-null parent or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_goodies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGoodiesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Three checks. With tabFrame present but tabLayout absent, the break leaves id at
        // R.id.tabLayout, and viewPager is never searched.
        missingId: {
            id = R.id.tabFrame;
            FrameLayout tabFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabFrame == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // The androidx ViewPager, which is a different class from ViewPager2, so the layout
            // must use this one.
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // All three were found; a root that is not a RelativeLayout still fails this cast.
            return new FragmentGoodiesBinding((RelativeLayout) rootView, tabFrame, tabLayout,
                    viewPager);
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
