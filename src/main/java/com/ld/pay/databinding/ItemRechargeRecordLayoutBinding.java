/*
 * Binds the item_recharge_record_layout tree, exposing its ConstraintLayout root and six children,
 * two of them PriceView instances, as final fields. Callers either inflate through one of the
 * overloads, which both end in bind, or call bind directly on a tree they already hold. bind
 * resolves every child before the constructor runs, so a binding returned by bind has every field
 * set.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.pay.R;

public final class ItemRechargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout presentContainer;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final PriceView tvPresentPrice;

  @NonNull
  public final PriceView tvPrice1;

  @NonNull
  public final AppCompatTextView tvRechargeType;

  @NonNull
  public final AppCompatTextView tvTime;

  public ItemRechargeRecordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout presentContainer, @NonNull AppCompatTextView tvOrderId,
      @NonNull PriceView tvPresentPrice, @NonNull PriceView tvPrice1,
      @NonNull AppCompatTextView tvRechargeType, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.presentContainer = presentContainer;
    this.tvOrderId = tvOrderId;
    this.tvPresentPrice = tvPresentPrice;
    this.tvPrice1 = tvPrice1;
    this.tvRechargeType = tvRechargeType;
    this.tvTime = tvTime;
  }

  /**
   * Returns the stored root with its concrete ConstraintLayout type instead of a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from and the root is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource id is fixed here, so this class can only inflate item_recharge_record_layout.
    View root = inflater.inflate(R.layout.item_recharge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRecordLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Six lookups run in field order; id is reassigned before each one so that after any break it
    // holds exactly the id that failed.
    missingId: {
      id = R.id.present_container;
      LinearLayout presentContainer = ViewBindings.findChildViewById(rootView, id);
      if (presentContainer == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_present_price;
      PriceView tvPresentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPresentPrice == null) {
        break missingId;
      }

      // The resource tv_price_1 becomes field tvPrice1; a layout lacking it fails here even though
      // tv_present_price, also a PriceView, was already found.
      id = R.id.tv_price_1;
      PriceView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_recharge_type;
      AppCompatTextView tvRechargeType = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, after all six
      // children have been found.
      return new ItemRechargeRecordLayoutBinding((ConstraintLayout) rootView, presentContainer,
          tvOrderId, tvPresentPrice, tvPrice1, tvRechargeType, tvTime);
    }
    // Runs only after a break, so id names the first absent child; if that id has no resource
    // name, getResourceName throws its own exception before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
