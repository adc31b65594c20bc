/*
 * Binds the parking space info layout and exposes eight required children as typed fields: a
 * divider view, a ScrollView, and six TextViews for title, subtitle, message, note and period
 * start and end. The inflate overloads create the view tree, optionally attach it, and pass it to
 * bind. bind looks up each child in a fixed order and builds the binding only when all eight are
 * present. Otherwise it throws an exception that names the first id it failed to find.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class FragmentParkingSpaceInfoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View because the lookup only needs the base type; no subclass methods are
     * available through this field.
     */
    @NonNull
    public final View divider;

    /**
     * This ScrollView is a child found by id, not the binding's root, which stays the
     * RelativeLayout returned by getRoot.
     */
    @NonNull
    public final ScrollView main;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textNote;

    @NonNull
    public final TextView textPeriodEnd;

    @NonNull
    public final TextView textPeriodStart;

    @NonNull
    public final TextView textSubTitle;

    @NonNull
    public final TextView textTitle;

    private FragmentParkingSpaceInfoViewBinding(@NonNull RelativeLayout rootView,
                                                @NonNull View divider, @NonNull ScrollView main,
                                                @NonNull TextView textMessage,
                                                @NonNull TextView textNote,
                                                @NonNull TextView textPeriodEnd,
                                                @NonNull TextView textPeriodStart,
                                                @NonNull TextView textSubTitle,
                                                @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.main = main;
        this.textMessage = textMessage;
        this.textNote = textNote;
        this.textPeriodEnd = textPeriodEnd;
        this.textPeriodStart = textPeriodStart;
        this.textSubTitle = textSubTitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParkingSpaceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParkingSpaceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // parent supplies layout params for the inflated root, while attach is kept false here and
        // done by the check below. That check calls parent.addView, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_parking_space_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParkingSpaceInfoViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor. The id
        // variable records which lookup was running when the jump happened.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.main;
            ScrollView main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.textMessage;
            TextView textMessage = ViewBindings.findChildViewById(rootView, id);
            if (textMessage == null) {
                break missingId;
            }

            id = R.id.textNote;
            TextView textNote = ViewBindings.findChildViewById(rootView, id);
            if (textNote == null) {
                break missingId;
            }

            id = R.id.textPeriodEnd;
            TextView textPeriodEnd = ViewBindings.findChildViewById(rootView, id);
            if (textPeriodEnd == null) {
                break missingId;
            }

            id = R.id.textPeriodStart;
            TextView textPeriodStart = ViewBindings.findChildViewById(rootView, id);
            if (textPeriodStart == null) {
                break missingId;
            }

            id = R.id.textSubTitle;
            TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubTitle == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Six of these arguments share the TextView type, so swapping two of them would still
            // compile but fill the wrong fields. The order here must match the constructor's
            // parameter list exactly.
            return new FragmentParkingSpaceInfoViewBinding((RelativeLayout) rootView, divider, main,
                                                           textMessage, textNote, textPeriodEnd,
                                                           textPeriodStart, textSubTitle,
                                                           textTitle);
        }
        // For example, if textNote alone were missing, id would hold R.id.textNote. The message
        // would then end with its full name, such as "com.elrifen.parkinglot:id/textNote".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
