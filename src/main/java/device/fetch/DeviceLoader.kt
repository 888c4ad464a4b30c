package device.fetch

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.log.ServiceLocator
import app.pay.DeviceSigner
import app.phone.ProxyServiceHolder
import app.util.ChannelConfig
import app.util.GooglePriceProvider
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.api.ApiHomeService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import login.LoginManager2

/**
 * 数据加载器。
 *
 * 封装数据获取逻辑：缓存、超时、快速失败时补足 loading。
 */
class DeviceLoader(
    private val repository: ProxyServiceHolder,
    val scope: CoroutineScope,
) {

    /**
     * Why a request was started; kept per request id so a warm-up that the user switched to in the
     * meantime is handled as current.
     */
    enum class LoadMode {
        CURRENT,
        WARMUP,
        TAB_SWITCH;

        fun fetchSource(): FetchSource = when (this) {
            CURRENT -> FetchSource.CURRENT
            WARMUP -> FetchSource.WARMUP
            TAB_SWITCH -> FetchSource.TAB_SWITCH
        }
    }

    /** 各 Key 的价格状态缓存 */
    val prices = PriceCache()

    private val _renderState = MutableLiveData<RenderState>()

    /** What the buy page should show for this main type; set on the main thread only. */
    val renderState: MutableLiveData<RenderState> get() = _renderState

    /** The key whose prices the page shows (or is loading); results of other keys are not rendered. */
    @Volatile
    var currentPriceKey: PriceKey? = null

    var timerJob: Job? = null

    /** Keys queued for a warm-up that has not started yet. */
    val pendingKeys: MutableSet<PriceKey> = ConcurrentHashMap.newKeySet()

    /** The sibling keys of the mapping list last warmed up. */
    val groupKeys: MutableSet<PriceKey> = ConcurrentHashMap.newKeySet()

    /** Keys with a request in flight. */
    val loadingKeys: MutableSet<PriceKey> = ConcurrentHashMap.newKeySet()

    /** Called with the main type, key and prices whenever the current key's prices are applied. */
    var onPricesUpdated: ((Int, PriceKey, List<ObdeZaPriceBean>) -> Unit)? = null

    private val requestIdGenerator = AtomicInteger(0)

    /** The newest request id of each key; an answer to an older id is stale. */
    private val requestIds = ConcurrentHashMap<PriceKey, Int>()
    private val requestKeys = ConcurrentHashMap<Int, PriceKey>()
    private val loadModes = ConcurrentHashMap<Int, LoadMode>()
    private val loadLabels = ConcurrentHashMap<Int, String>()

    /** Forgets every request, queued key and the current key; cached prices are kept. */
    fun resetState() {
        timerJob?.cancel()
        timerJob = null
        requestIds.clear()
        requestKeys.clear()
        loadModes.clear()
        loadLabels.clear()
        pendingKeys.clear()
        groupKeys.clear()
        loadingKeys.clear()
        currentPriceKey = null
    }

    /** Shows cached prices of [key] at once, making it the current key. */
    fun applyPriceForKey(mainType: Int, key: PriceKey, data: List<ObdeZaPriceBean>) {
        currentPriceKey = key
        applyResults(mainType, key, data)
    }

    /** Loads [key] as the page's current key; the caller has already shown the skeleton. */
    fun fetchKey(mainType: Int, key: PriceKey, isFirstRequest: Boolean) {
        LogRouter.debugSink(null, "fetchKey: $key, first=$isFirstRequest")
        currentPriceKey = key
        reload(mainType, key, isCurrent = true)
    }

    /** Warms up the cache for the other keys of the mapping list. */
    fun prefetchSiblings(mainType: Int, keys: List<PriceKey>, tag: String) {
        prefetch(mainType, keys, tag)
    }

    /** Starts a warm-up for each key that is neither fresh in the cache nor already loading. */
    private fun prefetch(mainType: Int, keys: List<PriceKey>, label: String) {
        groupKeys.clear()
        groupKeys.addAll(keys)
        keys.forEach { key ->
            if (prices.isFresh(key) || loadingKeys.contains(key)) return@forEach
            pendingKeys.add(key)
            start(mainType, key, LoadMode.WARMUP, label)
        }
    }

    private fun reload(mainType: Int, key: PriceKey, isCurrent: Boolean) {
        start(mainType, key, if (isCurrent) LoadMode.CURRENT else LoadMode.WARMUP, null)
    }

    private fun start(mainType: Int, key: PriceKey, mode: LoadMode, label: String?) {
        val requestId = requestIdGenerator.incrementAndGet()
        requestIds[key] = requestId
        requestKeys[requestId] = key
        loadModes[requestId] = mode
        if (label != null) loadLabels[requestId] = label
        pendingKeys.remove(key)
        loadingKeys.add(key)
        prices.store(key, FetchState.Loading(requestId.toLong(), mode.fetchSource()))
        scope.launch(Dispatchers.IO) {
            resultHandler(mode == LoadMode.CURRENT, key, mainType, requestId)
        }
    }

    private fun finishRequest(requestId: Int) {
        val key = requestKeys.remove(requestId) ?: return
        // Another request for the same key may still be running.
        if (!requestIds.containsKey(key)) loadingKeys.remove(key)
    }

    /** Asks the server for the prices of one key: its real card type and area. */
    private suspend fun fetchForKey(key: PriceKey): Result<List<ObdeZaPriceBean>> = runCatching {
        val signHeaders = DeviceSigner.signHeaders().getOrThrow()
        val channel = ChannelConfig.App()
        val service = repository.lazyService.value as ApiHomeService
        val response = service.getYPPlist(
            LoginManager2.getInstance().getUid(), 1, key.realType, 3, 1,
            channel.channelId, channel.channelName, key.area.code, null,
            signHeaders.androidId, signHeaders.uuid, signHeaders.sign
        )
        if (!response.isSuccess()) {
            throw IllegalStateException(response.msg ?: "price list failed, code=${response.code}")
        }
        response.data.orEmpty()
    }

    /** The key's prices go to the page when it is still the current key. */
    private fun applyResults(mainType: Int, key: PriceKey, data: List<ObdeZaPriceBean>) {
        if (currentPriceKey != key) return
        showResults(data, mainType, true, key)
    }

    /**
     * [render] true posts the prices for [key] as RenderData (dropped by RenderTask if the user
     * moved to another key meanwhile); false only logs the warm-up result, which stays in the cache.
     */
    private fun showResults(data: List<ObdeZaPriceBean>, mainType: Int, render: Boolean, key: PriceKey?) {
        if (!render || key == null) {
            LogRouter.debugSink(null, "showResults: warmup done for mainType=$mainType, size=${data.size}")
            return
        }
        scope.launch(Dispatchers.Main) {
            onPricesUpdated?.invoke(mainType, key, data)
            RenderTask(this@DeviceLoader, key, mainType, data).invoke()
        }
    }

    /**
     * 处理数据加载结果。
     *
     * [current]=true（当前版面）：超时 20s，快速失败时补足 500ms loading
     * [current]=false（预加载/切换）：不设超时
     */
    private suspend fun resultHandler(
        current: Boolean,
        key: PriceKey,
        mainType: Int,
        requestId: Int
    ) {
        // Non-current loads run with no timeout, so a null result can only come from the 20s
        // timeout on the current path.
        val results = if(!current) {
            fetchForKey(key)
        } else {
            val fetchStart = SystemClock.elapsedRealtime()
            val results = withTimeoutOrNull(20_000) { fetchForKey(key) }
            if (results == null || results.isFailure) {
                val elapsed = SystemClock.elapsedRealtime() - fetchStart
                // A failure or timeout that returns in under 500ms still holds the loading state
                // until 500ms have passed, e.g. elapsed=120 gives a 380ms delay.
                if (elapsed < 500) {
                    val loadingMs = 500L - elapsed
                    LogRouter.debugSink(null, "fetchForKey: 快速失败补足 loading ${loadingMs}ms (elapsed=${elapsed}ms, key=$key)")
                    delay(loadingMs)
                }
            }
            results
        }

        // 从全局 Map 获取 loadMode，缺失时按 current 决定
        val loadMode = loadModes[requestId] ?: if (current) LoadMode.CURRENT else LoadMode.WARMUP
        // A request counts as current if either the caller says so or its stored loadMode is
        // CURRENT, so a warmup that was later made current still posts errors and applies data.
        val isActuallyCurrent = current || loadMode == LoadMode.CURRENT

        // 清理 loadModes 中已处理的条目
        loadModes.remove(requestId)
        loadLabels.remove(requestId)

        // Validate: if requestId no longer matches the current requestId for this key, discard
        val removed = requestIds.remove(key, requestId)
        if (!removed) {
            finishRequest(requestId)
            val current = requestIds[key]
            LogRouter.debugSink(null, "handleResult: stale response for $key (requestId=$requestId, current=$current), discarding")
            return
        }

        finishRequest(requestId)

        // Null here means the 20s timeout hit; a failed fetch arrives as a Result failure instead.
        if (results == null) {
            // Timed out
            if (isActuallyCurrent) {
                LogRouter.infoSink(null, "handleResult: timeout for current key $key")
                prices.store(key, FetchState.Error("Request timed out", requestId.toLong(), loadMode.fetchSource()))
                _renderState.postValue(RenderState.ShowRetry(mainType, key, "Request timed out"))
            } else {
                LogRouter.debugSink(null, "handleResult: timeout for warmup key $key, silently ignored")
            }
            return
        }

        results.onSuccess { data ->
            prices.store(key, FetchState.Success(data, inFlightRequestId = requestId.toLong()))
            LogRouter.debugSink(null, "handleResult: success for $key, size=${data.size}")

            // Sibling prefetch is started only after a current load succeeds, and the key just
            // loaded is excluded.
            if (isActuallyCurrent) {
                // For CURRENT loadMode, apply data here without posting Success.
                applyResults(mainType, key, data)
                // 预加载相邻区域数据
                ServiceLocator.getStrategyCompatServer().obtainMappingList(mainType)?.let { mappings ->
                    val siblings = mappings.map { (area, os, realType) ->
                        PriceKey(key.tabType, realType, area, os)
                    }.filter { it != key }
                    prefetch(mainType, siblings, "warmupSiblings")
                }
            } else {
                // For WARMUP or TAB_SWITCH loadMode: show results without posting to RenderState.
                showResults(data, mainType, false, null)
            }
        }.onFailure { error ->
            LogRouter.infoSink(null, "handleResult: failure for $key: ${error.message}")
            if (isActuallyCurrent) {
                val msg = error.message ?: "Network error"
                prices.store(key, FetchState.Error(msg, requestId.toLong(), loadMode.fetchSource()))
                _renderState.postValue(RenderState.ShowRetry(mainType, key, msg))
            } else {
                // Warmup/tab-switch error: store in cache but do NOT post to RenderState
                val msg = error.message ?: "Warmup failed"
                // Warmup errors are cached so a later switch to this key can use the stored state
                // without a new post now.
                prices.store(key, FetchState.Error(msg, requestId.toLong(), loadMode.fetchSource()))
            }
        }
    }

    fun reloadAction(mainType: Int, key: PriceKey) = reload(mainType, key, isCurrent = false)

    companion object {
        /**
         * Fills in the Google Play local price of each subscription package in [prices] (product
         * type "subs"); a package Google gives no price for is marked googlePriceQueryFailed.
         * [onDone] runs on the main thread once the answer is in.
         */
        fun boot(prices: List<ObdeZaPriceBean>?, onDone: (() -> Unit)?) {
            val subs = prices.orEmpty().filter { !it.productId.isNullOrEmpty() }
            if (subs.isEmpty()) return
            CoroutineScope(Dispatchers.Main).launch {
                val found = GooglePriceProvider.queryPrices(subs.map { it.productId }, "subs", emptyMap())
                subs.forEach { bean ->
                    found[bean.productId]?.let { bean.googleLocalPrice = it }
                    bean.googlePriceQueryFailed = !found.containsKey(bean.productId)
                }
                onDone?.invoke()
            }
        }

        /**
         * The key used when neither the user's choice nor the remote default gives one: the first
         * entry of the main type's mapping list, or null without a list.
         */
        fun fallbackKey(mainType: Int, tabType: DeviceTypeTabBean): PriceKey? {
            val first = ServiceLocator.getStrategyCompatServer().obtainMappingList(mainType)?.firstOrNull()
                ?: return null
            return PriceKey(tabType, first.third, first.first, first.second)
        }
    }
}
