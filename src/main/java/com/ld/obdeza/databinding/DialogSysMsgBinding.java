/*
 * Binds the dialog_sys_msg layout, whose root is a FrameLayout, to a close icon, a top image, a
 * content row, a content text view and a second text view. inflate builds the tree and hands its
 * root to bind, which resolves the five child views by id and throws a NullPointerException naming
 * the first that is missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class DialogSysMsgBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivMsgTop;

    @NonNull
    public final LinearLayout lineContent;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvSee;

    public DialogSysMsgBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivMsgTop, @NonNull LinearLayout lineContent,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvSee) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivMsgTop = ivMsgTop;
        this.lineContent = lineContent;
        this.tvContent = tvContent;
        this.tvSee = tvSee;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent gives the root no container layout params, and the caller
        // attaches it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only informs layout params here. Attachment goes through addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_sys_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSysMsgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup so the error path can name it. The order of the
            // checks decides which missing view is reported when several are absent.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_msg_top;
            AppCompatImageView ivMsgTop = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgTop == null) {
                break missingId;
            }

            id = R.id.line_content;
            LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
            if (lineContent == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_see;
            AppCompatTextView tvSee = ViewBindings.findChildViewById(rootView, id);
            if (tvSee == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; another root type throws
            // ClassCastException here.
            return new DialogSysMsgBinding((FrameLayout) rootView, ivClose, ivMsgTop, lineContent, tvContent, tvSee);
        }
        // R.id.iv_close is also used by DialogWebActiveBinding. Lookups are scoped to this
        // rootView, so the shared id finds only this layout's view. getResourceName expands the
        // numeric id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
