/*
 * A singleton that fits LogoutCallback's onCompletion type; its invoke discards the error.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

object LogoutCompletionIgnored : (LDException?) -> Unit { override fun invoke(e: LDException?) {} }
