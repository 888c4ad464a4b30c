/*
 * Gives typed access to the view_buy_item_tab layout: a ConstraintLayout root with an
 * AppCompatImageView badge and an AppCompatTextView title. inflate loads the layout and hands the
 * root to bind, which looks up the badge first and then the title. If either is absent, no binding
 * is built and a NullPointerException names the first missing ID.
 */
package com.ld.common.databinding;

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

import com.ld.common.R;

public final class ViewBuyItemTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView viewBuyItemBadge;

  @NonNull
  public final AppCompatTextView viewBuyItemTitle;

  public ViewBuyItemTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView viewBuyItemBadge, @NonNull AppCompatTextView viewBuyItemTitle) {
    this.rootView = rootView;
    this.viewBuyItemBadge = viewBuyItemBadge;
    this.viewBuyItemTitle = viewBuyItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBuyItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBuyItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment is a separate step so the inflated root,
    // not the parent, goes to bind.
    View root = inflater.inflate(R.layout.view_buy_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBuyItemTabBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Order matters for the message: with both views missing, id still holds view_buy_item_badge
    // when the break runs, so only the badge is reported.
    missingId: {
      id = R.id.view_buy_item_badge;
      AppCompatImageView viewBuyItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyItemBadge == null) {
        break missingId;
      }

      id = R.id.view_buy_item_title;
      AppCompatTextView viewBuyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyItemTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewBuyItemTabBinding((ConstraintLayout) rootView, viewBuyItemBadge,
          viewBuyItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
