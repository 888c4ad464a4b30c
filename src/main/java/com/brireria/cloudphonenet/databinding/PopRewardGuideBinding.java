/*
 * Binds the reward guide popup layout to typed fields. These are three image views, a ShadowLayout
 * under the id receive_now, and three text views for the amount, its unit and a subtitle. inflate
 * loads R.layout.pop_reward_guide and passes it to bind. bind resolves the seven children in a
 * fixed order and builds the instance only if all are present. getRoot then gives back the
 * ConstraintLayout the fields sit in.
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

public final class PopRewardGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatImageView giftImage;

  @NonNull
  public final ShadowLayout receiveNow;

  @NonNull
  public final AppCompatTextView centsUnit;

  @NonNull
  public final AppCompatTextView coinDollar;

  @NonNull
  public final AppCompatTextView subTitle;

  public PopRewardGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView background,
      @NonNull AppCompatImageView giftImage, @NonNull ShadowLayout receiveNow,
      @NonNull AppCompatTextView centsUnit, @NonNull AppCompatTextView coinDollar,
      @NonNull AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.background = background;
    this.giftImage = giftImage;
    this.receiveNow = receiveNow;
    this.centsUnit = centsUnit;
    this.coinDollar = coinDollar;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view bind received, already cast, so it is safe to add to a container or use as
    // dialog content.
    return rootView;
  }

  @NonNull
  public static PopRewardGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent-derived layout params, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRewardGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always runs on the inflated layout's own root.
    // Attaching happens afterwards only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_reward_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRewardGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id set to the missing view's id. If the close and
    // gift images were both absent, iv_guide_close would be reported, since it comes first.
    missingId: {
      id = R.id.iv_guide_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_reward_bg;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_reward_gift;
      AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      // The ShadowLayout comes from the layout under the id receive_now. Its field type must match
      // the layout's element for the assignment from findChildViewById to hold.
      id = R.id.receive_now;
      ShadowLayout receiveNow = ViewBindings.findChildViewById(rootView, id);
      if (receiveNow == null) {
        break missingId;
      }

      id = R.id.tv_cents_unit;
      AppCompatTextView centsUnit = ViewBindings.findChildViewById(rootView, id);
      if (centsUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_dollar;
      AppCompatTextView coinDollar = ViewBindings.findChildViewById(rootView, id);
      if (coinDollar == null) {
        break missingId;
      }

      id = R.id.tv_reward_sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Otherwise this throws
      // ClassCastException after all seven lookups have succeeded.
      return new PopRewardGuideBinding((ConstraintLayout) rootView, closeButton, background,
          giftImage, receiveNow, centsUnit, coinDollar, subTitle);
    }
    // Maps the failing id back to a name such as "com.brireria.cloudphonenet:id/tv_coin_dollar"
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
