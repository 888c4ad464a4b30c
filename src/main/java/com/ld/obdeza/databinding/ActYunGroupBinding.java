/*
 * Wraps the act_yun_group layout: a LinearLayout root holding a SmartRefreshLayout, a RecyclerView
 * and a TopBarLayout. The inflate overloads build the tree and call bind. bind finds the three
 * children by id in turn and returns a holder with them, or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActYunGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyGroup;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopBarLayout topBar;

  public ActYunGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyGroup,
      @NonNull SmartRefreshLayout refresh, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyGroup = rcyGroup;
    this.refresh = refresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_yun_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups search the views under rootView, not only its direct children, so a child nested
      // inside another bound view is still found; the order only decides which id is reported when
      // several are missing.
      id = R.id.rcy_group;
      RecyclerView rcyGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcyGroup == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; getRoot relies on this cast to return that type.
      return new ActYunGroupBinding((LinearLayout) rootView, rcyGroup, refresh, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
