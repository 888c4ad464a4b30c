/*
 * Marks ad load failures as a separate LDException subtype. Each constructor passes its message,
 * code or cause straight to LDException.
 */
package com.ld.growing.ad

import com.ld.smile.internal.LDException

class LDAdLoadFailedException : LDException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(code: Int?, message: String?) : super(code, message)

    constructor(cause: Throwable?) : super(cause)

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
