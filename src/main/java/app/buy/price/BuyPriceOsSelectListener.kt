/*
 * Responds to a tap on an Android version. It first needs a selected region, then maps type,
 * region and version to a sub card type. It stores the version in PurchaseTracker and sends a
 * click event. Finally it pushes the new card type to the price adapter and rebuilds the spec
 * cards.
 */
package app.buy.price

import android.view.View
import app.area.AreaInfo
import app.device2.PurchaseTracker
import app.device4.DeviceSpecList
import app.log.ServiceLocator
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.common.ui.view.AndroidVersionBean
import com.ld.obdeza.adapter.BuyPriceAdapter
import com.ld.obdeza.bean.DeviceInfo
import org.json.JSONObject
import ui.binding3.ServerPanelBinding

/**
 * 安卓版本切换
 */
class BuyPriceOsSelectListener(
    private val adapter: BuyPriceAdapter,
    private val deviceInfo: DeviceInfo,
    private val cardBinder: BuyPriceCardBinder,
    private val viewModel: ServerPanelBinding
) :
    (View, AndroidVersionBean) -> Unit {
    override fun invoke(view: View, version: AndroidVersionBean) {
        var areaInfo: AreaInfo? = null
        try {
            // Any error while reading the selection counts as having no region.
            areaInfo = viewModel.serverList.getCurrentSelectType()
        } catch (e: Throwable) {}

        // Without a region no card type can be mapped, so nothing is tracked or updated.
        if (areaInfo == null) {
            ServiceLocator.logErrorWithTag("buy-price", "system:" + version + " click, but area is null, ignore")
            return
        }

        val subCardType = ServiceLocator.getStrategyCompatServer().mappingCardType(deviceInfo.mainType, areaInfo, version.type)
        // This is shared tracker state, set before the event below is built and sent.
        PurchaseTracker.androidVersion = version.type.androidVersion
        // The event holds the common props, package props for the current price bean as "user",
        // and the view and page view ids, and is reported as a click on "device_purchase".
        run {
            val properties = JSONObject()
            PurchaseTracker.putCommonProps(properties)
            PurchaseTracker.putPackageProps(
                properties,
                PurchaseTracker.currentPriceBean, "user", null
            )
            properties.put("view_id", "select_android_version")
            properties.put("page_view_id", PurchaseTracker.getPageViewId())
            Tracker.trackClick("device_purchase", properties)
        }
        PageTrackStore.setPageTag("select_android_version")
        // Unlike the read at the top, this read and everything after it have no try, so any error
        // here reaches the caller.
        adapter.updateAreaAndOsVersion(
            subCardType,
            viewModel.serverList.getCurrentSelectType(), version.type
        )
        val specs = DeviceSpecList.getDeviceSpecs(
            cardBinder.context, subCardType, areaInfo, version.type
        )
        // Reading the lateinit adapter fails fast while the binder is not set up yet
        cardBinder.adapt
        cardBinder.setInfoList(specs, viewModel, subCardType, true, deviceInfo.infos)
    }
}
