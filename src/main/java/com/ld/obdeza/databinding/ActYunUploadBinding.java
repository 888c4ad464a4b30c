/*
 * Binds layout act_yun_upload: a LinearLayout root holding a top bar, a ViewPager and a
 * MagicIndicator tab strip. inflate builds the view tree and calls bind, which can also be called
 * directly on an existing tree. bind checks the three children in order and creates the binding
 * only if all are found. Otherwise it throws an exception naming the first one that is missing.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActYunUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator tabIndicator;

  public ActYunUploadBinding(@NonNull LinearLayout rootView, @NonNull TopBarLayout topBar,
      @NonNull ViewPager viewPager, @NonNull MagicIndicator tabIndicator) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.tabIndicator = tabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActYunUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root keeps no parent-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActYunUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below attaches
    // the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_yun_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActYunUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so leaving the block by break keeps the id of
    // the view that was not found.
    missingId: {
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The pager is looked up by the id viewpager, and the tab indicator by yun_upload_tab. The
      // field names do not have to match the ids.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.yun_upload_tab;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here,
      // after all three children were found.
      return new ActYunUploadBinding((LinearLayout) rootView, topBar, viewPager, tabIndicator);
    }
    // Builds the error text from the resource name of the first missing id and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
