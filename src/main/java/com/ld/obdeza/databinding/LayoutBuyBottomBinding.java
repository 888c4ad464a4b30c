package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

/**
 * Holds typed references to each view in layout_buy_bottom, the bottom bar of the shop screen
 * (renew layer above, buy button below).
 */
public final class LayoutBuyBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * The id of the cl_yun_renew_layer.
   */
  @NonNull
  public final ConstraintLayout clYunRenewLayer;

  /**
   * The id of the ll_bottom_container.
   */
  @NonNull
  public final LinearLayout llBottomContainer;

  /**
   * The id of the title_text (the buy button).
   */
  @NonNull
  public final TextView titleText;

  private LayoutBuyBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clYunRenewLayer, @NonNull LinearLayout llBottomContainer,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.clYunRenewLayer = clYunRenewLayer;
    this.llBottomContainer = llBottomContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBuyBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_buy_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_yun_renew_layer;
      ConstraintLayout clYunRenewLayer = ViewBindings.findChildViewById(rootView, id);
      if (clYunRenewLayer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutBuyBottomBinding((LinearLayout) rootView, clYunRenewLayer,
          llBottomContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
