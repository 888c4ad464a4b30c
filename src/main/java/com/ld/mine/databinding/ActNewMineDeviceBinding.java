/*
 * Binds the new device screen's layout: a MagicIndicator tab strip, a TopBarLayout and a
 * ViewPager2 under a ConstraintLayout root. Both inflate overloads produce a detached view, add it
 * to the parent only on request, and pass it to bind, which can also wrap a root built elsewhere.
 * bind requires all three children and throws on the first absent id, so the returned binding
 * always carries the tab strip, the top bar and the pager together.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActNewMineDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator tabMineDevice;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager2 vpMineDevice;

  public ActNewMineDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator tabMineDevice, @NonNull TopBarLayout topBar,
      @NonNull ViewPager2 vpMineDevice) {
    this.rootView = rootView;
    this.tabMineDevice = tabMineDevice;
    this.topBar = topBar;
    this.vpMineDevice = vpMineDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewMineDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewMineDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below does the attaching and
    // the inflater is always told not to.
    View root = inflater.inflate(R.layout.act_new_mine_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewMineDeviceBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // The order is tab_mine_device, top_bar, vp_mine_device; a layout lacking only the pager
    // passes two lookups and then reports vp_mine_device.
    missingId: {
      id = R.id.tab_mine_device;
      MagicIndicator tabMineDevice = ViewBindings.findChildViewById(rootView, id);
      if (tabMineDevice == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vp_mine_device;
      ViewPager2 vpMineDevice = ViewBindings.findChildViewById(rootView, id);
      if (vpMineDevice == null) {
        break missingId;
      }

      return new ActNewMineDeviceBinding((ConstraintLayout) rootView, tabMineDevice, topBar,
          vpMineDevice);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
