/*
 * Wraps one inflated item_list_pop_payment_google view tree in an object that holds a typed, final
 * field for each required child view. Both inflate overloads create the layout and pass its root
 * to bind. bind looks up every child by id and stops at the first one that is absent, so a binding
 * exists only when all six children were found. Callers that already have the inflated view can
 * call bind directly, and getRoot hands back the same root that bind received.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemListPopPaymentGoogleBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayoutCompat llPriceContainer;

  @NonNull
  public final PriceCurrencyView priceTotal;

  @NonNull
  public final AppCompatTextView tvAdditional;

  @NonNull
  public final RTextView tvExtraWallet;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none of them
   * is null.
   */
  public ItemListPopPaymentGoogleBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayoutCompat llPriceContainer,
      @NonNull PriceCurrencyView priceTotal, @NonNull AppCompatTextView tvAdditional,
      @NonNull RTextView tvExtraWallet, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llPriceContainer = llPriceContainer;
    this.priceTotal = priceTotal;
    this.tvAdditional = tvAdditional;
    this.tvExtraWallet = tvExtraWallet;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  @NonNull
  public static ItemListPopPaymentGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopPaymentGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // attaching stays false here and is done by hand below; attachToParent true with a null parent
    // therefore fails at addView.
    View root = inflater.inflate(R.layout.item_list_pop_payment_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopPaymentGoogleBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so leaving the block early keeps the id of
    // the first missing view; for example, if iv_logo is found but ll_price_container is not, id
    // still holds R.id.ll_price_container and the error below names it.
    missingId: {
      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      LinearLayoutCompat llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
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

      id = R.id.tv_extra_wallet;
      RTextView tvExtraWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraWallet == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an RConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemListPopPaymentGoogleBinding((RConstraintLayout) rootView, ivLogo,
          llPriceContainer, priceTotal, tvAdditional, tvExtraWallet, tvName);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // says which view in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
