/*
 * Invoking it passes the exchange info and the error together to the callback, or does nothing if
 * the callback is null.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDExchangeInfo

internal class ExchangeMainTask(
    val callback: LDCallback<LDExchangeInfo>?,
    val info: LDExchangeInfo?,
    val e: LDException?,
) : () -> Unit {
    override fun invoke() {
        callback?.done(info, e)
    }
}
