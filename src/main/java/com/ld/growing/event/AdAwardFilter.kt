/*
 * Handles a failed ad-award fetch by logging the exception and showing its text as a toast; the
 * collector argument is unused.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import kotlinx.coroutines.flow.FlowCollector

object AdAwardFilter {

    suspend operator fun invoke(collector: FlowCollector<*>, error: LDException) {
        LDLog.e("getAdAwardInfo -> error：$error")
        LDUtil.toast(error.toString())
    }
}
