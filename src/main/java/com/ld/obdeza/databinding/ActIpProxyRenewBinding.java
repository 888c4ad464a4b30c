package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

/**
 * Views of R.layout.act_ip_proxy_renew (IP proxy renewal page) that the page reads, looked up once in bind().
 */
public final class ActIpProxyRenewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRenewFilter;

  @NonNull
  public final TextView tvRenewAlert;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout llIpType;

  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final LinearLayout llBandwidth;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llPackageEmpty;

  @NonNull
  public final LinearLayout llProxy;

  @NonNull
  public final LinearLayout llProxyEmpty;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final RTextView btnGoBuy;

  @NonNull
  public final RTextView btnRenew;

  public ActIpProxyRenewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleContainer, @NonNull ImageView ivBack, @NonNull ImageView ivRenewFilter, @NonNull TextView tvRenewAlert, @NonNull FrameLayout loadingContainer, @NonNull NestedScrollView scrollView, @NonNull LinearLayout llIpType, @NonNull LinearLayout llProvider, @NonNull LinearLayout llCountry, @NonNull TextView tvCountry, @NonNull LinearLayout llBandwidth, @NonNull LinearLayout llPackage, @NonNull LinearLayout llPackageEmpty, @NonNull LinearLayout llProxy, @NonNull LinearLayout llProxyEmpty, @NonNull LinearLayout llBottomBar, @NonNull RTextView btnGoBuy, @NonNull RTextView btnRenew) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.ivBack = ivBack;
    this.ivRenewFilter = ivRenewFilter;
    this.tvRenewAlert = tvRenewAlert;
    this.loadingContainer = loadingContainer;
    this.scrollView = scrollView;
    this.llIpType = llIpType;
    this.llProvider = llProvider;
    this.llCountry = llCountry;
    this.tvCountry = tvCountry;
    this.llBandwidth = llBandwidth;
    this.llPackage = llPackage;
    this.llPackageEmpty = llPackageEmpty;
    this.llProxy = llProxy;
    this.llProxyEmpty = llProxyEmpty;
    this.llBottomBar = llBottomBar;
    this.btnGoBuy = btnGoBuy;
    this.btnRenew = btnRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIpProxyRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIpProxyRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ip_proxy_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActIpProxyRenewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_renew_filter;
      ImageView ivRenewFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewFilter == null) {
        break missingId;
      }

      id = R.id.tv_renew_alert;
      TextView tvRenewAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewAlert == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ll_ip_type;
      LinearLayout llIpType = ViewBindings.findChildViewById(rootView, id);
      if (llIpType == null) {
        break missingId;
      }

      id = R.id.ll_provider;
      LinearLayout llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.ll_bandwidth;
      LinearLayout llBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (llBandwidth == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_package_empty;
      LinearLayout llPackageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llPackageEmpty == null) {
        break missingId;
      }

      id = R.id.ll_proxy;
      LinearLayout llProxy = ViewBindings.findChildViewById(rootView, id);
      if (llProxy == null) {
        break missingId;
      }

      id = R.id.ll_proxy_empty;
      LinearLayout llProxyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llProxyEmpty == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.btn_go_buy;
      RTextView btnGoBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBuy == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      RTextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      return new ActIpProxyRenewBinding((LinearLayout) rootView, llTitleContainer, ivBack, ivRenewFilter, tvRenewAlert, loadingContainer, scrollView, llIpType, llProvider, llCountry, tvCountry, llBandwidth, llPackage, llPackageEmpty, llProxy, llProxyEmpty, llBottomBar, btnGoBuy, btnRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
