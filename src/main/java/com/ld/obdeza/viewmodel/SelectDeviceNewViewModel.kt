/*
 * Loads the device list for a tab through the repository, one page at a time, and shows results to
 * the screen through three LiveData values: the latest page, a page-wide UI state and a load-more
 * status. loadDeviceList checks the pager first, then marks loading, and when the result comes
 * back it sets the list and both statuses. The pager moves on only after a full page.
 * toggleOrderBy changes only orderBy; the caller must request a refresh to see the new order.
 * deviceList holds just the latest page, so adding pages together is up to the observer.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.obdeza.repository.SelectDeviceNewRepository
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.UiStateModel

//选择设备页面的ViewModel
class SelectDeviceNewViewModel : ArchViewModel() {

    // Repository
    private val repository: SelectDeviceNewRepository by lazy {
        SelectDeviceNewRepository()
    }


    // 数据
    val deviceList = MutableLiveData<List<PhoneRsp.RecordsBean>?>()
    /**
     * Set to LOADING, SUCCESS or FAILED by loadDeviceList, and by the screen through setUiState.
     */
    val uiState = MutableLiveData<UiStateModel>()
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()

    // 排序
    var orderBy = MutableLiveData<DeviceOrderBy>()

    // 分页
    private val pagination = PaginationModel()

    /**
     * Each request asks for up to 1000 records, oldest first, until the order is toggled.
     */
    init {
        orderBy.value = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        pagination.size = 1000
    }

    /**
     * 加载设备列表
     */
    fun loadDeviceList(
        tabType: Int, isRefresh: Boolean = false) {
        // The reset comes before the isEnd check, so a refresh is judged on the reset pager and
        // not the old one.
        if (isRefresh) {
            pagination.reset()
        }
        // Once the end is reached, only End is posted; no request is sent and uiState stays as it
        // was.
        if (pagination.isEnd) {
            loadMoreStatus.value = LoadMoreStatus.End
            return
        }

        // 显示加载状态
        loadMoreStatus.value = LoadMoreStatus.Loading
        uiState.value = UiStateModel.LOADING
        viewModelScope.launch {
              // Both a failed Result and an exception thrown around it end in Fail and FAILED,
              // with the pager left where it was.
              try {
                  repository.getDeviceList(
                      tabType,
                      pagination.currentPage,
                      pagination.size,
                      orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
                  ).onSuccess { onePageData ->
                      if (onePageData.isNullOrEmpty()) {
                          // A null or empty page clears the list and marks the end without moving
                          // the pager.
                          deviceList.value = null
                          loadMoreStatus.value = LoadMoreStatus.End
                      } else {
                          deviceList.value = onePageData
                          // With size 1000, a page of 640 ends loading; a page of exactly 1000
                          // moves to the next page, so a later empty page is what marks the end.
                          if (onePageData.size < pagination.size) {
                              loadMoreStatus.value = LoadMoreStatus.End
                          } else {
                              loadMoreStatus.value = LoadMoreStatus.Complete
                              pagination.next()
                          }
                      }
                      // SUCCESS is set even when the page was empty.
                      uiState.value = UiStateModel.SUCCESS
                  }.onFailure { e ->
                      ServerManager.loge(msg = "获取设备列表失败: ${e.message}")
                      loadMoreStatus.value = LoadMoreStatus.Fail
                      uiState.value = UiStateModel.FAILED
                  }
              } catch (e: Exception) {
                  ServerManager.loge(msg = "获取设备列表异常: ${e.message}")
                  loadMoreStatus.value = LoadMoreStatus.Fail
                  uiState.value = UiStateModel.FAILED
              }

        }
    }

    /**
     * 切换排序
     */
    fun toggleOrderBy() {
        // A null order counts as ascending, so it flips to descending; neither the pager nor the
        // list is touched.
        orderBy.value = if ((orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
        } else {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        }
    }

    /**
     * 更新UI状态
     */
    fun setUiState(status: UiStateModel) {
        uiState.value = status
    }

    /**
     * 记录选择设备数量
     */
    fun logSelectedCount(count: Int) {
        // The count is written through the same error log used for load failures.
        ServerManager.loge(msg = "当前选中设备数: $count")
    }

}
