/*
 * Handles an area change in the server and OS row. It fetches the OS versions for the device type
 * and the new area, refills the version picker, and then maps the card type to the newly selected
 * OS.
 */
package app.buy.price

import app.log.ServiceLocator
import area.AreaInfo
import com.ld.common.bean.DeviceOSVersion
import com.ld.obdeza.adapter.SelectWithAreaAdapter
import com.ld.obdeza.bean.DeviceInfo
import ui.binding3.ServerInfoBinding

internal class OsSelectCallback(
    adapter: SelectWithAreaAdapter,
    private val deviceInfo: DeviceInfo,
    private val osInfoBinding: ServerInfoBinding
) : Function1<AreaInfo, Unit> {

    override fun invoke(area: AreaInfo) {
        val (selectedOsVersion, osList) = ServiceLocator.strategyServer().getOsList(
            deviceInfo.mainType, area
        )

        // Prefers the strategy's chosen version, then the first listed one, then ANDROID_10 when
        // the list is empty.
        val accept = selectedOsVersion ?: osList.firstOrNull()
        osInfoBinding.versionView.setAndroidList(osList, accept ?: DeviceOSVersion.ANDROID_10)
        /**地区变化之后，OS版本也要更新*/
        try {
            val os = osInfoBinding.versionView.obtainCurSelect().type
            ServiceLocator.strategyServer().mappingCardTypeWithLocal(
                deviceInfo.mainType, area, os
            )
            if (osList.isEmpty()) {
                val log = "type:${deviceInfo.mainType}, osList is null or empty, ignore notify callback"
                ServiceLocator.logMessage(log)
            }
        } catch (e: Throwable) {
            ServiceLocator.logWithTag("select-adap", "crash-reason:${e.message}")
        }
    }
}
