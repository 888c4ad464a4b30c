/*
 * Holds an LdTabChangeViewPager and a page index. Each click switches the pager's ViewPager2 to
 * that index at once, skipping the smooth-scroll animation, regardless of which view was clicked.
 */
package app.callback2;

import android.view.View;

import com.ld.common.ui.view.LdTabChangeViewPager;

/** 点击后切换 LdTabChangeViewPager 到指定页。 */
public final class PagerIndexClickListener implements View.OnClickListener {
  public final LdTabChangeViewPager pager;
  public final int index;

  public PagerIndexClickListener(LdTabChangeViewPager pager, int index) {
    this.pager = pager;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    this.pager.getBinding().phonePayVp.setCurrentItem(index, false);
  }
}
