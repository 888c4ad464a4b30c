/*
 * Binds the item_list_pop_inner_google_grade layout: a price view inside a root RFrameLayout that
 * also serves as the price container. inflate creates the tree and passes it to bind. bind finds
 * the single required child and exposes the root under two names, or throws an error naming the
 * missing id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemListPopInnerGoogleGradeBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final PriceCurrencyView priceTotal;

  @NonNull
  public final RFrameLayout rlPriceContainer;

  /**
   * rootView and rlPriceContainer receive the same object when built through bind.
   */
  public ItemListPopInnerGoogleGradeBinding(@NonNull RFrameLayout rootView,
      @NonNull PriceCurrencyView priceTotal, @NonNull RFrameLayout rlPriceContainer) {
    this.rootView = rootView;
    this.priceTotal = priceTotal;
    this.rlPriceContainer = rlPriceContainer;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopInnerGoogleGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopInnerGoogleGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_list_pop_inner_google_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopInnerGoogleGradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.price_total;
      PriceCurrencyView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so it needs no lookup and cannot be
      // missing. The cast fails with a ClassCastException if the root is not an RFrameLayout.
      RFrameLayout rlPriceContainer = (RFrameLayout) rootView;

      return new ItemListPopInnerGoogleGradeBinding((RFrameLayout) rootView, priceTotal,
          rlPriceContainer);
    }
    // Reached only when price_total is absent, since it is the one lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
