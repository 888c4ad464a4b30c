/*
 * Binds one item layout, rooted in a plain FrameLayout, to six typed child references. inflate
 * creates the tree, attaches it if asked and always finishes through bind. bind looks up the
 * children in a fixed order and throws with a resource name as soon as one is missing. A
 * successful bind therefore guarantees that every field refers to a view from that tree.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.common.ui.view.DrawLineTextView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemObdeZaPayNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DrawLineTextView average;

  @NonNull
  public final RConstraintLayout itemContainer;

  @NonNull
  public final RConstraintLayout priceContainer;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final RTextView tips;

  @NonNull
  public final AppCompatTextView typeName;

  /**
   * Plain assignment of each view; callers that bypass bind must supply non-null views themselves.
   */
  public ItemObdeZaPayNewBinding(@NonNull FrameLayout rootView,
      @NonNull DrawLineTextView average, @NonNull RConstraintLayout itemContainer,
      @NonNull RConstraintLayout priceContainer, @NonNull PriceView priceView,
      @NonNull RTextView tips, @NonNull AppCompatTextView typeName) {
    this.rootView = rootView;
    this.average = average;
    this.itemContainer = itemContainer;
    this.priceContainer = priceContainer;
    this.priceView = priceView;
    this.tips = tips;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObdeZaPayNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdeZaPayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately through
    // addView, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_yun_phone_pay_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObdeZaPayNewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the block early, carrying its id to the throw; only a run where
    // all six are found returns a binding.
    missingId: {
      id = R.id.average;
      DrawLineTextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.item_container;
      RConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.price_container;
      RConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price_view;
      PriceView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.rtv_tips;
      RTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      AppCompatTextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ItemObdeZaPayNewBinding((FrameLayout) rootView, average, itemContainer,
          priceContainer, priceView, tips, typeName);
    }
    // For example, with average, item_container and price_container present but price_view absent,
    // id is R.id.price_view and its full resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
