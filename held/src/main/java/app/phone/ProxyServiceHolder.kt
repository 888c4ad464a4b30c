package app.phone

import app.pay2.PayModel

public class ProxyServiceHolder : PayModel() {
    /**
     * The service is built on first access to value and reused after that.
     */
    val lazyService = lazy(AdapterFactory(0))
}
