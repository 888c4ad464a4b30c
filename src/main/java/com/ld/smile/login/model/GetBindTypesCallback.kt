/*
 * Wraps the bind type list and exception in a GetBindTypesDoneAction passed to runMain, so the
 * optional callback is reached only when that action is invoked.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

/**
 * 获取绑定类型列表回调
 */
class GetBindTypesCallback(private val callback: LDCallback<List<String>>?) : LDApiCallback<List<String>>() {

    override fun done(list: List<String>?, e: LDException?) {
        runMain(GetBindTypesDoneAction(callback, list, e))
    }
}
