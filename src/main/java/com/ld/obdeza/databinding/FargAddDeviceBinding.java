/*
 * Binds the farg_add_device layout, a LinearLayout root holding a text view, a RecyclerView, a
 * SmartRefreshLayout and a TopBarLayout. inflate builds the tree and bind resolves the four
 * children by id in that order, throwing a NullPointerException that names the first one missing.
 * The class keeps no state beyond these view references.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FargAddDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView add;

  @NonNull
  public final RecyclerView rcyAdd;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopBarLayout topBar;

  public FargAddDeviceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView add,
      @NonNull RecyclerView rcyAdd, @NonNull SmartRefreshLayout refresh,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.add = add;
    this.rcyAdd = rcyAdd;
    this.refresh = refresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FargAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FargAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built; attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.farg_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FargAddDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the message. With add and rcy_add present but refresh and top_bar
      // both missing, the exception names refresh.
      id = R.id.add;
      AppCompatTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.rcy_add;
      RecyclerView rcyAdd = ViewBindings.findChildViewById(rootView, id);
      if (rcyAdd == null) {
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

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new FargAddDeviceBinding((LinearLayout) rootView, add, rcyAdd, refresh, topBar);
    }
    // Reached only after a break, with id at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
