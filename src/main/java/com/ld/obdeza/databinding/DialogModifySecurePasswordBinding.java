/*
 * Binds the views of the dialog_modify_secure_password layout to typed final fields, so callers
 * reach its back, title, content and password text views and its two divider views without doing
 * their own lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each of the six child views by id and throws a NullPointerException naming the first id
 * that is absent. The binding only holds references and keeps no other state.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class DialogModifySecurePasswordBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvBack;

    @NonNull
    public final AppCompatTextView tvModifyContent;

    @NonNull
    public final AppCompatTextView tvModifyPassword;

    @NonNull
    public final AppCompatTextView tvModifyTitle;

    @NonNull
    public final View viewDividerHorizon;

    @NonNull
    public final View viewDividerVertical;

    public DialogModifySecurePasswordBinding(@NonNull RConstraintLayout rootView, @NonNull AppCompatTextView tvBack,
            @NonNull AppCompatTextView tvModifyContent, @NonNull AppCompatTextView tvModifyPassword,
            @NonNull AppCompatTextView tvModifyTitle, @NonNull View viewDividerHorizon,
            @NonNull View viewDividerVertical) {
        this.rootView = rootView;
        this.tvBack = tvBack;
        this.tvModifyContent = tvModifyContent;
        this.tvModifyPassword = tvModifyPassword;
        this.tvModifyTitle = tvModifyTitle;
        this.viewDividerHorizon = viewDividerHorizon;
        this.viewDividerVertical = viewDividerVertical;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModifySecurePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent gives the root no layout params from a container, and the root
        // comes back unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogModifySecurePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it, but
        // attachment is always false here and is done by addView below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_modify_secure_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModifySecurePasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so after a break id still names the
        // missing view. The views are checked in the order listed, and only the first absent one
        // is reported.
        missingId: {
            id = R.id.tvBack;
            AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvModifyContent;
            AppCompatTextView tvModifyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyContent == null) {
                break missingId;
            }

            id = R.id.tvModifyPassword;
            AppCompatTextView tvModifyPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyPassword == null) {
                break missingId;
            }

            id = R.id.tvModifyTitle;
            AppCompatTextView tvModifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvModifyTitle == null) {
                break missingId;
            }

            id = R.id.viewDividerHorizon;
            View viewDividerHorizon = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerHorizon == null) {
                break missingId;
            }

            id = R.id.viewDividerVertical;
            View viewDividerVertical = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerVertical == null) {
                break missingId;
            }

            // The cast assumes the layout's root is an RConstraintLayout; a root of another type
            // throws ClassCastException here.
            return new DialogModifySecurePasswordBinding((RConstraintLayout) rootView, tvBack, tvModifyContent,
                    tvModifyPassword, tvModifyTitle, viewDividerHorizon, viewDividerVertical);
        }
        // getResourceName turns the int id into its full package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
