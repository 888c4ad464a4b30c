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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of the act_sync_operation_running layout (the running sync page): the top bar
 * with title, grid switch and end button, and the refreshable device list.
 */
public final class ActSyncOperationRunningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTopBar;

  @NonNull
  public final AppCompatImageView ivGridView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final AppCompatTextView tvEndSync;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActSyncOperationRunningBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTopBar, @NonNull AppCompatImageView ivGridView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDevices,
      @NonNull AppCompatTextView tvEndSync, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flTopBar = flTopBar;
    this.ivGridView = ivGridView;
    this.refreshLayout = refreshLayout;
    this.rvDevices = rvDevices;
    this.tvEndSync = tvEndSync;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSyncOperationRunningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSyncOperationRunningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_sync_operation_running, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every view is required; a missing one fails with the name of its id. */
  @NonNull
  public static ActSyncOperationRunningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_top_bar;
      FrameLayout flTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flTopBar == null) {
        break missingId;
      }
      id = R.id.iv_grid_view;
      AppCompatImageView ivGridView = ViewBindings.findChildViewById(rootView, id);
      if (ivGridView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }
      id = R.id.tv_end_sync;
      AppCompatTextView tvEndSync = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSync == null) {
        break missingId;
      }
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ActSyncOperationRunningBinding((LinearLayout) rootView, flTopBar, ivGridView,
          refreshLayout, rvDevices, tvEndSync, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
