/*
 * Binds the act_device_unbind_select layout to typed fields. The inflate overloads inflate the
 * layout and hand the root to bind. bind finds eleven child views by id, gives up at the first
 * missing one, and otherwise builds an instance holding them in public final fields. The root is a
 * ConstraintLayout returned unchanged by getRoot, and the held views include a RecyclerView and a
 * SmartRefreshLayout.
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

public final class ActDeviceUnbindSelectBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the given root to ConstraintLayout only after all
   * child lookups succeed, so a different root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cbSelectAll;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llSelectAll;

  /**
   * Its layout id is refreshView in camel case, unlike the snake_case ids of the other views.
   * Renaming the id in the layout therefore requires changing R.id.refreshView in bind to match.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RLinearLayout rllConfirmButton;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final AppCompatTextView tvConfirmText;

  @NonNull
  public final AppCompatTextView tvSelectAllText;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views without checks. bind is the path that makes sure each one was actually found
   * under the root.
   */
  public ActDeviceUnbindSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cbSelectAll, @NonNull FrameLayout flTitleContainer,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llSelectAll, @NonNull SmartRefreshLayout refreshView,
      @NonNull RLinearLayout rllConfirmButton, @NonNull RecyclerView rvDeviceList,
      @NonNull AppCompatTextView tvConfirmText, @NonNull AppCompatTextView tvSelectAllText,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.flTitleContainer = flTitleContainer;
    this.ivBack = ivBack;
    this.llBottomBar = llBottomBar;
    this.llSelectAll = llSelectAll;
    this.refreshView = refreshView;
    this.rllConfirmButton = rllConfirmButton;
    this.rvDeviceList = rvDeviceList;
    this.tvConfirmText = tvConfirmText;
    this.tvSelectAllText = tvSelectAllText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceUnbindSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceUnbindSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. The parent is passed only so layout parameters can be generated for the root.
    View root = inflater.inflate(R.layout.act_device_unbind_select, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceUnbindSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks follow field order. With cb_select_all present but both iv_back and tv_title
      // missing, id still holds iv_back's value when the block is left, so only iv_back is
      // reported.
      id = R.id.cb_select_all;
      AppCompatImageView cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fl_title_container;
      FrameLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rll_confirm_button;
      RLinearLayout rllConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (rllConfirmButton == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_confirm_text;
      AppCompatTextView tvConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmText == null) {
        break missingId;
      }

      id = R.id.tv_select_all_text;
      AppCompatTextView tvSelectAllText = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAllText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven views were found.
      return new ActDeviceUnbindSelectBinding((ConstraintLayout) rootView, cbSelectAll,
          flTitleContainer, ivBack, llBottomBar, llSelectAll, refreshView, rllConfirmButton,
          rvDeviceList, tvConfirmText, tvSelectAllText, tvTitle);
    }
    // Converts the id of the first missing view into its resource name, so the error identifies it
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps any binding from being built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
