package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.util.runMain

/**
 * Hands the grade query result to the main thread.
 */
internal class GradesCallback(private val callback: LDCallback<List<LDGradeQueryInfo>>?) : LDApiCallback<List<LDGradeQueryInfo>>() {
    override fun done(list: List<LDGradeQueryInfo>?, e: LDException?) {
        runMain(GradesMainTask(callback, list, e))
    }
}
