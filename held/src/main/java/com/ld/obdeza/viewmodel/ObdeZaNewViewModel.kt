/*
 * Holds the state behind a device purchase screen: the chosen area and OS per card type, cached
 * price lists, owned-device records, area latency and purchase results, each exposed as LiveData
 * or a single-shot event. requestDynamicTypeList fetches price lists per OS, card type and area,
 * retries them up to three times and merges them into a map keyed by buildRequestKey.
 * saveServerArea stores the chosen areas in a map that saveOsVersion, getOsVersion, mapRealType,
 * isSellout and buyDevice all read, so an area should be resolved before the OS version and real
 * card type that depend on it. pingStreamServer smooths latency readings into pingMap and backs
 * off exponentially while timeouts keep occurring. Most observed maps are mutated in place and
 * then re-set, so observers get the same instance again.
 */
package com.ld.obdeza.viewmodel

import threading.ThreadChecker
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.RegionBean
import com.ld.common.bean.ObdeZaAreaPing
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.IConfigServer
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.PingUtils
import com.ld.data.repo.DeviceRepository
import com.ld.obdeza.model.ObdeZaPayModel
import me.kang.engine.asyncCatching
import me.kang.engine.launchSourceScene
import me.kang.engine.arch.mvvm.ArchViewModel
import account.UserSession
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObdeZaNewViewModel : ArchViewModel() {

    /**
     * Created on first use; payModel and getPayModelValue both return this same instance.
     */
    private val payModelLazy = lazy { ObdeZaPayModel() }
    private val payModel: ObdeZaPayModel
        get() = payModelLazy.value

    /**
     * Price lists keyed by buildRequestKey; each value pairs the requested card type with the
     * parsed Result, failures included, so a failed area is still present as a key.
     */
    private val cachedPackagesLazy = lazy {
        MutableLiveData<HashMap<String, Pair<Int, Result<List<ObdeZaPriceBean>>>>>()
    }

    private val pingLazy = lazy { MutableLiveData<ObdeZaAreaPing>() }
    /**
     * Smoothed latency per area, written from coroutines on Dispatchers.Default, hence the
     * concurrent map.
     */
    private val pingMapLazy = lazy { ConcurrentHashMap<ServerAreaType, Int>() }
    private val pingMap: ConcurrentHashMap<ServerAreaType, Int>
        get() = pingMapLazy.value
    /**
     * Only handed out through getLoadingFlag; this class never reads or changes it.
     */
    private val loadingFlag = AtomicBoolean(false)
    /**
     * Plain flag set and read through setPingRunning and isPingRunning; pingStreamServer does not
     * touch it.
     */
    private var pingRunning = false
    /**
     * Number of consecutive ping rounds that saw a timeout; drives the backoff in pingStreamServer
     * and goes back to 0 after a round without one.
     */
    private var retryCount = 0

    private val priceMapLazy = lazy {
        MutableLiveData<HashMap<String, ObdeZaPriceBean>>()
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the first getPriceEvent call should not
     * race with another thread.
     */
    private val priceEventLazy = lazy(LazyThreadSafetyMode.NONE) {
        SingleLiveEvent<ObdeZaPriceBean>()
    }

    private val numLazy = lazy { MutableLiveData<SparseArray<Int>>() }
    /**
     * OS -> (card type -> chosen area), filled by saveServerArea and used to build keys and
     * lookups in saveOsVersion, getOsVersion, mapRealType, buyDevice and isSellout.
     */
    private val areaMapLazy = lazy { MutableLiveData<HashMap<DeviceTypeTabBean, SparseArray<ServerAreaType>>>() }
    private val resultEventLazy = lazy { SingleLiveEvent<Result<ObdeZaPayBean>>() }
    private val osMapEventLazy = lazy { SingleLiveEvent<HashMap<String, DeviceOSVersion>>() }
    private val cardTypeEvent = SingleLiveEvent<Int>()
    /**
     * Not observed: OS -> (main type -> candidate areas), filled by ensureAreaList.
     */
    private val areaListMapLazy = lazy {
        HashMap<DeviceTypeTabBean, SparseArray<List<ServerAreaType>>>()
    }
    private val repositoryLazy = lazy { DeviceRepository() }
    private val repository get() = repositoryLazy.value

    /**
     * Triple of OS, requested card type and the largest owned-record count among its companion
     * types; null when none are owned.
     */
    private val queryResultLive = MutableLiveData<Triple<DeviceTypeTabBean, Int, Int?>?>()
    /**
     * Real card type -> full record list from the last non-empty fetch; checkOwnedDeviceWithType
     * filters it by area when reading.
     */
    private val ownedRecords = SparseArray<List<PhoneRsp.RecordsBean>>()
    private val recordsLive = MutableLiveData<List<PhoneRsp.RecordsBean>?>()

    @Deprecated("2025年8月20日17:44:40 产品要求续费提示按真类型提示")
    private val cardNumCache = SparseIntArray()
    /**
     * Records per card type, keyed by the cardType of the first record in each fetched list;
     * insertion order is kept.
     */
    private val companionRecords: MutableMap<Int, List<PhoneRsp.RecordsBean>> = LinkedHashMap()

    fun getCachedPackages(): MutableLiveData<HashMap<String, Pair<Int, Result<List<ObdeZaPriceBean>>>>> {
        return cachedPackagesLazy.value
    }

    fun getPayModelValue(): ObdeZaPayModel {
        return payModelLazy.value
    }

    fun setPingRunning(running: Boolean) {
        pingRunning = running
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestIOSPackageList() {
        // iOS uses the single card type 101 both for the price request and for the area lookup.
        val cardTypes = listOf(101)
        val mainType = mapToMainType(101)
        val osType = DeviceTypeTabBean.IOS
        ensureAreaList(mainType, osType)
        ServerManager.logInfo("requestLoadIOSPackageList, main:$mainType, callInit<<<")
        requestIOSKVipPackageWithArea(osType, cardTypes, getAreaListForCard(mainType, osType))
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestIOSKVipPackageWithArea(
        osType: DeviceTypeTabBean,
        cardTypes: List<Int>,
        areas: List<ServerAreaType>,
    ) {
        // Every area/card pair starts a concurrent child of this coroutine; the Deferred results
        // are not awaited, and the data arrives through the package cache.
        viewModelScope.launch(Dispatchers.Default) {
            areas.forEach { area ->
                cardTypes.forEach { cardType ->
                    requestDynamicTypeList(this, osType, cardType, area)
                }
            }
        }
    }

    fun buildRequestKey(
        osType: DeviceTypeTabBean,
        cardType: Int,
        areaType: ServerAreaType,
    ): String {
        // Key shared with the price cache, built from each value's toString, e.g. card 9 gives
        // "<os>_9_<area>".
        return "${osType}_${cardType}_$areaType"
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun getAreaListForCard(cardType: Int, osType: DeviceTypeTabBean): List<ServerAreaType> {
        val mainType = mapToMainType(cardType)
        val areas = getAreaListMap()[osType]?.get(mainType)
        // A missing or empty list triggers ensureAreaList, which asks the strategy again before
        // falling back to config.
        if (areas.isNullOrEmpty()) {
            ensureAreaList(mainType, osType)
        }

        getAreaListMap()[osType]?.get(mainType)?.let {
            if (it.isNotEmpty())
                // distinct drops repeated areas and keeps their first-seen order.
                return it.distinct()
        }

        // 区域数据为空时, 兜底使用配置中的区域顺序
        val areaOrderList = ServerManager.getService(IConfigServer::class.java).getAreaOrderList()
        return if (!areaOrderList.isNullOrEmpty()) {
            // Takes the first config entry for this main type and matches its comma-separated area
            // names case-insensitively against serverType. Unknown names are dropped, so an entry
            // with no known names yields an empty list rather than the fallback.
            areaOrderList.find {
                it.cardType == mainType
            }?.let {
                it.area.split(",").mapNotNull { type ->
                    ServerAreaType.entries.firstOrNull { t ->
                        t.serverType.equals(type, true)
                    }
                }
            } ?: kotlin.run {
                val remType = areaOrderList.map { it.cardType }
                ServerManager.logInfo("cardTypeMappingArea is empty, config areaOrderList not match! cur_main:${mainType}, rem_type:${remType}")
                // When no config entry matches, every ServerAreaType is returned in declaration
                // order.
                ServerAreaType.entries
            }
        } else {
            ServerManager.logInfo("cardTypeMappingArea is empty, config areaOrderList is empty")
            ServerAreaType.entries
        }
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun ensureAreaList(mainType: Int, deviceTypeTabBean: DeviceTypeTabBean) {
        val areaList = getAreaListMap()[deviceTypeTabBean]?.get(mainType)
        // Fetches only when nothing is cached. The new SparseArray holds just this main type and
        // replaces what this OS had, so lists cached for other main types of the same OS are
        // dropped.
        if (areaList.isNullOrEmpty()) {
            val pairs = ServerManager.getStrategy().getAreaList(mainType, deviceTypeTabBean)
            val array = SparseArray<List<ServerAreaType>>()
            // Only the candidate list (pair.second) is kept; the designated area in pair.first is
            // not stored here.
            array.put(mainType, pairs.second)
            getAreaListMap()[deviceTypeTabBean] = array
        }
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageWithArea(
        osType: DeviceTypeTabBean,
        cardTypes: List<Int>,
        areas: List<ServerAreaType>?,
    ) {
        // Runs on the main dispatcher, but each requestDynamicTypeList call starts its own
        // concurrent child; a null area list launches nothing.
        viewModelScope.launch {
            cardTypes.forEach { cardType ->
                areas?.forEach { area ->
                    // 统一走动态请求管线
                    requestDynamicTypeList(this, osType, cardType, area)
                }
            }
        }
    }

    fun requestDynamicTypeList(
        scope: CoroutineScope,
        osType: DeviceTypeTabBean,
        cardType: Int,
        area: ServerAreaType,
    ): Deferred<Result<List<ObdeZaPriceBean>>> = scope.async {
        var result: Result<List<ObdeZaPriceBean>>
        // Local counter, separate from the ping retryCount field.
        var retryCount = 0
        val uid = UserSession.getInstance().uid
        val cacheKey = buildRequestKey(osType, cardType, area)
        // At most three requests: each failure or null list bumps the counter, and the loop stops
        // at 3. For example, fail, fail, success makes three requests and leaves the counter at 2.
        do {
            val baseResult = payModel.requestPriceList(
                uid = uid,
                showType = 20,
                cardType = cardType,
                orderType = 0,
                area = area.serverType
            )
            result = ApiResultParser.parserObtain(baseResult)
            val failed = result.isFailure || result.getOrNull() == null
            if (failed) {
                retryCount += 1
            }
        } while (failed && retryCount < 3)

        // Logged whenever any attempt failed, even if a later attempt succeeded.
        if (retryCount != 0) {
            ServerManager.logError("request api fail, retryCount:$retryCount, card$cardType, area:$area, os:$osType >>> result:${result.getOrNull()?.size}")
        }
        // Failures are cached too, so after the retries run out the key holds a failed Result.
        cachePackagesWithCardTypeArea(cacheKey, Pair(cardType, result))
        ServerManager.logInfo("request: card$cardType, area:$area, os:$osType >>> key:$cacheKey, result:${result.getOrNull()?.size}")
        result
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageListFor16(osType: DeviceTypeTabBean) {
        val cardTypes = listOf(55, 16)
        val cardType = cardTypes.first()
        val mainType = mapToMainType(cardType)
        ensureAreaList(mainType, osType)

        // 根据卡型选择区域并发请求价格
        requestPackageWithArea(osType, cardTypes, getAreaListMap()[osType]?.get(mainType))
    }

    fun checkOwnedDeviceWithType(realType: Int, area: ServerAreaType?) {
        viewModelScope.launch {
            // Cached records are matched on the area's serverType; a null area matches only
            // records whose area is null.
            val ownedRecords2 = ownedRecords.get(realType)?.filter {
                it.area == area?.serverType
            }
            if (!ownedRecords2.isNullOrEmpty()) {
                // setValue is only allowed on the main thread, so calls from other threads go
                // through postValue; the same pattern recurs throughout this class.
                if (ThreadChecker.isMainThread()) {
                    recordsLive.value = ownedRecords2
                } else {
                    recordsLive.postValue(ownedRecords2)
                }
                return@launch
            }

            // A failed or empty fetch is still posted, as null or an empty list, and replaces what
            // observers showed before.
            val records = withContext(Dispatchers.IO) {
                ApiResultParser.parserObtain(
                    repository.obtainDeviceList(UserSession.getInstance().uid, realType, area)
                ).getOrNull()?.records
            }
            if (ThreadChecker.isMainThread()) {
                recordsLive.value = records
            } else {
                recordsLive.postValue(records)
            }
            // Only non-empty results are cached, and they replace the whole entry for realType
            // whatever the area.
            if (!records.isNullOrEmpty()) {
                ownedRecords.put(realType, records)
            }
        }
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageListGroup32(osType: DeviceTypeTabBean) {
        val cardTypes = listOf(32, 1, 34, 53, 14, 73, 19)
        val mainType = mapToMainType(cardTypes.first())
        ensureAreaList(mainType, osType)

        // 根据卡型选择区域并发请求价格
        requestPackageWithArea(osType, cardTypes, getAreaListMap()[osType]?.get(mainType))
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageForCard(osType: DeviceTypeTabBean, cardType: Int) {
        val cardTypes = listOf(cardType)
        val mainType = mapToMainType(cardTypes.first())
        ensureAreaList(mainType, osType)

        // 根据卡型选择区域并发请求价格
        requestPackageWithArea(osType, cardTypes, getAreaListMap()[osType]?.get(mainType))
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageListFor9(osType: DeviceTypeTabBean) {
        val cardTypes = listOf(9, 58)
        val cardType = cardTypes.first()
        val mainType = mapToMainType(cardType)
        ensureAreaList(mainType, osType)

        // 根据卡型选择区域并发请求价格
        requestPackageWithArea(osType, cardTypes, getAreaListMap()[osType]?.get(mainType))
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageListFor35(osType: DeviceTypeTabBean) {
        val cardTypes = listOf(35, 52, 72, 11, 20)
        val cardType = cardTypes.first()
        val mainType = mapToMainType(cardType)
        ensureAreaList(mainType, osType)

        // 根据卡型选择区域并发请求价格
        requestPackageWithArea(osType, cardTypes, getAreaListMap()[osType]?.get(mainType))
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageListFor2(osType: DeviceTypeTabBean) {
        val cardTypes = listOf(2, 31, 54, 12, 74, 17)
        val cardType = cardTypes.first()
        val mainType = mapToMainType(cardType)
        ensureAreaList(mainType, osType)

        // 根据卡型选择区域并发请求价格
        requestPackageWithArea(osType, cardTypes, getAreaListMap()[osType]?.get(mainType))
    }

    fun pingStreamServer(regionList: List<RegionBean>) {
        ServerManager.logVerbose("ping url:${regionList}")
        viewModelScope.launch(Dispatchers.Default) {
            // Reuses the currently posted ObdeZaAreaPing, or a new one, and hands it pingMap, so
            // each post below publishes the same instance.
            val areaPing = getCurrentPing().apply {
                setPingMap(pingMap)
            }
            val needRetryBean = buildList {
                // Regions without a URL are skipped; all others are measured concurrently and
                // awaited in list order.
                regionList.filter {
                    !it.url.isNullOrEmpty()
                }.map {
                    async {
                        measureLatency(it.type, it.url!!)
                    }
                }.forEach {
                    val regionBean = it.await()
                    // 666 fills in for a missing reading and for the previous value of an area
                    // never measured; below, a reading of 666 is treated as a timeout.
                    val ping = regionBean.ping ?: 666
                    val prevPing = pingMap[regionBean.type] ?: 666

                    // A worse reading is averaged with the previous one, while a better or equal
                    // one replaces it. With prev 100, a new 200 stores 150 and a new 80 stores 80;
                    // the first reading is compared against 666.
                    val ninePing = if (ping > prevPing) {
                        (ping + prevPing) / 2
                    } else {
                        ping
                    }
                    pingMap[regionBean.type] = ninePing
                    val current = getPingLive().value
                    // When the live data already holds this object and the region timed out, the
                    // post is skipped; otherwise observers are notified again with the updated
                    // map.
                    if (current != null && current == areaPing && ping == 666) {
                        ServerManager.logInfo("ping-info:${regionBean.type}, ping timeout, ignore set live")
                    } else {
                        if (ThreadChecker.isMainThread()) {
                            getPingLive().value = areaPing
                        } else {
                            getPingLive().postValue(areaPing)
                        }
                    }
                    // Timed-out regions are collected to decide whether a backoff round is needed.
                    if (ping == 666) {
                        add(regionBean)
                    }
                }
            }
            // 过程中未出现超时, 重置ping检测次数
            if (needRetryBean.isEmpty()) {
                retryCount = 0
                return@launch
            }
            // 重试间隔按次数翻倍, 最多 64 倍
            val retryDelay = (1 shl retryCount.coerceAtMost(6)).coerceAtMost(64) * 3000L
            retryCount += 1
            delay(retryDelay)
            // The scope may have been cleared during the delay.
            if (isActive.not()) return@launch
            ServerManager.logInfo("ping retry: $retryDelay")
            // The retry asks the config service to request again; nothing is re-pinged here.
            ServerManager.getConfig().requestObsConf()
        }
    }

    @WorkerThread
    suspend fun measureLatency(type: ServerAreaType, url: String): RegionBean {
        val pingList = mutableListOf<Int>()
        // Up to five pings. The first negative or above-666 result is recorded as 666 and ends the
        // loop, so one timeout pulls the average up without further attempts.
        for (attempt in 0 until 5) {
            val ping = PingUtils.ping(url, 666).toInt()
            if (ping < 0 || ping > 666) {
                pingList.add(666)
                break
            }
            pingList.add(ping)
        }
        // 获取平均值 四舍五入
        val average = pingList.average()
        // Average rounded half-up: 40, 41, 43, 42, 40 gives 41.2, reported as 41, and 50 followed
        // by a timeout gives 358. Averages under 10 are reported as 30.
        val averagePing = BigDecimal.valueOf(average)
            .setScale(0, RoundingMode.HALF_UP)
            .intValueExact()
            .run {
                when {
                    this < 0 -> 666
                    this < 10 -> 30
                    this > 666 -> 666
                    else -> this
                }
            }
        return RegionBean(url, type, averagePing)
    }

    fun assignServerArea(tabCardType: Int, osType: DeviceTypeTabBean, onServerAssign: (ServerAreaType, DeviceOSVersion?) -> Unit, onDefaultIP: () -> Unit) {
        val mainType = mapToMainType(tabCardType)
        // A non-null result means the backend fixed an area, and possibly an OS, for this main
        // type; otherwise the caller's IP-matching path runs through onDefaultIP.
        val obtainSepConf = ServerManager.getStrategy().obtainSepConf(mainType, osType)
        if (obtainSepConf == null) {
            ServerManager.logInfo("$tabCardType 走ip匹配")
            onDefaultIP()
        } else {
            ServerManager.logInfo("$tabCardType 走后台指定:$obtainSepConf")
            onServerAssign(obtainSepConf.first, obtainSepConf.second)
        }
    }

    @Deprecated("旧逻辑按哪个类型多跳转续费哪个")
    fun queryOwnedDeviceWithType(cardType: Int, osType: DeviceTypeTabBean) {
        // iOS results are cached under 101 whatever cardType was passed.
        val searchCardType = if (osType == DeviceTypeTabBean.IOS) {
            101
        } else {
            cardType
        }
        val numCount = cardNumCache.get(searchCardType, -1)
        // Only a positive cached count short-circuits; a stored 0 still triggers a fresh query.
        if (numCount > 0) {
            ServerManager.logTag("companion", "大组: $cardType, os:$osType, cache数量：$numCount")
            val triple = Triple(osType, cardType, numCount)
            if (ThreadChecker.isMainThread()) {
                queryResultLive.value = triple
            } else {
                queryResultLive.postValue(triple)
            }
            return
        }
        viewModelScope.launch {
            // All companion types of the group, including cardType itself, since isFilter is
            // false.
            val pair = getCardTypeList(cardType, false, osType)
            // 并发查询各伴生类型的设备
            val recordedList = pair.map { realType ->
                asyncCatching(Dispatchers.IO) {
                    ApiResultParser.parserObtain(
                        repository.obtainDeviceList(UserSession.getInstance().uid, realType, null)
                    ).getOrNull()?.records
                }
            }.awaitAll().mapNotNull { it.getOrNull() }

            recordedList.forEach {
                if (it.isNotEmpty()) {
                    // Keyed by the first record's cardType, not by the realType that was queried.
                    companionRecords[it.first().cardType] = it
                }
            }
            // The triple carries the size of the largest list, not a sum; count is the number of
            // companion types that have any device.
            val maxByOrNull = recordedList.maxByOrNull { it.size }
            val count = recordedList.count { it.isNotEmpty() }
            ServerManager.logTag("companion", "大组: $cardType, os:$osType, 当前伴生类型list:$pair, 数量：$count")
            if (count == 0) {
                ServerManager.logTag("companion", "总设备数:0")
                if (ThreadChecker.isMainThread()) {
                    queryResultLive.value = null
                } else {
                    queryResultLive.postValue(null)
                }
            } else {
                ServerManager.logTag("companion", "总设备数:$count")
                val triple = Triple(osType, cardType, maxByOrNull?.size)
                if (ThreadChecker.isMainThread()) {
                    queryResultLive.value = triple
                } else {
                    queryResultLive.postValue(triple)
                }
            }
            // The cache write is moved onto the main thread.
            withContext(Dispatchers.Main.immediate) {
                cardNumCache.put(searchCardType, maxByOrNull?.size ?: 0)
            }
        }
    }

    fun isPingRunning(): Boolean {
        return pingRunning
    }

    fun resolveDefaultArea(type: Int): Pair<ServerAreaType, List<ServerAreaType>> {
        val osType = DeviceTypeTabBean.ANDROID
        // pair.first is the designated area and pair.second the candidate list.
        val pair = ServerManager.getStrategy().getAreaList(type, osType)
        val serverAreaType = if (pair.first == null) {
            ServerManager.logInfo("当前$type 无指定area")
            val server = ServerManager.getService(IConfigServer::class.java).obtainMatchIPArea()
            val cond1 = server == null
            val cond2 = pair.second.contains(server).not()
            // The IP-matched area is used only when it appears in the candidate list; otherwise
            // the first candidate is used, or SINGAPORE when the list is empty.
            if (server == null || cond2) {
                // 兜底一个区域
                val fallback = pair.second.firstOrNull() ?: ServerAreaType.SINGAPORE
                ServerManager.logInfo("当前$type, cond1:$cond1, cond2:$cond2, 指定area:$fallback")
                fallback
            } else {
                server
            }
        } else {
            pair.first!!
        }
        ServerManager.logInfo("当前:$type 匹配area:$serverAreaType")
        // saveServerArea uses setValue, so this method must run on the main thread.
        saveServerArea(type, serverAreaType, osType)
        return Pair(serverAreaType, pair.second)
    }

    fun resolveDefaultOs(type: Int, area: ServerAreaType): Pair<DeviceOSVersion, List<DeviceOSVersion>> {
        val pair = ServerManager.getStrategy().getOsList(type, area)
        // Designated OS first, then the first candidate, then ANDROID_10.
        val info = pair.first ?: run {
            ServerManager.logInfo("当前$type +area:$area 下无指定os")
            null
        }
        val nOs = info ?: run {
            pair.second.firstOrNull() ?: DeviceOSVersion.ANDROID_10
        }
        ServerManager.logInfo("当前:$type, area:$area, 匹配os:${nOs}")
        // The save key includes the area stored for this type, so resolveDefaultArea should run
        // first; otherwise the key holds null for the area.
        saveOsVersion(type, DeviceTypeTabBean.ANDROID, nOs)
        return Pair(nOs, pair.second)
    }

    /**
     * 映射到大组类型
     */
    fun mapToMainType(cardType: Int): Int {
        return ServerManager.getStrategy().typeMappingMain(cardType)
    }

    fun mapRealType(tabCardType: Int, androidVersion: DeviceOSVersion?, osType: DeviceTypeTabBean): Int {
        // The area comes from saveServerArea's map, so an unresolved area is null and matches only
        // mappings whose area is null.
        val area = getAreaMapLive().value?.get(osType)?.get(tabCardType)
        val obtainMappingList = ServerManager.getStrategy().obtainMappingList(tabCardType)
        ServerManager.logInfo("hookRealType:group:[$tabCardType], area:[$area], osType:[$osType], os:[$androidVersion], search:[$obtainMappingList]")
        if (obtainMappingList.isNullOrEmpty()) {
            ServerManager.logError("mainType:$tabCardType, convert-mapping list is null")
            return tabCardType
        }
        // Mappings are (area, OS version, real type) triples. The first exact match on both area
        // and version wins; with no match or no list, the tab type itself is returned.
        val pair = obtainMappingList.find {
            it.first == area && it.second == androidVersion
        }
        ServerManager.logInfo("tab:$tabCardType, area:$area, os:$androidVersion, mapping:$pair")
        if (pair == null) {
            ServerManager.logError("mapping fail!:$tabCardType, $androidVersion, $osType")
        }
        return pair?.third ?: tabCardType
    }

    fun buyDevice(
        cardType: Int,
        realType: Int,
        num: Int,
        primaryKey: String,
        osType: DeviceTypeTabBean,
    ): Result<Unit> {
        val priceId = getPriceMapLive().value?.get(primaryKey)?.id
        // The area's serverType is sent as the language argument; it is null when no area was
        // saved for this card type and OS.
        val languageType = getAreaMapLive().value?.get(osType)?.get(cardType)?.serverType
        // Both checks run before anything is launched, so a failure here means no request was
        // made.
        if (priceId == null) {
            return Result.failure(Exception("click item null"))
        }
        if (num == 0) {
            return Result.failure(Exception("count is zero"))
        }
        ServerManager.logInfo("real type:$realType, price id:$priceId, area:$languageType, num:$num")

        // The returned success only means the order was submitted; the outcome arrives later on
        // getResultEvent.
        viewModelScope.launchSourceScene(
            request = {
                payModel.buyDevice(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    priceId.toString(),
                    num,
                    null,
                    languageType
                )
            },
            onResult = { result ->
                getResultEvent().value = ApiResultParser.parserObtain(result.getOrNull())
            }
        )
        return Result.success(Unit)
    }

    fun saveOsVersion(tabCardType: Int, osType: DeviceTypeTabBean, androidVersion: DeviceOSVersion) {
        val serverType = getAreaMapLive().value?.get(osType)?.get(tabCardType)?.serverType
        // Key "tab&serverType&os"; tab 9 with no saved area gives "9&null&<os>". getOsVersion
        // builds the same key.
        val primaryKey = "$tabCardType&$serverType&$osType"
        // The existing map is mutated and re-set, so observers receive the same instance each
        // time.
        val view = getOsMapEvent().value ?: hashMapOf()
        view[primaryKey] = androidVersion
        getOsMapEvent().run {
            if (ThreadChecker.isMainThread()) {
                value = view
            } else {
                postValue(view)
            }
        }
    }

    fun saveServerArea(cardType: Int, serverAreaType: ServerAreaType, osType: DeviceTypeTabBean) {
        // Main thread only because of setValue; the OS's SparseArray is created on first use, and
        // entries for other card types are kept.
        val view = getAreaMapLive().value ?: hashMapOf()
        val serverAreaSparseArray = view[osType] ?: SparseArray()
        serverAreaSparseArray.put(cardType, serverAreaType)
        view[osType] = serverAreaSparseArray
        getAreaMapLive().value = view
    }

    @MainThread
    suspend fun cachePackagesWithCardTypeArea(primaryKey: String, result: Pair<Int, Result<List<ObdeZaPriceBean>>>) {
        // Doing the read-modify-write on the main thread serializes it, so concurrent requests for
        // different areas cannot overwrite each other's entries.
        withContext(Dispatchers.Main.immediate) {
            val map = getCachedPackages().value ?: hashMapOf()
            map[primaryKey] = result
            getCachedPackages().value = map
        }
    }

    fun savePriceBean(primaryKey: String, bean: ObdeZaPriceBean) {
        // setValue below makes this main-thread only; buyDevice and getPriceBean look the bean up
        // by the same primaryKey.
        val view = getPriceMapLive().value ?: hashMapOf()
        view[primaryKey] = bean
        ServerManager.logDefault(message = "当前存储的套餐key: $primaryKey, id:${bean.id}")
        getPriceMapLive().value = view
    }

    fun cancelOrder(orderId: String?) {
        // Null or empty IDs return without a request; the cancel response is discarded.
        if (orderId.isNullOrEmpty()) {
            ServerManager.logDefault(message = "order-id is null, ignore it")
            return
        }
        viewModelScope.launchSourceScene(
            request = {
                getPayModelValue().cancelOrder(
                    UserSession.getInstance().uid,
                    UserSession.getInstance().token,
                    orderId
                )
            },
            onResult = { }
        )
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun getCompanionRecords(cardType: Int): List<PhoneRsp.RecordsBean>? {
        return companionRecords[cardType]
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun getCompanionMostType(curType: Int, osType: DeviceTypeTabBean): Int {
        val records = ArrayList<PhoneRsp.RecordsBean>()
        // Gathers the stored records of every companion type, then returns the type with the most
        // stored records, or curType when none are stored; ties go to the type met first.
        getCardTypeList(curType, false, osType).map { companionRecords[it] }.forEach {
            if (!it.isNullOrEmpty()) {
                records.addAll(it)
            }
        }
        // 取已有设备数最多的伴生类型
        return records.map { it.cardType }.maxByOrNull { companionRecords[it]?.size ?: 0 } ?: curType
    }

    fun getCurrentPing(): ObdeZaAreaPing {
        // Returns a new, unstored instance when nothing has been posted yet.
        return getPingLive().value ?: ObdeZaAreaPing()
    }

    /**
     * @param cardType 大组类型
     * @param isFilter 是否过滤同类型
     * @param osType 系统类型
     */
    @Deprecated("当前版本无调用, 放弃适配")
    fun getCardTypeList(cardType: Int, isFilter: Boolean = true, osType: DeviceTypeTabBean): List<Int> {
        // iOS always resolves to the single-type group 101.
        val curCardType = if (osType == DeviceTypeTabBean.IOS) 101 else cardType
        val associatedList = when (curCardType) {
            // Any member maps to its whole group in a fixed order; unknown types form a group of
            // one.
            32, 1, 14, 53, 34, 73, 19 -> listOf(32, 1, 34, 53, 14, 73, 19)
            2, 31, 54, 12, 74, 17, 8 -> listOf(2, 31, 8, 54, 12, 74, 17)
            9, 58 -> listOf(9, 58)
            11, 35, 72, 20, 52 -> listOf(35, 52, 72, 11, 20)
            16, 55 -> listOf(55, 16)
            101 -> listOf(101)
            else -> listOf(cardType)
        }
        return if (isFilter) associatedList.filter {
            it != cardType
        } else {
            associatedList
        }
    }

    fun getAreaListMap(): HashMap<DeviceTypeTabBean, SparseArray<List<ServerAreaType>>> {
        return areaListMapLazy.value
    }

    fun getPingLive(): MutableLiveData<ObdeZaAreaPing> {
        return pingLazy.value
    }

    fun getPingLiveMap(): ConcurrentHashMap<ServerAreaType, Int> {
        // Returns the map itself, so writes through it change what pingStreamServer compares new
        // readings against.
        return pingMap
    }

    fun getCardTypeEvent(): SingleLiveEvent<Int> {
        return cardTypeEvent
    }

    fun getNumLive(): MutableLiveData<SparseArray<Int>> {
        return numLazy.value
    }

    fun setCardNum(cardType: Int, num: Int = 1) {
        // Main thread only (setValue); replaces any earlier count for the card type.
        val view = getNumLive().value ?: SparseArray()
        view.put(cardType, num)
        getNumLive().value = view
    }

    fun getOsMapEvent(): SingleLiveEvent<HashMap<String, DeviceOSVersion>> {
        return osMapEventLazy.value
    }

    fun getOsVersion(tabCardType: Int, version: DeviceOSVersion? = null, osType: DeviceTypeTabBean): DeviceOSVersion? {
        val serverType = getAreaMapLive().value?.get(osType)?.get(tabCardType)?.serverType
        val primaryKey = "$tabCardType&$serverType&$osType"
        // Returns the version saved for this tab's current area, or the given default when none is
        // saved.
        return getOsMapEvent().value?.get(primaryKey) ?: version
    }

    fun getPriceMapLive(): MutableLiveData<HashMap<String, ObdeZaPriceBean>> {
        return priceMapLazy.value
    }

    fun getPriceEvent(): SingleLiveEvent<ObdeZaPriceBean> {
        return priceEventLazy.value
    }

    fun getAreaMapLive(): MutableLiveData<HashMap<DeviceTypeTabBean, SparseArray<ServerAreaType>>> {
        return areaMapLazy.value
    }

    fun getResultEvent(): SingleLiveEvent<Result<ObdeZaPayBean>> {
        return resultEventLazy.value
    }

    fun getQueryResultLive(): MutableLiveData<Triple<DeviceTypeTabBean, Int, Int?>?> {
        return queryResultLive
    }

    fun getRecordsLive(): MutableLiveData<List<PhoneRsp.RecordsBean>?> {
        return recordsLive
    }

    fun getPriceBean(primaryKey: String): ObdeZaPriceBean? {
        return getPriceMapLive().value?.get(primaryKey)
    }

    fun getLoadingFlag(): AtomicBoolean {
        return loadingFlag
    }

    fun isSellout(cardType: Int, osType: DeviceTypeTabBean): Boolean {
        // A group-level sellout wins without checking area or OS.
        val groupSellout = ServerManager.getStrategy().isGroupSellout(cardType)
        if (groupSellout) {
            ServerManager.logInfo("check-sellout>>> cur:${cardType}, isGroup?:$groupSellout")
            return true
        }
        val version = getOsVersion(cardType, osType = osType)
        // Uses the saved OS version (null if none) and the real type derived from it, so the check
        // follows the current area and OS choice.
        val realType = getRealCardType(cardType, version, osType)
        val server = getAreaMapLive().value?.get(osType)?.get(cardType)
        val obtainSelloutList = ServerManager.getStrategy().obtainSelloutList(cardType)
        // Sold out only when one entry matches area, version and real type exactly.
        val info = obtainSelloutList?.find {
            it.first == server && it.second == version && it.third == realType
        }
        ServerManager.logInfo("check-sellout>>>> mainType:$cardType, realType:$realType(area:${server}, os:$version), sellout:${info != null}, info:${info}")
        return info != null
    }

    /**
     * 根据大组类型、区域、系统版本映射出真实卡类型
     * @param tabCardType 当前大组类型
     * @param androidVersion 系统版本
     * @param osType 设备系统类型
     */
    fun getRealCardType(tabCardType: Int, androidVersion: DeviceOSVersion? = null, osType: DeviceTypeTabBean): Int {
        val realType = mapRealType(tabCardType, androidVersion, osType)
        ServerManager.logDefault(message = "getRealCardType: 当前大组:$tabCardType, andVer:${androidVersion}, realType:${realType}")
        return realType
    }

    fun loadAllDevicePackagePrice(mainTypeList: List<Int>?) {
        viewModelScope.launch(Dispatchers.Default) {
            val osType = DeviceTypeTabBean.ANDROID
            // Android only: each area the strategy lists for each main type gets a concurrent
            // request inside this coroutine; a null list does nothing.
            mainTypeList?.forEach { mainType ->
                ServerManager.getStrategy().getAreaList(mainType, osType).second.forEach { area ->
                    requestDynamicTypeList(this, osType, mainType, area)
                }
            }
        }
    }

    @Deprecated("当前版本无调用, 放弃适配")
    fun requestPackageList(osType: DeviceTypeTabBean, cardType: Int) {
        // iOS ignores cardType and takes the 101 path.
        if (osType == DeviceTypeTabBean.IOS) {
            requestIOSPackageList()
            return
        }
        // Any member of a known group reloads the whole group; other values, 8 among them, request
        // only their own type.
        when (cardType) {
            1 -> {
                requestPackageListGroup32(osType)
            }
            9 -> {
                requestPackageListFor9(osType)
            }
            58 -> {
                requestPackageListFor9(osType)
            }
            53 -> {
                requestPackageListGroup32(osType)
            }
            54 -> {
                requestPackageListFor2(osType)
            }
            14 -> {
                requestPackageListGroup32(osType)
            }
            11 -> {
                requestPackageListFor35(osType)
            }
            34 -> {
                requestPackageListGroup32(osType)
            }
            72 -> {
                requestPackageListFor35(osType)
            }
            20 -> {
                requestPackageListFor35(osType)
            }
            19 -> {
                requestPackageListGroup32(osType)
            }
            16 -> {
                requestPackageListFor16(osType)
            }
            32 -> {
                requestPackageListGroup32(osType)
            }
            35 -> {
                requestPackageListFor35(osType)
            }
            31 -> {
                requestPackageListFor2(osType)
            }
            55 -> {
                requestPackageListFor16(osType)
            }
            74 -> {
                requestPackageListFor2(osType)
            }
            73 -> {
                requestPackageListGroup32(osType)
            }
            52 -> {
                requestPackageListFor35(osType)
            }
            2 -> {
                requestPackageListFor2(osType)
            }
            17 -> {
                requestPackageListFor2(osType)
            }
            12 -> {
                requestPackageListFor2(osType)
            }
            else -> {
                requestPackageForCard(osType, cardType)
            }
        }
    }
}
