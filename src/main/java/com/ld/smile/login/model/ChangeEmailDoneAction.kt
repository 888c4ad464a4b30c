/*
 * A deferred action that reports a change-email result as one nullable exception: success gives
 * null even when error is set, and failure passes error, which may be null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

/**
 * 修改邮箱完成后，在 Main 线程执行
 */
internal class ChangeEmailDoneAction(
    private val onCompletion: (LDException?) -> Unit,
    private val success: Boolean,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        onCompletion(if (success) null else error)
    }
}
