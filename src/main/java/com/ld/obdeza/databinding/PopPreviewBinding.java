/*
 * Binds the pop_preview layout, rooted at an RConstraintLayout, to ten typed child views plus the
 * root. bind resolves each child by id in a fixed order and returns a fully populated instance or
 * throws on the first absent one. The inflate overloads only create the view tree and then pass it
 * to bind, so every field of a returned instance refers to a view found in that tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopPreviewBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPopPreviewClose;

  @NonNull
  public final AppCompatImageView ivPopPreviewDeviceIcon;

  @NonNull
  public final RTextView popRtvAndroidOs;

  @NonNull
  public final RTextView popRtvCopyDeviceId;

  @NonNull
  public final RecyclerView popRvManagerList;

  @NonNull
  public final AppCompatTextView popTvDeviceEndTime;

  @NonNull
  public final AppCompatTextView popTvDeviceId;

  @NonNull
  public final AppCompatTextView popTvDeviceName;

  @NonNull
  public final AppCompatTextView popTvTimeLeftTitle;

  @NonNull
  public final RTextView rtvPreServer;

  /**
   * Takes views already resolved and does no checking of its own. bind is where matching the
   * layout is enforced.
   */
  public PopPreviewBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivPopPreviewClose,
      @NonNull AppCompatImageView ivPopPreviewDeviceIcon,
      @NonNull RTextView popRtvAndroidOs, @NonNull RTextView popRtvCopyDeviceId,
      @NonNull RecyclerView popRvManagerList, @NonNull AppCompatTextView popTvDeviceEndTime,
      @NonNull AppCompatTextView popTvDeviceId, @NonNull AppCompatTextView popTvDeviceName,
      @NonNull AppCompatTextView popTvTimeLeftTitle, @NonNull RTextView rtvPreServer) {
    this.rootView = rootView;
    this.ivPopPreviewClose = ivPopPreviewClose;
    this.ivPopPreviewDeviceIcon = ivPopPreviewDeviceIcon;
    this.popRtvAndroidOs = popRtvAndroidOs;
    this.popRtvCopyDeviceId = popRtvCopyDeviceId;
    this.popRvManagerList = popRvManagerList;
    this.popTvDeviceEndTime = popTvDeviceEndTime;
    this.popTvDeviceId = popTvDeviceId;
    this.popTvDeviceName = popTvDeviceName;
    this.popTvTimeLeftTitle = popTvTimeLeftTitle;
    this.rtvPreServer = rtvPreServer;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    // The root is kept with its concrete type so callers can use RConstraintLayout features
    // without casting.
    return rootView;
  }

  @NonNull
  public static PopPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so inflate returns the layout's root rather than the
    // parent. The manual addView below then attaches it, which requires parent to be non-null when
    // true is passed.
    View root = inflater.inflate(R.layout.pop_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found and the later lookups are skipped.
    missingId: {
      id = R.id.iv_pop_preview_close;
      // Assignment casts the found view to AppCompatImageView, so a matching id on a view of
      // another class throws ClassCastException here.
      AppCompatImageView ivPopPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopPreviewClose == null) {
        break missingId;
      }

      id = R.id.iv_pop_preview_device_icon;
      AppCompatImageView ivPopPreviewDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPopPreviewDeviceIcon == null) {
        break missingId;
      }

      id = R.id.pop_rtv_android_os;
      RTextView popRtvAndroidOs = ViewBindings.findChildViewById(rootView, id);
      if (popRtvAndroidOs == null) {
        break missingId;
      }

      id = R.id.pop_rtv_copy_device_id;
      RTextView popRtvCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (popRtvCopyDeviceId == null) {
        break missingId;
      }

      id = R.id.pop_rv_manager_list;
      // The RecyclerView is only located here. Nothing in this class sets an adapter or layout
      // manager on it.
      RecyclerView popRvManagerList = ViewBindings.findChildViewById(rootView, id);
      if (popRvManagerList == null) {
        break missingId;
      }

      id = R.id.pop_tv_device_end_time;
      AppCompatTextView popTvDeviceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (popTvDeviceEndTime == null) {
        break missingId;
      }

      id = R.id.pop_tv_device_id;
      AppCompatTextView popTvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (popTvDeviceId == null) {
        break missingId;
      }

      id = R.id.pop_tv_device_name;
      AppCompatTextView popTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (popTvDeviceName == null) {
        break missingId;
      }

      id = R.id.pop_tv_time_left_title;
      AppCompatTextView popTvTimeLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTvTimeLeftTitle == null) {
        break missingId;
      }

      id = R.id.rtv_pre_server;
      RTextView rtvPreServer = ViewBindings.findChildViewById(rootView, id);
      if (rtvPreServer == null) {
        break missingId;
      }

      // Only reached when all ten children were found. The cast requires the root passed to bind
      // to be an RConstraintLayout.
      return new PopPreviewBinding((RConstraintLayout) rootView, ivPopPreviewClose,
          ivPopPreviewDeviceIcon, popRtvAndroidOs, popRtvCopyDeviceId, popRvManagerList,
          popTvDeviceEndTime, popTvDeviceId, popTvDeviceName, popTvTimeLeftTitle, rtvPreServer);
    }
    // Turns the failing id into its package:type/entry name. With rtv_pre_server missing, for
    // instance, the message names id/rtv_pre_server after every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
