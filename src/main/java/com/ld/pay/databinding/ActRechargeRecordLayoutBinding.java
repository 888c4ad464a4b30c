/*
 * Binds the act_recharge_record_layout tree to its three child views, a RecyclerView, a
 * SmartRefreshLayout and a TopBar, under a LinearLayout root. inflate builds the tree and passes
 * its root to bind, which checks the ids in order and throws on the first that is absent.
 */
package com.ld.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBar;
import com.ld.pay.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActRechargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TopBar topBar;

  /**
   * Only stores the references; the non-null checks happen in bind.
   */
  public ActRechargeRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshView,
      @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_recharge_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargeRecordLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is spelled recycleview in lower case while the field is recycleView, so
      // renaming either one in the layout means updating this lookup by hand.
      id = R.id.recycleview;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // A missing refreshView stops bind here with id set to R.id.refreshView, so top_bar is never
      // looked up.
      id = R.id.refreshView;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActRechargeRecordLayoutBinding((LinearLayout) rootView, recycleView, refreshView,
          topBar);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
