/*
 * Binds the dialog_notice layout to typed fields: a cancel image, a checkbox, a second image and
 * the root layout. inflate builds the tree and passes its root to bind, which resolves the three
 * child views by id in order and throws a NullPointerException naming the first missing one.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class DialogNoticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView cancel;

    @NonNull
    public final CheckBox cbNoticeNotTips;

    @NonNull
    public final AppCompatImageView img;

    /**
     * Refers to the same object as rootView, exposed under a second name.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cancel,
            @NonNull CheckBox cbNoticeNotTips, @NonNull AppCompatImageView img, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cbNoticeNotTips = cbNoticeNotTips;
        this.img = img;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so a null parent with
        // attachToParent true fails with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches below rootView and returns null when an id is absent.
            // Each null breaks out to the error path with id still holding the id that was not
            // found.
            id = R.id.cancel;
            AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cb_notice_not_tips;
            CheckBox cbNoticeNotTips = ViewBindings.findChildViewById(rootView, id);
            if (cbNoticeNotTips == null) {
                break missingId;
            }

            id = R.id.img;
            AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // Taken from rootView by a cast instead of a lookup, because the child search does not
            // examine the root view itself.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new DialogNoticeBinding((ConstraintLayout) rootView, cancel, cbNoticeNotTips, img, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
