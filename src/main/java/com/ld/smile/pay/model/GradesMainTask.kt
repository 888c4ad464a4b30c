/*
 * Invoking it passes the grade list and the error together to the callback, or does nothing when
 * the callback is null.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeQueryInfo

internal class GradesMainTask(
    val callback: LDCallback<List<LDGradeQueryInfo>>?,
    val list: List<LDGradeQueryInfo>?,
    val e: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(list, e)
    }
}
