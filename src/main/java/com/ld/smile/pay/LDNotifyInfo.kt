/*
 * Holds a payment notification's amount, currency, optional saved pay info and base plan id, and
 * formats them as one line.
 */
package com.ld.smile.pay

import java.util.Locale

data class LDNotifyInfo(
    var amount : String,
    var payCurrency : String,
    var payInfo: LDSaveInfo? = null,
    var basePlanId: String? = null
) {
    override fun toString(): String {
        // Null payInfo or basePlanId print as "null"; payInfo shows its own toString inside
        // braces.
        return String.format(
            Locale.US,
            "amount:%s payCurrency:%s payInfo:{ %s } basePlanId:%s",
            amount, payCurrency, payInfo, basePlanId
        )
    }
}
