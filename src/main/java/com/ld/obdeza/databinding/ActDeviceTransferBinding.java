/*
 * Holds typed references to the views of the act_device_transfer layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate that layout and pass the new root to
 * bind. bind looks up fifteen child views by id, stops at the first one that is absent, and
 * otherwise builds the binding from them. Callers then reach the root through getRoot and each
 * child through a public final field. Every field is set once in the constructor, so all
 * references stay fixed for the life of the binding.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ActDeviceTransferBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the view it receives to LinearLayout only
   * after every lookup succeeds, so a different root type fails with a ClassCastException at that
   * point.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnTransferNow;

  @NonNull
  public final ClearEditText etRecipientAccount;

  @NonNull
  public final ClearEditText etSecurityPassword;

  @NonNull
  public final RFrameLayout flTransferDeviceItem;

  @NonNull
  public final AppCompatImageView igSelectDesc;

  @NonNull
  public final LinearLayout liSelectSingleDevice;

  @NonNull
  public final LinearLayout llConfirmAccount;

  @NonNull
  public final LinearLayout llRecipientAccount;

  @NonNull
  public final RTextView rtvSetSecurityPasswd;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvConfirmAccTitle;

  @NonNull
  public final AppCompatTextView tvDeviceId;

  @NonNull
  public final AppCompatTextView tvRecipientAccTitle;

  @NonNull
  public final AppCompatTextView tvSingleOrMultiple;

  @NonNull
  public final AppCompatTextView tvTypeName;

  /**
   * Only stores the given views and does no lookups or checks of its own. Code that calls it
   * directly must pass views from this layout; bind meets that rule by finding each view under the
   * root first.
   */
  public ActDeviceTransferBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnTransferNow, @NonNull ClearEditText etRecipientAccount,
      @NonNull ClearEditText etSecurityPassword, @NonNull RFrameLayout flTransferDeviceItem,
      @NonNull AppCompatImageView igSelectDesc, @NonNull LinearLayout liSelectSingleDevice,
      @NonNull LinearLayout llConfirmAccount, @NonNull LinearLayout llRecipientAccount,
      @NonNull RTextView rtvSetSecurityPasswd, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvConfirmAccTitle, @NonNull AppCompatTextView tvDeviceId,
      @NonNull AppCompatTextView tvRecipientAccTitle, @NonNull AppCompatTextView tvSingleOrMultiple,
      @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.btnTransferNow = btnTransferNow;
    this.etRecipientAccount = etRecipientAccount;
    this.etSecurityPassword = etSecurityPassword;
    this.flTransferDeviceItem = flTransferDeviceItem;
    this.igSelectDesc = igSelectDesc;
    this.liSelectSingleDevice = liSelectSingleDevice;
    this.llConfirmAccount = llConfirmAccount;
    this.llRecipientAccount = llRecipientAccount;
    this.rtvSetSecurityPasswd = rtvSetSecurityPasswd;
    this.topBar = topBar;
    this.tvConfirmAccTitle = tvConfirmAccTitle;
    this.tvDeviceId = tvDeviceId;
    this.tvRecipientAccTitle = tvRecipientAccTitle;
    this.tvSingleOrMultiple = tvSingleOrMultiple;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the instance stored at construction, the view a caller attaches to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static ActDeviceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. The root therefore gets no layout parameters from a
    // parent and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is still
    // passed so the inflater can build layout parameters for the root. Adding the view by hand in
    // the next step means bind always gets the inflated root rather than the parent, which the
    // inflater would return if it attached the view itself.
    View root = inflater.inflate(R.layout.act_device_transfer, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Reusing bind means inflating and binding an existing view fail in the same way when a view
    // is missing.
    return bind(root);
  }

  @NonNull
  public static ActDeviceTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order. For example, if both tv_device_id and tv_type_name were
      // absent, id would hold tv_device_id's value when the block is left, so only that view is
      // named in the exception.
      id = R.id.btn_transfer_now;
      AppCompatTextView btnTransferNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferNow == null) {
        break missingId;
      }

      id = R.id.et_recipient_account;
      ClearEditText etRecipientAccount = ViewBindings.findChildViewById(rootView, id);
      if (etRecipientAccount == null) {
        break missingId;
      }

      id = R.id.et_security_password;
      ClearEditText etSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityPassword == null) {
        break missingId;
      }

      id = R.id.fl_transfer_device_item;
      RFrameLayout flTransferDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (flTransferDeviceItem == null) {
        break missingId;
      }

      id = R.id.ig_select_desc;
      AppCompatImageView igSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (igSelectDesc == null) {
        break missingId;
      }

      id = R.id.li_select_single_device;
      LinearLayout liSelectSingleDevice = ViewBindings.findChildViewById(rootView, id);
      if (liSelectSingleDevice == null) {
        break missingId;
      }

      id = R.id.ll_confirm_account;
      LinearLayout llConfirmAccount = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmAccount == null) {
        break missingId;
      }

      id = R.id.ll_recipient_account;
      LinearLayout llRecipientAccount = ViewBindings.findChildViewById(rootView, id);
      if (llRecipientAccount == null) {
        break missingId;
      }

      id = R.id.rtv_set_security_passwd;
      RTextView rtvSetSecurityPasswd = ViewBindings.findChildViewById(rootView, id);
      if (rtvSetSecurityPasswd == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm_acc_title;
      AppCompatTextView tvConfirmAccTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmAccTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      AppCompatTextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_recipient_acc_title;
      AppCompatTextView tvRecipientAccTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientAccTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_or_multiple;
      AppCompatTextView tvSingleOrMultiple = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOrMultiple == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The cast assumes the layout's root
      // is a LinearLayout.
      return new ActDeviceTransferBinding((LinearLayout) rootView, btnTransferNow,
          etRecipientAccount, etSecurityPassword, flTransferDeviceItem, igSelectDesc,
          liSelectSingleDevice, llConfirmAccount, llRecipientAccount, rtvSetSecurityPasswd, topBar,
          tvConfirmAccTitle, tvDeviceId, tvRecipientAccTitle, tvSingleOrMultiple, tvTypeName);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, so the message
    // names the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting a missing view here, instead of storing null, keeps the NonNull promise on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
