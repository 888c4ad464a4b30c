/*
 * Publishes device records filtered by area for one page key, either from the view model's per-key
 * cache or from a remote query. On a cache hit it publishes at once and stops; on a miss it
 * queries on the IO dispatcher, publishes the filtered result (null on failure), and caches it
 * only when it is non-empty.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.LoginManager2
import app.region.AreaInfo
import util.ThreadUtils2

/**
 * 按地区加载设备记录。
 *
 * 先查 [OrderViewModel] 中按 [pageKey] 缓存的列表，过滤后非空即立刻发布；
 * 否则请求远端，发布过滤后的结果，并把非空结果回填缓存。
 */
class RecordsByAreaLoader(
    private val viewModel: OrderViewModel,
    private val pageKey: Int,
    private val filter: AreaInfo?,
) {
    /**
     * 先尝试从本地缓存命中，未命中才走远端并把结果回写缓存，最后把过滤后的列表发布到 [recordsLiveData]。
     */
    suspend fun load() {
        val liveData = viewModel.recordsLiveData
        val mappingStore = viewModel.recordsByType
        // A null filter compares against null, so only records whose area is also null are kept.
        // An empty filtered list counts as a miss, the same as no cache entry.
        val cached = mappingStore.get(pageKey)?.filter { it.area == filter?.name }
        if (!cached.isNullOrEmpty()) {
            // 本地已有缓存时直接发布，不再请求接口。
            publish(liveData, cached)
            return
        }
        // Any exception from the remote query becomes null, so a failed query publishes null.
        val result = withContext(Dispatchers.IO) {
            try {
                // 远端拉取当前用户在该类型下的记录，失败时视为无结果。
                viewModel.mappingStore.value?.queryDevicesByType(
                    pageKey,
                    LoginManager2.instance.uid
                )
            } catch (throwable: Throwable) {
                null
            }?.filter { it.area == filter?.name }
        }
        publish(liveData, result)
        // Empty or null results are not cached, so the next load queries the remote source again.
        if (!result.isNullOrEmpty()) {
            // 非空结果回填缓存。
            mappingStore.put(pageKey, result)
        }
    }

    /**
     * 主线程安全地把结果发布到 [liveData]。
     */
    private fun publish(
        liveData: MutableLiveData<List<PhoneRsp.RecordsBean>?>,
        value: List<PhoneRsp.RecordsBean>?,
    ) {
        // setValue updates synchronously on the main thread; postValue hands the value to the main
        // thread from any other thread.
        if (ThreadUtils2.isMainThread()) liveData.setValue(value) else liveData.postValue(value)
    }
}
