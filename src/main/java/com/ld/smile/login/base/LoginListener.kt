package com.ld.smile.login.base

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginMode
import com.ld.smile.util.runMain

/**
 * Listener of one account login (phone, email, username, sid, auto, server token, third token):
 * tracks its start and end under [mode] and hands the user or the error to the caller's
 * [listener] on the main thread.
 */
class LoginListener(
    val mode: LoginMode,
    private val listener: LDCallback<LDUser>?,
) {
    fun onLoginStart() {
        track.track(EVENT_LOGIN_START, mode)
    }

    fun onLoginResult(user: LDUser?, error: LDException?) {
        track.trackResult(EVENT_LOGIN_END, mode, error)
        runMain { listener?.done(user, error) }
    }

    private companion object {
        const val EVENT_LOGIN_START = "login_start"
        const val EVENT_LOGIN_END = "login_end"
        val track = LoginTrack()
    }
}
