/*
 * Holds typed references to the root and ten child views of the act_ip_proxy_batch_unbind_device
 * layout. Both inflate overloads inflate the layout and pass its root to bind, and bind also
 * accepts a root inflated elsewhere. bind resolves each child by ID in a fixed order and throws on
 * the first one that is absent, so a holder it returns has every field set. The fields carry
 * view-type prefixes while the constructor parameters drop them, for example rllConfirmButton
 * receives confirmButton, which matters when matching the constructor to the fields.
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

/**
 * 批量解绑设备页面
 */
public final class ActIpProxyBatchUnbindDeviceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTitleContainer;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final LinearLayout llBottomBar;

    /**
     * An image view bound from R.id.cb_select_all, not a checkable widget, so it holds no checked
     * state of its own; any selection state must be shown through its image.
     */
    @NonNull
    public final AppCompatImageView cbSelectAll;

    @NonNull
    public final RecyclerView rvDeviceList;

    @NonNull
    public final AppCompatTextView tvSelectAllText;

    @NonNull
    public final LinearLayout llSelectAll;

    @NonNull
    public final RLinearLayout rllConfirmButton;

    @NonNull
    public final AppCompatTextView tvConfirmText;

    /**
     * bind relies on this argument order positionally. Three AppCompatTextView parameters, two
     * AppCompatImageView and two LinearLayout parameters can be swapped without a compile error,
     * which would store views in the wrong fields.
     */
    public ActIpProxyBatchUnbindDeviceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView selectAllCheckbox,
            @NonNull FrameLayout titleContainer,
            @NonNull AppCompatImageView back,
            @NonNull LinearLayout bottomBar,
            @NonNull LinearLayout selectAll,
            @NonNull RLinearLayout confirmButton,
            @NonNull RecyclerView deviceList,
            @NonNull AppCompatTextView confirmText,
            @NonNull AppCompatTextView selectAllText,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.cbSelectAll = selectAllCheckbox;
        this.flTitleContainer = titleContainer;
        this.ivBack = back;
        this.llBottomBar = bottomBar;
        this.llSelectAll = selectAll;
        this.rllConfirmButton = confirmButton;
        this.rvDeviceList = deviceList;
        this.tvConfirmText = confirmText;
        this.tvSelectAllText = selectAllText;
        this.tvTitle = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction, the same view bind received.
        return rootView;
    }

    @NonNull
    public static ActIpProxyBatchUnbindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent makes LayoutInflater ignore the root's XML layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActIpProxyBatchUnbindDeviceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout parameters, and attaching
        // happens below. attachToParent set to true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.act_ip_proxy_batch_unbind_device, parent, false);
        if (attachToParent) {
            // This runs before bind, so a missing view is reported after the root is already
            // inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActIpProxyBatchUnbindDeviceBinding bind(@NonNull View rootView) {
        // Records the ID currently being looked up, so after a break it identifies the missing
        // view.
        int id;
        // A null lookup breaks out of this block to the throw below; the constructor runs only if
        // all ten views are found.
        missingId:
        {
            id = R.id.cb_select_all;
            AppCompatImageView selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllCheckbox == null) {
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

            id = R.id.ll_bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.rll_confirm_button;
            RLinearLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.rv_device_list;
            RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
            if (deviceList == null) {
                break missingId;
            }

            id = R.id.tv_confirm_text;
            AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_select_all_text;
            AppCompatTextView tvSelectAllText = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAllText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            return new ActIpProxyBatchUnbindDeviceBinding(
                    (ConstraintLayout) rootView,
                    selectAllCheckbox, titleContainer, back, bottomBar,
                    selectAll, confirmButton, deviceList, confirmText,
                    tvSelectAllText, title);
        }
        // Example: if cb_select_all and fl_title_container exist but iv_back does not, id is
        // R.id.iv_back at the break, and the message ends with a name of the form
        // package:id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                .concat(missingId));
    }
}
