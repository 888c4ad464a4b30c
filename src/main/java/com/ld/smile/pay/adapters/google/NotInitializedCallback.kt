/*
 * Deferred task that fails a purchase callback with a null list and an exception saying the
 * billing client is not initialized.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

internal class NotInitializedCallback(
    private val callback: LDCallback<List<Purchase>>?,
) : () -> Unit {
    override fun invoke() {
        callback?.done(
            null,
            LDException("billing client is not initialized"),
        )
    }
}
