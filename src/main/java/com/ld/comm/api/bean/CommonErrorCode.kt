/*
 * Maps named error cases to their numeric server result codes.
 */
package com.ld.comm.api.bean

enum class CommonErrorCode(val code: Int) {
    VerifyCodeError(-5)
}
