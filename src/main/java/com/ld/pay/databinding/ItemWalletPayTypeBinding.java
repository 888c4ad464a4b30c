/*
 * Binds the item_wallet_pay_type layout, a FrameLayout root with three image views, a
 * RelativeLayout, a RecyclerView and a text view, to typed final fields. bind resolves all six
 * children or throws naming the first one missing; the inflate overloads only build the tree and
 * hand it to bind. The RecyclerView is exposed as found, with no adapter or layout manager set
 * here, so those are up to the caller.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;

public final class ItemWalletPayTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView igMore;

  @NonNull
  public final AppCompatImageView igPayType;

  @NonNull
  public final AppCompatImageView ivWebpMarket;

  @NonNull
  public final RelativeLayout rlPayType;

  @NonNull
  public final RecyclerView rvRecharge;

  @NonNull
  public final AppCompatTextView tvPayType;

  public ItemWalletPayTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView igMore, @NonNull AppCompatImageView igPayType,
      @NonNull AppCompatImageView ivWebpMarket, @NonNull RelativeLayout rlPayType,
      @NonNull RecyclerView rvRecharge, @NonNull AppCompatTextView tvPayType) {
    this.rootView = rootView;
    this.igMore = igMore;
    this.igPayType = igPayType;
    this.ivWebpMarket = ivWebpMarket;
    this.rlPayType = rlPayType;
    this.rvRecharge = rvRecharge;
    this.tvPayType = tvPayType;
  }

  /**
   * Returns the FrameLayout root as stored, typed concretely instead of as View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent, suited to callers that add it
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only through the
    // flag check below.
    View root = inflater.inflate(R.layout.item_wallet_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletPayTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is ig_more, ig_pay_type, iv_webp_market, rl_pay_type, rv_recharge, tv_pay_type; a
    // missing ig_more stops the block before any later child is looked up.
    missingId: {
      id = R.id.ig_more;
      AppCompatImageView igMore = ViewBindings.findChildViewById(rootView, id);
      if (igMore == null) {
        break missingId;
      }

      id = R.id.ig_pay_type;
      AppCompatImageView igPayType = ViewBindings.findChildViewById(rootView, id);
      if (igPayType == null) {
        break missingId;
      }

      id = R.id.iv_webp_market;
      AppCompatImageView ivWebpMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivWebpMarket == null) {
        break missingId;
      }

      id = R.id.rl_pay_type;
      RelativeLayout rlPayType = ViewBindings.findChildViewById(rootView, id);
      if (rlPayType == null) {
        break missingId;
      }

      // The lookup checks only that a view with this id exists; if it is not a RecyclerView,
      // assigning it to this local fails with ClassCastException instead of the missing-view
      // error.
      id = R.id.rv_recharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ItemWalletPayTypeBinding((FrameLayout) rootView, igMore, igPayType, ivWebpMarket,
          rlPayType, rvRecharge, tvPayType);
    }
    // id is the child that broke the block; its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
