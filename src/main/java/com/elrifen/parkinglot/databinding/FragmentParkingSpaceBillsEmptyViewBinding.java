/*
 * Binds the empty-state layout of the bills screen, with one image and three text views, and
 * exposes each as a final typed field. Callers either inflate through the overloads or hand an
 * existing view to bind. Both paths end in bind, which resolves every child by id before building
 * the binding. The first id that cannot be found stops the lookup and becomes the subject of the
 * thrown exception, so a binding never exists with a null field.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.parkinglot.R;

public final class FragmentParkingSpaceBillsEmptyViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView textEmptyMessage;

    @NonNull
    public final TextView textNotice;

    @NonNull
    public final TextView textNoticeTitle;

    private FragmentParkingSpaceBillsEmptyViewBinding(@NonNull RelativeLayout rootView,
                                                      @NonNull ImageView img,
                                                      @NonNull TextView textEmptyMessage,
                                                      @NonNull TextView textNotice,
                                                      @NonNull TextView textNoticeTitle) {
        this.rootView = rootView;
        this.img = img;
        this.textEmptyMessage = textEmptyMessage;
        this.textNotice = textNotice;
        this.textNoticeTitle = textNoticeTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParkingSpaceBillsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParkingSpaceBillsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create matching layout params; attaching is left to the check
        // below, which calls addView on parent directly and so needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_parking_space_bills_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParkingSpaceBillsEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: img, textEmptyMessage, textNotice, textNoticeTitle. If
        // both textNotice and textNoticeTitle were missing, only textNotice would be reported,
        // because the first null breaks out at once.
        missingId: {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.textEmptyMessage;
            TextView textEmptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyMessage == null) {
                break missingId;
            }

            id = R.id.textNotice;
            TextView textNotice = ViewBindings.findChildViewById(rootView, id);
            if (textNotice == null) {
                break missingId;
            }

            id = R.id.textNoticeTitle;
            TextView textNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textNoticeTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; the four children found
            // above are passed in the constructor's parameter order.
            return new FragmentParkingSpaceBillsEmptyViewBinding((RelativeLayout) rootView, img,
                                                                 textEmptyMessage, textNotice,
                                                                 textNoticeTitle);
        }
        // At this point id holds the last id assigned before the break, which is the one that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
