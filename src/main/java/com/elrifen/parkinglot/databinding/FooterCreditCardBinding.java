/*
 * Binds the footer_credit_card layout, whose root is itself a single TextView. The binding
 * therefore holds one view twice, as rootView and as footer. bind does no child lookups; it only
 * checks for null and casts.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrifen.parkinglot.R;

public final class FooterCreditCardBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView footer;

    /**
     * Both arguments are the same TextView when built by bind.
     */
    private FooterCreditCardBinding(@NonNull TextView rootView, @NonNull TextView footer) {
        this.rootView = rootView;
        this.footer = footer;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FooterCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.footer_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FooterCreditCardBinding bind(@NonNull View rootView) {
        // This check gives a NullPointerException that names the parameter, since there is no
        // child lookup here that could fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the footer view; a root of any other class throws ClassCastException here.
        TextView footer = (TextView) rootView;

        return new FooterCreditCardBinding((TextView) rootView, footer);
    }
}
