/*
 * Binds the pop_mobile_data_tips layout: a tip text plus cancel and connect texts, all RTextViews,
 * inside an RLinearLayout root. The inflate methods produce the tree and delegate to bind. bind
 * finds each child by id and wraps them, or throws naming the first missing one.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class PopMobileDataTipsBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout root;

  @NonNull
  public final RTextView tip;

  @NonNull
  public final RTextView cancel;

  @NonNull
  public final RTextView connect;

  public PopMobileDataTipsBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView rtvPopMobileTip, @NonNull RTextView tvPopMobileCancel,
      @NonNull RTextView tvPopMobileConn) {
    this.root = rootView;
    this.tip = rtvPopMobileTip;
    this.cancel = tvPopMobileCancel;
    this.connect = tvPopMobileConn;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopMobileDataTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMobileDataTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams for the root. The inflater never attaches it, and
    // addView below does so only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_mobile_data_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMobileDataTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // All three children share the RTextView type, so only the id distinguishes tip, cancel and
      // connect. Swapping ids in the layout would bind them to the wrong fields without any error.
      id = R.id.rtv_pop_mobile_tip;
      RTextView rtvPopMobileTip = ViewBindings.findChildViewById(rootView, id);
      if (rtvPopMobileTip == null) {
        break missingId;
      }

      id = R.id.tv_pop_mobile_cancel;
      RTextView tvPopMobileCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMobileCancel == null) {
        break missingId;
      }

      id = R.id.tv_pop_mobile_conn;
      RTextView tvPopMobileConn = ViewBindings.findChildViewById(rootView, id);
      if (tvPopMobileConn == null) {
        break missingId;
      }

      // The cast requires an RLinearLayout root, or it throws ClassCastException.
      return new PopMobileDataTipsBinding((RLinearLayout) rootView, rtvPopMobileTip,
          tvPopMobileCancel, tvPopMobileConn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
