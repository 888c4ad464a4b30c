/*
 * A completion that ignores the exception it receives and does nothing.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

internal object BindThirdNoOpCompletion : (LDException?) -> Unit {
    override fun invoke(e: LDException?) {
        /* NoOp */
    }
}
