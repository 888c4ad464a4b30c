package com.ld.smile.pay.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.util.runMain

/**
 * Hands the grade by product query result to the main thread.
 */
internal class GradesByProductCallback(private val callback: LDCallback<List<LDGradeProductInfo>>?) : LDApiCallback<List<LDGradeProductInfo>>() {
    override fun done(list: List<LDGradeProductInfo>?, e: LDException?) {
        runMain(GradesByProductMainTask(callback, list, e))
    }
}
