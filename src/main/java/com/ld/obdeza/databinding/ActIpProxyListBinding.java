/*
 * Holds typed references to the root and twelve child views of the act_ip_proxy_list layout. Both
 * inflate overloads inflate that layout and end in bind, which looks up each child by ID in a
 * fixed order. It builds the holder only when every lookup succeeds, and otherwise throws with the
 * name of the first missing ID. The refresh container is looked up under R.id.refreshView, while
 * the other IDs use underscores. After construction the fields never change, and getRoot returns
 * the view bind was given.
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
 * IP代理列表页面
 */
public final class ActIpProxyListBinding implements ViewBinding {
    /**
     * The layout root, obtained by a cast in bind rather than an ID lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout titleContainer;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatImageView more;

    /**
     * Bound from R.id.cl_empty_state. emptyContainer is a separate LinearLayout bound from
     * R.id.ll_empty_container.
     */
    @NonNull
    public final ConstraintLayout emptyState;

    /**
     * Bound from R.id.refreshView, not from refresh_layout as in the batch unbind holder, so
     * renaming that ID in the layout requires the same change in bind.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView proxyList;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final AppCompatImageView emptyIcon;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Bound from R.id.rll_add_proxy.
     */
    @NonNull
    public final RLinearLayout addProxy;

    /**
     * Bound from R.id.fl_content.
     */
    @NonNull
    public final FrameLayout content;

    /**
     * bind passes its arguments in this order. Three AppCompatImageView parameters and two
     * FrameLayout parameters can be exchanged without a compile error, so reordering must be
     * mirrored at the call in bind.
     */
    public ActIpProxyListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout emptyState,
            @NonNull FrameLayout content,
            @NonNull FrameLayout titleContainer,
            @NonNull AppCompatImageView back,
            @NonNull AppCompatImageView emptyIcon,
            @NonNull AppCompatImageView more,
            @NonNull LinearLayout emptyContainer,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RLinearLayout addProxy,
            @NonNull RecyclerView proxyList,
            @NonNull AppCompatTextView emptyText,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.content = content;
        this.titleContainer = titleContainer;
        this.back = back;
        this.emptyIcon = emptyIcon;
        this.more = more;
        this.emptyContainer = emptyContainer;
        this.refreshLayout = refreshLayout;
        this.addProxy = addProxy;
        this.proxyList = proxyList;
        this.emptyText = emptyText;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the instance stored at construction.
        return rootView;
    }

    @NonNull
    public static ActIpProxyListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's XML layout parameters are dropped by LayoutInflater.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActIpProxyListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater always receives false for attaching; parent only resolves layout parameters
        // here. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.act_ip_proxy_list, parent, false);
        if (attachToParent) {
            // This runs before bind, so the root is already in parent if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActIpProxyListBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so after a break it names the view that was not found.
        int id;
        // The first null lookup breaks from this block straight to the throw; the constructor is
        // reached only when all twelve lookups succeed.
        missingId:
        {
            id = R.id.cl_empty_state;
            ConstraintLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.fl_title_container;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.iv_empty_icon;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.ll_empty_container;
            LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.refreshView;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rll_add_proxy;
            RLinearLayout addProxy = ViewBindings.findChildViewById(rootView, id);
            if (addProxy == null) {
                break missingId;
            }

            id = R.id.rv_proxy_list;
            RecyclerView proxyList = ViewBindings.findChildViewById(rootView, id);
            if (proxyList == null) {
                break missingId;
            }

            id = R.id.tv_empty_text;
            AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws a ClassCastException after
            // every child was found.
            return new ActIpProxyListBinding(
                    (ConstraintLayout) rootView,
                    emptyState, content, titleContainer, back,
                    emptyIcon, more, emptyContainer, refreshLayout,
                    addProxy, proxyList, emptyText, title);
        }
        // Example: with cl_empty_state through ll_empty_container present but refreshView absent,
        // id holds R.id.refreshView, and the message ends with a name of the form
        // package:id/refreshView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
