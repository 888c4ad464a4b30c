package binder

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Ties a tab indicator to a ViewPager, so the tab strip follows the pages (MagicIndicator's
 * ViewPagerHelper under the name this package's callers use).
 */
object IndicatorBinder {

    @JvmStatic
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) = ViewPagerHelper.bind(indicator, viewPager)
}
