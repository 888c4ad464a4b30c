/*
 * Holds typed references to seven children of the cor_select_all_device_activity layout under a
 * ConstraintLayout root, among them a device RecyclerView, a confirm button and a FrameLayout
 * container. The two inflate overloads inflate the layout and pass its root to bind; bind can also
 * be called on an existing view. bind checks the children in a fixed order and throws at the first
 * absent id, so a returned binding has every field set.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class CorSelectAllDeviceActivityBinding implements ViewBinding{
    @NonNull public final ConstraintLayout rootView;
    /**
     * 底部栏
     */
    @NonNull public final ConstraintLayout clSelectBottomContainer;
    /**
     * 返回
     */
    @NonNull public final AppCompatImageView corSelectBack;
    /**
     * 背景
     */
    @NonNull public final RView corSelectBg;
    /**
     * 标题栏
     */
    @NonNull public final ConstraintLayout corSelectDeviceBar;
    /**
     * 设备列表
     */
    @NonNull public final RecyclerView corSelectList;
    /**
     * 空视图容器
     */
    @NonNull public final FrameLayout emptyContainer;
    /**
     * 确认选择按钮
     */
    @NonNull public final RTextView tvCorSelectConfirm;

    /**
     * Stores the views as given without checks; only bind guarantees they exist. Three parameters,
     * including rootView, are ConstraintLayouts, so swapping them in a direct call would still
     * compile and would bind the wrong views.
     */
    public CorSelectAllDeviceActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSelectBottomContainer,
            @NonNull AppCompatImageView corSelectBack, @NonNull RView corSelectBg,
            @NonNull ConstraintLayout corSelectDeviceBar, @NonNull RecyclerView corSelectList,
            @NonNull FrameLayout emptyContainer, @NonNull RTextView tvCorSelectConfirm) {
        this.rootView = rootView;
        this.clSelectBottomContainer = clSelectBottomContainer;
        this.corSelectBack = corSelectBack;
        this.corSelectBg = corSelectBg;
        this.corSelectDeviceBar = corSelectDeviceBar;
        this.corSelectList = corSelectList;
        this.emptyContainer = emptyContainer;
        this.tvCorSelectConfirm = tvCorSelectConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorSelectAllDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CorSelectAllDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params and returns the layout root, not
        // parent. The root is then attached only when attachToParent is true, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.cor_select_all_device_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorSelectAllDeviceActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each search, so after a break it names the first view not found; when
        // several views are missing, only the earliest in this order is reported.
        missingId: {
            id = R.id.cl_select_bottom_container;
            ConstraintLayout clSelectBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (clSelectBottomContainer == null) {
                break missingId;
            }

            id = R.id.cor_select_back;
            AppCompatImageView corSelectBack = ViewBindings.findChildViewById(rootView, id);
            if (corSelectBack == null) {
                break missingId;
            }

            id = R.id.cor_select_bg;
            RView corSelectBg = ViewBindings.findChildViewById(rootView, id);
            if (corSelectBg == null) {
                break missingId;
            }

            id = R.id.cor_select_device_bar;
            ConstraintLayout corSelectDeviceBar = ViewBindings.findChildViewById(rootView, id);
            if (corSelectDeviceBar == null) {
                break missingId;
            }

            id = R.id.cor_select_list;
            RecyclerView corSelectList = ViewBindings.findChildViewById(rootView, id);
            if (corSelectList == null) {
                break missingId;
            }

            // Example: if the layout lacks empty_container, the first five lookups succeed, the
            // block breaks here with id set to R.id.empty_container, and tv_cor_select_confirm is
            // never searched.
            id = R.id.empty_container;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.tv_cor_select_confirm;
            RTextView tvCorSelectConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvCorSelectConfirm == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CorSelectAllDeviceActivityBinding((ConstraintLayout) rootView,
                    clSelectBottomContainer, corSelectBack, corSelectBg, corSelectDeviceBar,
                    corSelectList, emptyContainer, tvCorSelectConfirm);
        }
        // Resolves the failed id to its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
