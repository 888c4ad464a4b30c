/*
 * Binds the item_pay_way_google layout: an RConstraintLayout root with an image view, a
 * RecyclerView and three text views for description, price and pay-way name. Callers get the
 * binding from inflate, or straight from bind for a tree that is already built, and use getRoot
 * for the top view. bind checks all five children in field order and builds the object only when
 * every one is present.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPayWayGoogleBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPayWayGoogle;

  @NonNull
  public final RecyclerView rvGooglePay;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvGooglePrice;

  @NonNull
  public final AppCompatTextView tvPayWayName;

  public ItemPayWayGoogleBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivPayWayGoogle, @NonNull RecyclerView rvGooglePay,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvGooglePrice,
      @NonNull AppCompatTextView tvPayWayName) {
    this.rootView = rootView;
    this.ivPayWayGoogle = ivPayWayGoogle;
    this.rvGooglePay = rvGooglePay;
    this.tvDesc = tvDesc;
    this.tvGooglePrice = tvGooglePrice;
    this.tvPayWayName = tvPayWayName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, for callers that add the root to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_way_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayGoogleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each null breaks straight to the throw, so if several views
    // are missing only the first one hit is reported.
    missingId: {
      id = R.id.iv_pay_way_google;
      AppCompatImageView ivPayWayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivPayWayGoogle == null) {
        break missingId;
      }

      id = R.id.rv_google_pay;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null if none has this id.
      RecyclerView rvGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (rvGooglePay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_google_price;
      AppCompatTextView tvGooglePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_name;
      AppCompatTextView tvPayWayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayName == null) {
        break missingId;
      }

      // The root is cast to RConstraintLayout, so bind only accepts a view inflated from a layout
      // with that root type.
      return new ItemPayWayGoogleBinding((RConstraintLayout) rootView, ivPayWayGoogle, rvGooglePay,
          tvDesc, tvGooglePrice, tvPayWayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
