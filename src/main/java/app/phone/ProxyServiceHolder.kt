/*
 * Holds a lazily built ApiHomeService but cancels orders through ServiceLocator's device API, not
 * that service.
 */
package app.phone

import app.log.ServiceLocator
import app.pay2.PayModel
import com.ld.obdeza.api.ApiHomeService

public class ProxyServiceHolder : PayModel() {
    /**
     * AdapterFactory(0) runs only once, on the first value access.
     */
    @Suppress("UNCHECKED_CAST")
    val lazyService = lazy(AdapterFactory(0) as () -> ApiHomeService)

    /**
     * Cancels an unpaid cloud-phone order (api/rest/cph/order/cancel).
     */
    suspend fun cancelOrder(uid: String, token: String, orderId: String) =
        ServiceLocator.getApiProvider().obtainDeviceApi().cancelOrder(uid, token, orderId)
}
