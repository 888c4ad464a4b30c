package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;

/**
 * Holds the views of the dialog_newbie_guide layout: the root and the guide's page pager.
 */
public final class DialogNewbieGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 vpNewbieGuide;

    private DialogNewbieGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpNewbieGuide) {
        this.rootView = rootView;
        this.vpNewbieGuide = vpNewbieGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewbieGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewbieGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_newbie_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewbieGuideBinding bind(@NonNull View rootView) {
        int id = R.id.vp_newbie_guide;
        ViewPager2 vpNewbieGuide = ViewBindings.findChildViewById(rootView, id);
        if (vpNewbieGuide == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogNewbieGuideBinding((ConstraintLayout) rootView, vpNewbieGuide);
    }
}
