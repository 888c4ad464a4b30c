package app.phone

import app.log.ServiceLocator
import app.pay2.PayModel

public class ProxyServiceHolder : PayModel() {
    /**
     * The service is built on first access to value and reused after that.
     */
    val lazyService = lazy(AdapterFactory(0))

    /**
     * Cancels an unpaid cloud-phone order (api/rest/cph/order/cancel).
     */
    suspend fun cancelOrder(uid: String, token: String, orderId: String) =
        ServiceLocator.getApiProvider().obtainDeviceApi().cancelOrder(uid, token, orderId)
}
