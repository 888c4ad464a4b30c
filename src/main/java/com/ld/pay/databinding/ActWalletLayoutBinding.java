/*
 * Gives typed access to the wallet screen's views and also exposes two of them through
 * ui.binding2.BindingWrapper, so code written against that interface can drive this screen.
 * Inflation goes through the inflate overloads into bind, which resolves twenty children by id in
 * a fixed order and builds the holder only when all are present. A missing child stops the lookups
 * and raises an exception naming that id. The interface getters return the same instances held in
 * the public fields, so both routes reach one view.
 */
package com.ld.pay.databinding;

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

import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class ActWalletLayoutBinding implements ViewBinding, ui.binding2.BindingWrapper {
  /**
   * The same object getRoot returns; bind casts the root to ConstraintLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flActionBar;

  @NonNull
  public final AppCompatImageView ivAddDevice;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBill;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivTransfer;

  @NonNull
  public final RLinearLayout llPay;

  @NonNull
  public final LinearLayout llRealPay;

  @NonNull
  public final RView rView;

  /**
   * Also returned by getRvPayChannel, so setting an adapter here or through the interface affects
   * the same list.
   */
  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final RecyclerView rvRechargePrice;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvLocalAmount;

  /**
   * Also returned by getLocationText; text set through either route shows on the same view.
   */
  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvOnlyUsd;

  @NonNull
  public final AppCompatTextView tvRealPay;

  @NonNull
  public final AppCompatTextView tvTransfer;

  @NonNull
  public final AppCompatTextView tvTransferTip;

  @NonNull
  public final AppCompatTextView tvWalletBalance;

  /**
   * Takes the root plus twenty children with no null checks; several neighbouring parameters share
   * a type, so swapping two image views or two text views still compiles but binds the wrong
   * views.
   */
  public ActWalletLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flActionBar,
      @NonNull AppCompatImageView ivAddDevice, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBill, @NonNull AppCompatImageView ivLocation,
      @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView ivTransfer,
      @NonNull RLinearLayout llPay, @NonNull LinearLayout llRealPay, @NonNull RView rView,
      @NonNull RecyclerView rvPayType, @NonNull RecyclerView rvRechargePrice,
      @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvLocalAmount, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvOnlyUsd, @NonNull AppCompatTextView tvRealPay,
      @NonNull AppCompatTextView tvTransfer,
      @NonNull AppCompatTextView tvTransferTip, @NonNull AppCompatTextView tvWalletBalance) {
    this.rootView = rootView;
    this.flActionBar = flActionBar;
    this.ivAddDevice = ivAddDevice;
    this.ivBack = ivBack;
    this.ivBill = ivBill;
    this.ivLocation = ivLocation;
    this.ivQuestion = ivQuestion;
    this.ivTransfer = ivTransfer;
    this.llPay = llPay;
    this.llRealPay = llRealPay;
    this.rView = rView;
    this.rvPayType = rvPayType;
    this.rvRechargePrice = rvRechargePrice;
    this.tvBalance = tvBalance;
    this.tvLocalAmount = tvLocalAmount;
    this.tvLocation = tvLocation;
    this.tvOnlyUsd = tvOnlyUsd;
    this.tvRealPay = tvRealPay;
    this.tvTransfer = tvTransfer;
    this.tvTransferTip = tvTransferTip;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** The pay channel list, as {@link ui.binding2.BindingWrapper} names it. */
  @Override
  @NonNull
  public RecyclerView getRvPayChannel() {
    // Returns the field captured at construction, not a fresh lookup, so it stays valid only as
    // long as this binding's view tree is in use.
    return rvPayType;
  }

  /** The selected location text, as {@link ui.binding2.BindingWrapper} names it. */
  @Override
  @NonNull
  public AppCompatTextView getLocationText() {
    return tvLocation;
  }

  @NonNull
  public static ActWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root itself; the parent, when given, is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.act_wallet_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWalletLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported in the exception.
    int id;
    // Order decides which id is reported: if both tv_balance and tv_location are missing, the
    // break happens at tv_balance, since it is checked first.
    missingId: {
      id = R.id.fl_action_bar;
      FrameLayout flActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flActionBar == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      AppCompatImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      AppCompatImageView ivBill = ViewBindings.findChildViewById(rootView, id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.iv_location;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      AppCompatImageView ivTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      RLinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.ll_real_pay;
      LinearLayout llRealPay = ViewBindings.findChildViewById(rootView, id);
      if (llRealPay == null) {
        break missingId;
      }

      id = R.id.r_view;
      RView rView = ViewBindings.findChildViewById(rootView, id);
      if (rView == null) {
        break missingId;
      }

      // The view found here is what getRvPayChannel hands out, so changing this id in the layout
      // breaks both the field and the interface route.
      id = R.id.rv_pay_type;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.rv_recharge_price;
      RecyclerView rvRechargePrice = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargePrice == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_local_amount;
      AppCompatTextView tvLocalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAmount == null) {
        break missingId;
      }

      // The view found here is what getLocationText hands out through the interface.
      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_only_usd;
      AppCompatTextView tvOnlyUsd = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyUsd == null) {
        break missingId;
      }

      id = R.id.tv_real_pay;
      AppCompatTextView tvRealPay = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPay == null) {
        break missingId;
      }

      id = R.id.tv_transfer;
      AppCompatTextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      id = R.id.tv_transfer_tip;
      AppCompatTextView tvTransferTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTip == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      AppCompatTextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups succeed, so a layout with the wrong root
      // type but every child present fails with a ClassCastException, not the missing-view
      // exception.
      return new ActWalletLayoutBinding((ConstraintLayout) rootView, flActionBar,
          ivAddDevice, ivBack, ivBill, ivLocation, ivQuestion, ivTransfer, llPay, llRealPay, rView,
          rvPayType, rvRechargePrice, tvBalance, tvLocalAmount, tvLocation, tvOnlyUsd, tvRealPay,
          tvTransfer, tvTransferTip, tvWalletBalance);
    }
    // Converts the numeric id into its resource name, in the package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
