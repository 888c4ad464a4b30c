package com.ld.smile.login.base

import com.ld.smile.login.LDLoginResult
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginMode
import com.ld.smile.util.runMain
import com.ld.smile.login.LoginCallback as ResultCallback

/**
 * Wraps the caller's [ResultCallback] for one third-party login (Google, Facebook, LINE): reports
 * start, result and cancel through LDUser's third-login tracking and hands the outcome to the
 * caller on the main thread, tagged with [mode].
 */
class LoginCallback(
    private val mode: LoginMode,
    private val callback: ResultCallback?,
) {
    fun onStart() {
        LDUser.trackOnLoginStart(mode)
    }

    fun onSuccess(result: LDLoginResult) {
        LDUser.trackOnLoginEnd(mode, null)
        runMain { callback?.onSuccess(mode, result) }
    }

    fun onError(error: Exception) {
        LDUser.trackOnLoginEnd(mode, error)
        runMain { callback?.onError(error) }
    }

    /** The user backed out; the caller sees it as an error carrying [error]. */
    fun onCancel(error: Exception) {
        LDUser.trackOnLoginCancel(mode)
        runMain { callback?.onError(error) }
    }
}
