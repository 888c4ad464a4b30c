/*
 * Loads, caches and tracks device pages per card type for a device picker that also keeps an area
 * and OS choice per card type. loadDevices maps the card type through the strategy server and
 * CardTypeMapper, then restores a page from PageCacheKeys, reports End for an exhausted
 * pagination, or starts one query guarded by a ticket and a 12-second watchdog. Each response is
 * appended to deviceListsLiveData under the mapped card type, and paginationMap,
 * loadStatesLiveData and the PageCacheKeys entry are updated to match. setAreaType must run before
 * setOsVersion, since OS versions are keyed by the area stored for that card type.
 */
package app.devicelist

import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.area.AreaInfo
import app.phone.DeviceModel
import com.ld.base.arch.base.android.BaseViewModel
import app.cache.PageCacheKeys
import app.cache.TicketIssuer
import app.coroutine.getStringFromRes
import app.coroutine.launchCatching
import app.devicestatus.DeviceStatus
import app.dispatch.LazyValueSupplier
import app.log.ServiceLocator.getApiProvider
import app.log.ServiceLocator.getStrategyCompatServer
import app.log.ServiceLocator.logBusinessLdap
import app.log.ServiceLocator.logBusinessWithTag
import app.log.ServiceLocator.logErrorMessage
import login.LoginManager2
import app.state.LoadState
import app.thread.ThreadUtils2
import app.util.ResponseMapper
import com.ld.common.R
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import device.version.CardTypeMapper
import devicestatus.SelectCount
import me.kang.engine.http.PaginationModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description: select device with area
 */
class DeviceSelectViewModel : BaseViewModel<DeviceModel>() {
    var loading = false
    var cachedDevices: List<DeviceStatus>? = null
    // Every device the select page can offer (card type and area): the device server's default group
    @Suppress("UNCHECKED_CAST")
    val allSelectDevices = lazy(LazyValueSupplier(4) as () -> List<DeviceStatus>)
    // allSelectDevices narrowed to each main card type, keyed by that main type
    val mainTypeDevices = lazy { SparseArray<List<DeviceStatus>>() }
    // The passed-in devices (cachedDevices) corrected to each main card type; the first one is
    // the preselection of that type
    val unusedLazy = lazy { SparseArray<List<DeviceStatus>>() }
    // Selected devices per card type, so a type's selection comes back when the user returns to it
    val selectedCache = lazy { SparseArray<List<DeviceStatus>>() }
    // Selections per main type still waiting for their device to show up in a loaded page
    val pendingSelections = lazy { SparseArray<List<DeviceStatus>>() }
    // Shown and selected counts per card type
    val selectCounts = lazy { SparseArray<SelectCount>() }

    var pageSize = 5

    /**
     * Pagination per mapped card type; loadDevices creates a size-1000 model on first use and
     * swaps in a copy of the cached one on a cache hit.
     */
    private val paginationMap by lazy {
        SparseArray<PaginationModel>()
    }
    //排序方式
    val orderBy = MutableLiveData<DeviceOrderBy>()
    //各卡类型选中的区域
    val areaTypesLiveData: MutableLiveData<SparseArray<AreaInfo>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<SparseArray<AreaInfo>>()
    }
    //操作系统缓存
    val osVersionsLiveData: MutableLiveData<ArrayMap<String, DeviceOSVersion>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<ArrayMap<String, DeviceOSVersion>>()
    }

    /**
     * Each ticket records PageCacheKeys.currentEpoch when it is issued; a response is applied only
     * while its ticket is still the stored one for its identity and the epoch has not moved.
     */
    private val requestTracker = TicketIssuer(epochProvider = { PageCacheKeys.currentEpoch })
    /**
     * Running query job per identity string (mapped type, user id, order), kept so a replacing
     * load or the watchdog can cancel it.
     */
    private val loadJobs = HashMap<String, Job>()
    /**
     * Watchdog coroutine per identity; cancelWatcher removes and cancels it.
     */
    private val watchJobs = HashMap<String, Job>()
    /**
     * Every path in loadDevices that finishes, replaces or times out a request sets this per-type
     * flag back to false.
     */
    val pendingRefresh = SparseBooleanArray()
    val ticketIssuer get() = requestTracker
    /**
     * The JVM name keeps this getter from clashing with the getLoadStates() function declared
     * below.
     */
    val loadStates @JvmName("loadStatesLive") get() = loadStatesLiveData

    /**
     * Accumulated device list per mapped card type; each loaded page is appended to what is
     * already there.
     */
    val deviceListsLiveData: MutableLiveData<SparseArray<List<DeviceStatus>>> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<SparseArray<List<DeviceStatus>>>()
    }
    //加载状态
    private val loadStatesLiveData: MutableLiveData<SparseArray<LoadState>> by lazy {
        MutableLiveData<SparseArray<LoadState>>()
    }

    fun getOsVersions() = osVersionsLiveData
    fun getAreaTypes() = areaTypesLiveData
    fun getPaginations() = paginationMap
    fun getDeviceLists() = deviceListsLiveData
    fun getLoadStates() = loadStatesLiveData
    /**
     * Null when no state was ever set for this type.
     */
    fun getLoadState(cardType: Int): LoadState? {
        return getLoadStates().value?.get(cardType)
    }

    /**
     * The version is stored under the key of the area already chosen for this card type, e.g. card
     * type 3 with area code 10 gives "3&10"; with no area set, only a log line is written.
     */
    fun setOsVersion(cardType: Int, androidVersion: DeviceOSVersion) {
        getAreaTypes().value?.get(cardType)?.let { serverAream ->
            val key = areaKey(cardType, serverAream)
            // The existing map is changed in place and set again so that observers are notified.
            val map = getOsVersions().value ?: ArrayMap()
            map[key] = androidVersion
            // setValue is only allowed on the main thread, so other threads post the map and
            // observers get it later.
            if (ThreadUtils2.isMainThread()) {
                getOsVersions().value = map
            } else {
                getOsVersions().postValue(map)
            }
        } ?: run {
            logBusinessLdap("select with area page: 对应区域为空!")
        }
    }

    /**
     * Replaces the area for this card type; the same main-thread or post rule applies as in
     * setOsVersion.
     */
    fun setAreaType(cardType: Int, serverAreaType: AreaInfo) {
        val areas = getAreaTypes().value ?: SparseArray()
        areas.put(cardType, serverAreaType)
        if (ThreadUtils2.isMainThread()) {
            getAreaTypes().value = areas
        } else {
            getAreaTypes().postValue(areas)
        }
    }

    private fun cancelWatcher(identity: String) {
        watchJobs.remove(identity)?.cancel()
    }

    /**
     * loadMode asks for a request even when a list is already shown (the next page); replace
     * issues a new ticket even if one is outstanding and cancels the running job and watchdog for
     * the same identity.
     */
    fun loadDevices(
        cardType: Int, serverAreaType: AreaInfo,
        version: DeviceOSVersion,
        loadMode: Boolean,
        replace: Boolean
    ) {
        // An exception from the mapping is treated like a null result, so the load stops with only
        // a log line.
        val rawCardType = runCatching {
            getStrategyCompatServer().typeMappingMain(cardType)
        }.getOrNull()
        if (rawCardType == null) {
            logErrorMessage("select with area: main type is null!")
            return
        }
        // rawCardType is passed as the fallback value; the mapped type is the key for every map,
        // cache entry and request below.
        val mappedCardType = CardTypeMapper.mapCardTypeOrFallback(
            groupId = rawCardType,
            area = serverAreaType,
            androidVer = version
        ) { rawCardType }
        // target is the pagination the request reads its size and page from.
        val target = getPaginations().get(mappedCardType) ?: run {
            val pag = PaginationModel(size = 1000)
            getPaginations().put(mappedCardType, pag)
            pag
        }
        // With no order chosen, device time ascending is used; an order with no mapping becomes
        // "", which still takes part in the cache key.
        val orderByEnum = orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
        val orderBy = DeviceOrderByUtils.getDeviceOrderBy(orderByEnum) ?: ""
        val userId = LoginManager2.getInstance().getUid()
        // Switching user or order therefore gives a separate ticket, job and cache entry for the
        // same card type.
        val identity = PageCacheKeys.buildKey(mappedCardType, userId.toString(), orderBy)
        val currentList = getDeviceLists().value?.get(mappedCardType)
        // The cache is consulted only for a non-paging load with nothing shown yet; on a hit the
        // list, a copy of the pagination and End or Complete are restored and no request is sent.
        if (!loadMode && (currentList == null || currentList.isEmpty())) {
            PageCacheKeys.get(
                mappedCardType,
                userId.toString(),
                orderBy
            )?.let { cached ->
                logBusinessWithTag(
                    "SelectWithAreaVM",
                    "cache hit: key=$mappedCardType, size=${cached.list.size}, orderBy=$orderBy"
                )
                val lists = getDeviceLists().value ?: SparseArray()
                lists.put(mappedCardType, cached.list)
                getDeviceLists().value = lists
                getPaginations().put(mappedCardType, cached.pagination.copy())
                val loadStates = getLoadStates().value ?: SparseArray()
                loadStates.put(
                    mappedCardType,
                    if (cached.pagination.isEnd) LoadState.End else LoadState.Complete
                )
                getLoadStates().value = loadStates
                return
            }
        }
        val loadStates = getLoadStates().value ?: SparseArray()
        // A pagination already at its end publishes End and sends nothing.
        if (target.isEnd) {
            loadStates.put(mappedCardType, LoadState.End)
            getLoadStates().value = loadStates
            logBusinessLdap("query-> end pagination! $mappedCardType, area:$serverAreaType, version:$version")
            return
        }
        // Without loadMode and with a list already shown, the call does nothing further.
        if (currentList.isNullOrEmpty() || loadMode) {
            // 同一请求身份只发放一张有效票据，replace 时重新发放
            val singleTicket = if (replace || !requestTracker.tickets.containsKey(identity)) {
                // Generations per identity only rise: the first ticket is 1, a replace issues 2,
                // and so on.
                val nextGen = (requestTracker.lastGenerations[identity] ?: 0L) + 1L
                requestTracker.lastGenerations[identity] = nextGen
                val newTicket = TicketIssuer.Ticket(identity, nextGen, requestTracker.epochProvider())
                requestTracker.tickets[identity] = newTicket
                newTicket
            } else {
                null
            }
            // Without replace, a second call while a ticket is outstanding is dropped; the ticket
            // is removed when the response is handled or the watchdog fires.
            if (singleTicket == null) {
                logBusinessWithTag("SelectWithAreaVM", "duplicate query ignored: identity=$identity")
                return
            }
            // After a replace, the old response, if it still arrives, fails the ticket check
            // because the map now holds the new ticket.
            if (replace) {
                loadJobs.remove(identity)?.cancel()
                cancelWatcher(identity)
                pendingRefresh.put(mappedCardType, false)
            }
            // Loading is published before launching, which the watchdog's timeout check relies on.
            loadStates.put(mappedCardType, LoadState.Loading)
            getLoadStates().value = loadStates
            logBusinessWithTag(
                "SelectWithAreaVM",
                "query start: key=$mappedCardType, gen=${singleTicket.generation}, loadMode=$loadMode, orderBy=$orderBy"
            )
            // The first block sends uid, token, page size, current page, the order string and the
            // mapped type; the second handles the response.
            val job = viewModelScope.launchCatching({
                getApiProvider().obtainDeviceApi().queryMyDevices(
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    target.size,
                    target.currentPage,
                    -1, 0, orderBy, mappedCardType,
                    null
                )
            }, {
                // The labelled run lets each early return skip the rest of the handling but still
                // reach the ticket cleanup after it.
                kotlin.run result@{
                    // 票据已被替换或纪元变化时丢弃过期响应
                    if (requestTracker.tickets[singleTicket.identity] !== singleTicket ||
                        requestTracker.epochProvider() != singleTicket.epoch
                    ) {
                        logBusinessWithTag(
                            "SelectWithAreaVM",
                            "stale response dropped: key=$mappedCardType, gen=${singleTicket.generation}"
                        )
                        return@result
                    }
                    // A null wrapper is logged as a login failure and marks the type Fail.
                    val wrapper = ResponseMapper.toWrapperDefault(it) ?: run {
                        logBusinessLdap("login fail, return")
                        loadStates.put(mappedCardType, LoadState.Fail)
                        getLoadStates().value = loadStates
                        return@result
                    }
                    val pagination = wrapper.data
                    val beans = pagination?.records
                    // Display name: the note if set, else the alias, else the my_device2 string
                    // plus "-" and the device id.
                    val result = beans?.filterNotNull()?.map {
                        val id = it.deviceId
                        val name =
                            if (TextUtils.isEmpty(it.note)) {
                                if (TextUtils.isEmpty(it.alias)) getStringFromRes(R.string.my_device2) + "-" + it.deviceId else it.alias ?: ""
                            } else {
                                it.note ?: ""
                            }
                        val ipArea = it.area ?: ""
                        DeviceStatus(
                            id,
                            name,
                            it.cardType,
                            it.remainTime,
                            ipArea,
                            it.isSubsDevice(),
                            it.userArea,
                            it.os,
                            it.deviceIcon
                        )
                    }
                    val oldValues = getDeviceLists().value?.get(mappedCardType)
                    // Pages accumulate: 1000 shown plus a page of 200 gives 1200; an empty page
                    // keeps the old list, and with nothing shown before, the new page (possibly
                    // null) replaces it.
                    val newValues = if (oldValues.isNullOrEmpty()) {
                        result
                    } else {
                        if (!result.isNullOrEmpty()) {
                            val copyVals = oldValues.toMutableList()
                            copyVals.addAll(result)
                            copyVals
                        } else oldValues
                    }
                    val lists = getDeviceLists().value ?: SparseArray()
                    lists.put(mappedCardType, newValues)
                    logBusinessLdap("select-tab: key:$mappedCardType, data:${newValues?.size}")
                    // The list is published on the main dispatcher because setValue requires the
                    // main thread.
                    withContext(Dispatchers.Main.immediate) {
                        getDeviceLists().value = lists
                    }
                    // Only an ok response advances the pagination, passing the response's pages
                    // (or target.totalPage) to setPage, and writes the whole accumulated list with
                    // a copy of target to the cache.
                    if (wrapper.isOk()) {
                        val nextPage = pagination?.pages ?: target.totalPage
                        val currInfo = getPaginations().get(mappedCardType) ?: PaginationModel(size = 1000).also {
                            getPaginations().put(mappedCardType, it)
                        }
                        currInfo.setPage(nextPage)
                        getPaginations().put(mappedCardType, currInfo)
                        PageCacheKeys.put(
                            mappedCardType,
                            userId.toString(),
                            orderBy,
                            newValues.orEmpty(),
                            target.copy()
                        )
                    }
                    // isEnd is read after the update above, so the page that finishes the list
                    // reports End.
                    val loadState = when {
                        !wrapper.isOk() -> LoadState.Fail
                        target.isEnd -> LoadState.End
                        else -> LoadState.Complete
                    }
                    withContext(Dispatchers.Main.immediate) {
                        loadStates.put(mappedCardType, loadState)
                        getLoadStates().value = loadStates
                    }
                }
                // Cleanup runs only while this ticket is still current, so a replaced request
                // leaves the newer request's job, watchdog and ticket alone.
                if (requestTracker.tickets[identity] === singleTicket) {
                    loadJobs.remove(identity)
                    cancelWatcher(identity)
                    pendingRefresh.put(mappedCardType, false)
                }
                if (requestTracker.tickets[singleTicket.identity] === singleTicket) {
                    requestTracker.tickets.remove(singleTicket.identity)
                }
            })
            loadJobs[identity] = job
            // Any earlier watchdog for this identity is cancelled before the new one is started.
            cancelWatcher(identity)
            // 请求超时看门狗
            watchJobs[identity] = viewModelScope.launch {
                // Checks once a second while the job runs and the ticket is current; a request
                // started at 0 ms is first seen past 12000 ms at the 13000 ms check and only fails
                // if still Loading.
                val threshold = 12_000L
                val startedAt = SystemClock.elapsedRealtime()
                while (
                    loadJobs[identity]?.isActive == true &&
                    requestTracker.tickets[identity] === singleTicket
                ) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - startedAt > threshold &&
                        getLoadState(mappedCardType) == LoadState.Loading
                    ) {
                        logBusinessWithTag(
                            "SelectWithAreaVM",
                            "watchdog timeout: key=$mappedCardType, gen=${singleTicket.generation}"
                        )
                        val states = getLoadStates().value ?: SparseArray()
                        states.put(mappedCardType, LoadState.Fail)
                        getLoadStates().value = states
                        // The job is taken out of loadJobs before it is cancelled, and the ticket
                        // is dropped, so a late response is discarded and a new load can issue a
                        // fresh ticket.
                        val timedOutJob = loadJobs.remove(identity)
                        // This removes the watchdog itself from watchJobs; the break below ends
                        // the loop either way.
                        cancelWatcher(identity)
                        pendingRefresh.put(mappedCardType, false)
                        if (requestTracker.tickets[singleTicket.identity] === singleTicket) {
                            requestTracker.tickets.remove(singleTicket.identity)
                        }
                        timedOutJob?.cancel(
                            CancellationException("watchdog timeout ${singleTicket.identity}")
                        )
                        break
                    }
                    delay(1_000L)
                }
            }
        }
    }

    companion object {

        /**
         * Keeps the devices whose main type equals that of mainType; a mapping that throws counts
         * as null, so two failed mappings compare equal, and devices already added (by equals) are
         * skipped.
         */
        @JvmStatic
        fun filterByMainType(mainType: Int, list: List<DeviceStatus>): ArrayList<DeviceStatus> {
            val groups = arrayListOf<DeviceStatus>()
            val targetMainType = runCatching {
                getStrategyCompatServer().typeMappingMain(mainType)
            }.getOrNull()
            list.forEach {
                val curMainType = runCatching {
                    getStrategyCompatServer().typeMappingMain(it.cardType)
                }.getOrNull()
                if (targetMainType == curMainType && !groups.contains(it)) {
                    groups.add(it)
                }
            }
            return groups
        }

        @JvmStatic
        fun areaKey(cardType: Int, area: AreaInfo): String {
            return "$cardType&${area.code}"
        }
    }
}
