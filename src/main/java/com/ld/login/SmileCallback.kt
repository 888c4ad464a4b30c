/*
 * Reports a login outcome: success with its method and result, or an exception.
 */
package com.ld.login

import app.login2.LoginResult as LoginCallback
import com.ld.login.LoginMethod as LoginType

interface SmileCallback {
    fun onSuccess(type: LoginType, result: LoginCallback)

    fun onError(e: Exception)
}
