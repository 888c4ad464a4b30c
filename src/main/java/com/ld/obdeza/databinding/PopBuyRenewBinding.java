/*
 * Binds a popup layout with a title, a close icon and two parallel option blocks, each made of a
 * container, an icon, an arrow, a title and a description. Both inflate overloads build the tree
 * and then pass its root to bind. bind resolves thirteen required children one by one and casts
 * the root to RConstraintLayout. The binding only keeps these references, so listeners and text
 * are set by whoever holds it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class PopBuyRenewBinding implements ViewBinding {
  /**
   * The inflated root itself. It is a different view from layoutContainer, which is a child found
   * by id.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBuyArrow;

  @NonNull
  public final AppCompatImageView ivBuyIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRenewArrow;

  @NonNull
  public final AppCompatImageView ivRenewIcon;

  @NonNull
  public final RConstraintLayout layoutBuy;

  @NonNull
  public final RConstraintLayout layoutContainer;

  @NonNull
  public final RConstraintLayout layoutRenew;

  @NonNull
  public final AppCompatTextView tvBuyDesc;

  @NonNull
  public final AppCompatTextView tvBuyTitle;

  @NonNull
  public final AppCompatTextView tvRenewDesc;

  @NonNull
  public final AppCompatTextView tvRenewTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id, so a new view must be
   * placed consistently in the bind lookups, the constructor call and the assignments.
   */
  public PopBuyRenewBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivBuyArrow, @NonNull AppCompatImageView ivBuyIcon,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRenewArrow,
      @NonNull AppCompatImageView ivRenewIcon, @NonNull RConstraintLayout layoutBuy,
      @NonNull RConstraintLayout layoutContainer, @NonNull RConstraintLayout layoutRenew,
      @NonNull AppCompatTextView tvBuyDesc, @NonNull AppCompatTextView tvBuyTitle,
      @NonNull AppCompatTextView tvRenewDesc, @NonNull AppCompatTextView tvRenewTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBuyArrow = ivBuyArrow;
    this.ivBuyIcon = ivBuyIcon;
    this.ivClose = ivClose;
    this.ivRenewArrow = ivRenewArrow;
    this.ivRenewIcon = ivRenewIcon;
    this.layoutBuy = layoutBuy;
    this.layoutContainer = layoutContainer;
    this.layoutRenew = layoutRenew;
    this.tvBuyDesc = tvBuyDesc;
    this.tvBuyTitle = tvBuyTitle;
    this.tvRenewDesc = tvRenewDesc;
    this.tvRenewTitle = tvRenewTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBuyRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the caller is expected to attach it or
    // place it in a popup itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBuyRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the inflater only borrows parent's layout params.
    // Attaching is done below on request.
    View root = inflater.inflate(R.layout.pop_buy_renew, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBuyRenewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break keeps the id of the first
    // missing child. That id becomes the exception message below.
    missingId: {
      // Lookups go from iv_buy_arrow through tv_title in the order shown. A failure at any step
      // skips every later lookup.
      id = R.id.iv_buy_arrow;
      AppCompatImageView ivBuyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyArrow == null) {
        break missingId;
      }

      id = R.id.iv_buy_icon;
      AppCompatImageView ivBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_renew_arrow;
      AppCompatImageView ivRenewArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewArrow == null) {
        break missingId;
      }

      id = R.id.iv_renew_icon;
      AppCompatImageView ivRenewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewIcon == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      RConstraintLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      // layout_container is a child of the root, so it is searched for like the other views rather
      // than taken from rootView.
      id = R.id.layout_container;
      RConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_renew;
      RConstraintLayout layoutRenew = ViewBindings.findChildViewById(rootView, id);
      if (layoutRenew == null) {
        break missingId;
      }

      id = R.id.tv_buy_desc;
      AppCompatTextView tvBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      AppCompatTextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_renew_desc;
      AppCompatTextView tvRenewDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDesc == null) {
        break missingId;
      }

      id = R.id.tv_renew_title;
      AppCompatTextView tvRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The cast fails with
      // ClassCastException if the root is not an RConstraintLayout.
      return new PopBuyRenewBinding((RConstraintLayout) rootView, ivBuyArrow, ivBuyIcon, ivClose,
          ivRenewArrow, ivRenewIcon, layoutBuy, layoutContainer, layoutRenew, tvBuyDesc, tvBuyTitle,
          tvRenewDesc, tvRenewTitle, tvTitle);
    }
    // For example, if the ids up to layout_renew resolve but tv_buy_desc does not, id is
    // R.id.tv_buy_desc. The message then ends with that resource's name, such as id/tv_buy_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
