/*
 * Wraps an inflated item layout and keeps typed references to seven of its child views plus the
 * root. inflate creates the view tree and passes its root to bind, and bind resolves each child id
 * in turn. It either builds the binding or throws with the name of the first id it could not find.
 * The references are final, so one instance stays tied to the tree it was built from.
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

public final class ItemObdeZaPayBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final DrawLineTextView average;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final AppCompatImageView yunIcon;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final RTextView tag;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Assigns each view as given; bind is the path that ensures none of them is null.
   */
  public ItemObdeZaPayBinding(@NonNull RFrameLayout rootView, @NonNull DrawLineTextView average,
      @NonNull RelativeLayout card, @NonNull AppCompatImageView checkedIcon,
      @NonNull AppCompatImageView yunIcon, @NonNull PriceView priceView, @NonNull RTextView tag,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.average = average;
    this.card = card;
    this.checkedIcon = checkedIcon;
    this.yunIcon = yunIcon;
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
  public static ItemObdeZaPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObdeZaPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_yun_phone_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObdeZaPayBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block, so only a complete set of views
    // reaches the return.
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
      AppCompatImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.iv_yun;
      AppCompatImageView yunIcon = ViewBindings.findChildViewById(rootView, id);
      if (yunIcon == null) {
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

      // The root must be an RFrameLayout, or this cast fails with ClassCastException.
      return new ItemObdeZaPayBinding((RFrameLayout) rootView, average, card, checkedIcon,
          yunIcon, priceView, tag, type);
    }
    // id holds the failed lookup: if average and card exist but iv_checked does not, the message
    // names the full resource name of iv_checked, and tag and type are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
