/*
 * Turns a store product query result into a single callback call, choosing the path by response
 * code alone.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.runMain

/**
 * 商店商品查询回调：将 [BillingResult] + [ProductDetails] 列表转发给上层回调。
 *
 * 失败时直接回传错误信息，成功时切到主线程回传列表。
 */
internal class StoreProductsListener(
    private val callback: LDCallback<List<ProductDetails>>?,
) : (BillingResult, List<ProductDetails>, LDException?) -> Unit {

    override fun invoke(
        result: BillingResult,
        productDetailsList: List<ProductDetails>,
        error: LDException?
    ) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            // Called on the current thread, not through runMain. A passed-in error wins; otherwise
            // one is built from the response code and formatFailure.
            callback?.done(
                null,
                error ?: LDException(
                    result.responseCode,
                    formatFailure(result, "query store products")
                ),
            )
            return
        }
        // On OK the error argument is still forwarded, so the callback can receive both the list
        // and a non-null error.
        runMain(StoreProductsNotifier(callback, productDetailsList, error))
    }
}
