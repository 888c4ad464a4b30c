/*
 * Holds typed references to the root and thirteen named children of the item_recharge_record
 * layout, so callers can reach each view without doing their own lookups. Both inflate overloads
 * end in bind. bind finds every child by id under the root and stops at the first one that is
 * absent; if all are present, it builds an instance through the constructor. All fields are final
 * and set once, so an instance always refers to the views that existed when bind ran.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.mine.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemRechargeRecordBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOrderCopy;

  @NonNull
  public final LinearLayoutCompat llName;

  @NonNull
  public final LinearLayout llOrderAmountContainer;

  @NonNull
  public final LinearLayout llOrderContainer;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final RTextView tvCancelOrder;

  @NonNull
  public final AppCompatTextView tvDeviceArea;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final PriceView tvOrderPrice;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Stores the passed views without checking them. Only bind guarantees that each argument was
   * found under rootView, so code that calls this directly must supply matching non-null views
   * itself.
   */
  public ItemRechargeRecordBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView ivOrderCopy, @NonNull LinearLayoutCompat llName,
      @NonNull LinearLayout llOrderAmountContainer, @NonNull LinearLayout llOrderContainer,
      @NonNull RelativeLayout rlTime, @NonNull AppCompatTextView tvAmount,
      @NonNull RTextView tvCancelOrder, @NonNull AppCompatTextView tvDeviceArea,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOrderId,
      @NonNull PriceView tvOrderPrice, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivOrderCopy = ivOrderCopy;
    this.llName = llName;
    this.llOrderAmountContainer = llOrderAmountContainer;
    this.llOrderContainer = llOrderContainer;
    this.rlTime = rlTime;
    this.tvAmount = tvAmount;
    this.tvCancelOrder = tvCancelOrder;
    this.tvDeviceArea = tvDeviceArea;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderPrice = tvOrderPrice;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    // Returns the same root object given to the constructor, typed as RLinearLayout; this is the
    // view to hand to whatever container displays the item.
    return rootView;
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's XML layout attributes into layout
    // parameters, so whoever attaches the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters of its type. Attaching
    // is always deferred (false here) and done by addView below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required id fails here, with the exception thrown from bind.
    return bind(root);
  }

  @NonNull
  public static ItemRechargeRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each successful lookup falls through to the return at the end of the block. A break skips
    // that return and lands on the error path, with id still holding the identifier that was not
    // found. For example, if tv_amount and tv_type were both absent, tv_amount is reported because
    // it is checked first.
    missingId: {
      id = R.id.iv_order_copy;
      // findChildViewById searches the children of rootView. Its result is assigned to the
      // declared type without a check, so a child of another class carrying this id fails with a
      // ClassCastException.
      AppCompatImageView ivOrderCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderCopy == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayoutCompat llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_order_amount_container;
      LinearLayout llOrderAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderAmountContainer == null) {
        break missingId;
      }

      id = R.id.ll_order_container;
      LinearLayout llOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOrderContainer == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      RTextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_device_area;
      AppCompatTextView tvDeviceArea = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceArea == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      PriceView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an RLinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemRechargeRecordBinding((RLinearLayout) rootView, ivOrderCopy, llName,
          llOrderAmountContainer, llOrderContainer, rlTime, tvAmount, tvCancelOrder, tvDeviceArea,
          tvName, tvOrderId, tvOrderPrice, tvTime, tvType);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
