/*
 * Holds a LinearLayout root with a TopBarLayout, a ViewPager and a MagicIndicator that the caller
 * has already found, and exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ld.base.mui.bar.TopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewPagerTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is typed as MagicIndicator; the ViewPager itself is in pushTab.
   */
  @NonNull
  public final MagicIndicator viewpager;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final ViewPager pushTab;

  /**
   * Arguments come in a different order from the fields: the pager first, then the top bar, then
   * the indicator.
   */
  public ViewPagerTabBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pushTab,
      @NonNull TopBarLayout topBar, @NonNull MagicIndicator viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.topBar = topBar;
    this.pushTab = pushTab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
