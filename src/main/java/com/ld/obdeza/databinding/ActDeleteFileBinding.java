/*
 * Binds the act_delete_file layout: a LinearLayout root with a TopBarLayout, a ViewPager and a
 * MagicIndicator. Both inflate methods pass the inflated root to bind. bind finds the three
 * children by id and either returns the binding or throws naming the first absent id.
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

public final class ActDeleteFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator yunUploadTab;

  public ActDeleteFileBinding(@NonNull LinearLayout rootView, @NonNull TopBarLayout topBar,
      @NonNull ViewPager viewPager, @NonNull MagicIndicator yunUploadTab) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewPager = viewPager;
    this.yunUploadTab = yunUploadTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens on the next line and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_delete_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeleteFileBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Checks top_bar, then viewpager, then yun_upload_tab, breaking out at the first that is
    // absent.
    missingId: {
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

      id = R.id.yun_upload_tab;
      MagicIndicator yunUploadTab = ViewBindings.findChildViewById(rootView, id);
      if (yunUploadTab == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; another type fails at this cast.
      return new ActDeleteFileBinding((LinearLayout) rootView, topBar, viewPager, yunUploadTab);
    }
    // For example, a layout with top_bar but no viewpager produces a message naming viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
