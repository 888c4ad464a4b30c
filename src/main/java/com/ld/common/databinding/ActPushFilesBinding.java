/*
 * Wraps an inflated layout and holds typed references to its LinearLayout root, a MagicIndicator,
 * a TopBarLayout and a ViewPager. Both inflate overloads end in bind. bind looks up each child
 * view by id and either builds the wrapper or throws, naming the first id it could not find.
 * Callers keep the instance and reach the views through its final fields, and getRoot returns the
 * same view that was passed to bind.
 */
package com.ld.common.databinding;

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
import com.ld.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActPushFilesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MagicIndicator pushTab;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  public ActPushFilesBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator pushTab,
      @NonNull TopBarLayout topBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.pushTab = pushTab;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPushFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPushFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root, and attaching is done
    // separately below. Calling with attachToParent true and a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_push_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPushFilesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.push_tab;
      MagicIndicator pushTab = ViewBindings.findChildViewById(rootView, id);
      if (pushTab == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActPushFilesBinding((LinearLayout) rootView, pushTab, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
