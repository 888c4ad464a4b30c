/*
 * Invoking it passes the notify result and the error together to the callback, or does nothing if
 * the callback is null.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo

internal class NotifyMainTask(
    val callback: LDCallback<LDNotifyInfo>?,
    val info: LDNotifyInfo?,
    val e: LDException?,
) : () -> Unit {
    override fun invoke() {
        callback?.done(info, e)
    }
}
