package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingResult
import com.ld.smile.internal.LDException

internal class PurchaseLauncher(
    private val gateway: BillingClientGateway
) {
    /**
     * Either field may be null, e.g. no BillingResult when the launch failed before reaching the
     * client.
     */
    data class LaunchResult(
        val billingResult: BillingResult?,
        val error: LDException?
    )
}
