/*
 * Gives typed access to the help fragment layout: a CoordinatorLayout root with five required
 * children, covering a banner area in an app bar, a tab indicator and a ViewPager2 for pages. Both
 * inflate overloads delegate to bind. bind looks up each child in a fixed order. It returns the
 * holder only when every child exists, and otherwise throws with the first missing id's resource
 * name.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.ld.help.R;
import com.zhpan.bannerview.BannerViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragHelpFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView artBannerContainer;

  @NonNull
  public final AppBarLayout bannerAppBar;

  @NonNull
  public final BannerViewPager discBanner;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final MagicIndicator yunUploadTab;

  /**
   * Assigns the references without validation; going through bind is what ensures each field is a
   * found descendant of the root.
   */
  public FragHelpFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView artBannerContainer, @NonNull AppBarLayout bannerAppBar,
      @NonNull BannerViewPager discBanner, @NonNull ViewPager2 viewpager,
      @NonNull MagicIndicator yunUploadTab) {
    this.rootView = rootView;
    this.artBannerContainer = artBannerContainer;
    this.bannerAppBar = bannerAppBar;
    this.discBanner = discBanner;
    this.viewpager = viewpager;
    this.yunUploadTab = yunUploadTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_ attributes produce no layout params until
    // a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root parent-derived layout
    // params, while attaching stays under the flag's control.
    View root = inflater.inflate(R.layout.frag_help_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent because addView
      // is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing; only the
      // first absent one reaches the exception.
      id = R.id.art_banner_container;
      CardView artBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (artBannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_app_bar;
      AppBarLayout bannerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerAppBar == null) {
        break missingId;
      }

      id = R.id.disc_banner;
      BannerViewPager discBanner = ViewBindings.findChildViewById(rootView, id);
      if (discBanner == null) {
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

      // Built only after all five lookups succeed; the cast throws ClassCastException when the
      // root is not a CoordinatorLayout.
      return new FragHelpFragmentBinding((CoordinatorLayout) rootView, artBannerContainer,
          bannerAppBar, discBanner, viewpager, yunUploadTab);
    }
    // Example: if viewpager is missing while the three children before it exist, id is
    // R.id.viewpager and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
