package app.article

import app.config.KeyValueStore
import app.util.ResponseMapper

class LoadAndCacheListCoroutine(private val viewModel: DeviceChangeViewModel) {
    suspend operator fun invoke() {
        val response = viewModel.mModel
            ?.executeHttp(false) {
                getList()
            }
        // Null when there is no model or the request failed.
        val data = ResponseMapper.toResult(response).getOrNull()

        // 成功时缓存列表
        viewModel.deviceChangeLive.value = data?.also {
            KeyValueStore.getInstance().putList(viewModel.sortKey, it)
        }
    }
}
