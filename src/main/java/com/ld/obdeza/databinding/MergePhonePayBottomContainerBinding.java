/*
 * Binds the price, quantity and pay views of a merge-rooted bottom container to typed fields.
 * inflate places the layout's children directly inside the caller's parent and then passes that
 * parent to bind. bind resolves seven required children in a fixed order and returns a holder of
 * plain references, or throws naming the first view it could not find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RTextView;

public final class MergePhonePayBottomContainerBinding implements ViewBinding {
  /**
   * Is the parent passed to inflate, or whatever view was passed to bind. It is not a view
   * declared in this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AdderView adderView;

  /**
   * Typed as a plain ConstraintLayout here, although the same id cl_yun_renew_layer appears in the
   * other bottom container binding.
   */
  @NonNull
  public final ConstraintLayout clRenewLayer;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView payView;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final RTextView rtvRenewNow;

  @NonNull
  public final AppCompatTextView tvNumber;

  public MergePhonePayBottomContainerBinding(@NonNull View rootView,
      @NonNull AdderView adderView, @NonNull ConstraintLayout clRenewLayer,
      @NonNull LinearLayout llBottomContainer, @NonNull AppCompatTextView payView,
      @NonNull PriceView priceView, @NonNull RTextView rtvRenewNow,
      @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.adderView = adderView;
    this.clRenewLayer = clRenewLayer;
    this.llBottomContainer = llBottomContainer;
    this.payView = payView;
    this.priceView = priceView;
    this.rtvRenewNow = rtvRenewNow;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePhonePayBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating a merge layout requires a container, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent immediately and returns
    // parent. Only parent is then searched.
    inflater.inflate(R.layout.merge_phone_pay_bottom_container, parent);
    return bind(parent);
  }

  @NonNull
  public static MergePhonePayBottomContainerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, and a null result breaks out of the
    // block. After a break, id names exactly the first child that was absent.
    missingId: {
      // The lookups run in this order: adder_view, cl_yun_renew_layer, ll_bottom_container, pay,
      // priceView, rtv_renew_now, tv_number. An earlier absence hides any later ones.
      id = R.id.adder_view;
      AdderView adderView = ViewBindings.findChildViewById(rootView, id);
      if (adderView == null) {
        break missingId;
      }

      id = R.id.cl_yun_renew_layer;
      ConstraintLayout clRenewLayer = ViewBindings.findChildViewById(rootView, id);
      if (clRenewLayer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatTextView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.priceView;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.rtv_renew_now;
      RTextView rtvRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (rtvRenewNow == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new MergePhonePayBottomContainerBinding(rootView, adderView, clRenewLayer,
          llBottomContainer, payView, priceView, rtvRenewNow, tvNumber);
    }
    // For example, if all views up to priceView exist but rtv_renew_now does not, id still holds
    // R.id.rtv_renew_now. The thrown message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
