/*
 * Binds the item_wallet_recharge layout, an RFrameLayout root with a LinearLayout, an image view,
 * a text view, a PriceView and a second text view, to typed final fields. Inflation goes through
 * the inflate overloads, and both delegate to bind, which resolves each child once in a fixed
 * order and builds the instance only when all five exist. Otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.pay.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemWalletRechargeBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatTextView priceOtherUnit;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final AppCompatTextView tvCornerMarker;

  public ItemWalletRechargeBinding(@NonNull RFrameLayout rootView,
      @NonNull LinearLayout flContent, @NonNull AppCompatImageView ivChecked,
      @NonNull AppCompatTextView priceOtherUnit, @NonNull PriceView priceView,
      @NonNull AppCompatTextView tvCornerMarker) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivChecked = ivChecked;
    this.priceOtherUnit = priceOtherUnit;
    this.priceView = priceView;
    this.tvCornerMarker = tvCornerMarker;
  }

  /**
   * Returns the stored RFrameLayout root without a cast at the call site.
   */
  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the check below attaches instead, so both
    // paths give bind the layout's own root.
    View root = inflater.inflate(R.layout.item_wallet_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletRechargeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Five lookups run in field order; e.g. if only priceView is absent, the first three succeed,
    // id becomes R.id.priceView, and tv_corner_marker is never looked up.
    missingId: {
      id = R.id.fl_content;
      LinearLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.priceOtherUnit;
      AppCompatTextView priceOtherUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceOtherUnit == null) {
        break missingId;
      }

      id = R.id.priceView;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_corner_marker;
      AppCompatTextView tvCornerMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMarker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RFrameLayout, even though every child was
      // found.
      return new ItemWalletRechargeBinding((RFrameLayout) rootView, flContent, ivChecked,
          priceOtherUnit, priceView, tvCornerMarker);
    }
    // The message carries the full resource name of the id held at the break, so it points to the
    // exact absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
