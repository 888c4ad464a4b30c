/*
 * Serializable holder for the end time of a cooling-off period, kept as a string.
 */
package com.ld.smile.bean

import java.io.Serializable

data class CoolingOffBean(
    val coolingOffPeriodEndTime: String
): Serializable {
    override fun toString(): String {
        return "CoolingOffBean(coolingOffPeriodEndTime=$coolingOffPeriodEndTime)"
    }
}
