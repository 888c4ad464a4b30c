package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.util.runMain

/**
 * Hands the exchange query result to the main thread.
 */
internal class ExchangeCallback(private val callback: LDCallback<LDExchangeInfo>?) : LDApiCallback<LDExchangeInfo>() {
    override fun done(info: LDExchangeInfo?, e: LDException?) {
        runMain(ExchangeMainTask(callback, info, e))
    }
}
