/*
 * Binds the views of the pop_web_active_new layout to final fields by the same inflate-then-bind
 * route. Both inflate overloads create the layout and hand its root to bind, which looks up eight
 * child ids in order and builds the object only when all are found. The root here is a plain
 * ConstraintLayout. A missing id ends in an exception that names that id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

/**
 * Exposes the root through getRoot so the object can be passed wherever a ViewBinding is expected.
 */
public final class PopWebActiveNewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivWebActiveBg;

    @NonNull
    public final AppCompatImageView ivWebActiveClose;

    @NonNull
    public final RTextView rtvWebActNewHour;

    @NonNull
    public final RTextView rtvWebActNewMin;

    @NonNull
    public final RTextView rtvWebActNewSecond;

    @NonNull
    public final AppCompatTextView tvCountDownTitle;

    @NonNull
    public final AppCompatTextView tvWebActNewSub2;

    @NonNull
    public final AppCompatTextView tvWebActNewSub3;

    /**
     * Assigns the views without checks. bind is the path that ensures each one is non-null before
     * calling this.
     */
    public PopWebActiveNewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivWebActiveBg,
            @NonNull AppCompatImageView ivWebActiveClose, @NonNull RTextView rtvWebActNewHour,
            @NonNull RTextView rtvWebActNewMin, @NonNull RTextView rtvWebActNewSecond,
            @NonNull AppCompatTextView tvCountDownTitle, @NonNull AppCompatTextView tvWebActNewSub2,
            @NonNull AppCompatTextView tvWebActNewSub3) {
        this.rootView = rootView;
        this.ivWebActiveBg = ivWebActiveBg;
        this.ivWebActiveClose = ivWebActiveClose;
        this.rtvWebActNewHour = rtvWebActNewHour;
        this.rtvWebActNewMin = rtvWebActNewMin;
        this.rtvWebActNewSecond = rtvWebActNewSecond;
        this.tvCountDownTitle = tvCountDownTitle;
        this.tvWebActNewSub2 = tvWebActNewSub2;
        this.tvWebActNewSub3 = tvWebActNewSub3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWebActiveNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWebActiveNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false makes inflate return the layout root itself, which bind later casts. A parent, if
        // given, only supplies layout params at this point.
        View root = inflater.inflate(R.layout.pop_web_active_new, parent, false);
        // A non-null parent is required whenever attachToParent is true, since addView is called
        // on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWebActiveNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        missingId: {
            // As in every lookup here, id is set before the search so a break leaves it on the
            // view that was not found. For example, if only rtv_web_act_new_min were absent, the
            // first three lookups pass and the message names that id.
            id = R.id.iv_web_active_bg;
            AppCompatImageView ivWebActiveBg = ViewBindings.findChildViewById(rootView, id);
            if (ivWebActiveBg == null) {
                break missingId;
            }

            id = R.id.iv_web_active_close;
            AppCompatImageView ivWebActiveClose = ViewBindings.findChildViewById(rootView, id);
            if (ivWebActiveClose == null) {
                break missingId;
            }

            id = R.id.rtv_web_act_new_hour;
            RTextView rtvWebActNewHour = ViewBindings.findChildViewById(rootView, id);
            if (rtvWebActNewHour == null) {
                break missingId;
            }

            id = R.id.rtv_web_act_new_min;
            RTextView rtvWebActNewMin = ViewBindings.findChildViewById(rootView, id);
            if (rtvWebActNewMin == null) {
                break missingId;
            }

            id = R.id.rtv_web_act_new_second;
            RTextView rtvWebActNewSecond = ViewBindings.findChildViewById(rootView, id);
            if (rtvWebActNewSecond == null) {
                break missingId;
            }

            id = R.id.tv_count_down_title;
            AppCompatTextView tvCountDownTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownTitle == null) {
                break missingId;
            }

            id = R.id.tv_web_act_new_sub2;
            AppCompatTextView tvWebActNewSub2 = ViewBindings.findChildViewById(rootView, id);
            if (tvWebActNewSub2 == null) {
                break missingId;
            }

            id = R.id.tv_web_act_new_sub3;
            AppCompatTextView tvWebActNewSub3 = ViewBindings.findChildViewById(rootView, id);
            if (tvWebActNewSub3 == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a ConstraintLayout, such
            // as an inner child passed to bind by mistake.
            return new PopWebActiveNewBinding((ConstraintLayout) rootView, ivWebActiveBg, ivWebActiveClose,
                    rtvWebActNewHour, rtvWebActNewMin, rtvWebActNewSecond, tvCountDownTitle, tvWebActNewSub2,
                    tvWebActNewSub3);
        }
        // Converts the failed id to its resource name so the exception message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
