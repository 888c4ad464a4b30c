/*
 * Invoking it passes the grade product list and the error together to the callback, or does
 * nothing if the callback is null.
 */
package com.ld.smile.pay.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDGradeProductInfo

internal class GradesByProductMainTask(
    val callback: LDCallback<List<LDGradeProductInfo>>?,
    val list: List<LDGradeProductInfo>?,
    val e: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(list, e)
    }
}
