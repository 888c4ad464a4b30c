/*
 * Holds direct references to the root ConstraintLayout of the pop_get_reward layout and to eight
 * views inside it, so callers can reach them without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up each child by id and either
 * returns a complete instance or throws. Code that already has the inflated view can call bind
 * directly. Every field is final and set once in the constructor.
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

/**
 * Root view is : {@link ConstraintLayout}.
 */
public final class PopGetRewardBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout buyNow;

  @NonNull
  public final AppCompatImageView coinBackground;

  @NonNull
  public final AppCompatImageView coinClose;

  @NonNull
  public final AppCompatImageView coinIcon;

  @NonNull
  public final AppCompatTextView centsUnit;

  @NonNull
  public final AppCompatTextView coinCents;

  @NonNull
  public final AppCompatTextView coinSubTitle;

  @NonNull
  public final AppCompatTextView rewardTitle;

  public PopGetRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout buyNow,
      @NonNull AppCompatImageView coinBackground, @NonNull AppCompatImageView coinClose,
      @NonNull AppCompatImageView coinIcon, @NonNull AppCompatTextView centsUnit,
      @NonNull AppCompatTextView coinCents, @NonNull AppCompatTextView coinSubTitle,
      @NonNull AppCompatTextView rewardTitle) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.coinBackground = coinBackground;
    this.coinClose = coinClose;
    this.coinIcon = coinIcon;
    this.centsUnit = centsUnit;
    this.coinCents = coinCents;
    this.coinSubTitle = coinSubTitle;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGetRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached, and the inflater builds no layout params
    // for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGetRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is what bind needs. Attaching, when asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.pop_get_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGetRewardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup the code below the block
    // can name exactly that view.
    int id;
    // Any break leaves this labeled block at the first view that cannot be found, and later ids
    // are not tried. A call therefore reports at most one missing view, the earliest in this
    // order.
    missingId: {
      id = R.id.buy_now;
      // ViewBindings.findChildViewById searches only below rootView and returns null when nothing
      // there has the id.
      ShadowLayout buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.iv_get_coin_bg;
      AppCompatImageView coinBackground = ViewBindings.findChildViewById(rootView, id);
      if (coinBackground == null) {
        break missingId;
      }

      id = R.id.iv_get_coin_close;
      AppCompatImageView coinClose = ViewBindings.findChildViewById(rootView, id);
      if (coinClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_coin;
      AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.tv_cents_unit;
      AppCompatTextView centsUnit = ViewBindings.findChildViewById(rootView, id);
      if (centsUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_cents;
      AppCompatTextView coinCents = ViewBindings.findChildViewById(rootView, id);
      if (coinCents == null) {
        break missingId;
      }

      id = R.id.tv_get_coin_sub_title;
      AppCompatTextView coinSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      AppCompatTextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PopGetRewardBinding((ConstraintLayout) rootView, buyNow, coinBackground, coinClose,
          coinIcon, centsUnit, coinCents, coinSubTitle, rewardTitle);
    }
    // getResourceName turns the failing int id into its full name for the message, in the form
    // package:id/buy_now when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
