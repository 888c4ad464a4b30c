package com.ld.login

import login.LoginCallback
import login.LoginType

interface SmileCallback {
    /**
     * Reports which login type succeeded together with its result.
     */
    fun onSuccess(type: LoginType, result: LoginCallback)

    /**
     * Receives any failure raised during the login flow.
     */
    fun onError(e: Exception)
}
