/*
 * Holds typed references to the views of the act_preview layout: thirty-two required child views
 * plus the root, which is kept twice, as rootView and as rootContainer. The two inflate overloads
 * inflate R.layout.act_preview and then defer to bind, which callers may also call directly on a
 * view they inflated themselves. bind looks up each child by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names its resource. Only when
 * every lookup succeeds does it call the constructor, which stores each view in a final field.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class ActPreviewBinding implements ViewBinding {
    /**
     * The top-level view returned by getRoot; rootContainer holds this same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RTextView authorizeManage;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final RelativeLayout bar;

    @NonNull
    public final RTextView changeName;

    @NonNull
    public final AppCompatImageView copyIv;

    @NonNull
    public final AppCompatTextView deviceId;

    @NonNull
    public final RTextView deviceName;

    @NonNull
    public final AppCompatImageView igAuthorize;

    @NonNull
    public final ScreenImageView img;

    @NonNull
    public final AppCompatImageView imgRefresh;

    @NonNull
    public final RTextView intoDevice;

    @NonNull
    public final LinearLayout lineCopy;

    @NonNull
    public final AppCompatTextView manage;

    /**
     * Two distinct views share the refresh prefix: this RTextView under id refresh, and
     * refreshGroup below, a FrameLayout under id refresh_group.
     */
    @NonNull
    public final RTextView refresh;

    @NonNull
    public final FrameLayout refreshGroup;

    @NonNull
    public final RTextView renew;

    @NonNull
    public final RTextView replaceDevice;

    @NonNull
    public final RTextView reset;

    @NonNull
    public final RTextView restart;

    @NonNull
    public final RLinearLayout rlAuthorize;

    @NonNull
    public final FrameLayout rlPreContainer;

    /**
     * A text view under the id root, unrelated to rootView and rootContainer, which both point at
     * the layout's top-level RelativeLayout.
     */
    @NonNull
    public final RTextView root;

    @NonNull
    public final RTextView rtvPreAndroidOs;

    @NonNull
    public final RTextView screenshot;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final AppCompatTextView tipSubtitleTv;

    @NonNull
    public final AppCompatTextView tipTitleTv;

    @NonNull
    public final AppCompatTextView tvAuthorize;

    @NonNull
    public final AppCompatTextView tvDeviceArea;

    /**
     * Bound from the id tv_maintaincoming; the field name spells the word differently from the id,
     * so search for the id form when looking in the layout.
     */
    @NonNull
    public final RTextView tvMaintainComing;

    @NonNull
    public final RTextView upload;

    /**
     * Not a separate child: bind fills it by casting the root view, so it is the same object as
     * rootView and any change made through one is seen through the other.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final RView viewLine;

    /**
     * Stores each argument as given, with no null check or lookup of its own; bind is the path
     * that ensures every argument was found. Argument order must match the field list, because
     * many arguments share a type and a swap would still compile.
     */
    public ActPreviewBinding(@NonNull RelativeLayout rootView, @NonNull RTextView authorizeManage,
                              @NonNull AppCompatImageView back, @NonNull RelativeLayout bar, @NonNull RTextView changeName,
                              @NonNull AppCompatImageView copyIv, @NonNull AppCompatTextView deviceId,
                              @NonNull RTextView deviceName, @NonNull AppCompatImageView igAuthorize, @NonNull ScreenImageView img,
                              @NonNull AppCompatImageView imgRefresh, @NonNull RTextView intoDevice,
                              @NonNull LinearLayout lineCopy, @NonNull AppCompatTextView manage, @NonNull RTextView refresh,
                              @NonNull FrameLayout refreshGroup, @NonNull RTextView renew,
                              @NonNull RTextView replaceDevice, @NonNull RTextView reset, @NonNull RTextView restart,
                              @NonNull RLinearLayout rlAuthorize, @NonNull FrameLayout rlPreContainer,
                              @NonNull RTextView root, @NonNull RTextView rtvPreAndroidOs,
                              @NonNull RTextView screenshot, @NonNull AppCompatTextView time,
                              @NonNull AppCompatTextView tipSubtitleTv, @NonNull AppCompatTextView tipTitleTv,
                              @NonNull AppCompatTextView tvAuthorize, @NonNull AppCompatTextView tvDeviceArea,
                              @NonNull RTextView tvMaintainComing, @NonNull RTextView upload,
                              @NonNull RelativeLayout rootContainer, @NonNull RView viewLine) {
        this.rootView = rootView;
        this.authorizeManage = authorizeManage;
        this.back = back;
        this.bar = bar;
        this.changeName = changeName;
        this.copyIv = copyIv;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.igAuthorize = igAuthorize;
        this.img = img;
        this.imgRefresh = imgRefresh;
        this.intoDevice = intoDevice;
        this.lineCopy = lineCopy;
        this.manage = manage;
        this.refresh = refresh;
        this.refreshGroup = refreshGroup;
        this.renew = renew;
        this.replaceDevice = replaceDevice;
        this.reset = reset;
        this.restart = restart;
        this.rlAuthorize = rlAuthorize;
        this.rlPreContainer = rlPreContainer;
        this.root = root;
        this.rtvPreAndroidOs = rtvPreAndroidOs;
        this.screenshot = screenshot;
        this.time = time;
        this.tipSubtitleTv = tipSubtitleTv;
        this.tipTitleTv = tipTitleTv;
        this.tvAuthorize = tvAuthorize;
        this.tvDeviceArea = tvDeviceArea;
        this.tvMaintainComing = tvMaintainComing;
        this.upload = upload;
        this.rootContainer = rootContainer;
        this.viewLine = viewLine;
    }

    /**
     * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching; the root then gets no layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters while
        // the returned view is the inflated root itself, which bind needs to cast to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.act_preview, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view already inflated from act_preview; the view must be a RelativeLayout
     * containing every required id, or bind throws.
     */
    @NonNull
    public static ActPreviewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Control leaves this block either by the return at its end or by break, and a break
        // always comes right after a failed lookup, so id names the missing view when the code
        // below the block runs.
        missingId: {
            // Lookups follow the id order of the field list; for a layout missing several views,
            // only the first absent one in this order is reported.
            id = R.id.authorize_manage;
            // findChildViewById is generic and returns the view typed by the variable it is
            // assigned to; if the layout put a view of another class under this id, the assignment
            // would throw ClassCastException rather than break to the missing-id path.
            RTextView authorizeManage = ViewBindings.findChildViewById(rootView, id);
            if (authorizeManage == null) {
                break missingId;
            }

            id = R.id.back;
            AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.bar;
            RelativeLayout bar = ViewBindings.findChildViewById(rootView, id);
            if (bar == null) {
                break missingId;
            }

            id = R.id.change_name;
            RTextView changeName = ViewBindings.findChildViewById(rootView, id);
            if (changeName == null) {
                break missingId;
            }

            id = R.id.copy_iv;
            AppCompatImageView copyIv = ViewBindings.findChildViewById(rootView, id);
            if (copyIv == null) {
                break missingId;
            }

            id = R.id.device_id;
            AppCompatTextView deviceId = ViewBindings.findChildViewById(rootView, id);
            if (deviceId == null) {
                break missingId;
            }

            id = R.id.device_name;
            RTextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.ig_authorize;
            AppCompatImageView igAuthorize = ViewBindings.findChildViewById(rootView, id);
            if (igAuthorize == null) {
                break missingId;
            }

            id = R.id.img;
            ScreenImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_refresh;
            AppCompatImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
            if (imgRefresh == null) {
                break missingId;
            }

            id = R.id.into_device;
            RTextView intoDevice = ViewBindings.findChildViewById(rootView, id);
            if (intoDevice == null) {
                break missingId;
            }

            id = R.id.line_copy;
            LinearLayout lineCopy = ViewBindings.findChildViewById(rootView, id);
            if (lineCopy == null) {
                break missingId;
            }

            id = R.id.manage;
            AppCompatTextView manage = ViewBindings.findChildViewById(rootView, id);
            if (manage == null) {
                break missingId;
            }

            id = R.id.refresh;
            RTextView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.refresh_group;
            FrameLayout refreshGroup = ViewBindings.findChildViewById(rootView, id);
            if (refreshGroup == null) {
                break missingId;
            }

            id = R.id.renew;
            RTextView renew = ViewBindings.findChildViewById(rootView, id);
            if (renew == null) {
                break missingId;
            }

            id = R.id.replace_device;
            RTextView replaceDevice = ViewBindings.findChildViewById(rootView, id);
            if (replaceDevice == null) {
                break missingId;
            }

            id = R.id.reset;
            RTextView reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.restart;
            RTextView restart = ViewBindings.findChildViewById(rootView, id);
            if (restart == null) {
                break missingId;
            }

            id = R.id.rl_authorize;
            RLinearLayout rlAuthorize = ViewBindings.findChildViewById(rootView, id);
            if (rlAuthorize == null) {
                break missingId;
            }

            id = R.id.rl_pre_container;
            FrameLayout rlPreContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlPreContainer == null) {
                break missingId;
            }

            id = R.id.root;
            RTextView root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.rtv_pre_android_os;
            RTextView rtvPreAndroidOs = ViewBindings.findChildViewById(rootView, id);
            if (rtvPreAndroidOs == null) {
                break missingId;
            }

            id = R.id.screenshot;
            RTextView screenshot = ViewBindings.findChildViewById(rootView, id);
            if (screenshot == null) {
                break missingId;
            }

            id = R.id.time;
            AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tip_subtitle_tv;
            AppCompatTextView tipSubtitleTv = ViewBindings.findChildViewById(rootView, id);
            if (tipSubtitleTv == null) {
                break missingId;
            }

            id = R.id.tip_title_tv;
            AppCompatTextView tipTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTitleTv == null) {
                break missingId;
            }

            id = R.id.tv_authorize;
            AppCompatTextView tvAuthorize = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorize == null) {
                break missingId;
            }

            id = R.id.tv_device_area;
            AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceArea == null) {
                break missingId;
            }

            id = R.id.tv_maintaincoming;
            RTextView tvMaintainComing = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintainComing == null) {
                break missingId;
            }

            id = R.id.upload;
            RTextView upload = ViewBindings.findChildViewById(rootView, id);
            if (upload == null) {
                break missingId;
            }

            // No id is assigned for this step, so it cannot break to the error path; if the passed
            // view is not a RelativeLayout the cast throws ClassCastException here, before
            // view_line is looked up.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.view_line;
            RView viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all thirty-two lookups succeed. rootView is cast again for the
            // first argument and rootContainer is the same cast object, so both fields end up
            // pointing at one view.
            return new ActPreviewBinding((RelativeLayout) rootView, authorizeManage, back, bar,
                    changeName, copyIv, deviceId, deviceName, igAuthorize, img, imgRefresh,
                    intoDevice, lineCopy, manage, refresh, refreshGroup, renew, replaceDevice, reset,
                    restart, rlAuthorize, rlPreContainer, root, rtvPreAndroidOs, screenshot, time,
                    tipSubtitleTv, tipTitleTv, tvAuthorize, tvDeviceArea, tvMaintainComing, upload,
                    rootContainer, viewLine);
        }
        // For example, when only the upload view is absent, every earlier lookup succeeds, id
        // holds R.id.upload at the break, and the message ends with the resource name of upload in
        // package:id/upload form; getResourceName turns the numeric id back into that readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
