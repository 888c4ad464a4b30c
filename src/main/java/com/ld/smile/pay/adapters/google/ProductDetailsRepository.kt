/*
 * Runs Play Billing product-detail and purchase queries through the gateway's shared client and
 * reports each one on a callback. subscriptionError turns the gateway's cached subscriptions check
 * into an LDException for subscription requests. queryProductDetails validates the id list first,
 * and an empty list is answered on the main thread without contacting the client. Otherwise
 * results arrive on the library's callback thread, mapped to an error when the code is not OK or
 * some products were not fetched.
 */
package com.ld.smile.pay.adapters.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.ld.smile.internal.LDException
import com.ld.smile.pay.ProductType
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

internal class ProductDetailsRepository(
    private val gateway: BillingClientGateway
) {
    /**
     * Returns null for non-subscription types, when nothing is cached, or when the cached result
     * is OK. Only a cached FEATURE_NOT_SUPPORTED, the other code the gateway stores, yields code
     * -301.
     */
    fun subscriptionError(productType: ProductType): LDException? {
        if (productType != ProductType.SUBS) return null

        val result = gateway.subscriptionSupport ?: return null
        if (result.responseCode == BillingClient.BillingResponseCode.OK) return null

        val message = formatFailure(result, "check subscriptions support")
        LDLog.e("ProductDetailsRepository -> $message")
        return LDException(-301, message)
    }

    fun queryProductDetails(
        productType: ProductType,
        productIds: List<String>,
        onResult: (
            BillingResult,
            List<ProductDetails>,
            LDException?
        ) -> Unit
    ) {
        // Ids are de-duplicated, then blank ones are dropped; for example ["a", "a", " "] becomes
        // one product "a".
        val productList = productIds
            .distinct()
            .filter { it.isNotBlank() }
            .map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType.value)
                    .build()
            }

        // Also reached when every id is blank, not only when the input list is empty.
        if (productList.isEmpty()) {
            runMain {
                onResult(
                    BillingResult.newBuilder()
                        .setResponseCode(BillingClient.BillingResponseCode.ERROR)
                        .setDebugMessage("invalid product query")
                        .build(),
                    emptyList(),
                    LDException("productIds is empty")
                )
            }
            return
        }

        // Needs initialize to have run; connection readiness is not checked here.
        gateway.client!!.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()
        ) { billingResult: BillingResult, queryResult: QueryProductDetailsResult ->
            notifyProductDetails(onResult, billingResult, queryResult)
        }
    }

    /**
     * The result and purchases pass through unchanged, with no error mapping.
     */
    fun queryPurchases(
        productType: ProductType,
        onResult: (BillingResult, List<Purchase>) -> Unit
    ) {
        gateway.client!!.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(productType.value)
                .build()
        ) { billingResult: BillingResult, purchases: List<Purchase> ->
            notifyPurchases(onResult, billingResult, purchases)
        }
    }

    private fun notifyProductDetails(
        onResult: (
            BillingResult,
            List<ProductDetails>,
            LDException?
        ) -> Unit,
        billingResult: BillingResult,
        queryResult: QueryProductDetailsResult
    ) {
        val unfetchedProducts = queryResult.unfetchedProductList
        // A non-OK code takes precedence. Otherwise partial results still go through: three ids
        // with one unfetched give two details plus error -303.
        val error = when {
            billingResult.responseCode != BillingClient.BillingResponseCode.OK -> LDException(
                billingResult.responseCode,
                formatFailure(billingResult, "query product details")
            )

            unfetchedProducts.isNotEmpty() -> LDException(
                -303,
                "query product details has unfetched products: $unfetchedProducts"
            )

            else -> null
        }
        onResult(billingResult, queryResult.productDetailsList, error)
    }

    private fun notifyPurchases(
        onResult: (BillingResult, List<Purchase>) -> Unit,
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        onResult(billingResult, purchases)
    }

}
