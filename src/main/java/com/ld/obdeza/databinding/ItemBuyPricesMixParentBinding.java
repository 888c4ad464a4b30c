/*
 * Binds the item_buy_prices_mix_parent layout: an RLinearLayout root holding an icon, a tips text
 * and an LdSmartRecyclerView. bind looks up three children by id and reuses the root, cast to
 * RLinearLayout, as rlContent, so rootView and rlContent are one object. inflate only creates the
 * tree and delegates to bind.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.LdSmartRecyclerView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemBuyPricesMixParentBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMixIcon;

  @NonNull
  public final RLinearLayout rlContent;

  @NonNull
  public final LdSmartRecyclerView rvMixList;

  @NonNull
  public final AppCompatTextView tvMixTips;

  public ItemBuyPricesMixParentBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView ivMixIcon, @NonNull RLinearLayout rlContent,
      @NonNull LdSmartRecyclerView rvMixList, @NonNull AppCompatTextView tvMixTips) {
    this.rootView = rootView;
    this.ivMixIcon = ivMixIcon;
    this.rlContent = rlContent;
    this.rvMixList = rvMixList;
    this.tvMixTips = tvMixTips;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPricesMixParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPricesMixParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buy_prices_mix_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPricesMixParentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first lookup to return null breaks out here, leaving id set to that lookup's value for
    // the message below.
    missingId: {
      id = R.id.iv_mix_icon;
      AppCompatImageView ivMixIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMixIcon == null) {
        break missingId;
      }

      // rlContent is the root itself, cast between the icon lookup and the list lookup. A root
      // that is not an RLinearLayout throws ClassCastException here.
      RLinearLayout rlContent = (RLinearLayout) rootView;

      id = R.id.rv_mix_list;
      LdSmartRecyclerView rvMixList = ViewBindings.findChildViewById(rootView, id);
      if (rvMixList == null) {
        break missingId;
      }

      id = R.id.tv_mix_tips;
      AppCompatTextView tvMixTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMixTips == null) {
        break missingId;
      }

      return new ItemBuyPricesMixParentBinding((RLinearLayout) rootView, ivMixIcon, rlContent,
          rvMixList, tvMixTips);
    }
    // For example, if tv_mix_tips is absent and the other two views exist, id still holds the
    // tv_mix_tips value, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
