/*
 * Binds the dialog_security_password layout: six single edit boxes, two check rows each with an
 * icon, a password row, a back button, a title and a divider. Either inflate overload builds the
 * tree and passes its root to bind. bind finds all fourteen child views by id in order and throws
 * a NullPointerException naming the first one that is absent. The constructor also fills five
 * alias fields that point at objects already held under their layout names, so both names reach
 * the same widgets.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class DialogSecurityPasswordBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    /**
     * edit1 to edit6 are distinct views found by ids edit_1 through edit_6, one field each rather
     * than a collection, so code that walks the digits must name each field in turn.
     */
    @NonNull
    public final REditText edit1;

    @NonNull
    public final REditText edit2;

    @NonNull
    public final REditText edit3;

    @NonNull
    public final REditText edit4;

    @NonNull
    public final REditText edit5;

    @NonNull
    public final REditText edit6;

    /**
     * ivCheckAll and ivCheckThis are separate image views, each found under its own id, though
     * ivCheckAll is also reachable through two alias fields below.
     */
    @NonNull
    public final AppCompatImageView ivCheckAll;

    @NonNull
    public final AppCompatImageView ivCheckThis;

    @NonNull
    public final LinearLayout llCheckAll;

    @NonNull
    public final LinearLayout llCheckThis;

    @NonNull
    public final LinearLayout llPassword;

    @NonNull
    public final RTextView tvBack;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewDivider;

    /** The names SecurityPasswordDialog's handlers use: the first digit box takes the soft input,
     * the "this device" check is the second icon, the "all devices" check is the password-free
     * switch, and llPassword is the password row. */
    @NonNull
    public final REditText nameInput;

    @NonNull
    public final AppCompatImageView secondIcon;

    /**
     * Both ivPasswordFree and ivPasswordFreeIcon are set to ivCheckAll, so anything done through
     * either name acts on that one image view.
     */
    @NonNull
    public final AppCompatImageView ivPasswordFree;

    @NonNull
    public final AppCompatImageView ivPasswordFreeIcon;

    @NonNull
    public final LinearLayout layoutPassword;

    /**
     * Only the fifteen layout references are parameters. The aliases are derived from them, so a
     * caller cannot supply them separately.
     */
    public DialogSecurityPasswordBinding(@NonNull RConstraintLayout rootView, @NonNull REditText edit1,
            @NonNull REditText edit2, @NonNull REditText edit3, @NonNull REditText edit4, @NonNull REditText edit5,
            @NonNull REditText edit6, @NonNull AppCompatImageView ivCheckAll, @NonNull AppCompatImageView ivCheckThis,
            @NonNull LinearLayout llCheckAll, @NonNull LinearLayout llCheckThis, @NonNull LinearLayout llPassword,
            @NonNull RTextView tvBack, @NonNull AppCompatTextView tvTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.edit1 = edit1;
        this.edit2 = edit2;
        this.edit3 = edit3;
        this.edit4 = edit4;
        this.edit5 = edit5;
        this.edit6 = edit6;
        this.ivCheckAll = ivCheckAll;
        this.ivCheckThis = ivCheckThis;
        this.llCheckAll = llCheckAll;
        this.llCheckThis = llCheckThis;
        this.llPassword = llPassword;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
        // The alias assignments reuse the same parameters, so nameInput is edit1, secondIcon is
        // ivCheckThis and layoutPassword is llPassword.
        this.nameInput = edit1;
        this.secondIcon = ivCheckThis;
        this.ivPasswordFree = ivCheckAll;
        this.ivPasswordFreeIcon = ivCheckAll;
        this.layoutPassword = llPassword;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSecurityPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to addView, so parent must be non-null when attachToParent is true.
        // Through inflate(inflater), the root is returned unattached for the caller to place.
        View root = inflater.inflate(R.layout.dialog_security_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSecurityPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Fourteen lookups run in order, and each sets id first so that after a break the
            // message can name the missing view. A layout missing both ivCheckThis and tvBack, for
            // example, reports only ivCheckThis, the earlier one.
            id = R.id.edit_1;
            REditText edit1 = ViewBindings.findChildViewById(rootView, id);
            if (edit1 == null) {
                break missingId;
            }

            id = R.id.edit_2;
            REditText edit2 = ViewBindings.findChildViewById(rootView, id);
            if (edit2 == null) {
                break missingId;
            }

            id = R.id.edit_3;
            REditText edit3 = ViewBindings.findChildViewById(rootView, id);
            if (edit3 == null) {
                break missingId;
            }

            id = R.id.edit_4;
            REditText edit4 = ViewBindings.findChildViewById(rootView, id);
            if (edit4 == null) {
                break missingId;
            }

            id = R.id.edit_5;
            REditText edit5 = ViewBindings.findChildViewById(rootView, id);
            if (edit5 == null) {
                break missingId;
            }

            id = R.id.edit_6;
            REditText edit6 = ViewBindings.findChildViewById(rootView, id);
            if (edit6 == null) {
                break missingId;
            }

            id = R.id.ivCheckAll;
            AppCompatImageView ivCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckAll == null) {
                break missingId;
            }

            id = R.id.ivCheckThis;
            AppCompatImageView ivCheckThis = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckThis == null) {
                break missingId;
            }

            id = R.id.llCheckAll;
            LinearLayout llCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (llCheckAll == null) {
                break missingId;
            }

            id = R.id.llCheckThis;
            LinearLayout llCheckThis = ViewBindings.findChildViewById(rootView, id);
            if (llCheckThis == null) {
                break missingId;
            }

            id = R.id.llPassword;
            LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.tvBack;
            RTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast to RConstraintLayout; a layout whose root is another type fails
            // here with ClassCastException rather than through the missing-id path.
            return new DialogSecurityPasswordBinding((RConstraintLayout) rootView, edit1, edit2, edit3, edit4, edit5,
                    edit6, ivCheckAll, ivCheckThis, llCheckAll, llCheckThis, llPassword, tvBack, tvTitle, viewDivider);
        }
        // Reached only through a break, so id names the first view found missing; getResourceName
        // turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
