package app.phone

import app.timer2.TimerTaskModel
import com.ld.pay.api.ApiPayService
import com.ld.obdeza.api.ApiHomeService

/**
 * Holds lazily created home and pay services, so nothing is built until first use.
 */
class PhoneServiceModel : TimerTaskModel() {

    private val homeService2 by lazy { Factory.instance.queryService(ApiHomeService::class.java) }

    private val payService by lazy { Factory.instance.queryService(ApiPayService::class.java) }

}
