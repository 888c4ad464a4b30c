/*
 * Builds the recall screen's rows as head, one body, footer. The body is the first item of a
 * successful response, which is then cached; if there is none, the view model's cached or built-in
 * body is used.
 */
package app.dispatch2

import app.config.KeyValueStore
import app.util.ResponseMapper
import com.brireria.cloudphonenet.ui.recall.RecallBody
import com.brireria.cloudphonenet.ui.recall.RecallFooter
import com.brireria.cloudphonenet.ui.recall.RecallHead

class LoadRecallListLambda(
    private val viewModel: RecallViewModel
) {
    suspend fun invoke(response: Result<Any?>) {
        val r = ResponseMapper.toHttpResult(response)
        // A failed response leaves recallListData unchanged.
        if (r.isOk) {
            var rb: RecallBody? =
                (r.data as List<RecallBody?>?)?.firstOrNull()

            if (rb == null) {
                rb = viewModel.loadCachedRecall()
                // An empty response without a cached body also leaves the current rows in place.
                if (rb == null) return    // 没有本地数据就直接结束
            } else {
                // 命中网络数据，写入缓存
                KeyValueStore.getInstance().putObject(rb, viewModel.cacheKey)
            }
            // Reading recallListData.value creates the LiveData on first use.
            viewModel.recallListData.value.value =
                listOf(RecallHead(), rb, RecallFooter())
        }
    }
}
