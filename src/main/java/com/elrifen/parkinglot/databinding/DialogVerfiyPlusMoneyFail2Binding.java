/*
 * Wraps the dialog_verfiy_plus_money_fail_2 layout in a typed holder for five views: imageView7,
 * textView11, textView12, tvImUnderstood and view. Both inflate overloads read the layout and pass
 * its root to bind. bind looks up each id under that root in a fixed order and throws for the
 * first one it cannot find. An instance is only ever built inside bind, so once one exists every
 * field is set and none is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class DialogVerfiyPlusMoneyFail2Binding {
    /**
     * Held as a RelativeLayout because bind casts the root to that type before building the
     * instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView tvImUnderstood;

    /**
     * The field keeps the layout's id name, view; it is the only ConstraintLayout here, so a
     * layout that declares another type for this id fails the cast in bind.
     */
    @NonNull
    public final ConstraintLayout view;

    private DialogVerfiyPlusMoneyFail2Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView7, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull TextView tvImUnderstood,
            @NonNull ConstraintLayout view) {
        this.rootView = rootView;
        this.imageView7 = imageView7;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.tvImUnderstood = tvImUnderstood;
        this.view = view;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVerfiyPlusMoneyFail2Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVerfiyPlusMoneyFail2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build fitting layout params, but attaching is
        // always false here and done by hand below. Passing attachToParent as true with a null
        // parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_verfiy_plus_money_fail_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVerfiyPlusMoneyFail2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step writes its id before searching, so on a break id still holds the view that was
        // not found. Reaching the return means all five lookups succeeded.
        missingId: {
            id = R.id.imageView7;
            // findChildViewById searches below the root and returns null when nothing has the id;
            // a view of another class throws ClassCastException at the cast instead.
            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.tv_im_understood;
            TextView tvImUnderstood = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvImUnderstood == null) {
                break missingId;
            }

            id = R.id.view;
            ConstraintLayout view = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Even with all children present, this cast fails if the given root is not a
            // RelativeLayout.
            return new DialogVerfiyPlusMoneyFail2Binding((RelativeLayout) rootView, imageView7,
                    textView11, textView12, tvImUnderstood, view);
        }
        // getResourceName turns the numeric id into its resource name, so the message names, for
        // example, tv_im_understood instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
