/*
 * Binds the act_buy_device_layout view tree to typed fields, so screen code reaches its buttons,
 * price views, text views and divider lines without repeated id lookups. Calls run inflate, then
 * bind, then the constructor: inflate builds the tree from the layout resource and may add it to a
 * parent, and bind looks up 34 child ids in a fixed order and throws as soon as one is absent.
 * Every field is final and set once in the constructor, so the references never change after
 * construction, although the views they point to can still be changed.
 */
package com.ld.pay.databinding;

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
import com.ld.common.ui.PriceView;
import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * A binding is only valid for a tree whose root is a LinearLayout and which contains every id that
 * bind checks; otherwise bind throws instead of returning a partly filled object.
 */
public final class ActBuyDeviceLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object that was passed to bind; getRoot returns it, and it is
   * the view to hand to setContentView or to add to a container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnPay;

  @NonNull
  public final View deviceLine;

  @NonNull
  public final AppCompatImageView igNewDevice;

  @NonNull
  public final AppCompatImageView igOldDevice;

  @NonNull
  public final AppCompatImageView ivYun;

  @NonNull
  public final View lineAreaToOs;

  /**
   * A LinearLayout found under the root by id, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * PriceView comes from the common ui module; bind only checks that a view with this id exists
   * and that the lookup result can be assigned to this type.
   */
  @NonNull
  public final PriceView pvChangeDeviceTotal;

  @NonNull
  public final PriceView pvDeviceTotal;

  @NonNull
  public final RConstraintLayout rlBuyDeviceStatus;

  @NonNull
  public final RLinearLayout rlChangeDeviceStatus;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvBalancePrice;

  @NonNull
  public final AppCompatTextView tvBuyAttention;

  @NonNull
  public final AppCompatTextView tvConfirmArea;

  @NonNull
  public final AppCompatTextView tvDeviceTotal;

  @NonNull
  public final AppCompatTextView tvNewDevice;

  @NonNull
  public final AppCompatTextView tvNewDeviceArea;

  @NonNull
  public final AppCompatTextView tvNewDeviceCount;

  @NonNull
  public final AppCompatTextView tvNewDeviecOsType;

  @NonNull
  public final AppCompatTextView tvOldDevice;

  @NonNull
  public final AppCompatTextView tvOldDeviceArea;

  @NonNull
  public final AppCompatTextView tvOldDeviceCount;

  @NonNull
  public final AppCompatTextView tvOldDeviecOsType;

  @NonNull
  public final AppCompatTextView tvOsType;

  @NonNull
  public final AppCompatTextView tvTitleTip;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  @NonNull
  public final AppCompatTextView tvUnitPrice;

  @NonNull
  public final AppCompatTextView tvWalletTitle;

  @NonNull
  public final AppCompatTextView tvYunName;

  @NonNull
  public final AppCompatTextView tvYunNum;

  @NonNull
  public final View viewLineNewDevice;

  @NonNull
  public final View viewLineOldDevice;

  @NonNull
  public final View viewWalletLine;

  /**
   * Stores the references exactly as given, with no lookups or checks, so a caller building a
   * binding directly takes on the non-null promise that bind otherwise enforces.
   */
  public ActBuyDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnPay, @NonNull View deviceLine,
      @NonNull AppCompatImageView igNewDevice, @NonNull AppCompatImageView igOldDevice,
      @NonNull AppCompatImageView ivYun, @NonNull View lineAreaToOs,
      @NonNull LinearLayout llContainer, @NonNull PriceView pvChangeDeviceTotal,
      @NonNull PriceView pvDeviceTotal, @NonNull RConstraintLayout rlBuyDeviceStatus,
      @NonNull RLinearLayout rlChangeDeviceStatus, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvBalancePrice, @NonNull AppCompatTextView tvBuyAttention,
      @NonNull AppCompatTextView tvConfirmArea, @NonNull AppCompatTextView tvDeviceTotal,
      @NonNull AppCompatTextView tvNewDevice, @NonNull AppCompatTextView tvNewDeviceArea,
      @NonNull AppCompatTextView tvNewDeviceCount, @NonNull AppCompatTextView tvNewDeviecOsType,
      @NonNull AppCompatTextView tvOldDevice, @NonNull AppCompatTextView tvOldDeviceArea,
      @NonNull AppCompatTextView tvOldDeviceCount, @NonNull AppCompatTextView tvOldDeviecOsType,
      @NonNull AppCompatTextView tvOsType, @NonNull AppCompatTextView tvTitleTip,
      @NonNull AppCompatTextView tvTotalPrice, @NonNull AppCompatTextView tvUnitPrice,
      @NonNull AppCompatTextView tvWalletTitle, @NonNull AppCompatTextView tvYunName,
      @NonNull AppCompatTextView tvYunNum, @NonNull View viewLineNewDevice,
      @NonNull View viewLineOldDevice, @NonNull View viewWalletLine) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.deviceLine = deviceLine;
    this.igNewDevice = igNewDevice;
    this.igOldDevice = igOldDevice;
    this.ivYun = ivYun;
    this.lineAreaToOs = lineAreaToOs;
    this.llContainer = llContainer;
    this.pvChangeDeviceTotal = pvChangeDeviceTotal;
    this.pvDeviceTotal = pvDeviceTotal;
    this.rlBuyDeviceStatus = rlBuyDeviceStatus;
    this.rlChangeDeviceStatus = rlChangeDeviceStatus;
    this.topBar = topBar;
    this.tvBalancePrice = tvBalancePrice;
    this.tvBuyAttention = tvBuyAttention;
    this.tvConfirmArea = tvConfirmArea;
    this.tvDeviceTotal = tvDeviceTotal;
    this.tvNewDevice = tvNewDevice;
    this.tvNewDeviceArea = tvNewDeviceArea;
    this.tvNewDeviceCount = tvNewDeviceCount;
    this.tvNewDeviecOsType = tvNewDeviecOsType;
    this.tvOldDevice = tvOldDevice;
    this.tvOldDeviceArea = tvOldDeviceArea;
    this.tvOldDeviceCount = tvOldDeviceCount;
    this.tvOldDeviecOsType = tvOldDeviecOsType;
    this.tvOsType = tvOsType;
    this.tvTitleTip = tvTitleTip;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWalletTitle = tvWalletTitle;
    this.tvYunName = tvYunName;
    this.tvYunNum = tvYunNum;
    this.viewLineNewDevice = viewLineNewDevice;
    this.viewLineOldDevice = viewLineOldDevice;
    this.viewWalletLine = viewWalletLine;
  }

  /**
   * Satisfies the ViewBinding contract with the concrete LinearLayout type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToParent false, so the root gets no layout params from a
   * parent and is not attached anywhere; the caller places it, for example through setContentView.
   */
  @NonNull
  public static ActBuyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActBuyDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true: parent is used
    // only to build the root's layout params, and attaching happens separately below so that the
    // root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.act_buy_device_layout, parent, false);
    // Adding after inflation, not through the inflater, keeps the root passed to bind equal to the
    // inflated layout root, which bind then casts to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required id is looked up under rootView in declaration order; the first one not found
   * ends the search, so a layout missing both tv_title_tip and tv_yun_num reports only
   * tv_title_tip, which is checked first.
   */
  @NonNull
  public static ActBuyDeviceLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it names exactly the view that
    // was not found.
    int id;
    // A labeled block used as a forward jump: every failed lookup breaks out to the throw after
    // the block, and only a fully successful pass reaches the return inside it. The label shares
    // its name with the string variable below, which Java allows because labels and variables have
    // separate namespaces.
    missingId: {
      // Id is assigned before each lookup, never after, so that the error message names the id
      // that failed and not the previous one.
      id = R.id.btn_pay;
      // The generic lookup infers the target type from the variable; if a view with this id exists
      // but has an incompatible type, the assignment fails with a ClassCastException instead of
      // reaching the null check.
      AppCompatTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView; the same check repeats for
      // each of the 34 ids.
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.device_line;
      View deviceLine = ViewBindings.findChildViewById(rootView, id);
      if (deviceLine == null) {
        break missingId;
      }

      id = R.id.ig_new_device;
      AppCompatImageView igNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (igNewDevice == null) {
        break missingId;
      }

      id = R.id.ig_old_device;
      AppCompatImageView igOldDevice = ViewBindings.findChildViewById(rootView, id);
      if (igOldDevice == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      AppCompatImageView ivYun = ViewBindings.findChildViewById(rootView, id);
      if (ivYun == null) {
        break missingId;
      }

      id = R.id.line_area_to_os;
      View lineAreaToOs = ViewBindings.findChildViewById(rootView, id);
      if (lineAreaToOs == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pv_change_device_total;
      PriceView pvChangeDeviceTotal = ViewBindings.findChildViewById(rootView, id);
      if (pvChangeDeviceTotal == null) {
        break missingId;
      }

      id = R.id.pv_device_total;
      PriceView pvDeviceTotal = ViewBindings.findChildViewById(rootView, id);
      if (pvDeviceTotal == null) {
        break missingId;
      }

      id = R.id.rl_buy_device_status;
      RConstraintLayout rlBuyDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlBuyDeviceStatus == null) {
        break missingId;
      }

      id = R.id.rl_change_device_status;
      RLinearLayout rlChangeDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeDeviceStatus == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_balance_price;
      AppCompatTextView tvBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_attention;
      AppCompatTextView tvBuyAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAttention == null) {
        break missingId;
      }

      id = R.id.tv_confirm_area;
      AppCompatTextView tvConfirmArea = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmArea == null) {
        break missingId;
      }

      id = R.id.tv_device_total;
      AppCompatTextView tvDeviceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTotal == null) {
        break missingId;
      }

      id = R.id.tv_new_device;
      AppCompatTextView tvNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevice == null) {
        break missingId;
      }

      id = R.id.tv_new_device_area;
      AppCompatTextView tvNewDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_new_device_count;
      AppCompatTextView tvNewDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_new_deviec_os_type;
      AppCompatTextView tvNewDeviecOsType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDeviecOsType == null) {
        break missingId;
      }

      id = R.id.tv_old_device;
      AppCompatTextView tvOldDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDevice == null) {
        break missingId;
      }

      id = R.id.tv_old_device_area;
      AppCompatTextView tvOldDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_old_device_count;
      AppCompatTextView tvOldDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDeviceCount == null) {
        break missingId;
      }

      id = R.id.tv_old_deviec_os_type;
      AppCompatTextView tvOldDeviecOsType = ViewBindings.findChildViewById(rootView, id);
      if (tvOldDeviecOsType == null) {
        break missingId;
      }

      id = R.id.tv_os_type;
      AppCompatTextView tvOsType = ViewBindings.findChildViewById(rootView, id);
      if (tvOsType == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      AppCompatTextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      AppCompatTextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_wallet_title;
      AppCompatTextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.tv_yun_name;
      AppCompatTextView tvYunName = ViewBindings.findChildViewById(rootView, id);
      if (tvYunName == null) {
        break missingId;
      }

      id = R.id.tv_yun_num;
      AppCompatTextView tvYunNum = ViewBindings.findChildViewById(rootView, id);
      if (tvYunNum == null) {
        break missingId;
      }

      id = R.id.view_line_new_device;
      View viewLineNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewLineNewDevice == null) {
        break missingId;
      }

      id = R.id.view_line_old_device;
      View viewLineOldDevice = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOldDevice == null) {
        break missingId;
      }

      id = R.id.view_wallet_line;
      View viewWalletLine = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletLine == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded, so every constructor argument is non-null; the
      // cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActBuyDeviceLayoutBinding((LinearLayout) rootView, btnPay, deviceLine, igNewDevice,
          igOldDevice, ivYun, lineAreaToOs, llContainer, pvChangeDeviceTotal, pvDeviceTotal,
          rlBuyDeviceStatus, rlChangeDeviceStatus, topBar, tvBalancePrice, tvBuyAttention,
          tvConfirmArea, tvDeviceTotal, tvNewDevice, tvNewDeviceArea, tvNewDeviceCount,
          tvNewDeviecOsType, tvOldDevice, tvOldDeviceArea, tvOldDeviceCount, tvOldDeviecOsType,
          tvOsType, tvTitleTip, tvTotalPrice, tvUnitPrice, tvWalletTitle, tvYunName, tvYunNum,
          viewLineNewDevice, viewLineOldDevice, viewWalletLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a missing
    // btn_pay gives a name ending in id/btn_pay, which is far easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, rather than a null return, keeps bind's NonNull promise and stops
    // the screen before any field can be used while unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
