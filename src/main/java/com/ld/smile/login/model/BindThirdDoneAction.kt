/*
 * A deferred action that reports a third-party bind result as one nullable exception: success
 * gives null even when error is set, and failure passes error, which may be null.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

/**
 * 绑定第三方登录后，在 Main 线程回调
 */
internal class BindThirdDoneAction(
    private val onCompletion: (LDException?) -> Unit,
    private val success: Boolean,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        onCompletion(if (success) null else error)
    }
}
