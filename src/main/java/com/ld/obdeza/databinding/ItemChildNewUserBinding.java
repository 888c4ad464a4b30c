/*
 * Binds the item_child_new_user layout, which has a ConstraintLayout root, to six typed child
 * views. inflate builds the view tree and hands its root to bind. bind finds each child in id-name
 * order and creates the binding only when every one is present. The first absent child stops the
 * search with a NullPointerException naming its resource id, and the ids after it are not looked
 * up.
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

public final class ItemChildNewUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout rlContainer;

  @NonNull
  public final RTextView tvDiscountFlag;

  @NonNull
  public final DrawLineTextView tvOriginPrice;

  @NonNull
  public final PriceCurrencyView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceName;

  /**
   * This field is declared as a plain View, so the v_helper id may sit on a view of any type.
   */
  @NonNull
  public final View vHelper;

  public ItemChildNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout rlContainer, @NonNull RTextView tvDiscountFlag,
      @NonNull DrawLineTextView tvOriginPrice, @NonNull PriceCurrencyView tvPrice,
      @NonNull AppCompatTextView tvPriceName, @NonNull View vHelper) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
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
  public static ItemChildNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with a false flag leaves the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always yields the layout root, which bind needs. Attaching happens
    // afterwards with addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildNewUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the shared error path after this block, with id naming what was
    // missing. The block's final return keeps a successful bind from reaching that path.
    missingId: {
      id = R.id.rl_container;
      RConstraintLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_discount_flag;
      RTextView tvDiscountFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountFlag == null) {
        break missingId;
      }

      // For example, if rl_container and tv_discount_flag are found but tv_origin_price is not,
      // the break here leaves id as R.id.tv_origin_price, and that name is thrown.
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
      View vHelper = ViewBindings.findChildViewById(rootView, id);
      if (vHelper == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, and any other type throws
      // ClassCastException.
      return new ItemChildNewUserBinding((ConstraintLayout) rootView, rlContainer, tvDiscountFlag,
          tvOriginPrice, tvPrice, tvPriceName, vHelper);
    }
    // getResourceName converts the integer id to its package:type/name text so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
