/*
 * A TimerTaskModel that resolves the home and pay services from the global Koin container, each
 * lazily on first access.
 */
package app.phone

import app.timer2.TimerTaskModel
import com.ld.pay.api.ApiPayService
import com.ld.obdeza.api.ApiHomeService
import org.koin.core.context.GlobalContext

class PhoneServiceModel : TimerTaskModel() {

    private val homeService2 by lazy { GlobalContext.get().get<ApiHomeService>() }

    private val payService by lazy { GlobalContext.get().get<ApiPayService>() }

}
