/*
 * Binds the list_item_exchange_record layout to a holder with a ConstraintLayout root and four
 * text views for the diamond amount, device id, time and item name. bind is the single place that
 * resolves the children; the inflate overloads only create the tree and pass it on. The holder is
 * built only after every lookup succeeds, so a holder returned by bind has all its fields filled.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RTextView;

public final class ListItemExchangeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RTextView tvWelDiamondAmount;

  @NonNull
  public final AppCompatTextView tvWelItemDeviceId;

  @NonNull
  public final AppCompatTextView tvWelItemTime;

  @NonNull
  public final AppCompatTextView welItemName;

  /**
   * Stores the given views as they are; calling this directly skips the id checks that bind
   * performs.
   */
  public ListItemExchangeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView tvWelDiamondAmount, @NonNull AppCompatTextView tvWelItemDeviceId,
      @NonNull AppCompatTextView tvWelItemTime, @NonNull AppCompatTextView welItemName) {
    this.rootView = rootView;
    this.tvWelDiamondAmount = tvWelDiamondAmount;
    this.tvWelItemDeviceId = tvWelItemDeviceId;
    this.tvWelItemTime = tvWelItemTime;
    this.welItemName = welItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root gets its layout params from it; with a null parent,
    // attachToParent must be false or addView below fails.
    View root = inflater.inflate(R.layout.list_item_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExchangeRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order diamond amount, device id, time, name, and the first one that
    // returns null ends the block with id naming it.
    missingId: {
      id = R.id.tv_wel_diamond_amount;
      RTextView tvWelDiamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWelDiamondAmount == null) {
        break missingId;
      }

      id = R.id.tv_wel_item_device_id;
      AppCompatTextView tvWelItemDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvWelItemDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_wel_item_time;
      AppCompatTextView tvWelItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWelItemTime == null) {
        break missingId;
      }

      id = R.id.wel_item_name;
      AppCompatTextView welItemName = ViewBindings.findChildViewById(rootView, id);
      if (welItemName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ListItemExchangeRecordBinding((ConstraintLayout) rootView, tvWelDiamondAmount,
          tvWelItemDeviceId, tvWelItemTime, welItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
