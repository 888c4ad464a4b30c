/*
 * Binds the wallet header layout, fourteen child views plus its ConstraintLayout root, to typed
 * public fields. Either inflate overload inflates the layout and passes the result to bind. bind
 * looks up each child by id in a fixed order and calls the constructor only when all fourteen are
 * found. The first lookup that fails ends the search, and its id becomes the NullPointerException
 * message, so later missing views go unreported until the first one is restored.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class WalletItemHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout lineLocation;

  @NonNull
  public final ConstraintLayout rlRewardContainer;

  @NonNull
  public final RTextView rtvTransferTips;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final BannerViewPager walletBanner;

  @NonNull
  public final AppCompatImageView walletHeadBg;

  @NonNull
  public final ShadowLayout walletHeadCardContainer;

  @NonNull
  public final RTextView walletHeadDevice;

  @NonNull
  public final AppCompatTextView walletHeadPrice;

  @NonNull
  public final AppCompatTextView walletHeadPriceTitle;

  @NonNull
  public final RTextView walletHeadRecord;

  @NonNull
  public final RTextView walletHeadTransfer;

  /**
   * Typed only as View, so bind accepts whatever view carries this id; code needing a more
   * specific type has to cast it.
   */
  @NonNull
  public final View walletHeadViewStub;

  /**
   * Assigns the views exactly as passed with no checks, so code calling it directly instead of
   * through bind must supply all fifteen non-null views itself.
   */
  public WalletItemHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout lineLocation,
      @NonNull ConstraintLayout rlRewardContainer, @NonNull RTextView rtvTransferTips,
      @NonNull AppCompatTextView tvLocation, @NonNull BannerViewPager walletBanner,
      @NonNull AppCompatImageView walletHeadBg, @NonNull ShadowLayout walletHeadCardContainer,
      @NonNull RTextView walletHeadDevice, @NonNull AppCompatTextView walletHeadPrice,
      @NonNull AppCompatTextView walletHeadPriceTitle, @NonNull RTextView walletHeadRecord,
      @NonNull RTextView walletHeadTransfer, @NonNull View walletHeadViewStub) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.lineLocation = lineLocation;
    this.rlRewardContainer = rlRewardContainer;
    this.rtvTransferTips = rtvTransferTips;
    this.tvLocation = tvLocation;
    this.walletBanner = walletBanner;
    this.walletHeadBg = walletHeadBg;
    this.walletHeadCardContainer = walletHeadCardContainer;
    this.walletHeadDevice = walletHeadDevice;
    this.walletHeadPrice = walletHeadPrice;
    this.walletHeadPriceTitle = walletHeadPriceTitle;
    this.walletHeadRecord = walletHeadRecord;
    this.walletHeadTransfer = walletHeadTransfer;
    this.walletHeadViewStub = walletHeadViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so they stay
   * unset until the view is added to some container.
   */
  @NonNull
  public static WalletItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; bind needs
    // that root to find the children and to cast it.
    View root = inflater.inflate(R.layout.wallet_item_head, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemHeadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the value last assigned before a break survives it and
    // identifies the view that was not found.
    int id;
    // Every break jumps past the constructor call to the code after the block; the block cannot
    // fall through normally because it ends in a return.
    missingId: {
      // Lookups run in field order and stop at the first null; for example, if both tv_location
      // and wallet_banner are absent, id still holds R.id.tv_location and only that name is
      // reported.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.line_location;
      LinearLayout lineLocation = ViewBindings.findChildViewById(rootView, id);
      if (lineLocation == null) {
        break missingId;
      }

      id = R.id.rl_reward_container;
      ConstraintLayout rlRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRewardContainer == null) {
        break missingId;
      }

      id = R.id.rtv_transfer_tips;
      RTextView rtvTransferTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTransferTips == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.wallet_banner;
      BannerViewPager walletBanner = ViewBindings.findChildViewById(rootView, id);
      if (walletBanner == null) {
        break missingId;
      }

      id = R.id.wallet_head_bg;
      AppCompatImageView walletHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadBg == null) {
        break missingId;
      }

      id = R.id.wallet_head_card_container;
      ShadowLayout walletHeadCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadCardContainer == null) {
        break missingId;
      }

      id = R.id.wallet_head_device;
      RTextView walletHeadDevice = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadDevice == null) {
        break missingId;
      }

      id = R.id.wallet_head_price;
      AppCompatTextView walletHeadPrice = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadPrice == null) {
        break missingId;
      }

      id = R.id.wallet_head_price_title;
      AppCompatTextView walletHeadPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadPriceTitle == null) {
        break missingId;
      }

      id = R.id.wallet_head_record;
      RTextView walletHeadRecord = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadRecord == null) {
        break missingId;
      }

      id = R.id.wallet_head_transfer;
      RTextView walletHeadTransfer = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadTransfer == null) {
        break missingId;
      }

      id = R.id.wallet_head_view_stub;
      View walletHeadViewStub = ViewBindings.findChildViewById(rootView, id);
      if (walletHeadViewStub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown here instead of the missing-view error.
      return new WalletItemHeadBinding((ConstraintLayout) rootView, frameLayout, lineLocation,
          rlRewardContainer, rtvTransferTips, tvLocation, walletBanner, walletHeadBg,
          walletHeadCardContainer, walletHeadDevice, walletHeadPrice, walletHeadPriceTitle,
          walletHeadRecord, walletHeadTransfer, walletHeadViewStub);
    }
    // getResourceName turns the numeric id back into a readable name of the form package:id/entry,
    // so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that guard against layout mismatches must catch NullPointerException, since that is
    // the type thrown for a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
