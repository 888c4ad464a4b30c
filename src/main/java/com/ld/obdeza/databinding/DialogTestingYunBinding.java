/*
 * Binds the dialog_testing_yun layout, rooted in a LinearLayout, to two RLinearLayout rows and a
 * TopBarLayout title bar. inflate builds the tree and passes its root to bind, which finds the
 * three children by id in order and throws a NullPointerException naming the first one missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogTestingYunBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RLinearLayout rlTestingFacebook;

    /**
     * The field is typed RLinearLayout, so the view at id rv_testing_url must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RLinearLayout rvTestingUrl;

    @NonNull
    public final TopBarLayout titleTestingDialog;

    public DialogTestingYunBinding(@NonNull LinearLayout rootView, @NonNull RLinearLayout rlTestingFacebook,
            @NonNull RLinearLayout rvTestingUrl, @NonNull TopBarLayout titleTestingDialog) {
        this.rootView = rootView;
        this.rlTestingFacebook = rlTestingFacebook;
        this.rvTestingUrl = rvTestingUrl;
        this.titleTestingDialog = titleTestingDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTestingYunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTestingYunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is by addView rather than by the inflater, so a null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_testing_yun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTestingYunBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it naming the missing view for the
        // message below.
        missingId: {
            id = R.id.rl_testing_facebook;
            RLinearLayout rlTestingFacebook = ViewBindings.findChildViewById(rootView, id);
            if (rlTestingFacebook == null) {
                break missingId;
            }

            id = R.id.rv_testing_url;
            RLinearLayout rvTestingUrl = ViewBindings.findChildViewById(rootView, id);
            if (rvTestingUrl == null) {
                break missingId;
            }

            id = R.id.title_testing_dialog;
            TopBarLayout titleTestingDialog = ViewBindings.findChildViewById(rootView, id);
            if (titleTestingDialog == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new DialogTestingYunBinding((LinearLayout) rootView, rlTestingFacebook, rvTestingUrl,
                    titleTestingDialog);
        }
        // Only reached through a break; getResourceName converts the id to its name so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
