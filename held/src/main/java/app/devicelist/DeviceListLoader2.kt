/*
 * Loads one device page: it clears the local device cache when executeMills is zero, posts cached
 * devices once if the view model holds no result yet, then fetches the page from the server, drops
 * expired devices and caches the rest under group -1. State is shared through the view model's
 * deviceListResult, cached and total fields.
 */
package app.devicelist

import app.log.ServiceLocator
import com.ld.common.server.IDeviceServer
import com.ld.obdeza.bean.HomeSortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.LoginManager2

/**
 * 设备列表加载器。
 * 处理缓存展示、首次加载和网络请求。
 */
class DeviceListLoader2(
    private val viewModel: DeviceCacheViewModel,
    private val pageQuery: String,
    private val pageNo: Int,
) {

    suspend fun load() {
        // 缓存执行时间为0时，删除历史缓存
        if (ServiceLocator.getService(IDeviceServer::class.java).executeMills == 0L) {
            ServiceLocator.logWithTag(message = "删除缓存数据")
            // Cache deletion runs on the IO dispatcher and any failure is swallowed, so loading
            // continues.
            kotlin.runCatching { withContext(Dispatchers.IO) { viewModel.deviceLazy.value.deleteAll() } }
        }

        if (viewModel.deviceListResult.value == null) {
            withContext(Dispatchers.IO) {
                val page = 1
                val info = runCatching {
                    viewModel.deviceLazy.value.queryDeviceList(-1, LoginManager2.instance.uid)
                }.getOrNull()
                if (!info.isNullOrEmpty()) {
                    ServiceLocator.logWithTag(message = "page:${page}, 首次启动优先使用缓存数据")
                    viewModel.deviceListResult.postValue(viewModel.buildCacheResponse(info))
                    // Written under the view model's lock because this runs on an IO thread.
                    synchronized(viewModel) { viewModel.cached = true }
                }
            }
        }

        val sortType = viewModel.sortType()
        // SORT_WITH_REMAIN shares value 2 with SORT_REMAIN_ASC; any other sort type sends null.
        var sortValue: Int? = when (sortType) {
            HomeSortType.SORT_NAME_ASC -> 1
            HomeSortType.SORT_NAME_DESC -> -1
            HomeSortType.SORT_REMAIN_ASC -> 2
            HomeSortType.SORT_REMAIN_DESC -> -2
            HomeSortType.SORT_WITH_REMAIN -> 2
            else -> null
        }
        ServiceLocator.logWithTag(message = "排序值: $sortValue")

        viewModel.apply {
            val response = mModel?.fetchPhoneList(
                pageQuery,
                LoginManager2.instance.uid,
                LoginManager2.instance.token,
                pageNo,
                1,
                -1,
                sortValue
            )
            // 剔除已到期设备，并从总数中扣除
            val data = response?.data?.records?.filter {
                it.remainTime > 0
            }
            // Expired records are counted from the unfiltered list, before records is replaced.
            // For example, a total of 10 with 4 records, one expired, becomes 9.
            response?.data?.total?.let { total ->
                val expireTotal = response?.data?.records?.count { it.remainTime <= 0 } ?: 0
                response?.data?.total = total - expireTotal
            }
            // With no response or no total, total falls back to 0.
            total = response?.data?.total ?: 0
            response?.data?.records = data
            data?.forEach {
                it.deviceGroupId = -1
                it.totalPage = response?.data?.total ?: 1
            }
            // The filtered records, or null when there was no response, are cached under group -1.
            ServiceLocator.getService(IDeviceServer::class.java)
                .cacheDeviceInfoList(deviceGroupId = -1, response?.data?.records)
        }
    }
}
