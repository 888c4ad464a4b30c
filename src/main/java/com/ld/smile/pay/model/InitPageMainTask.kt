/*
 * Invoking it passes the order info and the error together to the callback, or does nothing if the
 * callback is null.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDOrderInfo

internal class InitPageMainTask(
    val callback: LDCallback<LDOrderInfo>?,
    val info: LDOrderInfo?,
    val e: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(info, e)
    }
}
