/*
 * Wraps one inflated item_buy_prices_info layout and exposes its views as typed final fields.
 * inflate creates the view tree and hands its root to bind, and bind can also be called directly
 * on a root that is already inflated. bind fetches each child by id in a fixed order and throws at
 * the first one that is absent, so an instance built through bind has a non-null reference in
 * every field. rootView and selectedCard hold the same RLinearLayout object.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ServerListUIView;
import com.ruffian.library.widget.RLinearLayout;

public final class ItemBuyPricesInfoBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final RLinearLayout headerInfoBg;

  @NonNull
  public final ServerListUIView mrsLocal;

  @NonNull
  public final RLinearLayout selectedCard;

  @NonNull
  public final RecyclerView rvYunFunction;

  @NonNull
  public final AndroidVersionView systemVersion;

  @NonNull
  public final AppCompatTextView tvAndroidVersion;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Stores the views as given without checking them; only bind checks that each view is present
   * before calling this.
   */
  public ItemBuyPricesInfoBinding(@NonNull RLinearLayout rootView,
      @NonNull RLinearLayout headerInfoBg, @NonNull ServerListUIView mrsLocal,
      @NonNull RLinearLayout selectedCard, @NonNull RecyclerView rvYunFunction,
      @NonNull AndroidVersionView systemVersion, @NonNull AppCompatTextView tvAndroidVersion,
      @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.headerInfoBg = headerInfoBg;
    this.mrsLocal = mrsLocal;
    this.selectedCard = selectedCard;
    this.rvYunFunction = rvYunFunction;
    this.systemVersion = systemVersion;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPricesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPricesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout parameters for the root, but attachToRoot
    // is false here, so attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_buy_prices_info, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPricesInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this block to the throw after it, so the return inside is
    // reached only when all six lookups succeed.
    missingId: {
      id = R.id.header_info_bg2;
      RLinearLayout headerInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoBg == null) {
        break missingId;
      }

      id = R.id.mrs_local;
      ServerListUIView mrsLocal = ViewBindings.findChildViewById(rootView, id);
      if (mrsLocal == null) {
        break missingId;
      }

      // Not found by id: the root itself is cast, so a root of another type throws
      // ClassCastException here instead of the missing-view error, and only after the first two
      // lookups have passed.
      RLinearLayout selectedCard = (RLinearLayout) rootView;

      id = R.id.rv_yun_function;
      RecyclerView rvYunFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvYunFunction == null) {
        break missingId;
      }

      id = R.id.systemVersion;
      AndroidVersionView systemVersion = ViewBindings.findChildViewById(rootView, id);
      if (systemVersion == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      AppCompatTextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemBuyPricesInfoBinding((RLinearLayout) rootView, headerInfoBg, mrsLocal,
          selectedCard, rvYunFunction, systemVersion, tvAndroidVersion, tvInfo);
    }
    // Turns the numeric id into its resource name for the message. For example, if rv_yun_function
    // is absent, the message names that id and the three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
