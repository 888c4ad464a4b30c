/*
 * Wraps the item_recharge_price layout so callers reach its root and two children through typed
 * final fields instead of repeated view lookups. Both inflate overloads build the view tree and
 * pass it to bind, which resolves each child once, checks that it exists and only then calls the
 * constructor, which just stores what it is given.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemRechargePriceBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCustom;

  @NonNull
  public final AppCompatTextView tvPrice;

  public ItemRechargePriceBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivCustom, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.ivCustom = ivCustom;
    this.tvPrice = tvPrice;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RConstraintLayout, so callers can
   * use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while the false flag keeps
    // the view detached; attaching is done just below, so bind always works on the same root
    // either way.
    View root = inflater.inflate(R.layout.item_recharge_price, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException; the
      // one-argument overload avoids that by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargePriceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Children are checked in this order, so when both are absent the exception names iv_custom
    // and never reaches tv_price.
    missingId: {
      id = R.id.iv_custom;
      AppCompatImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an RConstraintLayout, even when both
      // children were found.
      return new ItemRechargePriceBinding((RConstraintLayout) rootView, ivCustom, tvPrice);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_price is reported under
    // its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
