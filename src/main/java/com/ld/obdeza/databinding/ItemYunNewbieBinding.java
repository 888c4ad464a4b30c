/*
 * Holds typed references to the six required child views of one item layout whose root is an
 * RFrameLayout. inflate builds the view tree and delegates to bind, which finds each child by id
 * in order. bind returns a binding only when all are found, and otherwise throws with the name of
 * the first missing id. The fields are final and are set once, in the constructor.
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
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

public final class ItemYunNewbieBinding implements ViewBinding {
  @NonNull
  public final RFrameLayout rootView;

  @NonNull
  public final RelativeLayout card;

  @NonNull
  public final AppCompatImageView checkedIcon;

  @NonNull
  public final AppCompatImageView yunIcon;

  @NonNull
  public final PriceView priceView;

  @NonNull
  public final AppCompatTextView yunDesc;

  @NonNull
  public final AppCompatTextView yunDeviceInfo;

  /**
   * Copies each view reference into its final field; bind only reaches this once every lookup has
   * returned a view.
   */
  public ItemYunNewbieBinding(@NonNull RFrameLayout rootView, @NonNull RelativeLayout card,
      @NonNull AppCompatImageView checkedIcon, @NonNull AppCompatImageView yunIcon,
      @NonNull PriceView priceView, @NonNull AppCompatTextView yunDesc,
      @NonNull AppCompatTextView yunDeviceInfo) {
    this.rootView = rootView;
    this.card = card;
    this.checkedIcon = checkedIcon;
    this.yunIcon = yunIcon;
    this.priceView = priceView;
    this.yunDesc = yunDesc;
    this.yunDeviceInfo = yunDeviceInfo;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYunNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYunNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params;
    // attaching is done through addView when requested, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_yun_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYunNewbieBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // On the first null lookup, break skips the remaining ones and the return, falling through to
    // the throw below.
    missingId: {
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

      id = R.id.tv_yun_desc;
      AppCompatTextView yunDesc = ViewBindings.findChildViewById(rootView, id);
      if (yunDesc == null) {
        break missingId;
      }

      id = R.id.tv_yun_deviceInfo;
      AppCompatTextView yunDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (yunDeviceInfo == null) {
        break missingId;
      }

      // The cast needs the root to be an RFrameLayout, or it throws ClassCastException.
      return new ItemYunNewbieBinding((RFrameLayout) rootView, card, checkedIcon, yunIcon,
          priceView, yunDesc, yunDeviceInfo);
    }
    // If card, iv_checked and iv_yun are found but priceView is not, id is R.id.priceView here,
    // and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
