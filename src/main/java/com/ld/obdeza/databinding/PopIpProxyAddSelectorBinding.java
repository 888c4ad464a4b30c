package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding for R.layout.pop_ip_proxy_add_selector: the renew, purchase and add-own entries with their arrows, and the close icon.
 */
public final class PopIpProxyAddSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowAddOwn;

  @NonNull
  public final AppCompatImageView ivArrowPurchase;

  @NonNull
  public final AppCompatImageView ivArrowRenew;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RLinearLayout rllAddOwn;

  @NonNull
  public final RLinearLayout rllPurchase;

  @NonNull
  public final RLinearLayout rllRenew;

  public PopIpProxyAddSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrowAddOwn, @NonNull AppCompatImageView ivArrowPurchase, @NonNull AppCompatImageView ivArrowRenew, @NonNull AppCompatImageView ivClose, @NonNull RLinearLayout rllAddOwn, @NonNull RLinearLayout rllPurchase, @NonNull RLinearLayout rllRenew) {
    this.rootView = rootView;
    this.ivArrowAddOwn = ivArrowAddOwn;
    this.ivArrowPurchase = ivArrowPurchase;
    this.ivArrowRenew = ivArrowRenew;
    this.ivClose = ivClose;
    this.rllAddOwn = rllAddOwn;
    this.rllPurchase = rllPurchase;
    this.rllRenew = rllRenew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIpProxyAddSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIpProxyAddSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_ip_proxy_add_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order and throws naming the first one that is missing.
   */
  @NonNull
  public static PopIpProxyAddSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow_add_own;
      AppCompatImageView ivArrowAddOwn = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowAddOwn == null) {
        break missingId;
      }

      id = R.id.iv_arrow_purchase;
      AppCompatImageView ivArrowPurchase = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowPurchase == null) {
        break missingId;
      }

      id = R.id.iv_arrow_renew;
      AppCompatImageView ivArrowRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRenew == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rll_add_own;
      RLinearLayout rllAddOwn = ViewBindings.findChildViewById(rootView, id);
      if (rllAddOwn == null) {
        break missingId;
      }

      id = R.id.rll_purchase;
      RLinearLayout rllPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rllPurchase == null) {
        break missingId;
      }

      id = R.id.rll_renew;
      RLinearLayout rllRenew = ViewBindings.findChildViewById(rootView, id);
      if (rllRenew == null) {
        break missingId;
      }

      return new PopIpProxyAddSelectorBinding((ConstraintLayout) rootView, ivArrowAddOwn, ivArrowPurchase, ivArrowRenew, ivClose, rllAddOwn, rllPurchase, rllRenew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
