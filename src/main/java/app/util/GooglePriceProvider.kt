/*
 * Looks up localized Play Billing prices for product ids and keeps each one in memory for ten
 * minutes. queryPrices serves fresh cache entries first. It then takes a mutex, checks the cache
 * again, and has fetchPrices load the rest within eight seconds. fetchPrices queries the
 * externally assigned billingClient and writes each parsed price into the shared cache.
 */
package app.util

import app.log.ServiceLocator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.ld.common.bean.GoogleLocalPrice
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Google Play Billing 价格查询工具
 *
 * 通过 App 本地 BillingClient 查询商品价格。
 */
object GooglePriceProvider {

    /**
     * Must be set before anything can be fetched; while it is null, fetchPrices returns an empty
     * map, so only cached prices come back.
     */
    var billingClient: BillingClient? = null

    private class CachedPrice(
        val price: GoogleLocalPrice,
        val cachedAt: Long
    ) {
        /**
         * Entries older than 600,000 ms count as stale. They stay in the map but are ignored until
         * the next fetch overwrites them.
         */
        fun isFresh(): Boolean = System.currentTimeMillis() - cachedAt < 10 * 60 * 1000L
    }

    private val priceCache = ConcurrentHashMap<String, CachedPrice>()
    private val subsMutex = Mutex()
    val inappMutex = Mutex()

    /**
     * Subscription keys keep the offer token or base plan id, so one product can hold one price
     * per offer. A null token leaves an empty last segment, as in "subs|gold|".
     */
    private fun buildCacheKey(type: String, sku: String, offerTokenOrPlan: String?): String = when (type) {
        "subs" -> "$type|$sku|${offerTokenOrPlan ?: ""}"
        else -> "$type|$sku"
    }

    @JvmStatic
    fun getCachedPrice(sku: String?): GoogleLocalPrice? {
        if (sku.isNullOrEmpty()) return null
        // Reads only the "inapp" key, so subscription prices never come back here.
        val cached = priceCache[buildCacheKey("inapp", sku, null)] ?: return null
        return if (cached.isFresh()) cached.price else null
    }

    /** The cached local price of a one-time product; same as [getCachedPrice]. */
    @JvmStatic
    fun getLocalPrice(sku: String?): GoogleLocalPrice? = getCachedPrice(sku)

    /**
     * 批量查询商品价格（本地 BillingClient），带 10 分钟缓存
     */
    suspend fun queryPrices(
        skuList: List<String?>,
        skuType: String,
        offerTokens: Map<String, String?>
    ): Map<String, GoogleLocalPrice> {
        val validSkus = skuList.filterNotNull().filter { it.isNotEmpty() }.distinct()
        if (validSkus.isEmpty()) return emptyMap()

        val cachedResults = validSkus.mapNotNull { sku ->
            val token = offerTokens[sku]
            val cached = priceCache[buildCacheKey(skuType, sku, token)] ?: return@mapNotNull null
            if (cached.isFresh()) sku to cached.price else null
        }.toMap()
        val skusToQuery = validSkus.filter { it !in cachedResults }
        if (skusToQuery.isEmpty()) return cachedResults

        val freshResults = try {
            // Every skuType shares this lock. The recheck inside keeps a waiting caller from
            // repeating a fetch that just finished.
            inappMutex.withLock {
                // 等锁期间可能已有其他查询写入缓存，重新检查一次
                val cachedResults = skusToQuery.mapNotNull { sku ->
                    val token = offerTokens[sku]
                    val cached = priceCache[buildCacheKey(skuType, sku, token)] ?: return@mapNotNull null
                    if (cached.isFresh()) sku to cached.price else null
                }.toMap()
                val skusToQuery = skusToQuery.filter { it !in cachedResults }
                if (skusToQuery.isEmpty()) return@withLock cachedResults
                // If fetching takes over 8,000 ms, those ids are left out of the result rather
                // than raising an error.
                val fetched = withTimeoutOrNull(8_000L) { fetchPrices(skusToQuery, skuType, offerTokens) } ?: emptyMap()
                fetched + cachedResults
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller cancels normally. Any other failure is logged
            // and yields no fresh prices.
            throw e
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("GooglePriceProvider", "query $skuType error:${e.message}")
            emptyMap()
        }

        ServiceLocator.logBusinessWithTag("GooglePriceProvider",
            "query $skuType done, request:${skusToQuery.size}, got:${freshResults.size}, cached:${cachedResults.size}")
        return freshResults + cachedResults
    }

    /** 通过 BillingClient 查询未命中缓存的商品价格，并写入缓存 */
    private suspend fun fetchPrices(
        skus: List<String>,
        skuType: String,
        offerTokens: Map<String, String?>
    ): Map<String, GoogleLocalPrice> {
        val client = billingClient ?: return emptyMap()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(skus.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(skuType).build()
            })
            .build()
        // Suspends until the billing callback fires and uses only its product list; the timeout in
        // queryPrices bounds the wait.
        val detailsList = suspendCancellableCoroutine<List<ProductDetails>> { cont ->
            client.queryProductDetailsAsync(params) { _, result -> cont.resume(result.productDetailsList) }
        }
        val now = System.currentTimeMillis()
        val result = LinkedHashMap<String, GoogleLocalPrice>()
        for (details in detailsList) {
            val token = offerTokens[details.productId]
            val price = if (skuType == "subs") {
                // Takes the first offer whose offerToken or basePlanId equals the token, or the
                // first offer when there is no token, and prices it by its last pricing phase.
                // Products with no such offer are skipped.
                val phase = details.subscriptionOfferDetails
                    ?.firstOrNull { token == null || it.offerToken == token || it.basePlanId == token }
                    ?.pricingPhases?.pricingPhaseList?.lastOrNull() ?: continue
                GoogleLocalPrice(details.productId, phase.priceCurrencyCode, phase.priceAmountMicros, phase.formattedPrice)
            } else {
                val offer = details.oneTimePurchaseOfferDetails ?: continue
                GoogleLocalPrice(details.productId, offer.priceCurrencyCode, offer.priceAmountMicros, offer.formattedPrice)
            }
            // Stored under the same key queryPrices reads, with one timestamp for the whole batch.
            priceCache[buildCacheKey(skuType, details.productId, token)] = CachedPrice(price, now)
            result[details.productId] = price
        }
        return result
    }
}
