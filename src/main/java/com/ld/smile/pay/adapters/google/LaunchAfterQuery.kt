/*
 * Runs after a product query and either fails the pay request or launches billing for the product
 * whose id matches the request. Each exit calls payListener.onPayRequest and then failSession on
 * the handler's current session. Error codes: -302 for an empty list, -304 for no matching id,
 * -306 when the launch returns a non-OK billing result.
 */
package com.ld.smile.pay.adapters.google

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.util.LDLog

/**
 * 商品查询回调：按查询结果决定是否发起购买流（成功则 [PurchaseLauncher.launch]）。
 */
internal class LaunchAfterQuery(
    private val adapter: GooglePayAdapter,
    private val info: LDPayInfo,
    private val activity: Activity,
) : (BillingResult, List<ProductDetails>, LDException?) -> Unit {

    override fun invoke(
        result: BillingResult,
        productDetailsList: List<ProductDetails>,
        error: LDException?
    ) {
        // Both conditions must hold: a non-OK code with a null error falls through to the list
        // checks, and an OK code is never treated as a query failure here.
        if (error != null && result.responseCode != BillingClient.BillingResponseCode.OK) {
            LDLog.e("pbl8_query_product_failed code=${result.responseCode}", error)
            val handler = adapter.purchaseHandler
            handler.payListener.onPayRequest(info, error)
            handler.failSession(handler.session, error)
            return
        }
        if (productDetailsList.isEmpty()) {
            LDLog.e("pbl8_query_product_empty productId=${info.productId}")
            val handler = adapter.purchaseHandler
            val emptyError = LDException(-302, "productDetails is empty")
            handler.payListener.onPayRequest(info, emptyError)
            handler.failSession(handler.session, emptyError)
            return
        }
        // The query may return several products; only the one whose productId equals
        // info.productId is launched.
        val targetProductDetails = productDetailsList.find { it.productId == info.productId }
        if (targetProductDetails == null) {
            LDLog.e("pbl8_query_product_not_found productId=${info.productId}")
            val handler = adapter.purchaseHandler
            val notFound = LDException(-304, "target productDetails not found")
            handler.payListener.onPayRequest(info, notFound)
            handler.failSession(handler.session, notFound)
            return
        }

        val launchResult = adapter.purchaseLauncher.launch(
            info = info,
            productDetails = targetProductDetails,
            activity = activity,
        )
        val handler = adapter.purchaseHandler
        // Runs on both launch outcomes, with launchResult.error passed as is, null included.
        handler.payListener.onPayRequest(info, launchResult.error)
        handler.failSession(handler.session, launchResult.error)
        if (launchResult.error != null) {
            LDLog.e(
                "pbl8_launch_billing_failed productId=${info.productId}",
                launchResult.error
            )
        } else {
            LDLog.e(
                "pbl8_launch_billing_success " +
                        "productId=${info.productId}, code=${launchResult.billingResult?.responseCode}"
            )
            // 在主线程分发调起结果
            val result = launchResult.billingResult
            // A launch with no error can still carry a non-OK billing result, which becomes -306
            // with a formatFailure message. An OK result, or no result at all, gives null.
            val resultError = if (result != null &&
                result.responseCode != BillingClient.BillingResponseCode.OK
            ) {
                LDException(
                    -306,
                    formatFailure(result, "launch billing flow")
                )
            } else null
            com.ld.smile.util.runMain(PurchaseProcessor.LaunchTask(handler, info, targetProductDetails, resultError))
        }
    }
}
