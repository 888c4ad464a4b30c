/*
 * Binds the views of the reward popup layout to typed final fields so callers reach them without
 * findViewById. The inflate overloads inflate R.layout.pop_get_reward and delegate to bind. bind
 * fetches each of the eight required children by id in a fixed order. If every child is found, it
 * wraps them with the ConstraintLayout root in a new instance; otherwise it throws, naming the
 * first id it could not find.
 */
package com.brireria.cloudphonenet.databinding;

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

import com.brireria.cloudphonenet.R;
import com.lihang.ShadowLayout;

public final class PopGetRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ShadowLayout container rather than a button or text view, so only the methods of that
   * container type are available on it.
   */
  @NonNull
  public final ShadowLayout buyNow;

  @NonNull
  public final AppCompatImageView ivGetCoinBg;

  @NonNull
  public final AppCompatImageView ivGetCoinClose;

  @NonNull
  public final AppCompatImageView ivIconCoin;

  @NonNull
  public final AppCompatTextView tvCentsUnit;

  @NonNull
  public final AppCompatTextView tvCoinCents;

  @NonNull
  public final AppCompatTextView tvGetCoinSubTitle;

  @NonNull
  public final AppCompatTextView tvRewardTitle;

  /**
   * Stores references only; bind is the sole caller shown that ensures none of them is null.
   */
  public PopGetRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout buyNow,
      @NonNull AppCompatImageView ivGetCoinBg, @NonNull AppCompatImageView ivGetCoinClose,
      @NonNull AppCompatImageView ivIconCoin, @NonNull AppCompatTextView tvCentsUnit,
      @NonNull AppCompatTextView tvCoinCents, @NonNull AppCompatTextView tvGetCoinSubTitle,
      @NonNull AppCompatTextView tvRewardTitle) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.ivGetCoinBg = ivGetCoinBg;
    this.ivGetCoinClose = ivGetCoinClose;
    this.ivIconCoin = ivIconCoin;
    this.tvCentsUnit = tvCentsUnit;
    this.tvCoinCents = tvCoinCents;
    this.tvGetCoinSubTitle = tvGetCoinSubTitle;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the popup root itself; when attachToParent
    // is true the root is added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_get_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGetRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // The block is left through break at the first null lookup, so later ids are never checked;
    // with both tv_cents_unit and tv_reward_title missing, only tv_cents_unit is reported.
    missingId: {
      id = R.id.buy_now;
      ShadowLayout buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.iv_get_coin_bg;
      AppCompatImageView ivGetCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoinBg == null) {
        break missingId;
      }

      id = R.id.iv_get_coin_close;
      AppCompatImageView ivGetCoinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoinClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_coin;
      AppCompatImageView ivIconCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCoin == null) {
        break missingId;
      }

      id = R.id.tv_cents_unit;
      AppCompatTextView tvCentsUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCentsUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_cents;
      AppCompatTextView tvCoinCents = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCents == null) {
        break missingId;
      }

      id = R.id.tv_get_coin_sub_title;
      AppCompatTextView tvGetCoinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoinSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      AppCompatTextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast fails with ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new PopGetRewardBinding((ConstraintLayout) rootView, buyNow, ivGetCoinBg,
          ivGetCoinClose, ivIconCoin, tvCentsUnit, tvCoinCents, tvGetCoinSubTitle, tvRewardTitle);
    }
    // The id still holds the value from the lookup that broke out of the block, so the resource
    // name printed matches the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
