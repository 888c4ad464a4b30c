/*
 * Wraps the frag_new_discovery layout, a LinearLayoutCompat root holding a banner container, a
 * BannerViewPager, a TopBarLayout, a ViewPager2 and a MagicIndicator. The inflate overloads
 * inflate that layout and hand the root to bind. bind resolves the five required children in a
 * fixed order and either returns a binding holding them or throws a NullPointerException naming
 * the first one missing. The fields are set once in the constructor and never reassigned.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.help.R;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragNewDiscoveryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clDiscBannerContainer;

  @NonNull
  public final BannerViewPager discBanner;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final MagicIndicator yunUploadTab;

  public FragNewDiscoveryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clDiscBannerContainer, @NonNull BannerViewPager discBanner,
      @NonNull TopBarLayout topBar, @NonNull ViewPager2 viewpager,
      @NonNull MagicIndicator yunUploadTab) {
    this.rootView = rootView;
    this.clDiscBannerContainer = clDiscBannerContainer;
    this.discBanner = discBanner;
    this.topBar = topBar;
    this.viewpager = viewpager;
    this.yunUploadTab = yunUploadTab;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNewDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater: parent, when given, only supplies layout
    // params, and the explicit addView below does the attaching, so passing true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.frag_new_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, while a full set of views
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.cl_disc_banner_container;
      ConstraintLayout clDiscBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDiscBannerContainer == null) {
        break missingId;
      }

      id = R.id.disc_banner;
      BannerViewPager discBanner = ViewBindings.findChildViewById(rootView, id);
      if (discBanner == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.yun_upload_tab;
      MagicIndicator yunUploadTab = ViewBindings.findChildViewById(rootView, id);
      if (yunUploadTab == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayoutCompat, even when all children were found.
      return new FragNewDiscoveryBinding((LinearLayoutCompat) rootView, clDiscBannerContainer,
          discBanner, topBar, viewpager, yunUploadTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
