/*
 * On click, logs the target index, the adapter's fragment list (null when no adapter is set) and
 * the fragment currently shown, then jumps the ViewPager2 to that index without smooth scrolling.
 */
package app.callback2;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ld.common.ui.view.LdTabViewPager;

import app.log.ServiceLocator;

import java.util.ArrayList;

/** 记录当前页信息后切换 LdTabViewPager 到指定页。 */
public final class TabPagerClickListener implements View.OnClickListener {
  public final int index;
  public final LdTabViewPager pager;

  public TabPagerClickListener(int index, LdTabViewPager pager) {
    this.index = index;
    this.pager = pager;
  }

  @Override
  public final void onClick(View view) {
    LdTabViewPager pager = this.pager;
    FragmentStateListAdapter adapter = pager.tabAdapter;
    ArrayList fragments = adapter != null ? adapter.getFragments() : null;
    Fragment currentFragment = pager.getCurrentFragment();
    int index = this.index;
    // Logging happens before the switch, so cur names the fragment being left, not the one being
    // opened.
    ServiceLocator.logBusinessLdap("当前index:" + index + ", total:" + fragments + ", cur:" + currentFragment);
    pager.getBinding().phonePayVp.setCurrentItem(index, false);
  }
}
