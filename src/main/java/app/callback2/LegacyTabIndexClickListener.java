/*
 * Click listener tied to one pager and one page index. On click it jumps the pager's ViewPager2
 * straight to that page, with smooth scrolling turned off so no animation plays.
 */
package app.callback2;

import android.view.View;

import com.ld.common.ui.view.LdTabViewPagerLegacy;

/** 点击后切换 LdTabViewPagerLegacy 到指定页。 */
public final class LegacyTabIndexClickListener implements View.OnClickListener {
  public final LdTabViewPagerLegacy pager;
  public final int index;

  public LegacyTabIndexClickListener(LdTabViewPagerLegacy pager, int index) {
    this.pager = pager;
    this.index = index;
  }

  @Override
  public final void onClick(View view) {
    pager.getBinding().phonePayVp.setCurrentItem(index, false);
  }
}
