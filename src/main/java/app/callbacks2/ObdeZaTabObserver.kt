/*
 * Builds the buy screen's tab pager when the observed value changes. Tabs come from the strategy
 * server's configuration for DeviceTypeTabBean.ANDROID, plus a custom-machine tab when a custom
 * list is cached. They are stored in activity.tabInfo as a pair of the type to select and the
 * TabBean list, while activity.items gets one title per tab in the same order. Once pendingFlag is
 * set, later emissions return at once, and this code never clears it.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.LocalPriceMappingBean
import com.ld.common.bean.TabBean
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.fragment.CustomMachineFragment
import com.ld.obdeza.fragment.YunSubBuyFragment
import java.util.Locale

// -200 is the tab type of the custom machine tab
class ObdeZaTabObserver(val activity: ObdeZaBuyNewActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val priceMapping = value as LocalPriceMappingBean?
        if (activity.pendingFlag) return
        activity.pendingFlag = true
        val list = activity.items
        // An existing tabInfo is reused as is, skipping the server lookup and the items rebuild.
        if (activity.tabInfo == null) {
            val tabList = ServiceLocator.strategyServer().getTabConfiguration()[DeviceTypeTabBean.ANDROID]
            ServiceLocator.logBusinessLdap("tabList[android]:$tabList")
            list.clear()
            // A missing configuration gives an empty list. Each type string goes through toInt(),
            // which throws on non-numeric text.
            val tabs = (tabList?.second ?: emptyList())
                .map { tabType ->
                    val type = tabType.toInt()
                    ServiceLocator.strategyServer().type2Category(type)
                        .also { list.add(it) }
                        .let { title -> TabBean(type, title, title) }
                }
                .toMutableList()
            val customListCache =
                ServiceLocator.strategyServer().getCustomListCache()
            if (!customListCache.isNullOrEmpty()) {
                val customTabTitle = activity.getString(R.string.buy_tab_custom_machine)
                val customTab = TabBean(
                    type = -200,
                    name = customTabTitle,
                    abbName = customTabTitle,
                    textSizeSp = if (Locale.getDefault().language == "zh") 18 else 14,
                    showProLabel = true
                )
                tabs.add(customTab)
                // Keeps items aligned with tabs. For example, types [1, 5, -200] give items
                // [category of 1, category of 5, "CUSTOM"].
                list.add("CUSTOM")
            }
            // first is the tab type to select. Without configuration it is null, and the list
            // holds only the custom tab, if one was added.
            activity.tabInfo = tabList?.first to tabs
            if (activity.intent.getBooleanExtra(
                    "extra_jump_custom_tab",
                    false
                )
            ) {
                val customTab = tabs.find { it.type == -200 }
                if (customTab != null) {
                    // The selection is overridden only when the custom tab exists, so the extra is
                    // ignored when the custom cache was empty.
                    activity.tabInfo = -200 to tabs
                    ServiceLocator.logBusinessLdap("buy: jump to custom tab from home game zone")
                }
            }
        }
        // Non-null here, because it was either set before or assigned in the block above.
        val tabInfo = activity.tabInfo!!
        val (sep, list2) = tabInfo
        ServiceLocator.logBusinessLdap("buy-conf: sep:$sep, list:$list2")
        val tabPager = activity.binding.payViewPager
        // Fragments of a FragmentStateAdapter are created lazily, as the page is reached.
        tabPager.registerCompat(
            activity.supportFragmentManager,
            activity.lifecycle,
            YunSubBuyFragment::class.java,
            list2,
            onPageSelected = TabSelectAction(tabInfo, activity),
            selectType = sep,
            customFragmentClazz = CustomMachineFragment::class.java,
            customType = -200
        )
        // Keeps one page on each side of the current one alive.
        tabPager.getViewPager().offscreenPageLimit = 1
    }
}
