/*
 * Holds typed references to the views of the activity_cpi_list layout: a ConstraintLayout root
 * with a top bar and a RecyclerView. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and fails on the first one that is absent, so a binding
 * only exists with every field filled.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.welfare.R;

public final class ActivityCpiListBinding implements ViewBinding{
    @NonNull public final ConstraintLayout rootView;
    /**
     * cpi列表标题栏
     */
    @NonNull public final TopBarLayout cpiListTopBar;
    /**
     * cpi列表
     */
    @NonNull public final RecyclerView rvCpiList;

    public ActivityCpiListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TopBarLayout cpiListTopBar, @NonNull RecyclerView rvCpiList) {
        this.rootView = rootView;
        this.cpiListTopBar = cpiListTopBar;
        this.rvCpiList = rvCpiList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCpiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCpiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so the root gets layout params from parent
        // and is added separately; when attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_cpi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCpiListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The label lets each lookup break out with id still holding the id that failed; reaching
        // the return means both views were found.
        missingId: {
            id = R.id.cpi_list_top_bar;
            TopBarLayout cpiListTopBar = ViewBindings.findChildViewById(rootView, id);
            if (cpiListTopBar == null) {
                break missingId;
            }

            id = R.id.rv_cpi_list;
            RecyclerView rvCpiList = ViewBindings.findChildViewById(rootView, id);
            if (rvCpiList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root view is not a ConstraintLayout.
            return new ActivityCpiListBinding((ConstraintLayout) rootView, cpiListTopBar,
                    rvCpiList);
        }
        // Turns the failed id into its full resource name for the message; for example, a missing
        // RecyclerView reports the name of rv_cpi_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
