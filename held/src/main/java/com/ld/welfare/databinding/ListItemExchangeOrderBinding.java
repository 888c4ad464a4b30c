/*
 * Binds the list_item_exchange_order layout, exposing its root, a diamond container, diamond count
 * text, name text and a sub-script image. The inflate overloads build the view tree and hand it to
 * bind. bind checks that four ids exist below the root before it builds the holder. The root is
 * stored twice, as rootView and as ivItemOrderContainer, so both fields point to the same view.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ListItemExchangeOrderBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat itemOrderDiamondContainer;

  @NonNull
  public final RTextView itemOrderDiamonds;

  @NonNull
  public final AppCompatTextView itemOrderName;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through this field also
   * affect rootView.
   */
  @NonNull
  public final RConstraintLayout ivItemOrderContainer;

  @NonNull
  public final AppCompatImageView ivItemOrderSubScript;

  public ListItemExchangeOrderBinding(@NonNull RConstraintLayout rootView,
      @NonNull LinearLayoutCompat itemOrderDiamondContainer,
      @NonNull RTextView itemOrderDiamonds, @NonNull AppCompatTextView itemOrderName,
      @NonNull RConstraintLayout ivItemOrderContainer,
      @NonNull AppCompatImageView ivItemOrderSubScript) {
    this.rootView = rootView;
    this.itemOrderDiamondContainer = itemOrderDiamondContainer;
    this.itemOrderDiamonds = itemOrderDiamonds;
    this.itemOrderName = itemOrderName;
    this.ivItemOrderContainer = ivItemOrderContainer;
    this.ivItemOrderSubScript = ivItemOrderSubScript;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExchangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExchangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from the parent without
    // being added; it is added below only when the caller asks.
    View root = inflater.inflate(R.layout.list_item_exchange_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExchangeOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out with id still set to that view's id. For example, if
    // both item_order_name and iv_item_order_sub_script are absent, item_order_name is reported
    // because it is checked first.
    missingId: {
      id = R.id.item_order_diamond_container;
      LinearLayoutCompat itemOrderDiamondContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDiamondContainer == null) {
        break missingId;
      }

      id = R.id.item_order_diamonds;
      RTextView itemOrderDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderDiamonds == null) {
        break missingId;
      }

      id = R.id.item_order_name;
      AppCompatTextView itemOrderName = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderName == null) {
        break missingId;
      }

      // Taken from the root by a cast, so this step leaves id unchanged and cannot trigger the
      // missing-view path.
      RConstraintLayout ivItemOrderContainer = (RConstraintLayout) rootView;

      id = R.id.iv_item_order_sub_script;
      AppCompatImageView ivItemOrderSubScript = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOrderSubScript == null) {
        break missingId;
      }

      return new ListItemExchangeOrderBinding((RConstraintLayout) rootView,
          itemOrderDiamondContainer, itemOrderDiamonds, itemOrderName, ivItemOrderContainer,
          ivItemOrderSubScript);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
