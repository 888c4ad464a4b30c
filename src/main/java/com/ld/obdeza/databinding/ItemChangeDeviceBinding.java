/*
 * Binds the item_change_device layout, whose root is an RFrameLayout containing a RelativeLayout
 * card, two image views and two text views. inflate creates the view tree and delegates to bind.
 * bind resolves those five children by id in order and builds the binding only if all five are
 * present; otherwise it throws, naming the first missing id. No field aliases the root.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemChangeDeviceBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivYun;

  @NonNull
  public final AppCompatTextView tvYunDesc;

  @NonNull
  public final AppCompatTextView tvYunDeviceInfo;

  /**
   * Takes the views exactly as given. bind is the only caller shown that guarantees none of them
   * is null.
   */
  public ItemChangeDeviceBinding(@NonNull RFrameLayout rootView, @NonNull RelativeLayout card,
      @NonNull AppCompatImageView ivChecked, @NonNull AppCompatImageView ivYun,
      @NonNull AppCompatTextView tvYunDesc, @NonNull AppCompatTextView tvYunDeviceInfo) {
    this.rootView = rootView;
    this.card = card;
    this.ivChecked = ivChecked;
    this.ivYun = ivYun;
    this.tvYunDesc = tvYunDesc;
    this.tvYunDeviceInfo = tvYunDeviceInfo;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout parameters, because attachToRoot is
    // false.
    View root = inflater.inflate(R.layout.item_change_device, parent, false);
    if (attachToParent) {
      // Manual attachment; with attachToParent true and a null parent, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup below either succeeds or breaks here to the throw. There is no other way out of
    // the block except the return.
    missingId: {
      id = R.id.card;
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      AppCompatImageView ivYun = ViewBindings.findChildViewById(rootView, id);
      if (ivYun == null) {
        break missingId;
      }

      id = R.id.tv_yun_desc;
      AppCompatTextView tvYunDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvYunDesc == null) {
        break missingId;
      }

      id = R.id.tv_yun_deviceInfo;
      AppCompatTextView tvYunDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvYunDeviceInfo == null) {
        break missingId;
      }

      // The root is cast to RFrameLayout only after all five lookups succeed, so a missing child
      // is reported before a wrong root type would raise ClassCastException.
      return new ItemChangeDeviceBinding((RFrameLayout) rootView, card, ivChecked, ivYun, tvYunDesc,
          tvYunDeviceInfo);
    }
    // For example, if both iv_yun and tv_yun_desc are absent, the lookup stops at iv_yun, and that
    // name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
