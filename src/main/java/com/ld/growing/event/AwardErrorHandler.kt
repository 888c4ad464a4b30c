/*
 * Logs a failed award check and shows the exception text as a toast.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

internal suspend fun awardError(e: LDException) {
    LDLog.e("checkAwardResult -> error：$e")
    LDUtil.toast(e.toString())
}
