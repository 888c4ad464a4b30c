/*
 * Inflates the pop_renew_confirm_order layout and gives typed, non-null access to its
 * RConstraintLayout root and twenty-six child views found by id. Both inflate overloads end in
 * bind, which is the only place views are looked up; the constructor just stores what bind hands
 * it. Binding fails fast: the first id with no matching descendant stops the lookups and raises a
 * NullPointerException naming that resource, so a partly filled binding is never returned. The
 * fields are final and fixed once the object is built, and no other state is kept.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopRenewConfirmOrderBinding implements ViewBinding {
  /**
   * The layout's top-level view, also returned by getRoot; bind casts the view it is given to this
   * type, so a root of another class raises ClassCastException there.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout cl1;

  @NonNull
  public final RConstraintLayout cl2;

  /**
   * A ConstraintLayout Group: setting its visibility applies to each view it references in the
   * layout, so one call shows or hides them together.
   */
  @NonNull
  public final Group groupFirstDiscount;

  /**
   * Another Group, with the same visibility behaviour for the views it references.
   */
  @NonNull
  public final Group groupLimitDiscount;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView popIvClose;

  @NonNull
  public final AppCompatTextView popTvTitle;

  @NonNull
  public final PriceCurrencyView priceBalance;

  /**
   * A ConstraintLayout Barrier, placed against the edges of the views it references; its position
   * is decided by the layout, not by this class.
   */
  @NonNull
  public final Barrier priceBarrier;

  @NonNull
  public final PriceCurrencyView priceDeduction;

  @NonNull
  public final PriceCurrencyView priceFirstDiscount;

  @NonNull
  public final PriceCurrencyView priceLimitDiscount;

  @NonNull
  public final PriceCurrencyView priceTotal;

  @NonNull
  public final RTextView tvArea;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvDeviceQuantity;

  @NonNull
  public final AppCompatTextView tvDu;

  @NonNull
  public final AppCompatTextView tvFirstDiscount;

  @NonNull
  public final AppCompatTextView tvLimitDiscount;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final DrawLineTextView tvOriginPrice;

  @NonNull
  public final RTextView tvOs;

  @NonNull
  public final RTextView tvPayButton;

  @NonNull
  public final PriceCurrencyView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceName;

  /**
   * Only stores the references it receives, in parameter order, and checks none of them; bind is
   * the path that confirms each view exists before calling it.
   */
  public PopRenewConfirmOrderBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout cl1, @NonNull RConstraintLayout cl2,
      @NonNull Group groupFirstDiscount, @NonNull Group groupLimitDiscount,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull View line,
      @NonNull AppCompatImageView popIvClose, @NonNull AppCompatTextView popTvTitle,
      @NonNull PriceCurrencyView priceBalance, @NonNull Barrier priceBarrier,
      @NonNull PriceCurrencyView priceDeduction, @NonNull PriceCurrencyView priceFirstDiscount,
      @NonNull PriceCurrencyView priceLimitDiscount, @NonNull PriceCurrencyView priceTotal,
      @NonNull RTextView tvArea, @NonNull AppCompatTextView tvBalanceTitle,
      @NonNull AppCompatTextView tvDeviceQuantity, @NonNull AppCompatTextView tvDu,
      @NonNull AppCompatTextView tvFirstDiscount, @NonNull AppCompatTextView tvLimitDiscount,
      @NonNull AppCompatTextView tvNum, @NonNull DrawLineTextView tvOriginPrice,
      @NonNull RTextView tvOs, @NonNull RTextView tvPayButton, @NonNull PriceCurrencyView tvPrice,
      @NonNull AppCompatTextView tvPriceName) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.groupFirstDiscount = groupFirstDiscount;
    this.groupLimitDiscount = groupLimitDiscount;
    this.ivTypeIcon = ivTypeIcon;
    this.line = line;
    this.popIvClose = popIvClose;
    this.popTvTitle = popTvTitle;
    this.priceBalance = priceBalance;
    this.priceBarrier = priceBarrier;
    this.priceDeduction = priceDeduction;
    this.priceFirstDiscount = priceFirstDiscount;
    this.priceLimitDiscount = priceLimitDiscount;
    this.priceTotal = priceTotal;
    this.tvArea = tvArea;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvDeviceQuantity = tvDeviceQuantity;
    this.tvDu = tvDu;
    this.tvFirstDiscount = tvFirstDiscount;
    this.tvLimitDiscount = tvLimitDiscount;
    this.tvNum = tvNum;
    this.tvOriginPrice = tvOriginPrice;
    this.tvOs = tvOs;
    this.tvPayButton = tvPayButton;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
  }

  /**
   * Narrows the ViewBinding return type from View to RConstraintLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes get no parent to
   * build params from; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PopRenewConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from the parent's type even
   * when the view is not attached.
   */
  @NonNull
  public static PopRenewConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; with true the inflater
    // would return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.pop_renew_confirm_order, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first failure wins: if tv_area and tv_os are both
   * absent, tv_area is checked first and is the one reported. The binding is built only when all
   * twenty-six are found.
   */
  @NonNull
  public static PopRenewConfirmOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Labeled block: break missingId jumps past the return to the error lines below, giving every
    // lookup one shared failure path.
    missingId: {
      id = R.id.cl1;
      // findChildViewById searches rootView's descendants and returns a generic type, so a view of
      // another class under this id fails with ClassCastException at the assignment rather than
      // with the missing-view error.
      RConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      RConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      // Groups and Barriers are helper widgets but still sit in the view tree, so the same lookup
      // finds them.
      id = R.id.group_first_discount;
      Group groupFirstDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupFirstDiscount == null) {
        break missingId;
      }

      id = R.id.group_limit_discount;
      Group groupLimitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (groupLimitDiscount == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class under this id satisfies the lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.price_balance;
      PriceCurrencyView priceBalance = ViewBindings.findChildViewById(rootView, id);
      if (priceBalance == null) {
        break missingId;
      }

      id = R.id.price_barrier;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.price_deduction;
      PriceCurrencyView priceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (priceDeduction == null) {
        break missingId;
      }

      id = R.id.price_first_discount;
      PriceCurrencyView priceFirstDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceFirstDiscount == null) {
        break missingId;
      }

      id = R.id.price_limit_discount;
      PriceCurrencyView priceLimitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (priceLimitDiscount == null) {
        break missingId;
      }

      id = R.id.price_total;
      PriceCurrencyView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.tv_area;
      RTextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_device_quantity;
      AppCompatTextView tvDeviceQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceQuantity == null) {
        break missingId;
      }

      id = R.id.tv_du;
      AppCompatTextView tvDu = ViewBindings.findChildViewById(rootView, id);
      if (tvDu == null) {
        break missingId;
      }

      id = R.id.tv_first_discount;
      AppCompatTextView tvFirstDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstDiscount == null) {
        break missingId;
      }

      id = R.id.tv_limit_discount;
      AppCompatTextView tvLimitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDiscount == null) {
        break missingId;
      }

      id = R.id.tv_num;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      DrawLineTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_os;
      RTextView tvOs = ViewBindings.findChildViewById(rootView, id);
      if (tvOs == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      RTextView tvPayButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButton == null) {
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

      // Reached only after every lookup succeeded; the root cast happens here, after the children,
      // so a missing child is reported even when the root is also of the wrong class.
      return new PopRenewConfirmOrderBinding((RConstraintLayout) rootView, cl1, cl2,
          groupFirstDiscount, groupLimitDiscount, ivTypeIcon, line, popIvClose, popTvTitle,
          priceBalance, priceBarrier, priceDeduction, priceFirstDiscount, priceLimitDiscount,
          priceTotal, tvArea, tvBalanceTitle, tvDeviceQuantity, tvDu, tvFirstDiscount,
          tvLimitDiscount, tvNum, tvOriginPrice, tvOs, tvPayButton, tvPrice, tvPriceName);
    }
    // getResourceName returns the full name, for example "com.ld.obdeza:id/tv_price". That makes
    // the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views raise an exception instead of returning null, so callers never hold a binding
    // with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
