/*
 * Fetches localized Google Play prices for a batch of product ids and turns them into
 * GoogleLocalPrice values keyed by product id. query builds one request for all ids of a single
 * product type. It then suspends on queryProductDetailsAsync until ProductDetailsListener resumes
 * it with the response code and the result, and parses each returned product. Parsed prices are
 * returned and also written into GooglePriceProvider.priceCache, all with one shared timestamp.
 * Products that fail to parse are logged and left out of both.
 */
package app.util

import app.log.ServiceLocator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.ld.common.bean.GoogleLocalPrice
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Google Play 价格查询的 Coroutine 封装。
 *
 *  - 把 [BillingClient.queryProductDetailsAsync] 的 ResponseListener 回调式 API
 *    转成 suspend，由 [kotlinx.coroutines.suspendCancellableCoroutine] 提供取消传递。
 *  - 查询结果落地写回 [GooglePriceProvider.priceCache]，失败仅打日志。
 */
internal object GooglePriceQuery {

    /**
     * 批量查 Google Play 价格。
     *
     * @param productIds   要查询的 productId 列表
     * @param productType  ProductType.SUBS 或 ProductType.INAPP
     * @return 拿到的有效 [GoogleLocalPrice] 按 productId 索引，失败 / 未查到的 productId 不在结果中
     */
    suspend fun query(
        productIds: ArrayList<String>,
        productType: String,
        billingClient: BillingClient,
        basePlanIds: Map<String, String>,
    ): Map<String, GoogleLocalPrice> {
        // Every id gets the same productType, so one call covers only subscriptions or only
        // one-time products; mixed types need separate calls.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()

        // Suspends until the listener resumes with the code and the result; if the coroutine is
        // cancelled first, the listener sees an inactive continuation and drops the response.
        val (responseCode: Int, result: QueryProductDetailsResult) =
            suspendCancellableCoroutine<Pair<Int, QueryProductDetailsResult>> { cont ->
                billingClient.queryProductDetailsAsync(
                    params,
                    ProductDetailsListener(cont)
                )
            }

        // Any non-OK code discards the whole batch: the caller gets an empty map and the cache is
        // left untouched.
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            ServiceLocator.logErrorWithTag("GooglePriceProvider", "query ${productType} fail, code:$responseCode")
            return emptyMap()
        }

        // Read once, so every entry cached from this batch carries the same timestamp.
        val now = System.currentTimeMillis()
        val prices = HashMap<String, GoogleLocalPrice>()

        // Ids that could not be fetched are only logged; they simply do not appear in the returned
        // map.
        result.unfetchedProductList?.takeIf { it.isNotEmpty() }?.let { unfetched ->
            ServiceLocator.logErrorWithTag("GooglePriceProvider", "unfetched ${productType}: ${unfetched.joinToString { it.productId }}")
        }

        result.productDetailsList?.forEach { details ->
            val productId = details.productId
            // May be null or empty, in which case the first base plan found is used for a
            // subscription.
            val expectedBasePlanId = basePlanIds[productId]
            // An exception while reading one product is caught here, so it drops only that product
            // and not the rest of the batch.
            val price = try {
                when {
                    // Any type other than "subs" (e.g. "inapp") is read from the one-time purchase
                    // offer; a product without one yields null.
                    productType != "subs" -> {
                        details.oneTimePurchaseOfferDetails?.let {
                            GoogleLocalPrice(
                                productId = productId,
                                currencyCode = it.priceCurrencyCode,
                                originalPriceMicros = it.priceAmountMicros,
                                originalPriceFormatted = it.formattedPrice,
                            )
                        } ?: run {
                            ServiceLocator.logErrorWithTag("GooglePriceProvider", "parse ${details.productId}: oneTimePurchaseOfferDetails null, fallback USD")
                            null
                        }
                    }

                    else -> {
                        details.subscriptionOfferDetails?.let { offers ->
                            val baseMatch = offers.filter { it.offerId == null }
                            val targetBase = if (!expectedBasePlanId.isNullOrEmpty()) {
                                baseMatch.find { it.basePlanId == expectedBasePlanId }
                            } else {
                                baseMatch.firstOrNull()
                            }
                            if (targetBase != null) {
                                // The first phase with a positive price skips free trials, e.g.
                                // phases [0, 9990000] give 9990000 micros as the regular price; if
                                // every phase is free, return@let makes this product's price null.
                                val basePhase = targetBase.pricingPhases.pricingPhaseList
                                    .firstOrNull { it.priceAmountMicros > 0 }
                                    ?: run {
                                        ServiceLocator.logErrorWithTag("GooglePriceProvider", "parse ${details.productId}: all phases free, fallback USD")
                                        return@let null
                                    }

                                // The intro offer is found by naming: its offerId must be the base
                                // plan id plus "00" on that same base plan, e.g. base plan
                                // "monthly" matches offer "monthly00".
                                val introBase = details.subscriptionOfferDetails?.find {
                                    it.offerId == "${expectedBasePlanId}00" && it.basePlanId == expectedBasePlanId
                                }
                                val introPhase = introBase?.pricingPhases?.pricingPhaseList
                                    ?.firstOrNull { it.priceAmountMicros > 0 }
                                // A missing intro is only logged, and only when the product has at
                                // least one offer with an offerId; the price is still built with
                                // the intro fields left null.
                                if (introPhase == null && details.subscriptionOfferDetails?.any { it.offerId != null } == true) {
                                    ServiceLocator.logErrorWithTag("GooglePriceProvider", "parse ${details.productId}: intro not matched[expect=${expectedBasePlanId}00], offers=${details.subscriptionOfferDetails?.joinToString { "[${it.basePlanId}|${it.offerId}]" }}")
                                }

                                GoogleLocalPrice(
                                    productId = productId,
                                    currencyCode = basePhase.priceCurrencyCode,
                                    originalPriceMicros = basePhase.priceAmountMicros,
                                    originalPriceFormatted = basePhase.formattedPrice,
                                    introPriceMicros = introPhase?.priceAmountMicros,
                                    introPriceFormatted = introPhase?.formattedPrice,
                                    originalCycle = basePhase.billingPeriod,
                                    introCycle = introPhase?.billingPeriod,
                                    introCycleCount = introPhase?.billingCycleCount,
                                )
                            } else {
                                // Reached when no base plan has the expected id, or the product
                                // has no base plan at all; the product is dropped.
                                ServiceLocator.logErrorWithTag("GooglePriceProvider", "parse ${details.productId}: basePlanId[${expectedBasePlanId}] no match, fallback USD")
                                null
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("GooglePriceProvider", "parse ${details.productId} error:${e.message}")
                null
            }

            // The cache key includes the expected base plan id, so one product cached under
            // different base plans gets separate entries.
            if (price != null) {
                prices[productId] = price
                GooglePriceProvider.priceCache[
                    GooglePriceProvider.buildCacheKey(productType, details.productId, expectedBasePlanId)
                ] = GooglePriceProvider.CachedPrice(price, now)
            }
        }
        return prices
    }

    /**
     * Bridges the billing callback to the suspended query by resuming the continuation with the
     * response code paired with the result.
     */
    class ProductDetailsListener(
        private val continuation: CancellableContinuation<Pair<Int, QueryProductDetailsResult>>,
    ) : ProductDetailsResponseListener {
        override fun onProductDetailsResponse(
            billingResult: BillingResult,
            queryResult: QueryProductDetailsResult,
        ) {
            // Skipping resume when the continuation is not active avoids resuming one that was
            // cancelled or already completed.
            if (continuation.isActive) {
                continuation.resume(billingResult.responseCode to queryResult)
            }
        }
    }
}
