/*
 * Wraps an inflated change-device confirmation popup layout and exposes each of its required child
 * views as a typed final field. Callers either inflate the layout through one of the two inflate
 * methods or hand an existing root view to bind. Both paths end in bind, which looks each required
 * view up by id in a fixed order and calls the constructor only when every lookup succeeds. If any
 * view is absent, bind throws an exception naming the first missing id, so a binding object never
 * holds a null view.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceCurrencyView;
import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are assigned only in the constructor and are final, so after bind returns, the binding
 * keeps pointing at the same views for its whole life.
 */
public final class PopChangeDeviceConfirmBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNewIcon;

  @NonNull
  public final AppCompatImageView ivOriginIcon;

  /**
   * This field and tvPopTitle are found by R.id.pop_iv_close and R.id.pop_tv_title, so their field
   * names do not match the layout ids; search by id when editing the layout.
   */
  @NonNull
  public final AppCompatImageView ivPopClose;

  @NonNull
  public final AppCompatTextView tvPopTitle;

  @NonNull
  public final PriceCurrencyView priceBalance;

  @NonNull
  public final PriceCurrencyView priceDeduction;

  @NonNull
  public final PriceCurrencyView priceTotal;

  @NonNull
  public final RConstraintLayout rclNewDevice;

  @NonNull
  public final RConstraintLayout rclOriginDevice;

  @NonNull
  public final RConstraintLayout rclTotalContainer;

  @NonNull
  public final RTextView rtvNewArea;

  @NonNull
  public final RTextView rtvNewOs;

  @NonNull
  public final RTextView rtvOriginArea;

  @NonNull
  public final RTextView rtvOriginOs;

  @NonNull
  public final AppCompatTextView tvBalanceTitle;

  @NonNull
  public final AppCompatTextView tvNewCountName;

  @NonNull
  public final AppCompatTextView tvOriginCountName;

  @NonNull
  public final RTextView tvPayButton;

  public PopChangeDeviceConfirmBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivNewIcon, @NonNull AppCompatImageView ivOriginIcon,
      @NonNull AppCompatImageView ivPopClose, @NonNull AppCompatTextView tvPopTitle,
      @NonNull PriceCurrencyView priceBalance, @NonNull PriceCurrencyView priceDeduction,
      @NonNull PriceCurrencyView priceTotal, @NonNull RConstraintLayout rclNewDevice,
      @NonNull RConstraintLayout rclOriginDevice, @NonNull RConstraintLayout rclTotalContainer,
      @NonNull RTextView rtvNewArea, @NonNull RTextView rtvNewOs, @NonNull RTextView rtvOriginArea,
      @NonNull RTextView rtvOriginOs, @NonNull AppCompatTextView tvBalanceTitle,
      @NonNull AppCompatTextView tvNewCountName, @NonNull AppCompatTextView tvOriginCountName,
      @NonNull RTextView tvPayButton) {
    this.rootView = rootView;
    this.ivNewIcon = ivNewIcon;
    this.ivOriginIcon = ivOriginIcon;
    this.ivPopClose = ivPopClose;
    this.tvPopTitle = tvPopTitle;
    this.priceBalance = priceBalance;
    this.priceDeduction = priceDeduction;
    this.priceTotal = priceTotal;
    this.rclNewDevice = rclNewDevice;
    this.rclOriginDevice = rclOriginDevice;
    this.rclTotalContainer = rclTotalContainer;
    this.rtvNewArea = rtvNewArea;
    this.rtvNewOs = rtvNewOs;
    this.rtvOriginArea = rtvOriginArea;
    this.rtvOriginOs = rtvOriginOs;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvNewCountName = tvNewCountName;
    this.tvOriginCountName = tvOriginCountName;
    this.tvPayButton = tvPayButton;
  }

  /**
   * Returns the same root passed to bind, already typed as RConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopChangeDeviceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopChangeDeviceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params, and makes inflate
    // return the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.pop_change_device_confirm, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw NullPointerException, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopChangeDeviceConfirmBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a lookup fails, id still holds the id of the
    // view that was not found, for the error message after the block.
    int id;
    // Any missing view breaks out of this labelled block to the throw below; the return inside is
    // reached only after all 18 lookups succeed.
    missingId: {
      id = R.id.iv_new_icon;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no match exists; a match of the wrong class fails here with ClassCastException
      // instead of returning null.
      AppCompatImageView ivNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewIcon == null) {
        break missingId;
      }

      id = R.id.iv_origin_icon;
      AppCompatImageView ivOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginIcon == null) {
        break missingId;
      }

      id = R.id.pop_iv_close;
      AppCompatImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.pop_tv_title;
      AppCompatTextView tvPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTitle == null) {
        break missingId;
      }

      id = R.id.price_balance;
      PriceCurrencyView priceBalance = ViewBindings.findChildViewById(rootView, id);
      if (priceBalance == null) {
        break missingId;
      }

      id = R.id.price_deduction;
      PriceCurrencyView priceDeduction = ViewBindings.findChildViewById(rootView, id);
      if (priceDeduction == null) {
        break missingId;
      }

      id = R.id.price_total;
      PriceCurrencyView priceTotal = ViewBindings.findChildViewById(rootView, id);
      if (priceTotal == null) {
        break missingId;
      }

      id = R.id.rcl_new_device;
      RConstraintLayout rclNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (rclNewDevice == null) {
        break missingId;
      }

      id = R.id.rcl_origin_device;
      RConstraintLayout rclOriginDevice = ViewBindings.findChildViewById(rootView, id);
      if (rclOriginDevice == null) {
        break missingId;
      }

      id = R.id.rcl_total_container;
      RConstraintLayout rclTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclTotalContainer == null) {
        break missingId;
      }

      id = R.id.rtv_new_area;
      RTextView rtvNewArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewArea == null) {
        break missingId;
      }

      id = R.id.rtv_new_os;
      RTextView rtvNewOs = ViewBindings.findChildViewById(rootView, id);
      if (rtvNewOs == null) {
        break missingId;
      }

      id = R.id.rtv_origin_area;
      RTextView rtvOriginArea = ViewBindings.findChildViewById(rootView, id);
      if (rtvOriginArea == null) {
        break missingId;
      }

      id = R.id.rtv_origin_os;
      RTextView rtvOriginOs = ViewBindings.findChildViewById(rootView, id);
      if (rtvOriginOs == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      AppCompatTextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_count_name;
      AppCompatTextView tvNewCountName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCountName == null) {
        break missingId;
      }

      id = R.id.tv_origin_count_name;
      AppCompatTextView tvOriginCountName = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginCountName == null) {
        break missingId;
      }

      id = R.id.tv_pay_button;
      RTextView tvPayButton = ViewBindings.findChildViewById(rootView, id);
      if (tvPayButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an RConstraintLayout; binding a view of any other
      // type throws ClassCastException at this point.
      return new PopChangeDeviceConfirmBinding((RConstraintLayout) rootView, ivNewIcon,
          ivOriginIcon, ivPopClose, tvPopTitle, priceBalance, priceDeduction, priceTotal,
          rclNewDevice, rclOriginDevice, rclTotalContainer, rtvNewArea, rtvNewOs, rtvOriginArea,
          rtvOriginOs, tvBalanceTitle, tvNewCountName, tvOriginCountName, tvPayButton);
    }
    // For example, if only tv_pay_button is absent, id still equals R.id.tv_pay_button and
    // getResourceName returns its full "package:id/tv_pay_button" name. Only the first missing
    // view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
