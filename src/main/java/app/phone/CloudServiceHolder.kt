/*
 * Holds an ApiHomeService that ServiceFactory2(0) builds lazily, on the first value access.
 */
package app.phone

import app.pay2.PayModel
import com.ld.obdeza.api.ApiHomeService

public class CloudServiceHolder : PayModel() {
    @Suppress("UNCHECKED_CAST")
    val lazyService = lazy(ServiceFactory2(0) as () -> ApiHomeService)
}
