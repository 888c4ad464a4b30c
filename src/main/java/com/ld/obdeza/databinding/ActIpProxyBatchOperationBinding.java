/*
 * Gives typed access to the views of the act_ip_proxy_batch_operation layout. Both inflate
 * overloads build the tree and pass its root to bind. bind finds each required child by id in a
 * fixed order, stops at the first one that is absent, and otherwise hands all of them to the
 * constructor. The resulting fields are final and non-null, so one instance stays tied to a single
 * inflated tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Every child field is set only through bind after all eighteen lookups have succeeded, so none of
 * them is null on a binding obtained that way.
 */
public final class ActIpProxyBatchOperationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cb_select_all as a check box.
   */
  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDeviceArrow;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Filled from R.id.rll_alert; the message text is the separate tvAlertMessage view.
   */
  @NonNull
  public final RLinearLayout rllAlert;

  /**
   * Filled from R.id.rll_operation_button; its label is the separate tvOperationButton view from
   * R.id.tv_operation_button.
   */
  @NonNull
  public final RLinearLayout rllOperationButton;

  @NonNull
  public final RLinearLayout rllSelectDevice;

  @NonNull
  public final RecyclerView rvProxyList;

  @NonNull
  public final AppCompatTextView tvAlertMessage;

  @NonNull
  public final AppCompatTextView tvOperationButton;

  @NonNull
  public final AppCompatTextView tvSelectAllText;

  @NonNull
  public final AppCompatTextView tvSelectDeviceLabel;

  @NonNull
  public final AppCompatTextView tvSelectProxyLabel;

  @NonNull
  public final AppCompatTextView tvSelectedDeviceName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Constructor parameter names differ from the field names they fill, so the order of arguments,
   * not their names, decides which field gets which view. No argument is checked here.
   */
  public ActIpProxyBatchOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull FrameLayout titleContainer,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView deviceArrow,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout selectAllLayout,
      @NonNull NestedScrollView contentScrollView, @NonNull RLinearLayout statusContainer,
      @NonNull RLinearLayout operationButton, @NonNull RLinearLayout selectDeviceLayout,
      @NonNull RecyclerView proxyList, @NonNull AppCompatTextView statusMessage,
      @NonNull AppCompatTextView operationButtonText, @NonNull AppCompatTextView selectAllText,
      @NonNull AppCompatTextView selectDeviceLabel, @NonNull AppCompatTextView selectProxyLabel,
      @NonNull AppCompatTextView selectedDeviceName, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cbSelectAll = selectAllCheckBox;
    this.flTitleContainer = titleContainer;
    this.ivBack = backIcon;
    this.ivDeviceArrow = deviceArrow;
    this.llBottomBar = bottomBar;
    this.llSelectAll = selectAllLayout;
    this.nsvContent = contentScrollView;
    this.rllAlert = statusContainer;
    this.rllOperationButton = operationButton;
    this.rllSelectDevice = selectDeviceLayout;
    this.rvProxyList = proxyList;
    this.tvAlertMessage = statusMessage;
    this.tvOperationButton = operationButtonText;
    this.tvSelectAllText = selectAllText;
    this.tvSelectDeviceLabel = selectDeviceLabel;
    this.tvSelectProxyLabel = selectProxyLabel;
    this.tvSelectedDeviceName = selectedDeviceName;
    this.tvTitle = title;
  }

  /**
   * Returns the root under which every child field was found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent-derived layout params and is not attached.
   */
  @NonNull
  public static ActIpProxyBatchOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent lets the inflater create suitable layout params even though attachment is
   * left to the explicit addView below. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActIpProxyBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ip_proxy_batch_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws a NullPointerException here if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Returns a binding only when all eighteen children exist under rootView; a failed lookup breaks
   * out of the labeled block to a single throw.
   */
  @NonNull
  public static ActIpProxyBatchOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so when a break happens it names the view that was not
    // found and no later view is searched.
    missingId: {
      id = R.id.cb_select_all;
      AppCompatCheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.fl_title_container;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_arrow;
      AppCompatImageView deviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceArrow == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout selectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectAllLayout == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.rll_alert;
      RLinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.rll_operation_button;
      RLinearLayout operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.rll_select_device;
      RLinearLayout selectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.rv_proxy_list;
      RecyclerView proxyList = ViewBindings.findChildViewById(rootView, id);
      if (proxyList == null) {
        break missingId;
      }

      id = R.id.tv_alert_message;
      AppCompatTextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.tv_operation_button;
      AppCompatTextView operationButtonText = ViewBindings.findChildViewById(rootView, id);
      if (operationButtonText == null) {
        break missingId;
      }

      id = R.id.tv_select_all_text;
      AppCompatTextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tv_select_device_label;
      AppCompatTextView selectDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceLabel == null) {
        break missingId;
      }

      id = R.id.tv_select_proxy_label;
      AppCompatTextView selectProxyLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectProxyLabel == null) {
        break missingId;
      }

      id = R.id.tv_selected_device_name;
      AppCompatTextView selectedDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (selectedDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws a
      // ClassCastException otherwise, even after all lookups pass.
      return new ActIpProxyBatchOperationBinding((ConstraintLayout) rootView, selectAllCheckBox,
          titleContainer, backIcon, deviceArrow, bottomBar, selectAllLayout, contentScrollView,
          statusContainer, operationButton, selectDeviceLayout, proxyList, statusMessage,
          operationButtonText, selectAllText, selectDeviceLabel, selectProxyLabel,
          selectedDeviceName, title);
    }
    // Only a break reaches this. For example, if rll_operation_button is missing, nine lookups
    // succeed before it, and the message ends with its full resource name in
    // package:id/rll_operation_button form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
