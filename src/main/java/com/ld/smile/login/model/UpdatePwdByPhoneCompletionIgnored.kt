/*
 * A singleton that fits UpdatePwdByPhoneCallback's onCompletion type; its invoke discards the
 * error.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

object UpdatePwdByPhoneCompletionIgnored : (LDException?) -> Unit { override fun invoke(e: LDException?) {} }
