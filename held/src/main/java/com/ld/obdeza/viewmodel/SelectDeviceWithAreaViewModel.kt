/*
 * Keeps the device lists for a device picker, split by card main type, server area and OS version.
 * queryDeviceList maps the card type to a main type and builds an int key from it, the area and
 * the version. It then checks that key's pagination and fetches one page from the device API,
 * adding it to the list stored for that key in deviceListLive and setting the key's entry in
 * loadMoreStatus. Most state is held in SparseArrays that share that key, and LiveData is
 * published on the main thread. saveServerArea must run for a type before saveOsVersion, which
 * reads the stored area.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import android.util.ArrayMap
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cardkey.DeviceListKey
import com.ld.arch.compat.bean.CommonSelectBean
import com.ld.arch.compat.bean.DeviceStatusBean
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.BusinessKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.PaginationModel
import me.kang.engine.launchRequest
import threading.ThreadChecker

class SelectDeviceWithAreaViewModel : ArchViewModel() {

    // 分页控制
    var pageSize = 5
    /**
     * One pagination per list key. getOrCreatePagination creates each one with size 1000, and that
     * size is what queryDeviceList sends as the page size.
     */
    val paginationModels by lazy { SparseArray<PaginationModel>() }

    // 云机相关信息
    var needRefresh = false
    val orderBy = MutableLiveData<DeviceOrderBy>()
    val commonSelects by lazy(LazyThreadSafetyMode.NONE) { SparseArray<CommonSelectBean>() }
    val deviceListCache by lazy(LazyThreadSafetyMode.NONE) { SparseArray<List<DeviceStatusBean>>() }
    /**
     * Maps each list key to its list so far. The same SparseArray is changed and then assigned
     * again, so observers get the whole map each time.
     */
    val deviceListLive by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<SparseArray<List<DeviceStatusBean>?>>() }
    val typeDeviceList by lazy(LazyThreadSafetyMode.NONE) { SparseArray<List<DeviceStatusBean>>() }
    val cachedDeviceList by lazy(LazyThreadSafetyMode.NONE) { SparseArray<List<DeviceStatusBean>>() }
    var deviceList: List<DeviceStatusBean>? = null
    val loadMoreStatus by lazy { MutableLiveData<SparseArray<LoadMoreStatus>>() }
    val serverAreaData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<SparseArray<ServerAreaType>>() }
    val osVersionData by lazy(LazyThreadSafetyMode.NONE) { MutableLiveData<ArrayMap<String, DeviceOSVersion>>() }
    val defaultGroup by lazy(LazyThreadSafetyMode.NONE) {
        ServerManager.getServer(IDeviceServer::class.java).defaultGroupList
    }

    /**
     * Reuses the current map, or starts a new one, and stores the area for this type. setValue is
     * only allowed on the main thread, so other threads use postValue.
     */
    fun saveServerArea(currentType: Int, serverAreaType: ServerAreaType) {
        (serverAreaData.value ?: SparseArray()).apply {
            put(currentType, serverAreaType)
        }.also {
            if (ThreadChecker.isMainThread()) {
                serverAreaData.value = it
            } else {
                serverAreaData.postValue(it)
            }
        }
    }

    fun saveOsVersion(currentType: Int, androidVersion: DeviceOSVersion) {
        // Needs saveServerArea to have run for this type first; if no area is stored, it logs and
        // stores nothing.
        val area = serverAreaData.value?.get(currentType)
        if (area == null) {
            ServerManager.log("select with area page: 对应区域为空!")
            return
        }
        // For example, type 3 with an area whose serverType prints as 2 gives the key "3&2".
        val key = buildAreaKey(currentType, area)
        (osVersionData.value ?: ArrayMap()).apply {
            put(key, androidVersion)
        }.also {
            if (ThreadChecker.isMainThread()) {
                osVersionData.value = it
            } else {
                osVersionData.postValue(it)
            }
        }
    }

    /**
     * 查询对应类型、区域与系统版本的云机列表
     */
    fun queryDeviceList(
        currentType: Int,
        serverAreaType: ServerAreaType,
        version: DeviceOSVersion,
        loadMode: Boolean
    ) {
        // If the type mapping throws, the result is null and no request is sent.
        val typeIndex = runCatching {
            ServerManager.getCardTypeService().typeMappingMain(currentType)
        }.getOrNull()
        if (typeIndex == null) {
            ServerManager.logError("select with area: main type is null!")
            return
        }

        // The trailing lambda gives -1 as the fallback when building the int key.
        val index = DeviceListKey.of(typeIndex, serverAreaType, version) { -1 }
        val pagination = getOrCreatePagination(index)
        val myOrder = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC

        val currentLoadMore: SparseArray<LoadMoreStatus> =
            loadMoreStatus.value ?: SparseArray()
        // A finished pagination sets End for this key at once and sends no request.
        if (pagination.isEnd) {
            currentLoadMore.put(index, LoadMoreStatus.End)
            loadMoreStatus.value = currentLoadMore
            ServerManager.log("query-> end pagination! $index, area:$serverAreaType, version:$version")
            return
        }
        var tempDeviceList = deviceListLive.value?.get(index)
        // A list that already has items is only fetched again in load-more mode. A null or empty
        // list always triggers a request.
        if (tempDeviceList.isNullOrEmpty().not() && !loadMode) {
            // 已有数据且不是加载更多时不再请求
            return
        }
        // Sends this key's page size and current page, the chosen order and the key itself as the
        // last argument.
        viewModelScope.launchRequest(request = {
            ServerManager.getApiService().obtainDeviceApi().queryMyDevices(
                UserSession.getInstance().uid, UserSession.getInstance().token,
                pagination.size,
                pagination.currentPage, 0, 0,
                DeviceOrderByUtils.getDeviceOrderBy(myOrder), index
            )
        }) { response ->
            val responseWrapper = ApiResultParser.parse(response) ?: run {
                // When parsing gives null, it stops here and leaves both the list and the load
                // status unchanged.
                ServerManager.log("login fail, return")
                return@launchRequest
            }
            val result = responseWrapper.data

            val tempList = result?.records?.map {
                DeviceStatusBean(
                    it.deviceId,
                    BusinessKit.getDeviceDisplayName(it),
                    it.cardType,
                    it.remainTime,
                    it.area.orEmpty(),
                    it.isSubsDevice,
                    userArea = it.userArea,
                    os = it.os
                )
            }
            // Merge rule: with no old items, take the new page (it may be null); with both
            // non-empty, copy and append, so 3 old plus 2 new gives 5; if the page is empty, keep
            // the old list.
            tempDeviceList = when {
                tempDeviceList.isNullOrEmpty() -> tempList
                !tempList.isNullOrEmpty() -> tempDeviceList!!.toMutableList().apply { addAll(tempList) }
                else -> tempDeviceList
            }

            val deviceMap = deviceListLive.value ?: SparseArray()
            deviceMap.put(index, tempDeviceList)
            ServerManager.log("select-tab: key:$index, data:${tempDeviceList?.size}")
            // Switches to the main thread so setValue is allowed here.
            withContext(Dispatchers.Main.immediate) {
                deviceListLive.value = deviceMap
            }
            // 设置总页数
            setPageTotal(index, result?.pages ?: pagination.totalPage)

            // This runs after the page total from the response, or the old totalPage, has been
            // stored. A successful response gives End if the pagination now reports the end and
            // Complete if not; any other response gives Fail.
            withContext(Dispatchers.Main.immediate) {
                currentLoadMore.put(
                    index,
                    when {
                        responseWrapper.isOk() -> when {
                            pagination.isEnd -> LoadMoreStatus.End
                            else -> LoadMoreStatus.Complete
                        }
                        else -> LoadMoreStatus.Fail
                    }
                )
                loadMoreStatus.value = currentLoadMore
            }
        }
    }

    fun getOrCreatePagination(index: Int): PaginationModel {
        // Creates and registers a model on first use, so later calls return the same instance.
        return paginationModels[index] ?: PaginationModel(size = 1000).apply {
            paginationModels.put(index, this)
        }
    }

    fun setPageTotal(index: Int, total: Int) {
        val obtain = getOrCreatePagination(index)
        // Writes the total into the model's page field. Putting it back stores the same instance
        // again.
        obtain.page = total
        paginationModels.put(index, obtain)
    }

    fun toggleOrderBy() {
        // A null order counts as ascending, so the first toggle gives descending.
        val myOrder = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        val targetValue = when (myOrder) {
            DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_DESC
            else -> DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        }
        orderBy.value = targetValue
    }

    fun clearCaches(
        currentType: Int,
        serverAreaType: ServerAreaType,
        version: DeviceOSVersion
    ) {
        // Clears every key, whatever the arguments are. The map is cleared in place with no new
        // value assigned, so observers are not told.
        deviceListLive.value?.clear()
        // With all paginations gone, the next query for any key builds a new model.
        paginationModels.clear()
        typeDeviceList.clear()
    }

    fun fixOldCardTypeLists(currentType: Int) {
        val latestList = this.deviceList
        if (latestList.isNullOrEmpty()) return
        // Duplicates are removed with equals, keeping the first one seen.
        val distinctLatestList = latestList.distinct()
        val typeIndex = runCatching {
            ServerManager.getCardTypeService().typeMappingMain(currentType)
        }.getOrNull()
        if (typeIndex == null) {
            ServerManager.logError("select with area: checkOldCardType, main type is null!")
            return
        }
        // True only when more than one distinct device is left.
        if (distinctLatestList.size.compareTo(1) > 0) {
            // Keeps only devices whose main type matches, and stores the result under the main
            // type index in deviceListCache.
            val optimizeList = filterByMainCardType(typeIndex, distinctLatestList)
            ServerManager.log("check card-type: 传入的数据异常, 内部修正, origin:$distinctLatestList, new:$optimizeList")
            deviceListCache.put(typeIndex, optimizeList)
        } else {
            deviceListCache.put(typeIndex, distinctLatestList)
        }
    }

    fun filterByMainCardType(
        specialCardType: Int,
        list: List<DeviceStatusBean>
    ): List<DeviceStatusBean> {
        // This is null if the mapping throws. An item whose own mapping also fails then gives null
        // too, and it is kept.
        val parentMainType = runCatching {
            ServerManager.getCardTypeService().typeMappingMain(specialCardType)
        }.getOrNull()
        // The fold keeps the input order and uses contains to skip items already added, so each
        // check scans the output so far.
        return list.fold(mutableListOf<DeviceStatusBean>()) { output, item ->
            val typeMainIndex = runCatching {
                ServerManager.getCardTypeService().typeMappingMain(item.cardType)
            }.getOrNull()
            // 只保留主类型相同且未重复的云机
            if (typeMainIndex == parentMainType && !output.contains(item)) {
                output.add(item)
            }
            output
        }
    }

    /**
     * Joins the type and the area's serverType with "&". This is the key used in osVersionData.
     */
    fun buildAreaKey(currentType: Int, area: ServerAreaType) =
        "$currentType&${area.serverType}"
}
