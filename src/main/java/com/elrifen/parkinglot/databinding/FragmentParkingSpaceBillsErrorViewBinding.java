/*
 * Binds the bills error layout, a RelativeLayout root with a single required TextView for the
 * error message. The inflate overloads funnel into bind, which either finds that TextView and
 * builds the binding or throws an exception naming its resource id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class FragmentParkingSpaceBillsErrorViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textErrorMessage;

    private FragmentParkingSpaceBillsErrorViewBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull TextView textErrorMessage) {
        this.rootView = rootView;
        this.textErrorMessage = textErrorMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParkingSpaceBillsErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParkingSpaceBillsErrorViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params suited to
        // parent; attaching is done afterwards only on request, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_parking_space_bills_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParkingSpaceBillsErrorViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only this one id is checked, so a null here is the sole way bind can reach the throw
            // below.
            id = R.id.textErrorMessage;
            TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textErrorMessage == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout makes this cast throw
            // ClassCastException.
            return new FragmentParkingSpaceBillsErrorViewBinding((RelativeLayout) rootView,
                                                                 textErrorMessage);
        }
        // The resolved name, such as "com.elrifen.parkinglot:id/textErrorMessage", is appended to
        // the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
