/*
 * Deferred task that fails a purchase query callback with a null list and an exception whose code
 * is the billing response code and whose message comes from formatFailure.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

/**
 * 查询失败通知。携带查询结果（错误码与描述）。
 */
internal class QueryFailedNotifier(
    private val callback: LDCallback<List<Purchase>>?,
    private val result: BillingResult
) : () -> Unit {

    override fun invoke() {
        callback?.done(
            null,
            LDException(
                result.responseCode,
                formatFailure(result, "query purchases")
            ),
        )
    }
}
