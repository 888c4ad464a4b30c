/*
 * Receives a purchase query result and picks a notifier by response code. Any code other than OK
 * goes to QueryFailedNotifier, while OK sends the list to QuerySucceededNotifier, each through
 * runMain.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.util.runMain

internal class PurchaseQueryListener(
    private val callback: LDCallback<List<Purchase>>?,
) : (BillingResult, List<Purchase>) -> Unit {

    override fun invoke(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            runMain(QueryFailedNotifier(callback, billingResult))
            return
        }
        runMain(QuerySucceededNotifier(callback, purchases))
    }
}
