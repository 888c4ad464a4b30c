/*
 * Wraps an inflated layout whose root is a SmartRefreshLayout holding a RecyclerView. inflate goes
 * through bind, which finds the RecyclerView by id and throws with that id's resource name if it
 * is absent.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonRefreshLayoutBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is the same object as rootView, because bind fills both fields from the one root view.
   */
  @NonNull
  public final SmartRefreshLayout refreshView;

  public CommonRefreshLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.common_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRefreshLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Only the RecyclerView lookup can fail, so any break out of this block reports its id.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // No lookup is made here because the root itself serves as the refresh view. The cast fails
      // with ClassCastException if the root is another view type.
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

      return new CommonRefreshLayoutBinding((SmartRefreshLayout) rootView, recycleView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
