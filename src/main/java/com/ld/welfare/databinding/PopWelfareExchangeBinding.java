/*
 * Gives typed access to the three text views of the pop_welfare_exchange layout under an
 * RLinearLayout root. inflate builds the tree and hands its root to bind. bind resolves tvConfirm,
 * tvRewardResult and tvTitle in that order and throws a NullPointerException naming the first id
 * it cannot find, so a constructed holder has every field set.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopWelfareExchangeBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvRewardResult;

  @NonNull
  public final AppCompatTextView tvTitle;

  public PopWelfareExchangeBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvRewardResult,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvRewardResult = tvRewardResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflated root comes back instead of parent and can be
   * handed to bind. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static PopWelfareExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_welfare_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only views below rootView are searched, and rootView must be an RLinearLayout or the cast in
   * the return throws ClassCastException.
   */
  @NonNull
  public static PopWelfareExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvRewardResult;
      AppCompatTextView tvRewardResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopWelfareExchangeBinding((RLinearLayout) rootView, tvConfirm, tvRewardResult,
          tvTitle);
    }
    // If tvConfirm is present but tvRewardResult is absent, id holds tvRewardResult's id here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
