/*
 * Holds typed references to the fragment_special_mode_map layout: a RelativeLayout root with a
 * location button, back and blur-mask images, a bar with title and subtitle text, and a reload
 * panel. Both inflate overloads funnel into bind. bind resolves seven required children in field
 * order and builds the binding only when all are present; otherwise it throws for the first absent
 * one.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrifen.custom_view.DarkerEffectView;
import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSpecialModeMapBinding {
    private final RelativeLayout rootView;
    /**
     * A DarkerEffectView from the custom_view package. bind casts the found child to it, so the
     * layout must declare this exact type or a subclass.
     */
    public final DarkerEffectView buttonLocation;
    public final ImageView imageBack;
    public final ImageView imageBlurMask;
    public final RelativeLayout specialBar;
    public final TextView textSubTitle;
    public final TextView textTitle;
    public final LinearLayout viewReload;

    private FragmentSpecialModeMapBinding(RelativeLayout rootView,
            DarkerEffectView buttonLocation, ImageView imageBack, ImageView imageBlurMask,
            RelativeLayout specialBar, TextView textSubTitle, TextView textTitle,
            LinearLayout viewReload) {
        this.rootView = rootView;
        this.buttonLocation = buttonLocation;
        this.imageBack = imageBack;
        this.imageBlurMask = imageBlurMask;
        this.specialBar = specialBar;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
        this.viewReload = viewReload;
    }


    public static FragmentSpecialModeMapBinding bind(View view) {
        int id;
        // Every failed lookup breaks out with id still set to it, so the error below reports the
        // earliest missing child. For example, if both specialBar and textTitle are missing, only
        // specialBar is named.
        missingId: {
            id = R.id.buttonLocation;
            DarkerEffectView buttonLocation = (DarkerEffectView) ViewBindings.findChildViewById(view, id);
            if (buttonLocation == null) {
                break missingId;
            }
            id = R.id.imageBack;
            ImageView imageBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageBack == null) {
                break missingId;
            }
            id = R.id.imageBlurMask;
            ImageView imageBlurMask = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageBlurMask == null) {
                break missingId;
            }
            id = R.id.specialBar;
            RelativeLayout specialBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (specialBar == null) {
                break missingId;
            }
            id = R.id.textSubTitle;
            TextView textSubTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (textSubTitle == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.viewReload;
            LinearLayout viewReload = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (viewReload == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout only here, after all seven children are found.
            return new FragmentSpecialModeMapBinding((RelativeLayout) view, buttonLocation, imageBack, imageBlurMask, specialBar, textSubTitle, textTitle, viewReload);
        }
        // getResourceName turns the int id into package:type/entry text for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentSpecialModeMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    public static FragmentSpecialModeMapBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // root is passed only so the inflater can derive layout params from it. Attaching is
        // separate, and attachToRoot true needs a non-null root for addView.
        View view =
                inflater.inflate(R.layout.fragment_special_mode_map, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * This is the same RelativeLayout that getRoot returns as a plain View.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }
}
