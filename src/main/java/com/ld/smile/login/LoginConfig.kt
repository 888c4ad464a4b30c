/*
 * Bundles the host activity, a nullable callback and mutable login options.
 */
package com.ld.smile.login

import androidx.fragment.app.FragmentActivity

class LoginConfig(
        val context: FragmentActivity,
        var callback: LoginCallback?,
) {

    var useOldGoogleLogin = false

    var fbPermissions: List<String> = ArrayList()

    var profileWidth = 150

    var profileHeight = 150

    /**
     * Clears only the callback reference; the activity stays referenced.
     */
    fun release() {
        this.callback = null
    }
}
