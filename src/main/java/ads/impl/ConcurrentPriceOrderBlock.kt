/*
 * Runs the price-order fetch and the custom-list fetch concurrently, waits a bounded time for them
 * to merge, then reports on the main thread whether the custom list was merged. The shared
 * in-flight flag on StrategyRepository is cleared however the run ends.
 */
package ads.impl

import app.log.ServiceLocator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class ConcurrentPriceOrderBlock(
    private val parent: StrategyRepository,
    private val waitMillis: Long,
    private val onResult: (Boolean) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // 并发拉取两份数据，限时等待合并结果
            val priceOrderDeferred = scope.async { StrategyRepository.PriceOrderFetchCoroutine(parent)() }
            // Both fetches are children of scope, not of the timeout block, so a timeout does not
            // cancel them.
            val customListDeferred = scope.async { StrategyRepository.CustomListFetchCoroutine(parent)() }
            // The merge step writes this shared flag, and the timeout path overwrites it, so the
            // callback reads the final outcome.
            val customMerged = Ref.BooleanRef()
            try {
                withTimeout(parent.timeoutMillis) {
                    StrategyRepository.ConcurrentFetchCoroutine(
                        priceOrderDeferred,
                        customListDeferred,
                        customMerged,
                        parent,
                        waitMillis,
                    )()
                }
            } catch (e: TimeoutCancellationException) {
                ServiceLocator.logInfo("concurrent fetch timeout ${parent.timeoutMillis}ms, skip customList merge, customMerged=false")
                // A timeout always reports false, even if the merge step had already set the flag.
                customMerged.element = false
            }
            withContext(Dispatchers.Main) {
                StrategyRepository.NotifyMergeResultCallback(onResult, customMerged)()
            }
        } finally {
            // finally 在取消/异常时也会执行，保证拉取标志被复位
            parent.priceOrderInFlight.set(false)
        }
    }
}
