/*
 * Signals an account in its deletion cooling-off period. Its `errorCode` is fixed, and
 * `coolingBean` is passed to `accountInCoolingOffPeriodAction`.
 */
package com.ld.smile.internal

import com.ld.smile.bean.CoolingOffBean
import com.ld.smile.net.ApiErrorCode

open class LDCoolingOffException(val coolingBean: CoolingOffBean, message: String) :
    LDException(message) {
    /**
     * The override ignores `code`, so callers must read `errorCode` to see this value.
     */
    override val errorCode: Int
        get() = ApiErrorCode.ERROR_IN_COOLING_OFF_PERIOD.code

    override fun toString(): String {
        return " $message : $errorCode , coolingBean = $coolingBean"
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
