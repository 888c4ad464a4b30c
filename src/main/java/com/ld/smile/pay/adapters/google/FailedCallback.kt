/*
 * Deferred task that fails a purchase callback: when run, it passes a null list and the stored
 * exception.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

internal class FailedCallback(
    private val callback: LDCallback<List<Purchase>>?,
    private val exception: LDException?,
) : () -> Unit {
    override fun invoke() {
        callback?.done(null, exception)
    }
}
