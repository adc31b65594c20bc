/*
 * Binds the fragment_reward layout, a ScrollView holding an image and four text views, into final
 * fields. inflate creates the view tree and hands it to bind. bind checks the children in order
 * and either returns a binding or throws, naming the first missing id.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrifen.parkinglot.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentRewardBinding {
    private final ScrollView rootView;
    public final ImageView image;
    public final ScrollView rewardScrollView;
    public final TextView textEnable;
    public final TextView textMessage;
    public final TextView textNotNow;
    public final TextView textTitle;

    private FragmentRewardBinding(ScrollView rootView, ImageView image,
            ScrollView rewardScrollView, TextView textEnable, TextView textMessage,
            TextView textNotNow, TextView textTitle) {
        this.rootView = rootView;
        this.image = image;
        this.rewardScrollView = rewardScrollView;
        this.textEnable = textEnable;
        this.textMessage = textMessage;
        this.textNotNow = textNotNow;
        this.textTitle = textTitle;
    }


    public static FragmentRewardBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }
            // rewardScrollView is the root itself rather than a looked-up child, so it and
            // rootView are the same object. This cast runs after the image lookup, so a root that
            // is not a ScrollView fails here with ClassCastException.
            ScrollView rewardScrollView = (ScrollView) view;
            id = R.id.textEnable;
            TextView textEnable = (TextView) ViewBindings.findChildViewById(view, id);
            if (textEnable == null) {
                break missingId;
            }
            id = R.id.textMessage;
            TextView textMessage = (TextView) ViewBindings.findChildViewById(view, id);
            if (textMessage == null) {
                break missingId;
            }
            id = R.id.textNotNow;
            TextView textNotNow = (TextView) ViewBindings.findChildViewById(view, id);
            if (textNotNow == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (textTitle == null) {
                break missingId;
            }
            return new FragmentRewardBinding((ScrollView) view, image, rewardScrollView, textEnable, textMessage, textNotNow, textTitle);
        }
        // This is reached only through a break, with id holding the failed lookup. getResourceName
        // gives the package:type/entry form, so a missing textNotNow reports a name ending in
        // id/textNotNow.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflation never attaches, so bind always gets the layout's own root. When attachToRoot is
     * true the view is added to root afterwards, so root must then be non-null.
     */
    public static FragmentRewardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        View view =
                inflater.inflate(R.layout.fragment_reward, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public ScrollView getRootView() {
        return rootView;
    }
}
