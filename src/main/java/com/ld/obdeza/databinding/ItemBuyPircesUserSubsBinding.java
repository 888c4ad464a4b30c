/*
 * Binds R.layout.item_buy_pirces_user_subs, a FrameLayout root whose one required child is an
 * LdSmartRecyclerView with id rv_list. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up that child and returns a binding, or throws naming rv_list.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.LdSmartRecyclerView;
import com.ld.obdeza.R;

public final class ItemBuyPircesUserSubsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LdSmartRecyclerView rvList;

  public ItemBuyPircesUserSubsBinding(@NonNull FrameLayout rootView,
      @NonNull LdSmartRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyPircesUserSubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyPircesUserSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only when asked. A caller can pass a
    // parent with false to get matching layout params without attaching.
    View root = inflater.inflate(R.layout.item_buy_pirces_user_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyPircesUserSubsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      LdSmartRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // rv_list must be an LdSmartRecyclerView in the layout, and the root must be a FrameLayout.
      // Any other type fails with a cast error rather than the missing-view exception.
      return new ItemBuyPircesUserSubsBinding((FrameLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
