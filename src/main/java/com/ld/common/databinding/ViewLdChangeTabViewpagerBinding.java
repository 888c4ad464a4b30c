/*
 * Gives typed access to the view_ld_change_tab_viewpager layout: a ConstraintLayout root holding a
 * MagicIndicator tab strip and a ViewPager2. inflate loads the layout and hands the root to bind,
 * which finds the indicator before the pager and builds a binding only when both exist. No wiring
 * between the indicator and the pager happens here.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.common.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewLdChangeTabViewpagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator phonePayTab;

  @NonNull
  public final ViewPager2 phonePayVp;

  public ViewLdChangeTabViewpagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator phonePayTab, @NonNull ViewPager2 phonePayVp) {
    this.rootView = rootView;
    this.phonePayTab = phonePayTab;
    this.phonePayVp = phonePayVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLdChangeTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root layout params are dropped and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdChangeTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ld_change_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdChangeTabViewpagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // id is updated before each lookup: a missing phone_pay_tab stops at the first check and the
    // pager is never searched; a found tab with a missing phone_pay_vp leaves id at phone_pay_vp
    // for the message.
    missingId: {
      id = R.id.phone_pay_tab;
      MagicIndicator phonePayTab = ViewBindings.findChildViewById(rootView, id);
      if (phonePayTab == null) {
        break missingId;
      }

      id = R.id.phone_pay_vp;
      ViewPager2 phonePayVp = ViewBindings.findChildViewById(rootView, id);
      if (phonePayVp == null) {
        break missingId;
      }

      return new ViewLdChangeTabViewpagerBinding((ConstraintLayout) rootView, phonePayTab,
          phonePayVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
