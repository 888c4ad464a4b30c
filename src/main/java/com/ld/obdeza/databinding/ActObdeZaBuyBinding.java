/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its views as typed final
 * fields, including a ViewPager2, a tab indicator and a price view. The inflate methods inflate
 * the layout and pass the root to bind. bind resolves each required view by ID in a fixed order
 * and either returns a binding built from all of them or throws, naming the first missing ID. A
 * binding stays tied to the single hierarchy that bind received.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.common.ui.PriceView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.AdderView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActObdeZaBuyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdderView adderView;

  /**
   * Found by ID among the root's descendants, so it is a ConstraintLayout separate from rootView,
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout clYunRenewLayer;

  @NonNull
  public final AppCompatImageView ivBuyBack;

  @NonNull
  public final AppCompatImageView ivDeviceType;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView pay;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final RTextView rtvRenewNow;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvPriceTitle;

  @NonNull
  public final RView viewDeviceBg;

  @NonNull
  public final ViewPager2 vp2Device;

  /**
   * Stores the references exactly as passed, without checking them; bind is what makes sure none
   * is null before calling this.
   */
  public ActObdeZaBuyBinding(@NonNull ConstraintLayout rootView, @NonNull AdderView adderView,
      @NonNull ConstraintLayout clYunRenewLayer, @NonNull AppCompatImageView ivBuyBack,
      @NonNull AppCompatImageView ivDeviceType, @NonNull LinearLayout llBottomContainer,
      @NonNull AppCompatTextView pay, @NonNull PriceView priceView, @NonNull RTextView rtvRenewNow,
      @NonNull MagicIndicator tabIndicator, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvPriceTitle, @NonNull RView viewDeviceBg,
      @NonNull ViewPager2 vp2Device) {
    this.rootView = rootView;
    this.adderView = adderView;
    this.clYunRenewLayer = clYunRenewLayer;
    this.ivBuyBack = ivBuyBack;
    this.ivDeviceType = ivDeviceType;
    this.llBottomContainer = llBottomContainer;
    this.pay = pay;
    this.priceView = priceView;
    this.rtvRenewNow = rtvRenewNow;
    this.tabIndicator = tabIndicator;
    this.tvNumber = tvNumber;
    this.tvPriceTitle = tvPriceTitle;
    this.viewDeviceBg = viewDeviceBg;
    this.vp2Device = vp2Device;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActObdeZaBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActObdeZaBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root, which bind needs; a given parent still
    // supplies the LayoutParams.
    View root = inflater.inflate(R.layout.act_yun_phone_buy, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActObdeZaBuyBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so that after an early exit it identifies the
    // missing view.
    int id;
    // The first null lookup breaks out of this block and skips the rest. If pay is found but
    // priceView is not, id equals R.id.priceView and only that name is reported.
    missingId: {
      id = R.id.adder_view;
      AdderView adderView = ViewBindings.findChildViewById(rootView, id);
      if (adderView == null) {
        break missingId;
      }

      id = R.id.cl_yun_renew_layer;
      ConstraintLayout clYunRenewLayer = ViewBindings.findChildViewById(rootView, id);
      if (clYunRenewLayer == null) {
        break missingId;
      }

      id = R.id.iv_buy_back;
      AppCompatImageView ivBuyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyBack == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      AppCompatImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatTextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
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

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      AppCompatTextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.view_device_bg;
      RView viewDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceBg == null) {
        break missingId;
      }

      id = R.id.vp2_device;
      ViewPager2 vp2Device = ViewBindings.findChildViewById(rootView, id);
      if (vp2Device == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ActObdeZaBuyBinding((ConstraintLayout) rootView, adderView, clYunRenewLayer,
          ivBuyBack, ivDeviceType, llBottomContainer, pay, priceView, rtvRenewNow, tabIndicator,
          tvNumber, tvPriceTitle, viewDeviceBg, vp2Device);
    }
    // Builds the message from the full package:type/entry resource name of the ID that failed, not
    // from the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
