package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;

/**
 * Binding for R.layout.pop_ip_proxy_batch: a close icon and the batch bind / batch unbind entries.
 */
public final class PopIpProxyBatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBatchBind;

  @NonNull
  public final LinearLayout llBatchUnbind;

  public PopIpProxyBatchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llBatchBind, @NonNull LinearLayout llBatchUnbind) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBatchBind = llBatchBind;
    this.llBatchUnbind = llBatchUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIpProxyBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIpProxyBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_ip_proxy_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the children up in order and throws naming the first one that is missing.
   */
  @NonNull
  public static PopIpProxyBatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_batch_bind;
      LinearLayout llBatchBind = ViewBindings.findChildViewById(rootView, id);
      if (llBatchBind == null) {
        break missingId;
      }

      id = R.id.ll_batch_unbind;
      LinearLayout llBatchUnbind = ViewBindings.findChildViewById(rootView, id);
      if (llBatchUnbind == null) {
        break missingId;
      }

      return new PopIpProxyBatchBinding((LinearLayout) rootView, ivClose, llBatchBind, llBatchUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
