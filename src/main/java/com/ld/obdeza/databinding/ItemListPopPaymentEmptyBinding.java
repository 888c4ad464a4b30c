/*
 * Binds the item_list_pop_payment_empty layout: an icon, a message text and an RTextView action
 * inside a root ConstraintLayout. inflate builds the tree and passes it to bind. bind exposes the
 * root as both rootView and clContainer, then resolves the three children in order. If one is
 * missing, bind throws an error naming the first absent id; otherwise it returns a binding whose
 * final fields do not change.
 */
package com.ld.obdeza.databinding;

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

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class ItemListPopPaymentEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivEmptyIcon;

  @NonNull
  public final RTextView rtvGoWallet;

  @NonNull
  public final AppCompatTextView tvEmptyText;

  /**
   * No checks happen here; bind is what ensures each view exists. Via bind, clContainer and
   * rootView refer to one object.
   */
  public ItemListPopPaymentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivEmptyIcon,
      @NonNull RTextView rtvGoWallet, @NonNull AppCompatTextView tvEmptyText) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivEmptyIcon = ivEmptyIcon;
    this.rtvGoWallet = rtvGoWallet;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListPopPaymentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPopPaymentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true, addView attaches the view
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_list_pop_payment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPopPaymentEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the container, so no lookup is needed. A root of another type fails at
      // this cast with a ClassCastException before any child check.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_empty_icon;
      AppCompatImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.rtv_go_wallet;
      // Uses the RTextView type from the widget library, so the view found under this id must be
      // of that type for the assignment to succeed.
      RTextView rtvGoWallet = ViewBindings.findChildViewById(rootView, id);
      if (rtvGoWallet == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      AppCompatTextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new ItemListPopPaymentEmptyBinding((ConstraintLayout) rootView, clContainer,
          ivEmptyIcon, rtvGoWallet, tvEmptyText);
    }
    // Reached only after a break. For example, with the icon and wallet button present but
    // tv_empty_text missing, id is R.id.tv_empty_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
