/*
 * Suspendable call for the subscription-renew flow that asks the device API for the center order
 * of a pay order, passing the session's uid and token.
 */
package ads.impl

import app.log.AppLog
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import login.LoginSession

/**
 * Requests the center order for the order held by [requestWrapper].
 */
class RenewCenterOrderRequest(
    private val requestWrapper: LDResultWrapper<ObdeZaPayBean>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val deviceApi = AppLog.getApiProvider().obtainDeviceApi()
        val uid = LoginSession.getInstance().getUid()
        val token = LoginSession.getInstance().getToken()
        // A null data or id is passed on as null rather than being rejected here.
        return deviceApi.requestCenterOrder(uid, token, requestWrapper.getData()?.id)
    }
}
