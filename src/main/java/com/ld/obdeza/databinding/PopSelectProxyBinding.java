/*
 * Inflates pop_select_proxy and binds an RLinearLayout root, a close image, a RecyclerView and a
 * title text, each child found by id. Both inflate overloads end in bind, which returns only when
 * all three lookups succeed and otherwise throws NullPointerException naming the first missing id,
 * checked in the order close, list, title. This class sets neither an adapter nor a layout manager
 * on the RecyclerView, so it shows no items until those are set on it.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopSelectProxyBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPopClose;

  @NonNull
  public final RecyclerView rvProxyOptions;

  @NonNull
  public final AppCompatTextView tvPopTitle;

  public PopSelectProxyBinding(@NonNull RLinearLayout rootView, @NonNull AppCompatImageView ivPopClose,
      @NonNull RecyclerView rvProxyOptions, @NonNull AppCompatTextView tvPopTitle) {
    this.rootView = rootView;
    this.ivPopClose = ivPopClose;
    this.rvProxyOptions = rvProxyOptions;
    this.tvPopTitle = tvPopTitle;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind searches; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_select_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectProxyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each lookup assigns id first, so a break leaves id holding the view that was not found.
    missingId: {
      id = R.id.iv_pop_close;
      AppCompatImageView ivPopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopClose == null) {
        break missingId;
      }

      id = R.id.rv_proxy_options;
      RecyclerView rvProxyOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvProxyOptions == null) {
        break missingId;
      }

      id = R.id.tv_pop_title;
      AppCompatTextView tvPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTitle == null) {
        break missingId;
      }

      // The root cast runs only after all children are found, so a wrong root class shows up as
      // ClassCastException only when every id is present.
      return new PopSelectProxyBinding((RLinearLayout) rootView, ivPopClose, rvProxyOptions,
          tvPopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
