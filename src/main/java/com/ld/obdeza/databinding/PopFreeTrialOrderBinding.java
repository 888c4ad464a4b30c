package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

/**
 * Typed views for pop_free_trial_order.
 */
public final class PopFreeTrialOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The id of the iv_close.
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * The id of the iv_package_icon.
   */
  @NonNull
  public final ImageView ivPackageIcon;

  /**
   * The id of the tv_package_name.
   */
  @NonNull
  public final TextView tvPackageName;

  /**
   * The id of the tv_area.
   */
  @NonNull
  public final TextView tvArea;

  /**
   * The id of the tv_os.
   */
  @NonNull
  public final TextView tvOs;

  /**
   * The id of the tv_original_price.
   */
  @NonNull
  public final TextView tvOriginalPrice;

  /**
   * The id of the cl_pre_install.
   */
  @NonNull
  public final ConstraintLayout clPreInstall;

  /**
   * The id of the rv_pre_install.
   */
  @NonNull
  public final RecyclerView rvPreInstall;

  /**
   * The id of the tv_confirm.
   */
  @NonNull
  public final TextView tvConfirm;

  public PopFreeTrialOrderBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose, @NonNull ImageView ivPackageIcon, @NonNull TextView tvPackageName, @NonNull TextView tvArea, @NonNull TextView tvOs, @NonNull TextView tvOriginalPrice, @NonNull ConstraintLayout clPreInstall, @NonNull RecyclerView rvPreInstall, @NonNull TextView tvConfirm) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.ivPackageIcon = ivPackageIcon;
    this.tvPackageName = tvPackageName;
    this.tvArea = tvArea;
    this.tvOs = tvOs;
    this.tvOriginalPrice = tvOriginalPrice;
    this.clPreInstall = clPreInstall;
    this.rvPreInstall = rvPreInstall;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PopFreeTrialOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFreeTrialOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_free_trial_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFreeTrialOrderBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in a fixed order; the first missing one leaves its ID in id and goes to
    // the throw below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_package_icon;
      ImageView ivPackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPackageIcon == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_os;
      TextView tvOs = ViewBindings.findChildViewById(rootView, id);
      if (tvOs == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.cl_pre_install;
      ConstraintLayout clPreInstall = ViewBindings.findChildViewById(rootView, id);
      if (clPreInstall == null) {
        break missingId;
      }

      id = R.id.rv_pre_install;
      RecyclerView rvPreInstall = ViewBindings.findChildViewById(rootView, id);
      if (rvPreInstall == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new PopFreeTrialOrderBinding((LinearLayout) rootView, ivClose, ivPackageIcon, tvPackageName, tvArea, tvOs, tvOriginalPrice, clPreInstall, rvPreInstall, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
