/*
 * Binds the views of a merge-rooted bottom bar layout to typed fields. inflate adds the layout's
 * children straight into the caller's parent and then hands that parent to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MergePhoneBuyBottomContainerBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind. After inflate this is the caller's parent, because a
   * merge layout has no root view of its own.
   */
  @NonNull
  public final View rootView;

  /**
   * Filled from the id cl_yun_renew_layer, so the field name and the id do not match.
   */
  @NonNull
  public final RConstraintLayout clRenewLayer;

  @NonNull
  public final RLinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView payView;

  @NonNull
  public final RTextView rtvRenewNow;

  public MergePhoneBuyBottomContainerBinding(@NonNull View rootView,
      @NonNull RConstraintLayout clRenewLayer, @NonNull RLinearLayout llBottomContainer,
      @NonNull AppCompatTextView payView, @NonNull RTextView rtvRenewNow) {
    this.rootView = rootView;
    this.clRenewLayer = clRenewLayer;
    this.llBottomContainer = llBottomContainer;
    this.payView = payView;
    this.rtvRenewNow = rtvRenewNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePhoneBuyBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a container, so a null parent is rejected before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null root is passed with no attach flag, the inflated children are attached to
    // parent right away. That is why bind searches parent rather than a returned view.
    inflater.inflate(R.layout.merge_phone_buy_bottom_container, parent);
    return bind(parent);
  }

  @NonNull
  public static MergePhoneBuyBottomContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // The views after it are never looked up.
    missingId: {
      id = R.id.cl_yun_renew_layer;
      RConstraintLayout clRenewLayer = ViewBindings.findChildViewById(rootView, id);
      if (clRenewLayer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      RLinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatTextView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.rtv_renew_now;
      RTextView rtvRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (rtvRenewNow == null) {
        break missingId;
      }

      return new MergePhoneBuyBottomContainerBinding(rootView, clRenewLayer, llBottomContainer,
          payView, rtvRenewNow);
    }
    // getResourceName turns the int id into its resource name, so the message names the view. For
    // example, a missing pay view gives a message ending in id/pay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
