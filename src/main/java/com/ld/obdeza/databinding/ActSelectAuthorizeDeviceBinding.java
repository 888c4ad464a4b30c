/*
 * Holds references to the views of the act_select_authorize_device layout, including a top bar, a
 * RecyclerView, a checkbox, a counter label and a confirm button. The inflate overloads inflate
 * that layout unattached, optionally add it to a parent, and then call bind. bind finds each
 * required view by id under the root and throws, naming the first missing id, if any lookup fails.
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

public final class ActSelectAuthorizeDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final RCheckBox checkBox;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llListContainer;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvCheckNum;

  /**
   * Assigns the arguments unchecked; bind is the caller that guarantees all seven children are
   * non-null, and btnConfirm and tvCheckNum share a type, so swapping them would still compile.
   */
  public ActSelectAuthorizeDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull RCheckBox checkBox,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llListContainer,
      @NonNull RecyclerView rvDevice, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvCheckNum) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.checkBox = checkBox;
    this.llBottomContainer = llBottomContainer;
    this.llListContainer = llListContainer;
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
  public static ActSelectAuthorizeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSelectAuthorizeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root, not the parent, is returned; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.act_select_authorize_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSelectAuthorizeDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the failing
    // id. For example, if check_box is absent, the exception message names check_box even if
    // rv_device is absent too.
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

      id = R.id.ll_list_container;
      LinearLayout llListContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListContainer == null) {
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

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout, which
      // can only happen after all seven lookups have passed.
      return new ActSelectAuthorizeDeviceBinding((ConstraintLayout) rootView, btnConfirm, checkBox,
          llBottomContainer, llListContainer, rvDevice, topBar, tvCheckNum);
    }
    // Only reachable by a break; the label and this String share a name without conflict, because
    // labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
