/*
 * Binds the pop_payment_method layout, whose root is an RConstraintLayout, to fifteen typed, final
 * view fields. Callers get an instance from inflate, which creates the view tree, or from bind,
 * which wraps an existing one. Both paths go through bind, the only method here that checks the
 * views. It looks up each required child by id in alphabetical id order and stops at the first one
 * that is absent. That view's resource name is then reported in a NullPointerException, so an
 * instance that exists always has every field filled.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.obdeza.R;
import com.lihang.ShadowLayout;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Set only from the child with id cl1. Like every field here, it is assigned once and cannot be
   * reassigned.
   */
  @NonNull
  public final RConstraintLayout cl1;

  @NonNull
  public final AppCompatImageView ivPaymentLocation;

  @NonNull
  public final AppCompatImageView popIvClose;

  @NonNull
  public final AppCompatTextView popTvTitle;

  @NonNull
  public final PriceCurrencyView priceNeed;

  @NonNull
  public final RConstraintLayout rlPayBtnContainer;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final ShadowLayout shadContainer;

  @NonNull
  public final RTextView tvBalanceInsufficientTips;

  @NonNull
  public final AppCompatTextView tvInsufficientTitle;

  @NonNull
  public final RTextView tvPayBtn2;

  @NonNull
  public final RTextView tvPayButton;

  @NonNull
  public final AppCompatTextView tvPayTips;

  @NonNull
  public final AppCompatTextView tvPaymentLocation;

  @NonNull
  public final AppCompatTextView tvPaymentTypeTitle;

  /**
   * Only stores its arguments without any lookup or check, so callers who skip bind must
   * themselves supply views that match the layout.
   */
  public PopPaymentMethodBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout cl1, @NonNull AppCompatImageView ivPaymentLocation,
      @NonNull AppCompatImageView popIvClose, @NonNull AppCompatTextView popTvTitle,
      @NonNull PriceCurrencyView priceNeed, @NonNull RConstraintLayout rlPayBtnContainer,
      @NonNull RecyclerView rvPayment, @NonNull ShadowLayout shadContainer,
      @NonNull RTextView tvBalanceInsufficientTips,
      @NonNull AppCompatTextView tvInsufficientTitle, @NonNull RTextView tvPayBtn2,
      @NonNull RTextView tvPayButton, @NonNull AppCompatTextView tvPayTips,
      @NonNull AppCompatTextView tvPaymentLocation,
      @NonNull AppCompatTextView tvPaymentTypeTitle) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.ivPaymentLocation = ivPaymentLocation;
    this.popIvClose = popIvClose;
    this.popTvTitle = popTvTitle;
    this.priceNeed = priceNeed;
    this.rlPayBtnContainer = rlPayBtnContainer;
    this.rvPayment = rvPayment;
    this.shadContainer = shadContainer;
    this.tvBalanceInsufficientTips = tvBalanceInsufficientTips;
    this.tvInsufficientTitle = tvInsufficientTitle;
    this.tvPayBtn2 = tvPayBtn2;
    this.tvPayButton = tvPayButton;
    this.tvPayTips = tvPayTips;
    this.tvPaymentLocation = tvPaymentLocation;
    this.tvPaymentTypeTitle = tvPaymentTypeTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's own layout attributes into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the root gets fitting layout params. The add is done
    // separately so that root stays the inflated view and not the parent. Asking to attach with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Every break below jumps past the return to the throw, with id left at the lookup that
    // failed.
    missingId: {
      id = R.id.cl1;
      // The lookup's result is cast to the declared type on assignment, so a child with the right
      // id but a different class throws ClassCastException instead of breaking out.
      RConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.iv_payment_location;
      AppCompatImageView ivPaymentLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentLocation == null) {
        break missingId;
      }

      id = R.id.pop_iv_close;
      AppCompatImageView popIvClose = ViewBindings.findChildViewById(rootView, id);
      if (popIvClose == null) {
        break missingId;
      }

      id = R.id.pop_tv_title;
      AppCompatTextView popTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (popTvTitle == null) {
        break missingId;
      }

      id = R.id.price_need;
      // Same rule for the custom PriceCurrencyView: the child with id price_need must be that
      // class or a subclass of it.
      PriceCurrencyView priceNeed = ViewBindings.findChildViewById(rootView, id);
      if (priceNeed == null) {
        break missingId;
      }

      id = R.id.rl_pay_btn_container;
      RConstraintLayout rlPayBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPayBtnContainer == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.shad_container;
      ShadowLayout shadContainer = ViewBindings.findChildViewById(rootView, id);
      if (shadContainer == null) {
        break missingId;
      }

      id = R.id.tv_balance_insufficient_tips;
      RTextView tvBalanceInsufficientTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceInsufficientTips == null) {
        break missingId;
      }

      id = R.id.tv_insufficient_title;
      AppCompatTextView tvInsufficientTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInsufficientTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_btn2;
      RTextView tvPayBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      RTextView tvPayButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButton == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      AppCompatTextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tv_payment_location;
      AppCompatTextView tvPaymentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentLocation == null) {
        break missingId;
      }

      id = R.id.tv_payment_type_title;
      AppCompatTextView tvPaymentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTypeTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root itself must be an
      // RConstraintLayout or the cast throws. Arguments follow the constructor's parameter order
      // exactly.
      return new PopPaymentMethodBinding((RConstraintLayout) rootView, cl1, ivPaymentLocation,
          popIvClose, popTvTitle, priceNeed, rlPayBtnContainer, rvPayment, shadContainer,
          tvBalanceInsufficientTips, tvInsufficientTitle, tvPayBtn2, tvPayButton, tvPayTips,
          tvPaymentLocation, tvPaymentTypeTitle);
    }
    // getResourceName gives the package:type/entry form. For example, if tv_pay_tips were absent,
    // the message would end in id/tv_pay_tips preceded by the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
