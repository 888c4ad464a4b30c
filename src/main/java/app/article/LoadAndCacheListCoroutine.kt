/*
 * Fetches the list through the view model's model, maps the response to a result and stores the
 * list in the view model's lazy value.
 */
package app.article

import app.config.KeyValueStore
import app.util.ResponseMapper
import com.ld.help.bean.ChangeCardTypeWeightBean

class LoadAndCacheListCoroutine(private val viewModel: DeviceChangeViewModel) {
    suspend operator fun invoke() {
        val model = viewModel.mModel
        val response = model
            ?.executeHttp(false) {
                model.getList()
            }
        @Suppress("UNCHECKED_CAST")
        val data = ResponseMapper.toResult(response).getOrNull() as List<ChangeCardTypeWeightBean>?

        // 成功时缓存列表
        viewModel.lazyValue.value.value = data?.also {
            // Cached under sortKey only when data is non-null. A failed or missing response stores
            // null without caching.
            KeyValueStore.getInstance().putList(viewModel.sortKey, it)
        }
    }
}
