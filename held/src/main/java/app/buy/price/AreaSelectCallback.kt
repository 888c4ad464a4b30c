/*
 * Reacts to an area pick on the custom purchase page: tracks it, stores the area, refreshes the
 * ping display and passes the area to the price adapter's listener.
 */
package app.buy.price

import app.device2.PurchaseTracker
import area.AreaInfo
import com.ld.obdeza.adapter.CustomBuyPriceAdapter
import com.ld.obdeza.bean.CustomDeviceInfo
import ui.binding3.CustomPageBinding

internal class AreaSelectCallback(
    private val customDeviceInfo: CustomDeviceInfo,
    private val controller: CustomBuyInfoAdapter,
    private val binding: CustomPageBinding
) : Function1<AreaInfo, Unit> {

    override fun invoke(area: AreaInfo) {
        // 自定义购买 — 地区选择漏斗
        PurchaseTracker.trackAreaSelect(area, null)
        // Set before updatePing, which is handed this same device info object.
        customDeviceInfo.selectArea = area
        CustomBuyInfoAdapter.updatePing(binding, customDeviceInfo)
        (controller.getAdapter() as? CustomBuyPriceAdapter)?.itemListener?.onCustomAreaSelected(area)
    }
}
