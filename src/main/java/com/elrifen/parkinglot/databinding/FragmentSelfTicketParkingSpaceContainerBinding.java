/*
 * Binds fragment_self_ticket_parking_space_container, a LinearLayout holding a RecyclerView, a
 * RelativeLayout and three text views, to final public fields. The inflate overloads create the
 * view tree and always pass it through bind. bind's labeled block either yields a complete binding
 * or falls through to a single NullPointerException naming the missing id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentSelfTicketParkingSpaceContainerBinding {
    /**
     * This is the same object getRoot returns, kept here with its concrete type.
     */
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlChooose;
    public final TextView textBackground;
    public final TextView textNumberChooser;
    public final TextView txtRalnoRoSpaceTitle;

    private FragmentSelfTicketParkingSpaceContainerBinding(LinearLayout rootView,
            RecyclerView recyclerView, RelativeLayout rlChooose, TextView textBackground,
            TextView textNumberChooser, TextView txtRalnoRoSpaceTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rlChooose = rlChooose;
        this.textBackground = textBackground;
        this.textNumberChooser = textNumberChooser;
        this.txtRalnoRoSpaceTitle = txtRalnoRoSpaceTitle;
    }


    /**
     * Requires five children, checked as recyclerView, rlChooose, textBackground,
     * textNumberChooser, txtRalnoRoSpaceTitle. The first one found null is the one reported.
     */
    public static FragmentSelfTicketParkingSpaceContainerBinding bind(View view) {
        int id;
        // id is reassigned before every lookup so that, after any break, it identifies the child
        // that was not found. For example, with recyclerView and rlChooose present but
        // textBackground absent, id ends as R.id.textBackground.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rlChooose;
            RelativeLayout rlChooose = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlChooose == null) {
                break missingId;
            }
            id = R.id.textBackground;
            TextView textBackground = (TextView) ViewBindings.findChildViewById(view, id);
            if (textBackground == null) {
                break missingId;
            }
            id = R.id.textNumberChooser;
            TextView textNumberChooser = (TextView) ViewBindings.findChildViewById(view, id);
            if (textNumberChooser == null) {
                break missingId;
            }
            id = R.id.txtRalnoRoSpaceTitle;
            TextView txtRalnoRoSpaceTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtRalnoRoSpaceTitle == null) {
                break missingId;
            }
            // The root cast happens last, so a root that is not a LinearLayout fails with
            // ClassCastException only after all five children are found.
            return new FragmentSelfTicketParkingSpaceContainerBinding((LinearLayout) view, recyclerView, rlChooose, textBackground, textNumberChooser, txtRalnoRoSpaceTitle);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Equivalent to inflating with no parent and no attach.
     */
    public static FragmentSelfTicketParkingSpaceContainerBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    public static FragmentSelfTicketParkingSpaceContainerBinding inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The false here keeps the inflater from attaching, so bind receives the layout's root and
        // not the parent. Adding happens in the next step and needs a non-null root when
        // attachToRoot is true.
        View view =
                inflater.inflate(R.layout.fragment_self_ticket_parking_space_container, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }
}
