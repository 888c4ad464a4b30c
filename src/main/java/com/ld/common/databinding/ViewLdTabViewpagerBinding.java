/*
 * Gives typed access to the view_ld_tab_viewpager layout: a ConstraintLayout root with a
 * MagicIndicator and a ViewPager2. inflate loads the layout and passes its root to bind, and bind
 * builds the binding only when both children are found.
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

public final class ViewLdTabViewpagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator phonePayTab;

  @NonNull
  public final ViewPager2 phonePayVp;

  public ViewLdTabViewpagerBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewLdTabViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLdTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root and not parent; a non-null parent
    // still supplies its layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.view_ld_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLdTabViewpagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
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

      return new ViewLdTabViewpagerBinding((ConstraintLayout) rootView, phonePayTab, phonePayVp);
    }
    // Reached only by a break; getResourceName maps the id of the first missing child to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
