/*
 * Binds the dialog_web_active layout, rooted in a ConstraintLayout, to a close icon, an image, two
 * RelativeLayout containers and a countdown text view. inflate builds the view tree and passes its
 * root to bind, which finds the five children by id in order and throws a NullPointerException
 * naming the first one absent.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class DialogWebActiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivWebActive;

    @NonNull
    public final RelativeLayout rlCountDownTimer;

    @NonNull
    public final RelativeLayout rlWebActive;

    @NonNull
    public final AppCompatTextView tvCountDownTimer;

    public DialogWebActiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivWebActive, @NonNull RelativeLayout rlCountDownTimer,
            @NonNull RelativeLayout rlWebActive, @NonNull AppCompatTextView tvCountDownTimer) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivWebActive = ivWebActive;
        this.rlCountDownTimer = rlCountDownTimer;
        this.rlWebActive = rlWebActive;
        this.tvCountDownTimer = tvCountDownTimer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWebActiveBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and leaves the root detached for the
        // caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWebActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given to the inflater for layout params only. Attaching happens below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_web_active, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWebActiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Every lookup assigns id first. On the first null, the break skips the remaining
            // lookups and the constructor, leaving id on that view.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_web_active;
            AppCompatImageView ivWebActive = ViewBindings.findChildViewById(rootView, id);
            if (ivWebActive == null) {
                break missingId;
            }

            id = R.id.rl_count_down_timer;
            RelativeLayout rlCountDownTimer = ViewBindings.findChildViewById(rootView, id);
            if (rlCountDownTimer == null) {
                break missingId;
            }

            id = R.id.rl_web_active;
            RelativeLayout rlWebActive = ViewBindings.findChildViewById(rootView, id);
            if (rlWebActive == null) {
                break missingId;
            }

            // tv_count_down_timer is checked last, so it is reported only if every earlier view is
            // present.
            id = R.id.tv_count_down_timer;
            AppCompatTextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownTimer == null) {
                break missingId;
            }

            // All five children were found non-null. The cast to ConstraintLayout throws
            // ClassCastException if the layout's root is of another type.
            return new DialogWebActiveBinding((ConstraintLayout) rootView, ivClose, ivWebActive, rlCountDownTimer,
                    rlWebActive, tvCountDownTimer);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
