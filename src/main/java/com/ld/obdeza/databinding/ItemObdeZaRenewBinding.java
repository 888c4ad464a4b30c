/*
 * Binds the views of the item_yun_phone_renew layout to typed final fields, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind can also be called on a view that was inflated elsewhere. It looks up seven
 * required children by ID and throws on the first one that is missing, so a returned binding holds
 * all of them plus the root.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemObdeZaRenewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts whatever view it receives to RFrameLayout.
   */
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final DrawLineTextView average;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivYun;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final RTextView tag;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Only stores references and checks nothing at runtime. The non-null guarantee comes from bind's
   * checks.
   */
  public ItemObdeZaRenewBinding(@NonNull RFrameLayout rootView, @NonNull DrawLineTextView average,
      @NonNull RelativeLayout card, @NonNull AppCompatImageView ivChecked,
      @NonNull AppCompatImageView ivYun, @NonNull PriceView priceView, @NonNull RTextView tag,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.average = average;
    this.card = card;
    this.ivChecked = ivChecked;
    this.ivYun = ivYun;
    this.priceView = priceView;
    this.tag = tag;
    this.type = type;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObdeZaRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no layout params to apply, so the root's layout attributes
    // may not take effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdeZaRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout params while
    // still returning the root itself. Adding it by hand afterwards means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_yun_phone_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObdeZaRenewBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.average;
      DrawLineTextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.card;
      RelativeLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      AppCompatImageView ivYun = ViewBindings.findChildViewById(rootView, id);
      if (ivYun == null) {
        break missingId;
      }

      id = R.id.priceView;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tag;
      RTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // A root that is not an RFrameLayout throws ClassCastException here, after all child checks
      // have passed.
      return new ItemObdeZaRenewBinding((RFrameLayout) rootView, average, card, ivChecked, ivYun,
          priceView, tag, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
