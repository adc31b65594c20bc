/*
 * Inflates or wraps the bills container layout and holds its RecyclerView as a typed field, so
 * callers skip repeated view lookups. Both inflate overloads end in bind, which looks up the one
 * required child. It then either builds the binding or throws an exception that names the missing
 * id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class FragmentParkingSpaceBillsContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentParkingSpaceBillsContainerBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParkingSpaceBillsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParkingSpaceBillsContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build the root's layout
        // params against parent. Attaching, when asked for, happens separately below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_parking_space_bills_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParkingSpaceBillsContainerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and falls through to the throw,
        // with id still holding the id that was not found.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type fails
            // here with ClassCastException.
            return new FragmentParkingSpaceBillsContainerBinding((RelativeLayout) rootView,
                                                                 recyclerView);
        }
        // getResourceName gives the full package:type/entry form, so the message reads like
        // "Missing required view with ID: com.elrifen.parkinglot:id/recyclerView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
