/*
 * Wraps one inflated item_list_pop_payment_other view tree in a binding with a typed, final field
 * for each required view. The inflate overloads build the layout and hand its root to bind, which
 * checks the children in a fixed order and throws at the first missing id. No lookup is made for
 * contentLayout because it is the root itself, so rootView and contentLayout always refer to the
 * same object. Any change made through one of them, such as a background or padding, shows up in
 * the other.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemListPopPaymentOtherBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final PriceCurrencyView priceTotal;

  @NonNull
  public final AppCompatTextView tvAdditional;

  @NonNull
  public final AppCompatTextView tvPayName;

  /**
   * bind passes the same view for rootView and contentLayout, but the constructor does not check
   * that they match.
   */
  public ItemListPopPaymentOtherBinding(@NonNull RConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull RConstraintLayout contentLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull PriceCurrencyView priceTotal,
      @NonNull AppCompatTextView tvAdditional, @NonNull AppCompatTextView tvPayName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.ivIcon = ivIcon;
    this.priceTotal = priceTotal;
    this.tvAdditional = tvAdditional;
    this.tvPayName = tvPayName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopPaymentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopPaymentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_list_pop_payment_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopPaymentOtherBinding bind(@NonNull View rootView) {
    int id;
    // The barrier is checked first, so if several views are missing the message names the barrier.
    // Later ids are reported only when every earlier lookup succeeded.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root view itself is the content layout
      RConstraintLayout contentLayout = (RConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.price_total;
      PriceCurrencyView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.tv_additional;
      AppCompatTextView tvAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditional == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      AppCompatTextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      // The root was already cast to RConstraintLayout when contentLayout was set, so this second
      // cast cannot fail once that earlier one has succeeded.
      return new ItemListPopPaymentOtherBinding((RConstraintLayout) rootView, barrier,
          contentLayout, ivIcon, priceTotal, tvAdditional, tvPayName);
    }
    // id still holds the id of the lookup that returned null, and it is turned into a resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
