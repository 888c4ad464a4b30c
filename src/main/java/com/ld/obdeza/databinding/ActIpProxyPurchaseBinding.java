package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

/**
 * Views of R.layout.act_ip_proxy_purchase (IP proxy purchase page) that the page reads, looked up once in bind().
 */
public final class ActIpProxyPurchaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPurchaseAlert;

  @NonNull
  public final LinearLayout llIpType;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final LinearLayout llProvider;

  @NonNull
  public final LinearLayout llBandwidth;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llPackageEmpty;

  @NonNull
  public final RTextView btnPurchase;

  public ActIpProxyPurchaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleContainer, @NonNull ImageView ivBack, @NonNull TextView tvPurchaseAlert, @NonNull LinearLayout llIpType, @NonNull LinearLayout llCountry, @NonNull TextView tvCountry, @NonNull LinearLayout llProvider, @NonNull LinearLayout llBandwidth, @NonNull LinearLayout llPackage, @NonNull LinearLayout llPackageEmpty, @NonNull RTextView btnPurchase) {
    this.rootView = rootView;
    this.llTitleContainer = llTitleContainer;
    this.ivBack = ivBack;
    this.tvPurchaseAlert = tvPurchaseAlert;
    this.llIpType = llIpType;
    this.llCountry = llCountry;
    this.tvCountry = tvCountry;
    this.llProvider = llProvider;
    this.llBandwidth = llBandwidth;
    this.llPackage = llPackage;
    this.llPackageEmpty = llPackageEmpty;
    this.btnPurchase = btnPurchase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActIpProxyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActIpProxyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_ip_proxy_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActIpProxyPurchaseBinding bind(@NonNull View rootView) {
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

      id = R.id.tv_purchase_alert;
      TextView tvPurchaseAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseAlert == null) {
        break missingId;
      }

      id = R.id.ll_ip_type;
      LinearLayout llIpType = ViewBindings.findChildViewById(rootView, id);
      if (llIpType == null) {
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

      id = R.id.ll_provider;
      LinearLayout llProvider = ViewBindings.findChildViewById(rootView, id);
      if (llProvider == null) {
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

      id = R.id.btn_purchase;
      RTextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      return new ActIpProxyPurchaseBinding((LinearLayout) rootView, llTitleContainer, ivBack, tvPurchaseAlert, llIpType, llCountry, tvCountry, llProvider, llBandwidth, llPackage, llPackageEmpty, btnPurchase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
