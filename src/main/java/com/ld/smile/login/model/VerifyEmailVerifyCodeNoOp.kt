/*
 * A completion function that ignores its argument, for callers needing no result.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

object VerifyEmailVerifyCodeNoOp : (LDException?) -> Unit {
    override fun invoke(p1: LDException?) {
        // do nothing
    }

}
