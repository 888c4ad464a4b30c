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
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.LinearLayout;

/**
 * Views of R.layout.item_ip_proxy_filter_chip, one chip of the IP proxy filter: its text and check mark.
 */
public final class ItemIpProxyFilterChipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvChipText;

  @NonNull
  public final AppCompatImageView ivCheck;

  public ItemIpProxyFilterChipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvChipText, @NonNull AppCompatImageView ivCheck) {
    this.rootView = rootView;
    this.tvChipText = tvChipText;
    this.ivCheck = ivCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpProxyFilterChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpProxyFilterChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ip_proxy_filter_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order and throws naming the first one that is missing.
   */
  @NonNull
  public static ItemIpProxyFilterChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_chip_text;
      AppCompatTextView tvChipText = ViewBindings.findChildViewById(rootView, id);
      if (tvChipText == null) {
        break missingId;
      }

      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      return new ItemIpProxyFilterChipBinding((LinearLayout) rootView, tvChipText, ivCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
