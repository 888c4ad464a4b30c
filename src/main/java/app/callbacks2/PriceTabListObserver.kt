/*
 * Builds the device-type tabs when the price tab list arrives. The priceTabLoaded flag lets only
 * the first delivery after a reset through, and RetryClickListener clears it. The main card types
 * come from listRef's element, and one tab is made for each main type. The tab for the first
 * cached device's main type is preselected only when that type is in the list.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.coroutine.hideView
import app.coroutine.showView
import app.devicelist.DeviceSelectViewModel
import app.log.ServiceLocator
import app.shop.ActivityCallbacks
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.TabBean
import com.ld.common.ui.view.LdTabViewPager
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import kotlin.jvm.internal.Ref

class PriceTabListObserver(
    private val activity: SelectDeviceWithAreaActivity,
    private val listRef: Ref.ObjectRef<List<Int>>
) : Observer<List<DeviceTypeTabBean>> {
    override fun onChanged(list: List<DeviceTypeTabBean>) {
        // The timeout job is cancelled before the flag check, so even a delivery that is then
        // rejected cancels it.
        activity.loadTimeoutJob?.cancel()
        if (!activity.priceTabLoaded.compareAndSet(false, true)) return
        ServiceLocator.logBusinessWithTag("选择设备页", "observePriceTabList 回调成功")
        activity.binding.loadingStateContainer.hideView()
        activity.binding.phoneSelectLdVp.showView()

        //--------------------------------------------------

        val typeCongList = listRef.element
        val mainCardTypeList = ServiceLocator.getStrategyCompatServer().getMainCardTypeList(typeCongList)
        val choseType =
            (activity.viewModel as DeviceSelectViewModel).cachedDevices?.firstOrNull()?.cardType
        val finalChoseType = choseType?.let {
            // A failing typeMappingMain call yields null instead of throwing, and then no tab is
            // preselected.
            val typeMappingMain = runCatching {
                ServiceLocator.getStrategyCompatServer().typeMappingMain(it)
            }.getOrNull()
            // For example, with main types [1, 2, 3], a card type mapped to 2 preselects 2, while
            // one mapped to 5 preselects nothing.
            val selected = if (typeMappingMain in mainCardTypeList) typeMappingMain else null
            ServiceLocator.logBusinessLdap("主类型列表:$mainCardTypeList")
            ServiceLocator.logBusinessLdap("选中的小类型:$selected, 该类型对应的主类型:$typeMappingMain")
            selected
        }
        //--------------------------------------------------

        val tabs = mutableListOf<TabBean>()
        mainCardTypeList.forEach {
            val category = ServiceLocator.getStrategyCompatServer().type2Category(it)
            tabs.add(
                TabBean(
                    it,
                    category,
                    category
                )
            )
        }
        // unit is true from four main types up, so three main types give false.
        val unit = mainCardTypeList.size >= 4

        //--------------------------------------------------

        activity.binding.phoneSelectLdVp.registerCompat(
            activity.supportFragmentManager,
            activity.lifecycle,
            SelectDeviceWithAreaFragment::class.java,
            tabs,
            unit,
            onPageSelected = { ActivityCallbacks(activity, 4).invoke(it) },
            selectType = finalChoseType
        )
    }
}
