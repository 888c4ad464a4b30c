/*
 * Binds R.layout.item_buy_prices_common, whose RLinearLayout root must contain a RecyclerView with
 * id rv_comm_price_list. inflate and bind work as a pair: inflate only builds the tree. bind
 * checks the one child and produces either the binding or a NullPointerException naming that id.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemBuyPricesCommonBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RecyclerView rvCommPriceList;

  public ItemBuyPricesCommonBinding(@NonNull RLinearLayout rootView,
      @NonNull RecyclerView rvCommPriceList) {
    this.rootView = rootView;
    this.rvCommPriceList = rvCommPriceList;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPricesCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPricesCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent's layout
    // params, while the actual attach waits for the flag check below.
    View root = inflater.inflate(R.layout.item_buy_prices_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPricesCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_comm_price_list;
      // findChildViewById searches below the root, so a view matching this id only at the root
      // itself would still count as missing.
      RecyclerView rvCommPriceList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommPriceList == null) {
        break missingId;
      }

      // The root cast is not checked by bind. The binding holds the very views from the tree, so
      // later changes made through its fields show on screen.
      return new ItemBuyPricesCommonBinding((RLinearLayout) rootView, rvCommPriceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
