/*
 * Loads the user's device list page by page from the model, keeps every device that still has
 * remaining time in one shared list, and publishes two views of it: all devices and those close to
 * expiry. obtainDeviceData fills the shared list; sortDevices, toggleOrderBy and the two search
 * methods then read it and republish filtered or reordered results to the LiveData fields. The
 * expiring view always uses the same remainTime threshold. Searches match device ID, note, alias,
 * raw area or the resolved area name.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.BusinessKit
import com.ld.mine.model.MineDeviceModel
import livedata.setValueTh
import me.kang.engine.http.PaginationModel
import me.kang.engine.runSuspendCatching
import region.AreaNameResolver
import session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class NewMineDeviceViewModel : BaseViewModel<MineDeviceModel>() {

    // 即将到期的剩余时间上限
    private val remainTimeLimit = 3 * 24 * 60

    /**
     * Also passed to the server query, so it decides the order in which pages arrive as well as
     * the local sort direction.
     */
    val orderBy = MutableLiveData(DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)
    // 每页10条
    private val pagination : PaginationModel by lazy { PaginationModel(size = 10) }

    /**
     * Backing list shared by all methods; an empty or null search shows it unfiltered.
     */
    private val devices = mutableListOf<PhoneRsp.RecordsBean>()
    val displayedDevices = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    // 即将到期的设备
    val expiringDevices = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    // 按设备ID、备注、别名、区域搜索全部设备
    fun fuzzySearchByAll(content: String?) {
        if (content.isNullOrEmpty()) {
            displayedDevices.setValueTh(devices);
            return
        }

        // Copied so the background filter works on a fixed list while the shared list may still be
        // changed by loading or sorting.
        val snapshot = devices.toList()
        viewModelScope.launch(Dispatchers.Default) {
            // 备注和别名不区分大小写匹配
            val match = snapshot.filter {
                // ID and area checks are case-sensitive. Note and alias are lowercased with a
                // fixed English locale, so results do not depend on the phone's language setting.
                it.deviceId.toString().contains(content) ||
                        it.note?.lowercase(Locale.ENGLISH)?.contains(content.lowercase(Locale.ENGLISH)) == true ||
                        it.alias?.lowercase(Locale.ENGLISH)?.contains(content.lowercase(Locale.ENGLISH)) == true ||
                        it.area?.contains(content) == true ||
                        BusinessKit.getAreaType(it.area)?.let { type -> AreaNameResolver.getAreaName(type) }?.contains(content) == true
            }
            ServerManager.log("mine-device: fuzzy all device, search:$content, match-size:${match.size}")
            displayedDevices.setValueTh(match)
        }
    }

    fun searchExpiringDevices(content: String?) {
        if (content.isNullOrEmpty()) {
            // With no query, every device at or under the expiry threshold is returned.
            val limitedDevices = devices.filter {
                it.remainTime <= remainTimeLimit
            }
            expiringDevices.setValueTh(limitedDevices)
            return
        }

        val limitedDevices = devices.filter {
            // The threshold is applied first, so a device that matches the text but is far from
            // expiry is left out.
            it.remainTime <= remainTimeLimit &&
                    (it.deviceId.toString().contains(content) ||
                            it.note?.lowercase(Locale.ENGLISH)?.contains(content.lowercase(Locale.ENGLISH)) == true ||
                            it.alias?.lowercase(Locale.ENGLISH)?.contains(content.lowercase(Locale.ENGLISH)) == true ||
                            it.area?.contains(content) == true ||
                            BusinessKit.getAreaType(it.area)?.let { type -> AreaNameResolver.getAreaName(type) }?.contains(content) == true)
        }
        expiringDevices.setValueTh(limitedDevices)
    }

    // 逐页请求，直到最后一页
    fun obtainDeviceData(local: String) {
        viewModelScope.launch {
            // 请求一个分页如果有错，就会停止获取
            while (!pagination.isEnd()) {
                ServerManager.log("mine-device page:${pagination.currentPage}")
                val result = queryDeviceData(local)
                ApiResultParser.parse(result).onSuccess {
                    if (!it?.records.isNullOrEmpty()) {
                        // Page one starts a fresh load, so it replaces data kept from an earlier
                        // call.
                        if (pagination.currentPage == 1) {
                            devices.clear()
                        }
                        // 只保留仍有剩余时间的设备
                        val filtered = it!!.records.filter { it.remainTime > 0L }
                        devices.addAll(filtered)
                        // Takes the total page count from the response, and isEnd is checked
                        // against it on the next loop test.
                        pagination.setPage(it.pages)

                        // Observers are updated only once the last page is in, not after each
                        // page.
                        if (pagination.isEnd()) {
                            displayedDevices.setValueTh(devices)
                            val limitedDevices = devices.filter {
                                it.remainTime <= remainTimeLimit
                            }
                            expiringDevices.setValueTh(limitedDevices)
                        }
                    } else {
                        // An empty page ends the load. Null is published only when nothing was
                        // shown before, so earlier results stay visible.
                        if (!pagination.isEnd()) {
                            pagination.next()
                        }

                        if (displayedDevices.value.isNullOrEmpty()) {
                            displayedDevices.setValueTh(null)
                        }
                        if (expiringDevices.value.isNullOrEmpty()) {
                            expiringDevices.setValueTh(null)
                        }
                        return@launch
                    }

                }.onFailure {
                    // Publishes the current values again so observers are notified that the load
                    // stopped, without losing the data already shown.
                    displayedDevices.setValueTh(displayedDevices.value)
                    expiringDevices.setValueTh(expiringDevices.value)
                    return@launch
                }
            }
        }
    }

    private suspend fun queryDeviceData(local: String) = runSuspendCatching {
        // Yields null when no model is attached. The current page and page size come from the
        // shared pagination state.
        model?.getDeviceList(
            local,
            UserSession.current().uid,
            UserSession.current().token,
            pagination.size,
            pagination.currentPage,
            sign = null,
            -1,
            DeviceOrderByUtils.getDeviceOrderBy(orderBy.value)
        )
    }

    fun noOp() {
    }

    // 按剩余时间排序后刷新列表
    fun sortDevices() {
        // Sorts the shared list in place, so later searches and the expiring filter see the new
        // order.
        if (orderBy.value == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
            devices.sortBy { it.remainTime }
        } else {
            devices.sortByDescending { it.remainTime }
        }

        displayedDevices.setValueTh(devices)

        val limitedDevices = devices.filter {
            it.remainTime <= remainTimeLimit
        }
        expiringDevices.setValueTh(limitedDevices)
    }

    // 切换排序方向，没有数据时不处理
    fun toggleOrderBy() : Boolean {
        val hasData = !displayedDevices.value.isNullOrEmpty()
        if (hasData) {
            // The new order is stored before sorting because sortDevices picks its direction from
            // orderBy. The return value tells the caller whether anything was toggled.
            val order = if (orderBy.value == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
            } else {
                DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
            }
            orderBy.setValueTh(order)
            sortDevices()
        }
        return hasData
    }
}
