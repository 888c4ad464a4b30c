/*
 * Holds a ConstraintLayout root with a back icon, an LdTabViewPager and a TopBarLayout. Each view
 * is passed to the constructor, and each has a distinct type, so the arguments cannot be swapped
 * without a compile error.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.view.LdTabViewPager;

public final class TabPagerWithTopBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final LdTabViewPager tabPager;

  @NonNull
  public final TopBarLayout topBar;

  /**
   * All four parameters have distinct types, so the compiler rejects any misordered call. The
   * stored references never change afterwards.
   */
  public TabPagerWithTopBarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconBack, @NonNull LdTabViewPager tabPager,
      @NonNull TopBarLayout topBar) {
    this.rootLayout = rootLayout;
    this.iconBack = iconBack;
    this.tabPager = tabPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
