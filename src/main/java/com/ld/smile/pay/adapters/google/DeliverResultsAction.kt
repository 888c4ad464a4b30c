/*
 * Packages a list of connection requests and one result as a zero-argument function that passes
 * them to BillingClientGateway.deliverResults when invoked.
 */
package com.ld.smile.pay.adapters.google

import com.ld.smile.internal.LDException
import com.ld.smile.pay.adapters.google.BillingClientGateway.ConnectionRequest

internal class DeliverResultsAction(
    private val gateway: BillingClientGateway,
    private val requests: List<ConnectionRequest>,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        BillingClientGateway.deliverResults(requests = requests, error = error)
    }
}
