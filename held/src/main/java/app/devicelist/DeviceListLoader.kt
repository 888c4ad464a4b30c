/*
 * Loads one page of a group's device list into the view model. On a cold first page it shows
 * locally stored devices first, then fetches from the server. processResponse drops expired
 * records, stamps and caches the rest, and publishes the result to responseLiveData. load runs its
 * steps in a fixed order: optional wipe of the local table, cache preview, sort mapping, fetch,
 * then processing. The cacheShown flag set during the preview decides whether a failed first-page
 * fetch replaces what is on screen.
 */
package app.devicelist

import androidx.lifecycle.viewModelScope
import app.cache.CacheInvalidateTask
import app.cache.PageCacheKeys
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IDeviceServer
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.bean.HomeSortType
import i8.EventCenter
import login.LoginManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.ServiceMap

class DeviceListLoader(
    private val viewModel: DeviceCacheViewModel,
    private val page: Int,
    private val keyword: String,
    private val pageSize: Int,
    private val groupId: Int
) {

    // 获取更新数据
    suspend fun load() {
        // When executeMills is 0, every stored device is deleted; runCatching ignores any failure
        // of the delete.
        if ((ServiceMap.getService(IDeviceServer::class.java)).executeMills == 0L) {

            // 处理删除数据
            ServiceMap.logWithTag(msg = "删除缓存数据")
            runCatching {
                withContext(Dispatchers.IO) {
                    viewModel.repo.value.deleteAll()
                }
            }
        }

        // 加载缓存数据
        val existing = viewModel.responseLiveData.value
        // The preview runs only for page 1 while the LiveData is still empty. postValue is used
        // because this block runs on the IO dispatcher.
        if (page == 1 && existing == null) {
            withContext(Dispatchers.IO) {
                runCatching {
                    viewModel.repo.value.queryDeviceList(groupId, LoginManager2.getInstance().uid)
                }.getOrNull()?.let { cached ->
                    if (cached.isNotEmpty()) {
                        ServiceMap.logWithTag(msg = "page:$page, 首次启动优先使用缓存数据")
                        viewModel.responseLiveData.postValue(DeviceCacheViewModel.toCachedResponse(viewModel, cached))
                        synchronized(viewModel) { viewModel.cacheShown = true }
                    }
                }
            }
        }

        // 处理排序逻辑
        val sortValue = when (viewModel.sortType()) {
            HomeSortType.SORT_NAME_ASC -> 1
            HomeSortType.SORT_NAME_DESC -> -1
            HomeSortType.SORT_REMAIN_ASC -> 2
            HomeSortType.SORT_REMAIN_DESC -> -2
            // SORT_WITH_REMAIN sends the same value as SORT_REMAIN_ASC; any other sort type sends
            // null.
            HomeSortType.SORT_WITH_REMAIN -> 2
            else -> null
        }
        ServiceMap.logWithTag(msg = "排序值: $sortValue")

        // 加载数据
        val deviceResp = viewModel.mModel?.fetchPhoneList(
            keyword, LoginManager2.getInstance().uid, LoginManager2.getInstance().token,
            pageSize = pageSize, currentPage = page, groupId = groupId,
            remainedTimeSort = sortValue
        )

        // If mModel is null, deviceResp is null and the null is processed and logged like any
        // response.
        processResponse(deviceResp)
        viewModel.viewModelScope.launch(Dispatchers.Default, block = LogDevicePageCoroutine(deviceResp))
    }

    // 数据处理
    private suspend fun processResponse(response: ApiResponse<PhoneRsp>?) {

        // 过滤已过期的数据
        val filteredList = response?.data?.records?.filter { it.remainTime > 0 }

        // 更新总数
        response?.data?.total?.let { total ->
            val expiredCount = response.data?.records?.count { it.remainTime <= 0 } ?: 0
            // Only this page's expired records are subtracted. For example, a total of 50 with 3
            // expired records here becomes 47.
            response.data?.total = total - expiredCount
        }

        // Records are replaced by a copy of the filtered list; a null list stays null.
        response?.data?.records = filteredList?.let { ArrayList(it) }

        // 更新总数
        if (groupId == -1) {
            // Only groupId -1 updates the view model's total.
            viewModel.total = response?.data?.total ?: 0
        }

        // Subtracting the record count keeps each stamp below the current time. With 10 records,
        // stamps run from now-10 to now-1, distinct and in list order.
        val nowStamp = System.currentTimeMillis() - (response?.data?.records?.size ?: 0)

        // 通知设备数量变化
        val isSuccess = response is ApiSuccessResponse<*> || response is ApiEmptyResponse<*>
        if (isSuccess) {
            // The pair carries the group id and the filtered total, or 0 when no total is present.
            EventCenter.getInstance().send(
                60,
                kotlin.Pair(groupId, response?.data?.total ?: 0)
            )
            PageCacheKeys.mainHandler.post(CacheInvalidateTask(0))
            ServiceMap.logWithTag(msg = "send device count changed event: groupId=$groupId, count=${response?.data?.total ?: 0}")
        }

        response?.data?.records?.let { records ->
            records.forEachIndexed { index, record ->
                record.deviceGroupId = groupId
                // totalPage receives the filtered total, or 1 when no total is present.
                record.totalPage = response.data?.total ?: 1
                record.timemills = nowStamp + index
            }
        }

        // 缓存设备信息
        (ServiceMap.getService(IDeviceServer::class.java)).cacheDeviceInfoList(groupId, response?.data?.records)

        // 更新 UI
        if (page == 1) {
            if (isSuccess || response is ApiEmptyResponse<*>) {
                (ServiceMap.getService(IDeviceServer::class.java)).markDeviceRecordList(LoginManager2.getInstance().uid)
                ServiceMap.logWithTag(msg = "page:$page, 应用远端数据")
                viewModel.responseLiveData.value = response
                // The local table is cleared here so that the insert below leaves only this
                // fetch's records.
                viewModel.repo.value.deleteAll()
                ServiceMap.logWithTag(msg = "删除本地_ALL_旧数据")
            } else if (viewModel.cacheShown) {
                ServiceMap.logWithTag(msg = "连接异常, 只显示缓存数据")
            } else {
                viewModel.responseLiveData.value = response
            }
            // This insert also runs after a failed fetch whenever that response still carries
            // records.
            response?.data?.records?.takeIf { it.isNotEmpty() }?.let { records ->
                viewModel.repo.value.insertDevices(records)
                (ServiceMap.getService(IDeviceServer::class.java)).saveLocalCacheOwnerType(records.filter { !it.isGuide && !it.isAD }.map { it.cardType }.distinct())
                ServiceMap.logWithTag(msg = "缓存最新设备数据")
            }
        } else {
            // Later pages always publish the response, failed ones included.
            viewModel.responseLiveData.value = response
        }
    }
}
