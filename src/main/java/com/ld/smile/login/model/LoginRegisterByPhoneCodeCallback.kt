/*
 * Relays a phone-code login or registration result to the caller's optional LDCallback, handing
 * over the user and error together.
 */
package com.ld.smile.login.model

import com.ld.smile.internal.LDApiCallback
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.login.LDUser
import com.ld.smile.util.runMain

class LoginRegisterByPhoneCodeCallback(
    private val callback: LDCallback<LDUser>?
) : LDApiCallback<LDUser>() {
    override fun done(data: LDUser?, e: LDException?) {
        // Both values pass through unchanged and may each be null; with no callback the result is
        // dropped.
        runMain { callback?.done(data, e) }
    }

}
