/*
 * Loads the device list one page at a time, sorted by orderBy, and reports progress through
 * loadState and uiState. pagination lives as long as the ViewModel, so each successful full page
 * moves it forward and the next loadPage call requests the following page. A short page marks
 * paging as ended, and later calls then only post End. Each page replaces the value of devices
 * rather than adding to it.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import kotlinx.coroutines.launch
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.UiStateModel
import app.log.ServiceLocator
import device.DeviceListRepository

/**
 * 设备列表ViewModel
 */
class PagedDeviceListViewModel : BaseViewModel2() {
    /**
     * Created lazily, on first use inside the launched query.
     */
    private val messageDatabase by lazy { DeviceListRepository() }
    /**
     * Holds only the latest page; null means the last query returned no rows.
     */
    val devices = MutableLiveData<List<PhoneRsp.RecordsBean>?>()
    // 加载状态
    val uiState = MutableLiveData<UiStateModel>()
    val loadState = MutableLiveData<LoadState>()
    // 排序字段
    val orderBy = MutableLiveData<DeviceOrderBy>()
    // 分页模式
    val pagination = PaginationModel()

    init {
        // Ascending device-time order is set up front, so the ORDER_BY_DEFAULT fallback applies
        // only if orderBy is later set to null.
        orderBy.value = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        // Pages hold up to 1000 devices, so an account with fewer devices finishes paging on the
        // first call.
        pagination.size = 1000
    }
    /**
     * 加载当前页面的设备列表（自动处理分页）
     */
    fun loadPage(groupType: Int) {
        // 如果已结束直接返回
        if (pagination.isEnd) {
            // Once paging has ended, calls make no request and only post End again.
            loadState.value = LoadState.End
            return
        }

        // Set before the launch, so observers see Loading before any result arrives.
        loadState.value = LoadState.Loading
        uiState.value = UiStateModel.LOADING

        // viewModelScope cancels the query if the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // 未设置排序时取默认排序
                val order = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEFAULT

                // 调用messageDatabase的对应方法获取数据
                val result = messageDatabase.queryDeviceList(groupType, pagination.currentPage, pagination.size, DeviceOrderByUtils.getDeviceOrderBy(order))

                // Errors arrive either as a failed Result or as a thrown exception caught below;
                // both leave pagination unchanged, so a retry asks for the same page.
                if (result.isSuccess) {
                    val pageData = result.getOrNull()
                    // A null or empty page is treated as the end of the list.
                    if (pageData?.isNotEmpty() == true) {

                        // 发送数据更新
                        devices.value = pageData

                        // 检查是否需要继续加载
                        if (pageData.size < pagination.size) {
                            // The short page is the last one: recording it as the page count ends paging.
                            pagination.setPage(pagination.currentPage)
                            loadState.value = LoadState.End
                        } else {
                            loadState.value = LoadState.Complete
                            // A full page of 1000 rows advances currentPage, so the next loadPage
                            // asks for the following page.
                            pagination.next()
                        }
                    } else {
                        // 返回空数据
                        devices.value = null
                        loadState.value = LoadState.End
                    }

                    // SUCCESS is reported for both data and empty results.
                    uiState.value = UiStateModel.SUCCESS
                } else {
                    val exception = result.exceptionOrNull()
                    ServiceLocator.logWithTag(msg = "获取设备列表失败: ${exception?.message}")
                    loadState.value = LoadState.Fail
                    uiState.value = UiStateModel.FAILED
                }
            } catch (e: Exception) {
                ServiceLocator.logWithTag(msg = "获取设备列表异常: ${e.message}")
                loadState.value = LoadState.Fail
                uiState.value = UiStateModel.FAILED
            }
        }
    }
    
}
