package ads.impl

import com.blankj.utilcode.util.m_2
import com.blankj.utilcode.util.y_2
import com.ld.comm.api.bean.device.CardTypeInfo
import app.config.KeyValueStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.ServiceLocator

class StrategyRepository {
    class ConcurrentFetchCoroutine(
        private val priceDeferred: Deferred<Boolean>,
        private val customDeferred: kotlinx.coroutines.Deferred<Boolean>,
        val customMerged: Ref.BooleanRef,
        private val repo: StrategyRepository,
        private val startTime: Long
    ) {
        suspend operator fun invoke() {
            // Awaiting in sequence still lets both run concurrently, since each deferred was
            // started before this call; the elapsed time spans the slower of the two.
            val priceOk = priceDeferred.await()
            val customOk = customDeferred.await()
            // Both deferreds are awaited before this, so the flag is set only after both fetches
            // finish; a successful fetch that left the cache null or empty still counts as not
            // merged.
            customMerged.element = customOk && !repo.customListCache.isNullOrEmpty()
            val elapsed = System.currentTimeMillis() - startTime
            ServiceLocator.logBusiness("concurrent fetch done in ${elapsed}ms, priceOk=$priceOk, customOk=$customOk, customMerged=${customMerged.element}")
        }
    }
    class CustomListFetchCoroutine(private val repo: StrategyRepository) {
        suspend operator fun invoke(): Boolean {
            // Any throwable, including cancellation, is logged and turned into false, so a failed
            // custom list fetch never fails the combined wait.
            return try {
                repo.fetchCustomList()
            } catch (e: Throwable) {
                androidx.concurrent.futures.c_2.c("customListDeferred fail: ", e.message)
                false
            }
        }
    }
    class PriceOrderFetchCoroutine(private val repo: StrategyRepository) {
        suspend operator fun invoke(): Boolean {
            // Same rule as the custom list fetch: errors become false instead of propagating to
            // the awaiting coroutine.
            return try {
                repo.fetchAndMergeStrategy()
            } catch (e: Throwable) {
                androidx.concurrent.futures.c_2.c("priceOrderDeferred fail: ", e.message)
                false
            }
        }
    }
    class NotifyMergeResultCallback(private val callback: (Boolean) -> Unit, private val result: Ref.BooleanRef) {
        operator fun invoke() { callback(result.element) }
    }
    class SaveSupportHdConfig(private val result: Result<Any>) {
        operator fun invoke() {
            // Falls back to the bundled asset when the remote config is missing or not a list
            val config = try {
                // A null result and a non-list result both end in the catch block, which loads the
                // asset instead.
                result.getOrNull() as List<*>? ?: throw NullPointerException("support hd config remote is null")
            } catch (e: Throwable) {
                ServiceLocator.logErrorMessage("remote hd config parse fail,case:${e.message}.")
                y_2.b("device_support_hd.json")
            }
            // The stored value is always overwritten, with either the remote list or the asset
            // contents.
            KeyValueStore.getInstance().putString("obs_support_hd", m_2.e(config))
        }
    }
    class NotifyResultCallback(private val callback: (Boolean) -> Unit, private val result: Ref.BooleanRef) {
        operator fun invoke() { callback(result.element) }
    }
    class SaveDeviceInfoAction(private val cardTypes: List<CardTypeInfo>) {
        operator fun invoke() {
            KeyValueStore.getInstance().putList("KEY_DEVICE_INFO", cardTypes)
        }
    }
    // Orders card types by descending sort value
    class CardTypeSortComparator : Comparator<CardTypeInfo> {
        /**
         * Arguments are swapped so higher sort values come first; compareValues places null below
         * any value, so nulls go last.
         */
        override fun compare(a: CardTypeInfo, b: CardTypeInfo): Int = compareValues(b.sort, a.sort)
    }
    class CustomListLoader(private val repo: StrategyRepository) {
        suspend operator fun invoke(): Boolean = repo.fetchCustomList()
    }
    class DispatchCallbackOnMain(private val callback: (Boolean) -> Unit, private val result: Boolean) {
        suspend operator fun invoke() {
            // The callback always runs on the main dispatcher, whatever context calls this.
            withContext(Dispatchers.Main) { callback(result) }
        }
    }
    class QueryPriceAttrCoroutine {
        suspend operator fun invoke(): Any? {
            val apiProvider = ServiceLocator.getApiProvider()
            val deviceApi = apiProvider.obtainDeviceApi()
            return deviceApi.queryPriceAttr()
        }
    }
}
