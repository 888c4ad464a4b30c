/*
 * Binds the recharge balance layout, three PriceView children and a pay text view under an
 * RLinearLayout root, to typed fields. inflate produces the view tree and bind resolves each child
 * by id in order. The binding is built only if all four children exist; otherwise bind throws a
 * NullPointerException naming the first absent id.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class RechargeBalanceLayoutBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final PriceView actualPriceView;

  /**
   * Its name tracks the banlanceView id looked up in bind, so the field and that id change
   * together.
   */
  @NonNull
  public final PriceView banlanceView;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final AppCompatTextView tvPay;

  public RechargeBalanceLayoutBinding(@NonNull RLinearLayout rootView,
      @NonNull PriceView actualPriceView, @NonNull PriceView banlanceView,
      @NonNull PriceView priceView, @NonNull AppCompatTextView tvPay) {
    this.rootView = rootView;
    this.actualPriceView = actualPriceView;
    this.banlanceView = banlanceView;
    this.priceView = priceView;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.recharge_balance_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBalanceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If, for example, actual_priceView is present but banlanceView is not, id is left at
      // R.id.banlanceView and the lookups for priceView and tv_pay never run.
      id = R.id.actual_priceView;
      PriceView actualPriceView = ViewBindings.findChildViewById(rootView, id);
      if (actualPriceView == null) {
        break missingId;
      }

      id = R.id.banlanceView;
      PriceView banlanceView = ViewBindings.findChildViewById(rootView, id);
      if (banlanceView == null) {
        break missingId;
      }

      id = R.id.priceView;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RLinearLayout; another root type ends in
      // ClassCastException.
      return new RechargeBalanceLayoutBinding((RLinearLayout) rootView, actualPriceView,
          banlanceView, priceView, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
