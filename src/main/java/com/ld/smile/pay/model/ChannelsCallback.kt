package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.util.runMain

/**
 * Hands the channel query result to the main thread.
 */
internal class ChannelsCallback(private val callback: LDCallback<Map<String, LDChannelQueryInfo>>?) : LDApiCallback<Map<String, LDChannelQueryInfo>>() {
    override fun done(map: Map<String, LDChannelQueryInfo>?, e: LDException?) {
        runMain(ChannelsMainTask(callback, map, e))
    }
}
