package device.fetch

import android.os.SystemClock
import app.log.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 数据加载器。
 *
 * 封装数据获取逻辑：缓存、超时、快速失败时补足 loading。
 */
internal class DeviceLoader {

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
                cache.store(key, FetchState.Error("Request timed out", requestId.toLong(), loadMode.fetchSource()))
                _renderState.postValue(RenderState.ShowError(mainType, key, "Request timed out"))
            } else {
                LogRouter.debugSink(null, "handleResult: timeout for warmup key $key, silently ignored")
            }
            return
        }

        results.onSuccess { data ->
            cache.store(key, FetchState.Success(data, requestId))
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
                cache.store(key, FetchState.Error(msg, requestId.toLong(), loadMode.fetchSource()))
                _renderState.postValue(RenderState.ShowError(mainType, key, msg))
            } else {
                // Warmup/tab-switch error: store in cache but do NOT post to RenderState
                val msg = error.message ?: "Warmup failed"
                // Warmup errors are cached so a later switch to this key can use the stored state
                // without a new post now.
                cache.store(key, FetchState.Error(msg, requestId.toLong(), loadMode.fetchSource()))
            }
        }
    }

    fun reloadAction(mainType: Int, key: PriceKey) = reload(mainType, key, isCurrent = false)
}
