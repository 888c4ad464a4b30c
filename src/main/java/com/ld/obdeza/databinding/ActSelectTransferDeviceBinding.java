/*
 * Binds the act_select_transfer_device layout to a set of final, typed view references: a
 * ConstraintLayout root plus six required children, including a RecyclerView and an RCheckBox.
 * Callers either inflate the layout through one of the inflate overloads, which delegate to bind,
 * or call bind on an existing tree. bind looks up every child in a fixed order, and if any is
 * absent it throws instead of returning a partly filled binding.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RCheckBox;

public final class ActSelectTransferDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so any other root
   * class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvCheckNum;

  public ActSelectTransferDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull RCheckBox checkBox,
      @NonNull LinearLayout llBottomContainer, @NonNull RecyclerView rvDevice,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvCheckNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
    this.llBottomContainer = llBottomContainer;
    this.rvDevice = rvDevice;
    this.topBar = topBar;
    this.tvCheckNum = tvCheckNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSelectTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() in a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this step; the view is added below
    // only when attachToParent is true, so a null parent combined with true fails in addView.
    View root = inflater.inflate(R.layout.act_select_transfer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectTransferDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // A break from any check skips the constructor and lands after the block with id set to the
    // failing lookup. For example, a missing rv_device stops the search after btn_confirm,
    // check_box and ll_bottom_container have succeeded, so tv_check_num is never looked up.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.check_box;
      RCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_check_num;
      AppCompatTextView tvCheckNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNum == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views of their declared classes.
      return new ActSelectTransferDeviceBinding((ConstraintLayout) rootView, btnConfirm, checkBox,
          llBottomContainer, rvDevice, topBar, tvCheckNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
