/*
 * Binds the frag_authorize_history layout, a FrameLayout root with one RecyclerView, and exposes
 * that view as historyList. inflate builds the tree and bind checks that the view is present
 * before building the binding.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class FragAuthorizeHistoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  public FragAuthorizeHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAuthorizeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAuthorizeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_authorize_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAuthorizeHistoryBinding bind(@NonNull View rootView) {
    // The field is named historyList but is looked up under rv_authorize_history_list; callers
    // reach it only through the field name.
    int id = R.id.rv_authorize_history_list;
    RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
    if (historyList == null) {
      // A missing list fails at bind time with a NullPointerException naming the resource, rather
      // than later when the field is used.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragAuthorizeHistoryBinding((FrameLayout) rootView, historyList);
  }
}
