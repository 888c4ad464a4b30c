/*
 * Builds a typed holder for the confirm-order popup layout, with a final reference to its root and
 * to each of twenty-six child views. Either inflate overload turns the layout resource into a view
 * tree and hands it to bind; bind can also be called on a tree inflated elsewhere. bind looks up
 * each child by id in a fixed order, stops at the first one it cannot find, and throws with that
 * id's resource name. Only when every lookup succeeds does it cast the root and call the
 * constructor, so the fields are set once and never change.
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
import com.ld.obdeza.view.AdderView;

public final class PopConfirmOrderBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts the passed view to this type only after every child
   * lookup has succeeded, so a layout whose top element is another class gets past the
   * missing-view checks and then fails with a ClassCastException.
   */
  @NonNull
  public final com.ruffian.library.widget.RConstraintLayout rootView;

  @NonNull
  public final AdderView adderView;

  @NonNull
  public final com.ruffian.library.widget.RConstraintLayout cl1;

  @NonNull
  public final com.ruffian.library.widget.RConstraintLayout cl2;

  /**
   * Changing a ConstraintLayout Group's visibility applies to every view it references, so this
   * field and groupLimitDiscount each let a caller show or hide their referenced set with one
   * call.
   */
  @NonNull
  public final Group groupFirstDiscount;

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
   * A Barrier places itself at the outermost edge of the views it references and draws nothing, so
   * it is useful only as a constraint anchor, not as something to set text or visibility on.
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
  public final com.ruffian.library.widget.RTextView tvArea;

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
  public final DrawLineTextView tvOriginPrice;

  @NonNull
  public final com.ruffian.library.widget.RTextView tvOs;

  @NonNull
  public final com.ruffian.library.widget.RTextView tvPayButton;

  /**
   * Despite its prefix, this is a PriceCurrencyView rather than a text view, unlike tvPriceName
   * below.
   */
  @NonNull
  public final PriceCurrencyView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceName;

  /**
   * Stores the references exactly as given and does no lookup or check. A caller using it directly
   * must supply views that belong to rootView; bind is the path that finds them under rootView
   * first.
   */
  public PopConfirmOrderBinding(
      @NonNull com.ruffian.library.widget.RConstraintLayout rootView, @NonNull AdderView adderView,
      @NonNull com.ruffian.library.widget.RConstraintLayout cl1,
      @NonNull com.ruffian.library.widget.RConstraintLayout cl2,
      @NonNull Group groupFirstDiscount, @NonNull Group groupLimitDiscount,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull View line,
      @NonNull AppCompatImageView popIvClose, @NonNull AppCompatTextView popTvTitle,
      @NonNull PriceCurrencyView priceBalance, @NonNull Barrier priceBarrier,
      @NonNull PriceCurrencyView priceDeduction, @NonNull PriceCurrencyView priceFirstDiscount,
      @NonNull PriceCurrencyView priceLimitDiscount, @NonNull PriceCurrencyView priceTotal,
      @NonNull com.ruffian.library.widget.RTextView tvArea,
      @NonNull AppCompatTextView tvBalanceTitle, @NonNull AppCompatTextView tvDeviceQuantity,
      @NonNull AppCompatTextView tvDu, @NonNull AppCompatTextView tvFirstDiscount,
      @NonNull AppCompatTextView tvLimitDiscount, @NonNull DrawLineTextView tvOriginPrice,
      @NonNull com.ruffian.library.widget.RTextView tvOs,
      @NonNull com.ruffian.library.widget.RTextView tvPayButton, @NonNull PriceCurrencyView tvPrice,
      @NonNull AppCompatTextView tvPriceName) {
    this.rootView = rootView;
    this.adderView = adderView;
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
    this.tvOriginPrice = tvOriginPrice;
    this.tvOs = tvOs;
    this.tvPayButton = tvPayButton;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
  }

  /**
   * Returns the same root object on every call, since the field is final.
   */
  @Override
  @NonNull
  public com.ruffian.library.widget.RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container,
   * and the caller must add it somewhere itself.
   */
  @NonNull
  public static PopConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params suited to that parent even when
   * attachToParent is false. When attachToParent is true, parent must not be null, because it is
   * dereferenced.
   */
  @NonNull
  public static PopConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Because of
    // this, the view handed to bind is the layout's own root rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.pop_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView and their descendants, not rootView itself. If
   * rootView is not a ViewGroup, the first lookup already returns null and the error names
   * adder_view.
   */
  @NonNull
  public static PopConfirmOrderBinding bind(@NonNull View rootView) {
    // Each break leaves with id set to the first view that is missing.
    int id;
    // The labeled block lets every failed lookup share the single throw after it. Leaving the
    // block happens only through break, because its last statement returns.
    missingId: {
      id = R.id.adder_view;
      // findChildViewById returns null instead of throwing when no descendant has the id, which
      // the null check relies on. For example, if adder_view, cl1 and cl2 are found but
      // group_first_discount is not, no later id is tried.
      AdderView adderView = ViewBindings.findChildViewById(rootView, id);
      if (adderView == null) {
        break missingId;
      }

      id = R.id.cl1;
      com.ruffian.library.widget.RConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      com.ruffian.library.widget.RConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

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

      id = R.id.line;
      // Each result is assigned to a typed local, so a view found under an id but of another class
      // fails here with a ClassCastException instead of the missing-view error. line is typed as
      // plain View, so any class passes.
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
      com.ruffian.library.widget.RTextView tvArea = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_origin_price;
      DrawLineTextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_os;
      com.ruffian.library.widget.RTextView tvOs = ViewBindings.findChildViewById(rootView, id);
      if (tvOs == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      com.ruffian.library.widget.RTextView tvPayButton = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twenty-six lookups succeeded. Java checks these arguments against
      // the constructor only by type, so swapping two of the same type, such as priceFirstDiscount
      // and priceLimitDiscount, would still build and bind the wrong views.
      return new PopConfirmOrderBinding((com.ruffian.library.widget.RConstraintLayout) rootView,
          adderView, cl1, cl2, groupFirstDiscount, groupLimitDiscount, ivTypeIcon, line, popIvClose,
          popTvTitle, priceBalance, priceBarrier, priceDeduction, priceFirstDiscount,
          priceLimitDiscount, priceTotal, tvArea, tvBalanceTitle, tvDeviceQuantity, tvDu,
          tvFirstDiscount, tvLimitDiscount, tvOriginPrice, tvOs, tvPayButton, tvPrice, tvPriceName);
    }
    // getResourceName returns the full package:type/entry name. For example, when only
    // tv_price_name is absent, the message ends with id/tv_price_name.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception reaches callers of bind and, through it, callers of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
