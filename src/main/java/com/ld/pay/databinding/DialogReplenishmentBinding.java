/*
 * Binds the dialog_replenishment layout and exposes its RLinearLayout root along with its
 * children: a bottom LinearLayout, left and right button text views, an icon, a line view, and two
 * PriceView fields for current and received balance. bind resolves seven children by id in a fixed
 * order inside a labeled block. The first missing child ends the block and is reported by resource
 * name in a NullPointerException; otherwise the constructor receives all of them.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.PriceView;
import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogReplenishmentBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Typed as plain View, so the line id may sit on any widget class in the layout.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PriceView priceCurrentBalance;

  @NonNull
  public final PriceView priceGetBalance;

  public DialogReplenishmentBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull AppCompatImageView ivIcon, @NonNull View line,
      @NonNull PriceView priceCurrentBalance, @NonNull PriceView priceGetBalance) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivIcon = ivIcon;
    this.line = line;
    this.priceCurrentBalance = priceCurrentBalance;
    this.priceGetBalance = priceGetBalance;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplenishmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplenishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the dialog root
    // rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_replenishment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplenishmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppCompatTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // A plain View lookup still needs the id to exist; a missing line view fails bind like any
      // other child.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.price_current_balance;
      PriceView priceCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrentBalance == null) {
        break missingId;
      }

      id = R.id.price_get_balance;
      PriceView priceGetBalance = ViewBindings.findChildViewById(rootView, id);
      if (priceGetBalance == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null, which keeps the @NonNull
      // fields true.
      return new DialogReplenishmentBinding((RLinearLayout) rootView, bottom, btnLeft, btnRight,
          ivIcon, line, priceCurrentBalance, priceGetBalance);
    }
    // id still holds the value of the failed lookup, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
