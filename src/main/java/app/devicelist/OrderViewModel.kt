/*
 * Holds the buy page's per-tab choices and price state. The server area is stored per tab and card
 * type, and the OS version is stored under a text key built from that area. The strategy server's
 * mapping and sellout lists turn these choices into a real card type and a sellout check. Each
 * main type gets its own DeviceLoader, created on first use. notifyPageEntered builds a PriceKey
 * from the selection or the defaults, serves it from cache or fetches it, then prefetches the
 * sibling keys. Region pings and order cancels run in coroutines, and onCleared tears down every
 * loader.
 */
package app.devicelist

import android.util.SparseArray
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.area.AreaInfo
import app.base.BaseViewModel2
import app.log.ServiceLocator
import app.coroutine.launchCatching
import app.livedata.ObservableValue
import app.phone.ProxyServiceHolder
import app.thread.ThreadUtils2
import device.fetch.FetchState
import device.fetch.PriceKey
import device.fetch.RenderState
import device.fetch.DeviceLoader
import device.fetch.LogRouter
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.ObdeZaAreaPing
import com.ld.common.bean.RegionBean
import com.ld.common.utils.PingUtils
import com.ld.common.bean.ObdeZaPriceBean
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 订单及价格相关逻辑
 */
class OrderViewModel : BaseViewModel2() {
    /**
     * Shared by both cancelOrder overloads and by every DeviceLoader made in getPriceCoordinator.
     */
    private val orderRepository by lazy { ProxyServiceHolder() }

    /**
     * 支持并发安全的多类型并发访问
     */
    private val priceCoordinators by lazy { ConcurrentHashMap<Int, DeviceLoader>() }

    /**
     * The getter is renamed because its default JVM name would clash with the explicit
     * getAreaPingLiveData() below; priceLiveData is renamed for the same reason.
     */
    @get:JvmName("lazyAreaPingLiveData") val areaPingLiveData by lazy { MutableLiveData<ObdeZaAreaPing>() }
    val h5GameHelper by lazy { MutableLiveData<Boolean>() }

    private val osVersionStore by lazy {
        ConcurrenceCache<Triple<DeviceTypeTabBean, AreaInfo, DeviceOSVersion>, CacheDelegate.Status>(maxSize = 100)
    }
    @get:JvmName("lazyPriceLiveData") val priceLiveData by lazy(LazyThreadSafetyMode.NONE) {
        ObservableValue<ObdeZaPriceBean>()
    }

    private val sellOutStore by lazy {
        ConcurrenceCache<Triple<DeviceTypeTabBean, AreaInfo, DeviceOSVersion>, CacheDelegate.Status>(50, 120 * 1000)
    }
    /**
     * Maps each tab to a SparseArray from card type to the chosen AreaInfo. findOsVersion,
     * saveOsVersion, getRealCardType and isSellOut all read the area from here.
     */
    private val serverAreaMapLiveData by lazy {
        val map = HashMap<DeviceTypeTabBean, SparseArray<AreaInfo>>()
        MutableLiveData(map)
    }
    private val serverAreaStore = lazy { ConcurrentHashMap<DeviceTypeTabBean, AreaInfo>() }
    /**
     * This is a Lazy held directly rather than delegated, so readers go through .value to reach
     * the ObservableValue and .value again to reach the map.
     */
    private val osVersionMapLiveData = lazy {
        ObservableValue<HashMap<String, DeviceOSVersion>>()
    }
    /**
     * Keeps the same map instance that is published. A save made while liveData.value is still
     * null, for example before a posted value has landed, reuses it instead of starting a new map
     * and losing earlier entries.
     */
    private var osVersionMap: HashMap<String, DeviceOSVersion>? = null

    var pageNo = 0

    val cardTypeLiveData = ObservableValue<Int>()

    val mappingStore by lazy {
        ConcurrenceCache<Pair<DeviceTypeTabBean, Int>, List<Triple<AreaInfo, DeviceOSVersion, Int>>>(maxSize = 20)
    }

    val recordsByType = SparseArray<List<PhoneRsp.RecordsBean>>()

    val recordsLiveData = MutableLiveData<List<PhoneRsp.RecordsBean>>()

    private val addDeviceInFlight = AtomicBoolean(false)

    /**
     * 查询指定类型已保存的系统版本
     */
    fun findOsVersion(currentType: Int, osType: DeviceTypeTabBean): DeviceOSVersion? {
        // The key must match the one built in saveOsVersion. It includes the saved area name, so
        // changing the area hides versions saved under the old one. With no saved area the name
        // part is the text "null".
        val areaName = serverAreaMapLiveData.value?.get(osType)?.get(currentType)?.name
        val key = "$currentType&$areaName&$osType"
        return osVersionMapLiveData.value.value?.get(key)
    }

    /**
     * 保存用户选择的系统版本；支持任意线程调用：主线程时使用 [setValue]，其它线程自动 [postValue]。
     */
    fun saveOsVersion(currentType: Int, androidVersion: DeviceOSVersion, osType: DeviceTypeTabBean) {
        val areaName = serverAreaMapLiveData.value?.get(osType)?.get(currentType)?.name
        val key = "$currentType&$areaName&$osType"
        val liveData = osVersionMapLiveData.value
        // Locking on the ObservableValue serialises saves from different threads, so two callers
        // never build separate maps.
        synchronized(liveData) {
            val map = liveData.value ?: osVersionMap ?: hashMapOf<String, DeviceOSVersion>()
            osVersionMap = map
            map[key] = androidVersion
            if (ThreadUtils2.isMainThread()) {
                // On the main thread the value is set at once, so a findOsVersion call right after
                // sees it.
                liveData.value = map
            } else {
                liveData.postValue(map)
            }
        }
    }

    /**
     * The map and its SparseArray are mutated in place and then set again, so observers are
     * notified. Setting a MutableLiveData value this way is only allowed on the main thread.
     */
    fun saveServerArea(currentType: Int, serverAreaType: AreaInfo, osType: DeviceTypeTabBean) {
        var map = serverAreaMapLiveData.value
        if (map == null) {
            map = HashMap()
        }
        var sparseArray = map[osType]
        if (sparseArray == null) {
            sparseArray = SparseArray()
        }
        sparseArray.put(currentType, serverAreaType)
        map[osType] = sparseArray
        serverAreaMapLiveData.value = map
    }

    /**
     * 根据 orderId 取消订单
     */
    fun cancelOrder(orderId: String?) {
        // A null or empty id only logs and returns; no request is made.
        if (orderId.isNullOrEmpty()) {
            ServiceLocator.logWithTag(null, "order-id is null, ignore it")
            return
        }
        viewModelScope.launchCatching(
            {
                orderRepository.cancelOrder(ServiceLocator.getLoginServer().getUid(), ServiceLocator.getLoginServer().getToken(), orderId)
            },
            { result ->
                ServiceLocator.logBusinessLdap("order cancel result:${result.getOrNull()}")
            }
        )
    }

    /**
     * Cancels [orderId] for the buy page [owner], in its lifecycle scope. The page keeps its loading
     * popup up until [recordsLiveData] is published again, which happens once the request has ended,
     * whatever its result.
     */
    fun cancelOrder(owner: LifecycleOwner, orderId: String?) {
        if (orderId.isNullOrEmpty()) {
            ServiceLocator.logWithTag(null, "order-id is null, ignore it")
            // Even with no request, the current records are reposted so the page's loading popup
            // still ends.
            recordsLiveData.postValue(recordsLiveData.value)
            return
        }
        owner.lifecycleScope.launchCatching(
            {
                orderRepository.cancelOrder(ServiceLocator.getLoginServer().getUid(), ServiceLocator.getLoginServer().getToken(), orderId)
            },
            { result ->
                ServiceLocator.logBusinessLdap("order cancel result:${result.getOrNull()}")
                recordsLiveData.postValue(recordsLiveData.value)
            }
        )
    }

    /**
     * 根据当前选择的 区域、Android版本 及当前Tab所在分组，映射得到真实的类型 cardType
     *
     * @param currentType 当前选择的大组 cardType
     */
    fun getRealCardType(currentType: Int, version: DeviceOSVersion?, osType: DeviceTypeTabBean): Int {
        // The mapping list holds (area, OS version, real type) triples. For example, with [(A, v1,
        // 7), (B, v1, 8)] and saved area B with version v1, the result is 8. With area C it logs a
        // mapping failure and returns currentType unchanged.
        val areaInfo = serverAreaMapLiveData.value?.get(osType)?.get(currentType)
        val strategyCompatServer = ServiceLocator.getStrategyCompatServer()
        val triple = strategyCompatServer.obtainMappingList(currentType)
        val current = if (triple?.isNotEmpty() == true) {
            val result = triple.firstOrNull { it.first == areaInfo && it.second == version }
            if (result == null) {
                ServiceLocator.logErrorMessage("mapping fail!:$currentType, $version, $osType, area:[$areaInfo], search:[$triple]")
            }
            result?.third ?: currentType
        } else {
            ServiceLocator.logErrorMessage("mainType:$currentType, convert-mapping list is null")
            currentType
        }
        ServiceLocator.logWithTag(null, "getRealCardType: 当前大组:$currentType, andVer:$version, realType:$current")
        return current
    }

    fun getServerAreaMap(): MutableLiveData<HashMap<DeviceTypeTabBean, SparseArray<AreaInfo>>> = serverAreaMapLiveData

    /**
     * 云机已开通国家或地区接口返回结果
     */
    fun getAreaPingLiveData(): MutableLiveData<ObdeZaAreaPing> = areaPingLiveData

    /**
     * Pings every region that has a server address, up to five samples each (a failed or slower
     * than 666 ms sample counts as 666 and ends that region's sampling), and publishes the rounded
     * averages in the area ping map.
     */
    fun pingRegionList(regionList: List<RegionBean>) {
        // The pings block, so they run on IO. One async per region lets all regions sample at the
        // same time, and awaitAll waits for every result before publishing.
        viewModelScope.launch(Dispatchers.IO) {
            val results = regionList.filter { !it.url.isNullOrEmpty() }
                .map { region -> async { region.type to averagePing(region.url!!) } }
                .awaitAll()
            // The existing ping object and map are reused, so regions pinged earlier keep their
            // values and only the regions in this list are overwritten. postValue is used because
            // this runs off the main thread.
            val areaPing = areaPingLiveData.value ?: ObdeZaAreaPing()
            val pingMap = areaPing.pingMap ?: ConcurrentHashMap<AreaInfo, Int>()
            results.forEach { (type, ping) -> pingMap[type] = ping }
            areaPing.pingMap = pingMap
            areaPingLiveData.postValue(areaPing)
        }
    }

    /**
     * The loop runs at least once, so samples is never empty. For example, pings 40 and 50
     * followed by a failure give [40, 50, 666], which averages to 252. Five pings of 5 average to
     * 5, which is under 10 and so is reported as 30.
     */
    private fun averagePing(url: String): Int {
        val samples = mutableListOf<Int>()
        for (attempt in 0 until 5) {
            val ping = PingUtils.ping(url, 666).toInt()
            if (ping < 0 || ping > 666) {
                samples.add(666)
                break
            }
            samples.add(ping)
        }
        return samples.average().roundToInt().let {
            when {
                it < 10 -> 30
                it > 666 -> 666
                else -> it
            }
        }
    }

    /**
     * 云机国家或地区价格接口返回结果
     */
    fun getPriceLiveData(): ObservableValue<ObdeZaPriceBean> = priceLiveData

    /**
     * 判断当前选择的组合是否售罄
     */
    fun isSellOut(mainType: Int, osType: DeviceTypeTabBean): Boolean {
        // A sold-out group ends the check at once, whatever area or version is chosen.
        val strategyServer = ServiceLocator.getStrategyCompatServer()
        val isGroup = strategyServer.isGroupSellout(mainType)
        if (isGroup) {
            ServiceLocator.logBusinessLdap("check-sellout>>> cur:$mainType, isGroup?:$isGroup")
            return true // 对组的检测
        }
        // Otherwise the exact combination of saved area, saved version and mapped real type must
        // appear in the sellout list; any mismatch counts as not sold out.
        val version = findOsVersion(mainType, osType)
        val realType = getRealCardType(mainType, version, osType)
        val areaInfo = serverAreaMapLiveData.value?.get(osType)?.get(mainType)
        val triple = strategyServer.obtainSelloutList(mainType)
        val find = triple?.firstOrNull {
            it.first == areaInfo && it.second == version && it.third == realType
        }
        ServiceLocator.logBusinessLdap(
            "check-sellout>>>> mainType:$mainType, realType:$realType(area:$areaInfo, " +
                    "os:$version), sellout:${find != null}"
        )
        return find != null
    }

    /**
     * 页面切换入口统一调用此方法。
     *
     * 1. **区域/系统版本**：取用户选择（selectedArea/selectedOs），缺省走 default（sepConf）；
     * 2. **currentKey 构造**：mappingCardType 映射得到真实 cardType，非法或缺失时走兜底 key；
     * 3. **价格加载**：currentKey 缓存有效时直接刷新该 Key 的价格（[DeviceLoader.applyPriceForKey]），
     *    否则调用 [DeviceLoader.fetchKey] 拉取；
     * 4. **mappingList 其他 Key 预热**：调用 [DeviceLoader.prefetchSiblings]。
     */
    fun notifyPageEntered(
        tabType: DeviceTypeTabBean,
        mainType: Int,
        selectedArea: AreaInfo?,
        selectedOs: DeviceOSVersion?
    ) {
        ServiceLocator.logBusinessLdap(
            "notifyPageEntered: mainType=$mainType, selectedArea=$selectedArea, selectedOs=$selectedOs"
        )
        // Creates the coordinator for this main type if none exists yet.
        val coordinator = getPriceCoordinator(mainType)
        val log = LogRouter.debugSink
        val logger = LogRouter.infoSink

        val strategy = ServiceLocator.getStrategyCompatServer()
        val mappingList = strategy.obtainMappingList(mainType)
        val defaultConf = strategy.obtainSepConf(mainType, tabType)
        val defaultArea = defaultConf?.first
        val defaultOs = defaultConf?.second

        // 区域和系统版本：用户选择 > 默认配置 > null(兜底)
        val selectedPair = if (selectedArea != null && selectedOs != null) {
            Pair(selectedArea, selectedOs)
        } else if (defaultArea != null && defaultOs != null) {
            Pair(defaultArea, defaultOs)
        } else null

        // 构造 currentKey：映射后的 cardType + 区域/系统
        val currentKey: PriceKey? = if (selectedPair != null) {
            val realType = strategy.mappingCardType(mainType, selectedPair.first, selectedPair.second)
            if (realType < 0) {
                val msg = "onEnterPage: mappingCardType 非法($realType), mainType=$mainType, selection=$selectedPair, fallback"
                logger(null, msg)
                DeviceLoader.fallbackKey(mainType, tabType)
            } else {
                val version = selectedPair.second
                PriceKey(tabType, realType, selectedPair.first, version)
            }
        } else if (defaultConf != null && defaultConf.third >= 0) {
            val areaP = defaultConf.first
            val osP = defaultConf.second
            PriceKey(tabType, defaultConf.third, areaP, osP)
        } else if (defaultConf != null) {
            val msg = "onEnterPage: sepConf realType 非法(${defaultConf.third}), mainType=$mainType, fallback"
            logger(null, msg)
            DeviceLoader.fallbackKey(mainType, tabType)
        } else {
            DeviceLoader.fallbackKey(mainType, tabType)
        }

        // fallbackKey can return null. In that case pending work is reset and a fatal error
        // replaces the page instead of a price.
        if (currentKey == null) {
            val msg = "onEnterPage: 无法确定当前请求 key, mainType=$mainType, " +
                "mappingList=${mappingList?.size ?: "null"}, sepConf=$defaultConf"
            logger(null, msg)
            coordinator.resetState()
            coordinator.renderState.value = RenderState.ShowFatalError(mainType, "无法加载套餐，请稍后再试")
            return
        }
        val sourceFlag = if (defaultConf != null) "remote" else "fallback"
        log(null, "onEnterPage: mainType=$mainType, currentKey=$currentKey, conf=$sourceFlag")

        // 当前 Key 加载
        if (coordinator.prices.isFresh(currentKey)) {
            val status = coordinator.prices.entries[currentKey] ?: FetchState.Empty
            coordinator.applyPriceForKey(mainType, currentKey, (status as FetchState.Success).data)
            log(null, "onEnterPage: cache hit for $currentKey")
        } else {
            // The skeleton is shown before the fetch starts, so the page never keeps an older
            // key's prices while waiting.
            coordinator.renderState.value = RenderState.ShowSkeleton(mainType, currentKey)
            log(null, "onEnterPage: cache miss, fetching $currentKey")
            coordinator.fetchKey(mainType, currentKey, isFirstRequest = true)
        }

        // 预热 mappingList 中除 currentKey 外的其他 Key
        if (mappingList.isNullOrEmpty()) {
            runCatching {
                ServiceLocator.logWarn("onEnterPage: mappingList 为空, 跳过 sibling 预热")
            }
            return
        }
        // Each mapping triple (area, OS, real type) becomes a key in PriceKey's order: tab, real
        // type, area, OS. The current key is filtered out by equality so it is not fetched twice.
        val siblingKeys = mappingList.map {
            PriceKey(tabType, it.third, it.first, it.second)
        }
        val othersOnly = siblingKeys.filter { it != currentKey }
        coordinator.prefetchSiblings(mainType, othersOnly, tag = "onEnterPage")
    }

    /** The render states of [mainType]'s price coordinator. */
    fun observePriceOutput(mainType: Int): LiveData<RenderState> = getPriceCoordinator(mainType).renderState

    /** Drops [mainType]'s in-flight price requests, so their results no longer reach the page. */
    fun cancelCurrentPriceRequest(mainType: Int) {
        // Uses get rather than getPriceCoordinator, so no coordinator is created just to cancel.
        priceCoordinators[mainType]?.resetState()
    }

    /** Publishes the card type now selected in [area] to the cardTypeLiveData observers. */
    fun launchCardTypeLoad(cardType: Int, area: AreaInfo?) {
        ServiceLocator.logBusinessLdap("launchCardTypeLoad: cardType=$cardType, area=$area")
        cardTypeLiveData.value = cardType
    }

    /**
     * 获取或创建指定大组的价格协调器
     */
    @MainThread
    fun getPriceCoordinator(mainType: Int): DeviceLoader {
        // One DeviceLoader per main type, all sharing orderRepository and viewModelScope. The log
        // line runs only when a new one is stored.
        return priceCoordinators.getOrPut(mainType) {
            ServiceLocator.logBusinessLdap("obtainPriceCoordinator: mainType=$mainType, 创建新实例")
            DeviceLoader(
                repository = orderRepository,
                scope = viewModelScope,
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        ServiceLocator.logBusinessLdap("onCleared: 销毁 ${priceCoordinators.size} 个 priceCoordinator")

        // For each coordinator, the timer and scope are cancelled, its key sets are cleared and
        // the update callback is dropped. The map itself is emptied afterwards, so no later call
        // can reach a torn-down loader.
        priceCoordinators.values.forEach { priceCoordinator ->
            priceCoordinator.timerJob?.cancel()
            priceCoordinator.timerJob = null
            priceCoordinator.scope.cancel()
            priceCoordinator.pendingKeys.clear()
            priceCoordinator.groupKeys.clear()
            priceCoordinator.loadingKeys.clear()
            priceCoordinator.onPricesUpdated = null
        }
        priceCoordinators.clear()
    }
}
