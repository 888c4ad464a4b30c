/*
 * Responds to a region being picked. It works out an Android version for that region, fills the
 * version picker, and maps the device type, region and picked version to a card type. It then
 * refreshes the price adapter, the spec cards and the ping view. Once the picker is filled, any
 * error is logged and swallowed, so a failure leaves the screen partly updated instead of
 * crashing.
 */
package app.buy.price

import app.area.AreaInfo
import app.device2.PurchaseTracker
import app.device4.DeviceSpecList
import app.log.ServiceLocator
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.obdeza.adapter.BuyPriceAdapter
import com.ld.obdeza.bean.DeviceInfo
import ui.binding3.ServerPanelBinding

/**
 * 服务器&安卓版本切换
 */
class AreaSelectedHandler(
    private val adapter: BuyPriceAdapter, private val deviceInfo: DeviceInfo,
    private val cardBinder: BuyPriceCardBinder,
    private val viewModel: ServerPanelBinding
) :
    (AreaInfo) -> Unit {
    override fun invoke(areaType: AreaInfo) {
        val container = ServiceLocator.getStrategyCompatServer()
        val osList = container.getOsList(deviceInfo.mainType, areaType, DeviceTypeTabBean.ANDROID)
        // The preset version in first wins. Otherwise the first entry of the list in second is
        // used.
        var osVersion: DeviceOSVersion? = osList.first
        if (osVersion == null) {
            osVersion = osList.second.firstOrNull()
        }
        // With neither, there is nothing to show in the picker, so the handler stops before
        // touching any view.
        if (osVersion == null) {
            ServiceLocator.logErrorWithTag(
                "bug-price",
                "area click:" + areaType + ", but os is empty, ignore"
            )
            return
        }
        viewModel.versionView.setAndroidList(osList.second, osVersion)

        try {
            // The tag is read back from the picker after setAndroidList, so the card type follows
            // what the picker actually shows.
            val tag = viewModel.versionView.obtainCurSelect().type
            val cardType = ServiceLocator.getStrategyCompatServer()
                .mappingCardType(deviceInfo.mainType, areaType, tag)

            // A version can come from first while the list is empty. Tracking and the adapter
            // update are then skipped, but the spec cards are still rebuilt.
            if (!osList.second.isNullOrEmpty()) {
                PurchaseTracker.trackRegionSelect(
                    areaType,
                    osVersion
                )
                adapter.updateAreaAndOsVersion(cardType, areaType, tag)
            } else {
                ServiceLocator.logErrorMessage("type:" + deviceInfo.mainType + ", osList is null or empty, ignore notify callback")
            }
            val specs =
                DeviceSpecList.getDeviceSpecs(cardBinder.context, cardType, areaType, tag)

            // Reading the lateinit adapter fails fast while the binder is not set up yet
            cardBinder.adapt
            cardBinder.setInfoList(specs, viewModel, cardType, true, deviceInfo.infos)
            BuyPriceCardBinder.updatePingView(viewModel, deviceInfo)
        } catch (t: Throwable) {
            // This also catches a failed read of the lateinit adapter just above.
            ServiceLocator.logErrorWithTag("buy-price", "crash-reason:" + t.message)
        }
    }
}
