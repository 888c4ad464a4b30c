/*
 * Invoking it passes the channel map and the error together to the callback, or does nothing when
 * the callback is null.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDChannelQueryInfo

internal class ChannelsMainTask(
    val callback: LDCallback<Map<String, LDChannelQueryInfo>>?,
    val map: Map<String, LDChannelQueryInfo>?,
    val e: LDException?,
) : () -> Unit {
    override fun invoke() {
        callback?.done(map, e)
    }
}
