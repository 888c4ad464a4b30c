/*
 * Wraps the act_bath_phone layout, whose root is a LinearLayout, in typed final fields for four
 * child views. inflate builds the tree and hands it to bind, which finds add, rcy_bath, refresh
 * and top_bar in that order and throws a NullPointerException naming the first one missing.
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

public final class ActBathPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView add;

  @NonNull
  public final RecyclerView rcyBath;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TopBarLayout topBar;

  /**
   * Takes references as given; only bind checks that each is non-null.
   */
  public ActBathPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView add,
      @NonNull RecyclerView rcyBath, @NonNull SmartRefreshLayout refresh,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.add = add;
    this.rcyBath = rcyBath;
    this.refresh = refresh;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBathPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBathPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_bath_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBathPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // With add present but rcy_bath absent, the break skips the remaining lookups, id stays
    // R.id.rcy_bath and the message names that view.
    missingId: {
      id = R.id.add;
      AppCompatTextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.rcy_bath;
      RecyclerView rcyBath = ViewBindings.findChildViewById(rootView, id);
      if (rcyBath == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, even when all four children
      // were found.
      return new ActBathPhoneBinding((LinearLayout) rootView, add, rcyBath, refresh, topBar);
    }
    // id is always the last one tried, which is the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
