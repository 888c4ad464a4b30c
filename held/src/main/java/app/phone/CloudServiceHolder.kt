package app.phone

import app.pay2.PayModel

public class CloudServiceHolder : PayModel() {
    /**
     * The service is built on first access to value and reused after that.
     */
    val lazyService = lazy(ServiceFactory2(0))
}
