/*
 * Inflates the activity_invite_friend layout, or wraps an already inflated root, and exposes each
 * of its ID-bearing views as a typed final field. Both inflate overloads end in bind. bind looks
 * every required ID up in a fixed order and stops at the first one that is absent. It either
 * returns a fully populated binding or throws. Callers therefore never see a partly filled
 * instance, and the fields need no null checks after construction.
 */
package com.elrifen.parkinglot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrifen.custom_view.VectorTextView;
import com.elrifen.parkinglot.R;

public final class ActivityInviteFriendBinding implements ViewBinding {
    /**
     * The ConstraintLayout that bind was handed, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once by the constructor. bind calls the constructor only
     * after all lookups succeed, so each field is non-null for the binding's whole lifetime.
     */
    @NonNull
    public final TextView availableBalance;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final LinearLayout buttonCopy;

    @NonNull
    public final LinearLayout buttonMyCodeCopy;

    @NonNull
    public final LinearLayout buttonShareLink;

    @NonNull
    public final CardView cdActivityDetail;

    @NonNull
    public final CardView cdSpecialActivityDetail;

    @NonNull
    public final LinearLayout code;

    @NonNull
    public final ImageView imgLetter;

    /**
     * The eleven star images, imgStar1 to imgStar11, are separate fields with no array or list.
     * Code that treats them as a group has to name each one.
     */
    @NonNull
    public final ImageView imgStar1;

    @NonNull
    public final ImageView imgStar10;

    @NonNull
    public final ImageView imgStar11;

    @NonNull
    public final ImageView imgStar2;

    @NonNull
    public final ImageView imgStar3;

    @NonNull
    public final ImageView imgStar4;

    @NonNull
    public final ImageView imgStar5;

    @NonNull
    public final ImageView imgStar6;

    @NonNull
    public final ImageView imgStar7;

    @NonNull
    public final ImageView imgStar8;

    @NonNull
    public final ImageView imgStar9;

    @NonNull
    public final Space spBlock;

    @NonNull
    public final TextView textButtonCopy;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final TextView textShortCode;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSpecialActivityMsg;

    @NonNull
    public final TextView tvTitle;

    /**
     * VectorTextView is a custom type from com.elrifen.custom_view. Its lookup in bind therefore
     * casts to that class rather than to a plain TextView.
     */
    @NonNull
    public final VectorTextView txtDirectToCoupon;

    @NonNull
    public final TextView txtEarnParkingCredit;

    @NonNull
    public final TextView txtMore;

    @NonNull
    public final TextView txtSpecialActivityMore;

    @NonNull
    public final TextView txtTotalInvitedFriend;

    /**
     * The constructor is private, so bind is the only way to build an instance. Its parameters are
     * positional and ordered by name as strings, which puts imgStar10 and imgStar11 before
     * imgStar2. Many adjacent parameters share a type, such as ImageView, TextView or
     * LinearLayout. Reordering either the parameter list or the call in bind would still compile
     * but would wire views to the wrong fields.
     */
    private ActivityInviteFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView availableBalance, @NonNull ConstraintLayout bottom,
            @NonNull LinearLayout buttonCopy, @NonNull LinearLayout buttonMyCodeCopy,
            @NonNull LinearLayout buttonShareLink, @NonNull CardView cdActivityDetail,
            @NonNull CardView cdSpecialActivityDetail, @NonNull LinearLayout code,
            @NonNull ImageView imgLetter, @NonNull ImageView imgStar1, @NonNull ImageView imgStar10,
            @NonNull ImageView imgStar11, @NonNull ImageView imgStar2, @NonNull ImageView imgStar3,
            @NonNull ImageView imgStar4, @NonNull ImageView imgStar5, @NonNull ImageView imgStar6,
            @NonNull ImageView imgStar7, @NonNull ImageView imgStar8, @NonNull ImageView imgStar9,
            @NonNull Space spBlock, @NonNull TextView textButtonCopy, @NonNull TextView textHint,
            @NonNull TextView textShortCode, @NonNull Toolbar toolbar,
            @NonNull TextView tvSpecialActivityMsg, @NonNull TextView tvTitle,
            @NonNull VectorTextView txtDirectToCoupon, @NonNull TextView txtEarnParkingCredit,
            @NonNull TextView txtMore, @NonNull TextView txtSpecialActivityMore,
            @NonNull TextView txtTotalInvitedFriend) {
        // Plain field assignments with no copying or validation; the views were already checked
        // for null in bind.
        this.rootView = rootView;
        this.availableBalance = availableBalance;
        this.bottom = bottom;
        this.buttonCopy = buttonCopy;
        this.buttonMyCodeCopy = buttonMyCodeCopy;
        this.buttonShareLink = buttonShareLink;
        this.cdActivityDetail = cdActivityDetail;
        this.cdSpecialActivityDetail = cdSpecialActivityDetail;
        this.code = code;
        this.imgLetter = imgLetter;
        this.imgStar1 = imgStar1;
        this.imgStar10 = imgStar10;
        this.imgStar11 = imgStar11;
        this.imgStar2 = imgStar2;
        this.imgStar3 = imgStar3;
        this.imgStar4 = imgStar4;
        this.imgStar5 = imgStar5;
        this.imgStar6 = imgStar6;
        this.imgStar7 = imgStar7;
        this.imgStar8 = imgStar8;
        this.imgStar9 = imgStar9;
        this.spBlock = spBlock;
        this.textButtonCopy = textButtonCopy;
        this.textHint = textHint;
        this.textShortCode = textShortCode;
        this.toolbar = toolbar;
        this.tvSpecialActivityMsg = tvSpecialActivityMsg;
        this.tvTitle = tvTitle;
        this.txtDirectToCoupon = txtDirectToCoupon;
        this.txtEarnParkingCredit = txtEarnParkingCredit;
        this.txtMore = txtMore;
        this.txtSpecialActivityMore = txtSpecialActivityMore;
        this.txtTotalInvitedFriend = txtTotalInvitedFriend;
    }

    /**
     * Returns the exact view passed to bind, which an activity would typically hand to
     * setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. The root then gets no layout
     * params from a parent until it is added somewhere.
     */
    @NonNull
    public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation. Attaching happens
     * separately below, and only when attachToParent is true.
     */
    @NonNull
    public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps the inflater from attaching the root itself, so the root it returns
        // is the layout root rather than the parent. That return value is what bind needs.
        View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing view throws only after the root is
        // already in the parent.
        return bind(root);
    }

    /**
     * Works on any view whose hierarchy contains every required ID. The root itself must be a
     * ConstraintLayout, or the final cast fails with ClassCastException.
     */
    @NonNull
    public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so that after a break it still names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below.
        // Only the first missing ID is ever reported, even if several are absent.
        missingId: {
            // findChildViewById searches beneath rootView and returns null when no view carries
            // the ID. The result is cast to the declared type, so a view of another class under
            // this ID throws ClassCastException instead of null.
            id = R.id.availableBalance;
            TextView availableBalance = ViewBindings.findChildViewById(rootView, id);
            if (availableBalance == null) {
                break missingId;
            }

            id = R.id.bottom;
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.buttonCopy;
            LinearLayout buttonCopy = ViewBindings.findChildViewById(rootView, id);
            if (buttonCopy == null) {
                break missingId;
            }

            // The resource ID uses snake case, while the field is camel case. Renaming the ID in
            // the layout means changing this reference, not the field name.
            id = R.id.button_my_code_copy;
            LinearLayout buttonMyCodeCopy = ViewBindings.findChildViewById(rootView, id);
            if (buttonMyCodeCopy == null) {
                break missingId;
            }

            id = R.id.buttonShareLink;
            LinearLayout buttonShareLink = ViewBindings.findChildViewById(rootView, id);
            if (buttonShareLink == null) {
                break missingId;
            }

            id = R.id.cdActivityDetail;
            CardView cdActivityDetail = ViewBindings.findChildViewById(rootView, id);
            if (cdActivityDetail == null) {
                break missingId;
            }

            id = R.id.cdSpecialActivityDetail;
            CardView cdSpecialActivityDetail = ViewBindings.findChildViewById(rootView, id);
            if (cdSpecialActivityDetail == null) {
                break missingId;
            }

            id = R.id.code;
            LinearLayout code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.imgLetter;
            ImageView imgLetter = ViewBindings.findChildViewById(rootView, id);
            if (imgLetter == null) {
                break missingId;
            }

            // The star lookups run in the same string order as the constructor parameters. If both
            // 1 and 2 were missing, imgStar1 would be reported first.
            id = R.id.imgStar1;
            ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar1 == null) {
                break missingId;
            }

            id = R.id.imgStar10;
            ImageView imgStar10 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar10 == null) {
                break missingId;
            }

            id = R.id.imgStar11;
            ImageView imgStar11 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar11 == null) {
                break missingId;
            }

            id = R.id.imgStar2;
            ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar2 == null) {
                break missingId;
            }

            id = R.id.imgStar3;
            ImageView imgStar3 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar3 == null) {
                break missingId;
            }

            id = R.id.imgStar4;
            ImageView imgStar4 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar4 == null) {
                break missingId;
            }

            id = R.id.imgStar5;
            ImageView imgStar5 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar5 == null) {
                break missingId;
            }

            id = R.id.imgStar6;
            ImageView imgStar6 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar6 == null) {
                break missingId;
            }

            id = R.id.imgStar7;
            ImageView imgStar7 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar7 == null) {
                break missingId;
            }

            id = R.id.imgStar8;
            ImageView imgStar8 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar8 == null) {
                break missingId;
            }

            id = R.id.imgStar9;
            ImageView imgStar9 = ViewBindings.findChildViewById(rootView, id);
            if (imgStar9 == null) {
                break missingId;
            }

            id = R.id.spBlock;
            Space spBlock = ViewBindings.findChildViewById(rootView, id);
            if (spBlock == null) {
                break missingId;
            }

            id = R.id.textButtonCopy;
            TextView textButtonCopy = ViewBindings.findChildViewById(rootView, id);
            if (textButtonCopy == null) {
                break missingId;
            }

            id = R.id.textHint;
            TextView textHint = ViewBindings.findChildViewById(rootView, id);
            if (textHint == null) {
                break missingId;
            }

            // The ID is text_short_code, but the field is textShortCode, the same snake-to-camel
            // mapping as button_my_code_copy.
            id = R.id.text_short_code;
            TextView textShortCode = ViewBindings.findChildViewById(rootView, id);
            if (textShortCode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSpecialActivityMsg;
            TextView tvSpecialActivityMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialActivityMsg == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.txtDirectToCoupon;
            VectorTextView txtDirectToCoupon = ViewBindings.findChildViewById(rootView, id);
            if (txtDirectToCoupon == null) {
                break missingId;
            }

            id = R.id.txtEarnParkingCredit;
            TextView txtEarnParkingCredit = ViewBindings.findChildViewById(rootView, id);
            if (txtEarnParkingCredit == null) {
                break missingId;
            }

            id = R.id.txtMore;
            TextView txtMore = ViewBindings.findChildViewById(rootView, id);
            if (txtMore == null) {
                break missingId;
            }

            id = R.id.txtSpecialActivityMore;
            TextView txtSpecialActivityMore = ViewBindings.findChildViewById(rootView, id);
            if (txtSpecialActivityMore == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the return below means every view was
            // found.
            id = R.id.txtTotalInvitedFriend;
            TextView txtTotalInvitedFriend = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalInvitedFriend == null) {
                break missingId;
            }

            // The unchecked cast ties this binding to a ConstraintLayout root. A layout whose root
            // is a different ViewGroup would fail here even with every child present.
            return new ActivityInviteFriendBinding((ConstraintLayout) rootView, availableBalance,
                    bottom, buttonCopy, buttonMyCodeCopy, buttonShareLink, cdActivityDetail,
                    cdSpecialActivityDetail, code, imgLetter, imgStar1, imgStar10, imgStar11,
                    imgStar2, imgStar3, imgStar4, imgStar5, imgStar6, imgStar7, imgStar8, imgStar9,
                    spBlock, textButtonCopy, textHint, textShortCode, toolbar, tvSpecialActivityMsg,
                    tvTitle, txtDirectToCoupon, txtEarnParkingCredit, txtMore, txtSpecialActivityMore,
                    txtTotalInvitedFriend);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form so the message shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException that carries the resource name, not
        // as a null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
