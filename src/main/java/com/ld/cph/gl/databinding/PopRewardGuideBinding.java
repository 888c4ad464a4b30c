/*
 * Gives typed access to the views of the pop_reward_guide layout, with the root kept as a
 * ConstraintLayout for getRoot. The inflate overloads build the layout and hand its root to bind.
 * bind looks up seven child views by id in order and stops at the first one that is absent. Fields
 * are final and are set once, in the constructor.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.lihang.ShadowLayout;

public final class PopRewardGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuideClose;

  @NonNull
  public final AppCompatImageView ivRewardBg;

  @NonNull
  public final AppCompatImageView ivRewardGift;

  /**
   * Typed as ShadowLayout, so the view with id receive_now in the layout has to be that class, or
   * the assignment in bind fails at run time.
   */
  @NonNull
  public final ShadowLayout receiveNow;

  @NonNull
  public final AppCompatTextView tvCentsUnit;

  @NonNull
  public final AppCompatTextView tvCoinDollar;

  @NonNull
  public final AppCompatTextView tvRewardSubTitle;

  /**
   * Assigns the arguments unchecked; bind is the path that ensures none of them is null.
   */
  public PopRewardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGuideClose, @NonNull AppCompatImageView ivRewardBg,
      @NonNull AppCompatImageView ivRewardGift, @NonNull ShadowLayout receiveNow,
      @NonNull AppCompatTextView tvCentsUnit, @NonNull AppCompatTextView tvCoinDollar,
      @NonNull AppCompatTextView tvRewardSubTitle) {
    this.rootView = rootView;
    this.ivGuideClose = ivGuideClose;
    this.ivRewardBg = ivRewardBg;
    this.ivRewardGift = ivRewardGift;
    this.receiveNow = receiveNow;
    this.tvCentsUnit = tvCentsUnit;
    this.tvCoinDollar = tvCoinDollar;
    this.tvRewardSubTitle = tvRewardSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout root itself; attaching, when requested,
    // happens only afterwards.
    View root = inflater.inflate(R.layout.pop_reward_guide, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRewardGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Lookups run from ivGuideClose to tvRewardSubTitle, and id is set before each one; if only
    // tv_coin_dollar is missing, the first five lookups succeed and the sixth breaks out with that
    // id.
    missingId: {
      id = R.id.iv_guide_close;
      AppCompatImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_bg;
      AppCompatImageView ivRewardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardBg == null) {
        break missingId;
      }

      id = R.id.iv_reward_gift;
      AppCompatImageView ivRewardGift = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardGift == null) {
        break missingId;
      }

      id = R.id.receive_now;
      ShadowLayout receiveNow = ViewBindings.findChildViewById(rootView, id);
      if (receiveNow == null) {
        break missingId;
      }

      id = R.id.tv_cents_unit;
      AppCompatTextView tvCentsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCentsUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_dollar;
      AppCompatTextView tvCoinDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinDollar == null) {
        break missingId;
      }

      id = R.id.tv_reward_sub_title;
      AppCompatTextView tvRewardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSubTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PopRewardGuideBinding((ConstraintLayout) rootView, ivGuideClose, ivRewardBg,
          ivRewardGift, receiveNow, tvCentsUnit, tvCoinDollar, tvRewardSubTitle);
    }
    // The resource name of the failed id becomes part of the exception text, which makes a layout
    // that does not match this binding easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
