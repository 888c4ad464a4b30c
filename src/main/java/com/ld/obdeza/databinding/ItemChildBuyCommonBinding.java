/*
 * Binds the item_child_buy_common layout to eleven typed child fields under a ConstraintLayout
 * root. inflate builds the tree and gives its root to bind. bind looks up each child in id-name
 * order and constructs the binding only after all of them are found. Any absent id ends binding at
 * once with a NullPointerException that carries its resource name. Because of this, every id
 * listed here must stay in the layout for binding to succeed.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemChildBuyCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawLineTextView average;

  /**
   * Guideline is a ConstraintLayout helper used for positioning, but bind still requires it, so
   * removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final AppCompatImageView idCornerMark;

  @NonNull
  public final RConstraintLayout itemContainer;

  @NonNull
  public final AppCompatImageView ivIncLogo;

  /**
   * Barrier is likewise a ConstraintLayout helper, and bind still requires it to be present under
   * the root.
   */
  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final PriceCurrencyView priceCurrency;

  @NonNull
  public final RImageView rtvAutoBg;

  @NonNull
  public final RTextView rtvDailyPrice;

  @NonNull
  public final RTextView rtvTips;

  @NonNull
  public final AppCompatTextView tvTypeName;

  public ItemChildBuyCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawLineTextView average, @NonNull Guideline guidelineHorizontal,
      @NonNull AppCompatImageView idCornerMark, @NonNull RConstraintLayout itemContainer,
      @NonNull AppCompatImageView ivIncLogo, @NonNull Barrier priceBarrier,
      @NonNull PriceCurrencyView priceCurrency, @NonNull RImageView rtvAutoBg,
      @NonNull RTextView rtvDailyPrice, @NonNull RTextView rtvTips,
      @NonNull AppCompatTextView tvTypeName) {
    this.rootView = rootView;
    this.average = average;
    this.guidelineHorizontal = guidelineHorizontal;
    this.idCornerMark = idCornerMark;
    this.itemContainer = itemContainer;
    this.ivIncLogo = ivIncLogo;
    this.priceBarrier = priceBarrier;
    this.priceCurrency = priceCurrency;
    this.rtvAutoBg = rtvAutoBg;
    this.rtvDailyPrice = rtvDailyPrice;
    this.rtvTips = rtvTips;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBuyCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and a false flag, the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBuyCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's own root instead of the parent. addView
    // then attaches it when asked, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_child_buy_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBuyCommonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and leaves id set to the lookup that failed.
    // The block's final return means its end is reached only through a break.
    missingId: {
      id = R.id.average;
      DrawLineTextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.id_corner_mark;
      AppCompatImageView idCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (idCornerMark == null) {
        break missingId;
      }

      id = R.id.item_container;
      RConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_inc_logo;
      AppCompatImageView ivIncLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIncLogo == null) {
        break missingId;
      }

      // For example, if both price_barrier and rtv_tips are absent, the break here fires first and
      // rtv_tips is never searched, so only price_barrier appears in the message.
      id = R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.price_currency;
      PriceCurrencyView priceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrency == null) {
        break missingId;
      }

      id = R.id.rtv_auto_bg;
      RImageView rtvAutoBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvAutoBg == null) {
        break missingId;
      }

      id = R.id.rtv_daily_price;
      RTextView rtvDailyPrice = ViewBindings.findChildViewById(rootView, id);
      if (rtvDailyPrice == null) {
        break missingId;
      }

      id = R.id.rtv_tips;
      RTextView rtvTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvTips == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a view of another type throws
      // ClassCastException.
      return new ItemChildBuyCommonBinding((ConstraintLayout) rootView, average, guidelineHorizontal,
          idCornerMark, itemContainer, ivIncLogo, priceBarrier, priceCurrency, rtvAutoBg,
          rtvDailyPrice, rtvTips, tvTypeName);
    }
    // The resource name gives the package:type/name form of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
