package com.ld.smile.pay.adapters.google

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.ProductType

internal class PurchaseLauncher(
    private val gateway: BillingClientGateway
) {
    /**
     * Opens Google's purchase sheet for [productDetails]. A subscription buys the offer of
     * info.basePlanId (the first offer when none matches), and an old purchase token makes it a
     * plan change with info.replacementMode. The user id and the order id go along as the
     * obfuscated account and profile ids, which RepairOrderWorker reads back to reissue the order.
     */
    fun launch(info: LDPayInfo, productDetails: ProductDetails, activity: Activity): LaunchResult {
        val client = gateway.client
            ?: return LaunchResult(null, LDException("billing client is not initialized"))
        return try {
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            if (info.productType == ProductType.SUBS) {
                val offers = productDetails.subscriptionOfferDetails.orEmpty()
                val offer = offers.firstOrNull { it.basePlanId == info.basePlanId } ?: offers.firstOrNull()
                    ?: return LaunchResult(null, LDException(-305, "subscription offer not found: ${info.basePlanId}"))
                productParams.setOfferToken(offer.offerToken)
            }
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productParams.build()))
                .setObfuscatedAccountId(info.userId)
                .setObfuscatedProfileId(info.orderId)
            val oldToken = info.oldPurchaseToken
            if (!oldToken.isNullOrEmpty()) {
                val update = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldToken)
                info.replacementMode?.let { update.setSubscriptionReplacementMode(it) }
                flowParams.setSubscriptionUpdateParams(update.build())
            }
            LaunchResult(client.launchBillingFlow(activity, flowParams.build()), null)
        } catch (error: Throwable) {
            LaunchResult(null, LDException("launch billing flow failed", error))
        }
    }

    /**
     * Either field may be null, e.g. no BillingResult when the launch failed before reaching the
     * client.
     */
    data class LaunchResult(
        val billingResult: BillingResult?,
        val error: LDException?
    )
}
