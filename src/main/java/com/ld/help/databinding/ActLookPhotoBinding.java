/*
 * View binding for the act_look_photo layout that holds its root RelativeLayout, indicator
 * TextView and pager. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id and constructs the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.ViewPagerFixed;
import com.ld.help.R;

public final class ActLookPhotoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final ViewPagerFixed vpLookPhoto;

    public ActLookPhotoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvIndicator,
                                @NonNull ViewPagerFixed vpLookPhoto) {
        this.rootView = rootView;
        this.tvIndicator = tvIndicator;
        this.vpLookPhoto = vpLookPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActLookPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActLookPhotoBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that bind receives the layout root rather than the parent.
        // When attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.act_look_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActLookPhotoBinding bind(@NonNull View rootView) {
        // id keeps the last lookup, so after a break the error names the view that was missing.
        // For example, a missing pager reports vp_look_photo.
        int id;
        missingId:
        {
            id = R.id.tv_indicator;
            TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicator == null) {
                break missingId;
            }

            id = R.id.vp_look_photo;
            ViewPagerFixed vpLookPhoto = ViewBindings.findChildViewById(rootView, id);
            if (vpLookPhoto == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout.
            return new ActLookPhotoBinding((RelativeLayout) rootView, tvIndicator, vpLookPhoto);
        }
        // Reached only through break missingId; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
