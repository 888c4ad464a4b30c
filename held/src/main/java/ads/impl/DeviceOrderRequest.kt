/*
 * Suspendable request that renews devices through the device API, sending the signed-in session's
 * uid and token, the price bean's id as text, the given kind and the bean's area.
 */
package ads.impl

import app.log.AppLog
import com.ld.comm.api.DeviceApi
import com.ld.common.bean.ObdeZaPriceBean
import login.LoginSession

class DeviceOrderRequest(
    private val bean: ObdeZaPriceBean,
    private val kind: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val api = AppLog.getApiProvider().obtainDeviceApi()
        return DeviceApi.DeviceApiCalls.renewDevicesDefault(
            api,
            LoginSession.getInstance().getUid(),
            LoginSession.getInstance().getToken(),
            bean.id.toString(),
            kind,
            bean.area
        )
    }
}
