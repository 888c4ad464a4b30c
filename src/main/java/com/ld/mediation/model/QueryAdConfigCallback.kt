package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

/** Hands the pay SDK host's answer to /client/ad/poly/config to [callback] on the main thread. */
class QueryAdConfigCallback(private val callback: LDCallback<AdConfig>) : LDApiCallback<AdConfig>() {
    override fun done(`object`: AdConfig?, e: LDException?) {
        runMain(ConfigDoneAction(callback, `object`, e))
    }
}
