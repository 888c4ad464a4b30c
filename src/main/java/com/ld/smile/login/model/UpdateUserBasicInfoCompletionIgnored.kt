/*
 * A singleton function of type (LDException?) -> Unit whose invoke does nothing with the error.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDException

object UpdateUserBasicInfoCompletionIgnored : (LDException?) -> Unit { override fun invoke(e: LDException?) {} }
