/*
 * Holds typed references to the views of the item_buy_prices_mix layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind resolves eleven
 * children by id in declaration order and constructs the binding only when every one is found. No
 * field here aliases the root: each field other than rootView comes from its own lookup. Callers
 * read the fields directly and use getRoot for the top-level view.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ItemBuyPricesMixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCornerMarker;

  @NonNull
  public final AppCompatImageView ivIncLogo;

  @NonNull
  public final RConstraintLayout rlContainer;

  @NonNull
  public final RImageView rtvAutoBg;

  @NonNull
  public final RTextView rtvDailyPrice;

  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final Space spacerTop;

  @NonNull
  public final RTextView tvDiscountFlag;

  @NonNull
  public final DrawLineTextView tvOriginPrice;

  @NonNull
  public final PriceCurrencyView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceName;

  /**
   * Assigns the views as passed. Presence is checked only in bind, so direct callers must supply
   * views that are not null.
   */
  public ItemBuyPricesMixBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCornerMarker, @NonNull AppCompatImageView ivIncLogo,
      @NonNull RConstraintLayout rlContainer, @NonNull RImageView rtvAutoBg,
      @NonNull RTextView rtvDailyPrice, @NonNull Space spacerBottom, @NonNull Space spacerTop,
      @NonNull RTextView tvDiscountFlag, @NonNull DrawLineTextView tvOriginPrice,
      @NonNull PriceCurrencyView tvPrice, @NonNull AppCompatTextView tvPriceName) {
    this.rootView = rootView;
    this.ivCornerMarker = ivCornerMarker;
    this.ivIncLogo = ivIncLogo;
    this.rlContainer = rlContainer;
    this.rtvAutoBg = rtvAutoBg;
    this.rtvDailyPrice = rtvDailyPrice;
    this.spacerBottom = spacerBottom;
    this.spacerTop = spacerTop;
    this.tvDiscountFlag = tvDiscountFlag;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPricesMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPricesMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters. attachToRoot is false, so attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.item_buy_prices_mix, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent whenever attachToParent is true; otherwise addView
      // runs on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPricesMixBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks to the throw that follows this block. Falling out normally is
    // impossible because the block ends in a return.
    missingId: {
      // The lookups run in this order. When several views are absent, only the first one in the
      // sequence is reported, for example iv_inc_logo ahead of tv_price.
      id = R.id.iv_corner_marker;
      AppCompatImageView ivCornerMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivCornerMarker == null) {
        break missingId;
      }

      id = R.id.iv_inc_logo;
      AppCompatImageView ivIncLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIncLogo == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RConstraintLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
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

      // The Space views are required like the others. Removing either one from the layout makes
      // bind throw, even though a Space draws nothing.
      id = R.id.spacer_bottom;
      Space spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.spacer_top;
      Space spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.tv_discount_flag;
      RTextView tvDiscountFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountFlag == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      DrawLineTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      PriceCurrencyView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_name;
      AppCompatTextView tvPriceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceName == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException. rlContainer is a separate view
      // found among the children, not the root.
      return new ItemBuyPricesMixBinding((ConstraintLayout) rootView, ivCornerMarker, ivIncLogo,
          rlContainer, rtvAutoBg, rtvDailyPrice, spacerBottom, spacerTop, tvDiscountFlag,
          tvOriginPrice, tvPrice, tvPriceName);
    }
    // At this point id still holds the value of the lookup that returned null, and getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
