/*
 * Binds the item_pay_way layout, exposing a pay-type icon and text views for amount, description
 * and pay type under an RConstraintLayout root. The inflate overloads create the tree and pass its
 * root to bind, which resolves the four children in order and throws on the first one missing.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.pay.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPayType;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvPayType;

  public ItemPayWayBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatImageView ivPayType, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvPayType) {
    this.rootView = rootView;
    this.ivPayType = ivPayType;
    this.tvAmount = tvAmount;
    this.tvDesc = tvDesc;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and nothing attached, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the view is added with the layout params built from parent
      // during inflate.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so on break the throw below reports the id of the step that
    // failed.
    missingId: {
      id = R.id.iv_pay_type;
      AppCompatImageView ivPayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPayType == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      AppCompatTextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // All four lookups succeeded, so every @NonNull field receives a real view.
      return new ItemPayWayBinding((RConstraintLayout) rootView, ivPayType, tvAmount, tvDesc,
          tvPayType);
    }
    // The message is the fixed prefix followed by the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
