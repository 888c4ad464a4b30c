/*
 * Holds typed references to the fourteen child views of the pop_wel_vip layout and to its
 * ConstraintLayout root, so callers reach them through fields instead of repeated id lookups.
 * Either inflate overload builds the view tree and passes its root to bind, which looks up every
 * child by id in a fixed order and constructs the holder only when all of them are present. A
 * missing child ends binding with a NullPointerException naming that id, so an instance returned
 * by bind never has a null field. Each successful bind call creates a new holder over the views it
 * is given.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class PopWelVipBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns this exact instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVipAd;

  @NonNull
  public final AppCompatImageView ivVipCpi;

  @NonNull
  public final AppCompatImageView ivVipSign;

  @NonNull
  public final AppCompatImageView ivWelVip;

  @NonNull
  public final RConstraintLayout welVipContainer;

  @NonNull
  public final RTextView rtvToVip;

  @NonNull
  public final AppCompatTextView tvVipAdSub1;

  @NonNull
  public final RTextView tvVipAdSub2;

  @NonNull
  public final AppCompatTextView tvVipCpiSub1;

  @NonNull
  public final RTextView tvVipCpiSub2;

  @NonNull
  public final AppCompatTextView tvVipSignSub1;

  @NonNull
  public final RTextView tvVipSignSub2;

  @NonNull
  public final RTextView tvWelVipSubtitle;

  @NonNull
  public final AppCompatTextView tvWelVipTitle;

  /**
   * Stores the views as given without checking them; only bind makes sure each one was found under
   * the same root.
   */
  public PopWelVipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivVipAd,
      @NonNull AppCompatImageView ivVipCpi, @NonNull AppCompatImageView ivVipSign,
      @NonNull AppCompatImageView ivWelVip, @NonNull RConstraintLayout welVipContainer,
      @NonNull RTextView rtvToVip, @NonNull AppCompatTextView tvVipAdSub1,
      @NonNull RTextView tvVipAdSub2, @NonNull AppCompatTextView tvVipCpiSub1,
      @NonNull RTextView tvVipCpiSub2, @NonNull AppCompatTextView tvVipSignSub1,
      @NonNull RTextView tvVipSignSub2, @NonNull RTextView tvWelVipSubtitle,
      @NonNull AppCompatTextView tvWelVipTitle) {
    this.rootView = rootView;
    this.ivVipAd = ivVipAd;
    this.ivVipCpi = ivVipCpi;
    this.ivVipSign = ivVipSign;
    this.ivWelVip = ivWelVip;
    this.welVipContainer = welVipContainer;
    this.rtvToVip = rtvToVip;
    this.tvVipAdSub1 = tvVipAdSub1;
    this.tvVipAdSub2 = tvVipAdSub2;
    this.tvVipCpiSub1 = tvVipCpiSub1;
    this.tvVipCpiSub2 = tvVipCpiSub2;
    this.tvVipSignSub1 = tvVipSignSub1;
    this.tvVipSignSub2 = tvVipSignSub2;
    this.tvWelVipSubtitle = tvWelVipSubtitle;
    this.tvWelVipTitle = tvWelVipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so layout_*
   * attributes on the root are ignored.
   */
  @NonNull
  public static PopWelVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the inflated root itself rather than parent,
   * which bind needs. parent still supplies layout params. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static PopWelVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_wel_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so when several views are absent the error names only the first.
   * For example, with pop_iv_vip_cpi and pop_tv_wel_vip_title both missing, the message names
   * pop_iv_vip_cpi. A view whose id matches but whose class differs fails with ClassCastException
   * at its assignment.
   */
  @NonNull
  public static PopWelVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.pop_iv_vip_ad;
      // findChildViewById searches the views below rootView, so an id on rootView itself is not
      // matched.
      AppCompatImageView ivVipAd = ViewBindings.findChildViewById(rootView, id);
      if (ivVipAd == null) {
        break missingId;
      }

      id = R.id.pop_iv_vip_cpi;
      AppCompatImageView ivVipCpi = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCpi == null) {
        break missingId;
      }

      id = R.id.pop_iv_vip_sign;
      AppCompatImageView ivVipSign = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSign == null) {
        break missingId;
      }

      id = R.id.pop_iv_wel_vip;
      AppCompatImageView ivWelVip = ViewBindings.findChildViewById(rootView, id);
      if (ivWelVip == null) {
        break missingId;
      }

      id = R.id.pop_rcl_wel_vip_container;
      RConstraintLayout welVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (welVipContainer == null) {
        break missingId;
      }

      id = R.id.pop_rtv_to_vip;
      RTextView rtvToVip = ViewBindings.findChildViewById(rootView, id);
      if (rtvToVip == null) {
        break missingId;
      }

      id = R.id.pop_tv_vip_ad_sub1;
      AppCompatTextView tvVipAdSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAdSub1 == null) {
        break missingId;
      }

      id = R.id.pop_tv_vip_ad_sub2;
      RTextView tvVipAdSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAdSub2 == null) {
        break missingId;
      }

      id = R.id.pop_tv_vip_cpi_sub1;
      AppCompatTextView tvVipCpiSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCpiSub1 == null) {
        break missingId;
      }

      id = R.id.pop_tv_vip_cpi_sub2;
      RTextView tvVipCpiSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCpiSub2 == null) {
        break missingId;
      }

      id = R.id.pop_tv_vip_sign_sub1;
      AppCompatTextView tvVipSignSub1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSignSub1 == null) {
        break missingId;
      }

      id = R.id.pop_tv_vip_sign_sub2;
      RTextView tvVipSignSub2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSignSub2 == null) {
        break missingId;
      }

      id = R.id.pop_tv_wel_vip_subtitle;
      RTextView tvWelVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelVipSubtitle == null) {
        break missingId;
      }

      id = R.id.pop_tv_wel_vip_title;
      AppCompatTextView tvWelVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelVipTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new PopWelVipBinding((ConstraintLayout) rootView, ivVipAd, ivVipCpi, ivVipSign,
          ivWelVip, welVipContainer, rtvToVip, tvVipAdSub1, tvVipAdSub2, tvVipCpiSub1, tvVipCpiSub2,
          tvVipSignSub1, tvVipSignSub2, tvWelVipSubtitle, tvWelVipTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
