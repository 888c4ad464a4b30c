/*
 * Holds typed references to the root and fifteen child views of the act_ip_proxy_batch_unbind
 * layout, so callers can reach them without repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind, and bind can also be called on a root that was inflated
 * elsewhere. bind looks up each required child by ID in a fixed order. It then either builds the
 * holder with all of them or throws an exception naming the first ID it could not find. Every
 * field is final and is set once in the constructor, and getRoot returns the root that bind
 * received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 批量解绑设备页面
 */
public final class ActIpProxyBatchUnbindBinding implements ViewBinding {
    /**
     * The layout root itself; bind gets it by casting the view it was given, not by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final FrameLayout flTitleContainer;

    /**
     * Bound from R.id.iv_back; the field name drops the ID's prefix, so trace it in the layout by
     * ID, not by field name.
     */
    @NonNull
    public final AppCompatImageView back;

    /**
     * Bound from R.id.tv_title.
     */
    @NonNull
    public final AppCompatTextView title;

    /**
     * Bound from R.id.ll_bottom_bar.
     */
    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ConstraintLayout clEmptyState;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Bound from R.id.rv_device_list.
     */
    @NonNull
    public final RecyclerView deviceList;

    @NonNull
    public final AppCompatImageView ivEmptyIcon;

    @NonNull
    public final AppCompatImageView ivSelectAllCheckbox;

    @NonNull
    public final AppCompatTextView tvSelectProxyTitle;

    @NonNull
    public final LinearLayout llSelectAll;

    @NonNull
    public final RLinearLayout rllUnbindButton;

    @NonNull
    public final AppCompatTextView tvSelectAllText;

    @NonNull
    public final AppCompatTextView tvUnbindText;

    /**
     * Parameters follow the order in which bind passes them, which differs from the field order
     * above. Four parameters are AppCompatTextView and three are AppCompatImageView, so swapping
     * two of the same type still compiles but stores a view in the wrong field.
     */
    public ActIpProxyBatchUnbindBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clEmptyState,
            @NonNull FrameLayout flContent,
            @NonNull FrameLayout flTitleContainer,
            @NonNull AppCompatImageView back,
            @NonNull AppCompatImageView ivEmptyIcon,
            @NonNull AppCompatImageView ivSelectAllCheckbox,
            @NonNull LinearLayout bottomBar,
            @NonNull LinearLayout llSelectAll,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RLinearLayout rllUnbindButton,
            @NonNull RecyclerView deviceList,
            @NonNull AppCompatTextView tvSelectAllText,
            @NonNull AppCompatTextView tvSelectProxyTitle,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatTextView tvUnbindText) {
        this.rootView = rootView;
        this.clEmptyState = clEmptyState;
        this.flContent = flContent;
        this.flTitleContainer = flTitleContainer;
        this.back = back;
        this.ivEmptyIcon = ivEmptyIcon;
        this.ivSelectAllCheckbox = ivSelectAllCheckbox;
        this.bottomBar = bottomBar;
        this.llSelectAll = llSelectAll;
        this.refreshLayout = refreshLayout;
        this.rllUnbindButton = rllUnbindButton;
        this.deviceList = deviceList;
        this.tvSelectAllText = tvSelectAllText;
        this.tvSelectProxyTitle = tvSelectProxyTitle;
        this.title = title;
        this.tvUnbindText = tvUnbindText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the instance stored at construction, which is the same view bind received.
        return rootView;
    }

    @NonNull
    public static ActIpProxyBatchUnbindBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the layout parameters declared on the XML
        // root until something later adds the view to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActIpProxyBatchUnbindBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here, even when attachToParent is true. Passing parent still
        // lets the root's XML layout parameters be resolved against it, and attaching is done
        // below in one place. When attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.act_ip_proxy_batch_unbind, parent, false);
        if (attachToParent) {
            // This runs before bind, so if a view is missing the exception is thrown after the
            // root has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActIpProxyBatchUnbindBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Any lookup that returns null breaks out of this labeled block, which skips the
        // constructor call and reaches the throw below. The return inside runs only when all
        // fifteen lookups succeed.
        missingId:
        {
            id = R.id.cl_empty_state;
            // findChildViewById searches below the root, so the root's own ID is never matched by
            // these lookups.
            ConstraintLayout clEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyState == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.fl_title_container;
            FrameLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (flTitleContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.iv_empty_icon;
            AppCompatImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyIcon == null) {
                break missingId;
            }

            id = R.id.iv_select_all_checkbox;
            AppCompatImageView ivSelectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAllCheckbox == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (llSelectAll == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rll_unbind_button;
            RLinearLayout rllUnbindButton = ViewBindings.findChildViewById(rootView, id);
            if (rllUnbindButton == null) {
                break missingId;
            }

            id = R.id.rv_device_list;
            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.tv_select_all_text;
            AppCompatTextView tvSelectAllText = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAllText == null) {
                break missingId;
            }

            id = R.id.tv_select_proxy_title;
            AppCompatTextView tvSelectProxyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectProxyTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_unbind_text;
            AppCompatTextView tvUnbindText = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. A root of another type
            // fails here with a ClassCastException, even after every ID was found.
            return new ActIpProxyBatchUnbindBinding(
                    (ConstraintLayout) rootView,
                    clEmptyState, flContent, flTitleContainer, back, ivEmptyIcon,
                    ivSelectAllCheckbox, bottomBar, llSelectAll, refreshLayout, rllUnbindButton,
                    deviceList, tvSelectAllText, tvSelectProxyTitle, title, tvUnbindText);
        }
        // Example: if cl_empty_state is found but fl_content is not, id still holds
        // R.id.fl_content at the break. getResourceName returns a name of the form
        // package:id/fl_content, and the message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
