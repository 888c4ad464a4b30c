/*
 * A deferred action that passes the stored list and exception unchanged to the callback; when the
 * callback is null, invoking it does nothing.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

/**
 * 获取绑定类型列表后，在 Main 线程回调
 */
internal class GetBindTypesDoneAction(
    private val callback: LDCallback<List<String>>?,
    private val list: List<String>?,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback?.done(list, error)
    }
}
