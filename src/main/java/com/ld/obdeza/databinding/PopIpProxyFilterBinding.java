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

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding for R.layout.pop_ip_proxy_filter: the source chips (all, BRIDGE, own), the six status
 * chips (each an included item_ip_proxy_filter_chip), close, reset and confirm.
 */
public final class PopIpProxyFilterBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipProviderAll;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipProviderBridge;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipProviderSelf;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipStatusAbnormal;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipStatusAll;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipStatusExpired;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipStatusExpiring;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipStatusNormal;

  @NonNull
  public final ItemIpProxyFilterChipBinding chipStatusUndetected;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvReset;

  @NonNull
  public final AppCompatTextView tvSourceLabel;

  public PopIpProxyFilterBinding(@NonNull RLinearLayout rootView,
      @NonNull ItemIpProxyFilterChipBinding chipProviderAll,
      @NonNull ItemIpProxyFilterChipBinding chipProviderBridge,
      @NonNull ItemIpProxyFilterChipBinding chipProviderSelf,
      @NonNull ItemIpProxyFilterChipBinding chipStatusAbnormal,
      @NonNull ItemIpProxyFilterChipBinding chipStatusAll,
      @NonNull ItemIpProxyFilterChipBinding chipStatusExpired,
      @NonNull ItemIpProxyFilterChipBinding chipStatusExpiring,
      @NonNull ItemIpProxyFilterChipBinding chipStatusNormal,
      @NonNull ItemIpProxyFilterChipBinding chipStatusUndetected,
      @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llProvider,
      @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvReset,
      @NonNull AppCompatTextView tvSourceLabel) {
    this.rootView = rootView;
    this.chipProviderAll = chipProviderAll;
    this.chipProviderBridge = chipProviderBridge;
    this.chipProviderSelf = chipProviderSelf;
    this.chipStatusAbnormal = chipStatusAbnormal;
    this.chipStatusAll = chipStatusAll;
    this.chipStatusExpired = chipStatusExpired;
    this.chipStatusExpiring = chipStatusExpiring;
    this.chipStatusNormal = chipStatusNormal;
    this.chipStatusUndetected = chipStatusUndetected;
    this.ivClose = ivClose;
    this.llProvider = llProvider;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvSourceLabel = tvSourceLabel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIpProxyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIpProxyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_ip_proxy_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in order and throws naming the first one that is missing; each chip is
   * bound from the root of its include.
   */
  @NonNull
  public static PopIpProxyFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_provider_all;
      View chipProviderAllView = ViewBindings.findChildViewById(rootView, id);
      if (chipProviderAllView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipProviderAll = ItemIpProxyFilterChipBinding.bind(chipProviderAllView);

      id = R.id.chip_provider_bridge;
      View chipProviderBridgeView = ViewBindings.findChildViewById(rootView, id);
      if (chipProviderBridgeView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipProviderBridge = ItemIpProxyFilterChipBinding.bind(chipProviderBridgeView);

      id = R.id.chip_provider_self;
      View chipProviderSelfView = ViewBindings.findChildViewById(rootView, id);
      if (chipProviderSelfView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipProviderSelf = ItemIpProxyFilterChipBinding.bind(chipProviderSelfView);

      id = R.id.chip_status_abnormal;
      View chipStatusAbnormalView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusAbnormalView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipStatusAbnormal = ItemIpProxyFilterChipBinding.bind(chipStatusAbnormalView);

      id = R.id.chip_status_all;
      View chipStatusAllView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusAllView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipStatusAll = ItemIpProxyFilterChipBinding.bind(chipStatusAllView);

      id = R.id.chip_status_expired;
      View chipStatusExpiredView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusExpiredView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipStatusExpired = ItemIpProxyFilterChipBinding.bind(chipStatusExpiredView);

      id = R.id.chip_status_expiring;
      View chipStatusExpiringView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusExpiringView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipStatusExpiring = ItemIpProxyFilterChipBinding.bind(chipStatusExpiringView);

      id = R.id.chip_status_normal;
      View chipStatusNormalView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusNormalView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipStatusNormal = ItemIpProxyFilterChipBinding.bind(chipStatusNormalView);

      id = R.id.chip_status_undetected;
      View chipStatusUndetectedView = ViewBindings.findChildViewById(rootView, id);
      if (chipStatusUndetectedView == null) {
        break missingId;
      }
      ItemIpProxyFilterChipBinding chipStatusUndetected = ItemIpProxyFilterChipBinding.bind(chipStatusUndetectedView);

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_provider;
      LinearLayout llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      AppCompatTextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_source_label;
      AppCompatTextView tvSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceLabel == null) {
        break missingId;
      }

      return new PopIpProxyFilterBinding((RLinearLayout) rootView, chipProviderAll, chipProviderBridge, chipProviderSelf, chipStatusAbnormal, chipStatusAll, chipStatusExpired, chipStatusExpiring, chipStatusNormal, chipStatusUndetected, ivClose, llProvider, tvConfirm, tvReset, tvSourceLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
