/*
 * Binds the item_child_buy_automatic layout, which has a ConstraintLayout root, to typed fields
 * for seven child views. inflate builds the tree and passes its root to bind. bind checks the
 * children one at a time, in id-name order, and builds the binding only when all seven are found.
 * The first child that is absent ends the search and is reported by resource name in a
 * NullPointerException, and later ids are not checked.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemChildBuyAutomaticBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout rlContainer;

  @NonNull
  public final RTextView rtvDailyPrice;

  @NonNull
  public final RTextView tvDiscountFlag;

  @NonNull
  public final DrawLineTextView tvOriginPrice;

  @NonNull
  public final PriceCurrencyView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceName;

  /**
   * This field is typed as a plain View, so any view type carrying the v_helper id satisfies bind.
   */
  @NonNull
  public final View vHelper;

  public ItemChildBuyAutomaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout rlContainer, @NonNull RTextView rtvDailyPrice,
      @NonNull RTextView tvDiscountFlag, @NonNull DrawLineTextView tvOriginPrice,
      @NonNull PriceCurrencyView tvPrice, @NonNull AppCompatTextView tvPriceName,
      @NonNull View vHelper) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.rtvDailyPrice = rtvDailyPrice;
    this.tvDiscountFlag = tvDiscountFlag;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
    this.vHelper = vHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBuyAutomaticBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root stays detached, and the caller must add it to
    // a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBuyAutomaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root itself, which is what bind must receive.
    // Attaching is done separately afterwards, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_child_buy_automatic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBuyAutomaticBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup jumps to the single error path after this block. A successful run never
    // reaches that path, because the block's last step returns.
    missingId: {
      id = R.id.rl_container;
      RConstraintLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rtv_daily_price;
      RTextView rtvDailyPrice = ViewBindings.findChildViewById(rootView, id);
      if (rtvDailyPrice == null) {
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

      id = R.id.v_helper;
      // For example, if tv_price_name is found but v_helper is not, id already holds R.id.v_helper
      // when the break runs, so v_helper is the name reported.
      View vHelper = ViewBindings.findChildViewById(rootView, id);
      if (vHelper == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemChildBuyAutomaticBinding((ConstraintLayout) rootView, rlContainer,
          rtvDailyPrice, tvDiscountFlag, tvOriginPrice, tvPrice, tvPriceName, vHelper);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message names
    // the view rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
