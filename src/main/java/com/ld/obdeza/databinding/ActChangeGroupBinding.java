/*
 * Binds the act_change_group layout: a LinearLayout root holding a RecyclerView, a
 * SmartRefreshLayout and a TopBarLayout. Both inflate methods end in bind, which finds the three
 * children by id and builds the binding only when all of them are present. Otherwise bind throws,
 * naming the first id it could not find.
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

public final class ActChangeGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyChange;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopBarLayout topBar;

  public ActChangeGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcyChange,
      @NonNull SmartRefreshLayout refresh, @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.rcyChange = rcyChange;
    this.refresh = refresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChangeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChangeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, so a
    // null parent with that flag set fails at addView.
    View root = inflater.inflate(R.layout.act_change_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChangeGroupBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in the order rcy_change, refresh, top_bar. The first null breaks out of the
    // block with id left on that view.
    missingId: {
      id = R.id.rcy_change;
      RecyclerView rcyChange = ViewBindings.findChildViewById(rootView, id);
      if (rcyChange == null) {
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

      // Casts the root to LinearLayout, so a root of another type fails here even after all three
      // lookups succeed.
      return new ActChangeGroupBinding((LinearLayout) rootView, rcyChange, refresh, topBar);
    }
    // For example, if rcy_change and refresh are found but top_bar is not, the message names
    // top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
