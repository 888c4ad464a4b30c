/*
 * Fetches remote device and purchase configuration, caches it in the key-value store, and turns it
 * into in-memory lookup tables that the rest of the strategy interface queries.
 * `loadRemoteStrategy` or `getDeviceInfo` start the network work on a background coroutine scope.
 * The card-type and price-order results meet in `handleRemoteConfigs`, which publishes LiveData
 * and then runs `convertRemoteToLocal` on the main thread to rebuild `priceMappingArray`, the
 * main/child type tables, the area mappings and the tab data. The query methods read those tables
 * and fall back to cached JSON, bundled assets or hard-coded lists when they are empty, so lookups
 * made before a conversion finishes get fallback values.
 */
package com.brireria.cloudphonenet.service

import android.util.ArrayMap
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.collection.arrayMapOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.AreaBean
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.comm.api.bean.device.OSBean
import com.ld.comm.api.bean.device.PackageBaseBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DevicePackageInfo
import com.ld.common.bean.DevicePackageInfoBean
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.LocalPriceMappingBean
import com.ld.common.bean.RemoteCardPriceBean
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.IDeviceServer
import com.ld.common.server.IStrategyCompatServer
import com.ld.common.server.ServerManager.getServer
import com.ld.common.server.ServerManager.getStrategyServer
import com.ld.common.server.ServerManager.logError
import com.ld.common.server.ServerManager.logInfo
import com.ld.common.server.ServerManager.logNoJson
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.BusinessKit
import me.kang.engine.launchNet
import me.kang.engine.splitNumberAndLetters
import network.ApiManager
import storage.KeyValueCache
import threading.ThreadChecker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Locale

/**
 * Most lookup tables here (`priceMappingArray`, `mainToChildTypes`, `childToMainCache`,
 * `categoryToMainType`, `areaTypeMapping`, `remoteAreas`, `remoteCardPrices`) are only added to or
 * overwritten, never cleared, so entries from an earlier conversion stay until replaced by the
 * same key.
 */
class StrategyCompatServiceImpl : IStrategyCompatServer {
    /**
     * Prefix of the per-card-type cache key; card type 52 is stored under "support_game_list52".
     */
    private val supportGameListKey = "support_game_list"
    /**
     * Cache key for the price-order JSON that `handleRemoteConfigs` writes and
     * `loadPackageBaseCache` reads back.
     */
    private val priceOrderKey = "conf_data_price_order"
    /**
     * Uncaught exceptions from coroutines in `scope` are only printed, so a failing task does not
     * crash the app.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    /**
     * The `SupervisorJob` keeps one failed child coroutine from cancelling the other requests
     * started on this scope; work runs on `Dispatchers.Default` unless a launch names another
     * dispatcher.
     */
    private val scope by lazy(LazyThreadSafetyMode.NONE) { CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler) }
    /**
     * Built once on first use through `ApiManager` and shared by every request method below.
     */
    private val obsApi by lazy(LazyThreadSafetyMode.NONE) { ApiManager.instance().createApi<ObsStrategyApi>(ObsStrategyApi::class.java) }
    private var jsonCache: JSONObject? = null

    /**
     * Holds the last price order received; `convertRemoteToLocal` uses it when it is called
     * without a list, before falling back to the cache.
     */
    private val packageBaseLive = MutableLiveData<List<PackageBaseBean>>()
    /**
     * Card-type info from the last remote result, or the list persisted under "KEY_DEVICE_INFO"
     * when the LiveData has no value yet.
     */
    private val deviceInfoList: List<CardTypeInfo>?
        get() = cardTypeInfoLive.value ?: KeyValueCache.getInstance().getList("KEY_DEVICE_INFO")

    /** 兜底用 */
    private val supportCardTypes: List<Int>
        get() = cardTypeInfoLive.value?.map { it.cardType } ?: defaultCardTypes
    /**
     * Set by `handleRemoteConfigs` from the remote card-type config; the `deviceInfoList` and
     * `supportCardTypes` getters read it first.
     */
    private val cardTypeInfoLive = MutableLiveData<List<CardTypeInfo>>()
    /**
     * Fallback list of supported card types, used when no remote card-type config has been
     * received.
     */
    private val defaultCardTypes = listOf(
        35, 52, 72, 11, 20, 58, 9, 73, 14, 34, 53, 32, 1, 19, 17, 74, 12, 54, 8, 31, 2, 55, 16, 101
    )
    /**
     * Device package descriptions, filled from the newer package request or from the legacy
     * request with its cache and asset fallbacks; `getDevicePackageInfo` reads it.
     */
    private val devicePackageLive = MutableLiveData<List<DevicePackageInfoBean>>()

    // 支持的设备类型tab列表
    private val tabListLive = MutableLiveData<List<DeviceTypeTabBean>>()

    // 各设备类型tab的默认主类型及主类型列表
    private val tabConfigLive = MutableLiveData<HashMap<DeviceTypeTabBean, Pair<Int?, List<Int>>>>()

    // 主类型对应的本地价格映射
    private val priceMappingArray = SparseArray<LocalPriceMappingBean>()

    /**
     * 区域对应卡类型表
     */
    private val areaTypeMapping = ArrayMap<ServerAreaType, MutableList<Int>>()

    // 订单配置中出现的区域
    private val remoteAreas = HashSet<ServerAreaType>()

    /**
     * 默认区域列表
     */
    private val defaultAreaList by lazy {
        // Used as a price-order entry's area list when that entry has no areas at all.
        listOf(
            ServerAreaType.SINGAPORE,
            ServerAreaType.TAI_WAN,
            ServerAreaType.KOREA,
        )
    }
    /**
     * Fallback areas keyed by lower-case category name, used by `getAreaList` when no price
     * mapping exists for the main type.
     */
    private val defaultAreaMap by lazy(LazyThreadSafetyMode.NONE) {
        arrayMapOf(
            "xvip" to listOf(
                ServerAreaType.SINGAPORE,
                ServerAreaType.TAI_WAN,
                ServerAreaType.US,
            ),
            "svip" to listOf(
                ServerAreaType.SINGAPORE,
                ServerAreaType.KOREA,
            ),
            "kvip" to listOf(
                ServerAreaType.SINGAPORE,
                ServerAreaType.TAI_WAN,
                ServerAreaType.KOREA,
                ServerAreaType.HONG_KONG,
                ServerAreaType.US,
            ),
            "vip" to listOf(
                ServerAreaType.SINGAPORE,
                ServerAreaType.TAI_WAN,
                ServerAreaType.KOREA,
            ),
        )
    }
    /**
     * Fallback card types per area, used by `mappingChangeType` and `mappingChangeTypeInt` when
     * the remote mapping has nothing for the area.
     */
    private val defaultCardTypeMap by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            ServerAreaType.SINGAPORE to listOf(72, 52, 53, 1, 9, 2, 31, 32),
            ServerAreaType.TAI_WAN to listOf(52, 53, 54),
            ServerAreaType.KOREA to listOf(9, 11, 1, 2, 17, 19, 20),
            ServerAreaType.US to listOf(53, 52),
            ServerAreaType.HONG_KONG to listOf(1),
            ServerAreaType.NETHERLANDS to listOf(53, 52),
            ServerAreaType.CHILE to listOf(1, 11),
            ServerAreaType.JAPAN to listOf(53),
        )
    }

    // 主类型对应子类型列表表
    private val mainToChildTypes = SparseArray<List<Int>>()

    // 子类型转换跳表
    private val childToMainCache = SparseIntArray()
    /**
     * Price-order entry name to main card type; a name with no match is stored as -1 and looked up
     * again on the next call.
     */
    private val categoryToMainType = ArrayMap<String, Int>()

    /**
     * 远程卡类型价格信息缓存
     */
    private val remoteCardPrices = SparseArray<RemoteCardPriceBean>()

    /**
     * 并发缓存各卡类型支持的游戏列表
     */
    private fun concurrencyCacheSupportGameList(data: List<CardTypeInfo>?) {
        // Without card types there is nothing to request, so no coroutine is started.
        if (data.isNullOrEmpty()) {
            logInfo("remote dynamic cardType is null or empty, ignore support game list obtain func")
            return
        }
        // One async request per card type runs in parallel; each is wrapped in `runCatching`, so a
        // failed type only leaves its own cache entry unchanged.
        scope.launch {
            data.map { info ->
                async {
                    runCatching {
                        // The game list is stored as JSON under the prefixed key that
                        // `querySupportGamesByCardType` reads.
                        val games = obtainObsApi().obtainSupportGameList(info.cardType)
                        KeyValueCache.getInstance().put(supportGameListKey + info.cardType, GsonUtils.toJson(games))
                    }
                }
            }.awaitAll()
        }
    }

    /**
     * 从缓存加载购买配置
     */
    private fun loadPackageBaseCache(): List<PackageBaseBean>? {
        // Empty strings and empty parse results are turned into exceptions so that every failure
        // takes the same path: logged once and returned as null.
        val cache = runCatching {
            val priceOrder = KeyValueCache.getInstance().getString(priceOrderKey)
            if (priceOrder.isNullOrEmpty()) {
                throw IllegalStateException("购买配置的缓存为空")
            }

            val data = GsonUtils.fromJson<List<PackageBaseBean>>(priceOrder, GsonUtils.getListType(PackageBaseBean::class.java))

            if (data.isNullOrEmpty()) {
                throw IllegalStateException("购买配置的缓存序列化为空")
            }
            data
        }
        cache.exceptionOrNull()?.let { logError(it.message ?: "") }

        return cache.getOrNull()
    }

    private fun obtainObsApi(): ObsStrategyApi = obsApi

    /**
     * 加载老结构, 用于辅助配置加载
     */
    private fun loadLegacyPackageAttr() {
        // `launchNet` runs the request block and hands its outcome to the trailing lambda as a
        // `Result` named `it`.
        scope.launchNet(
            block = { obtainObsApi().obtainRemoteDevicePackageInfo() },
        ) {
            var configList: List<DevicePackageInfoBean>? = null
            try {
                val remoteList = it.getOrNull()
                // A failed request or an empty list is thrown on purpose so that both reach the
                // fallback in the catch block.
                if (remoteList.isNullOrEmpty()) {
                    throw NullPointerException()
                }

                // LiveData `value` may only be set on the main thread, so other threads go through
                // `postValue`; the same pattern appears at each LiveData update in this class.
                devicePackageLive.apply {
                    if (ThreadChecker.isMainThread()) {
                        value = remoteList
                    } else {
                        postValue(remoteList)
                    }
                }
                // Persisted so `getDevicePackageInfo` and later fallbacks can use it when the
                // LiveData is empty.
                KeyValueCache.getInstance().put("obs_package_info", GsonUtils.toJson(remoteList))
                logNoJson("设备配置信息o-remote正常处理")
            } catch (e: Throwable) {
                // Fallback order: the cached remote JSON first, then the bundled asset
                // "device_package_info.json"; if both fail, `configJson` ends as null.
                var configJson: String? =
                    KeyValueCache.getInstance().getString("obs_package_info")
                if (configJson.isNullOrEmpty()) {
                    logError("设备配置信息remote获取异常:${e.message}")
                    try {
                        configJson = ResourceUtils.readAssets2String("device_package_info.json")
                    } catch (e: Exception) {
                        logError("设备配置信息local获取异常:${e.message}")
                        configJson = null
                    }
                }

                // A parse failure leaves `configList` null, and that null is still published
                // below, clearing the LiveData.
                try {
                    configList = GsonUtils.fromJson<List<DevicePackageInfoBean>>(
                        configJson,
                        GsonUtils.getListType(DevicePackageInfoBean::class.java)
                    )
                } catch (e: Throwable) {
                    logError("设备配置信息解析异常:${e.message}")
                }

                devicePackageLive.apply {
                    if (ThreadChecker.isMainThread()) {
                        value = configList
                    } else {
                        postValue(configList)
                    }
                }
            }
        }
    }

    /**
     * Requests the dynamic card-type list; an empty or failed result falls back to the legacy
     * package loader instead of building mappings.
     */
    override fun getDeviceInfo() {
        scope.launchNet(
            block = { obtainObsApi().obtainOBSDynamicData() },
        ) {
            val data = it.getOrNull()
            if (data.isNullOrEmpty()) {
                logError("远程配置--> 执行分支逻辑处理，动态配置为空, 加载本地兜底")
                loadLegacyPackageAttr()
            } else {
                logInfo("远程-配置请求:${GsonUtils.toJson(data)}")
                // Only items whose `setId` passes `BusinessKit.isBestSet` are forwarded to
                // `handleRemoteConfigs`.
                val bestItems = data.filter { item: CardTypeInfo ->
                    BusinessKit.isBestSet(item.setId)
                }
                // A failed price-order result is passed alongside the filtered card-type list, so
                // this path carries no new price order into `handleRemoteConfigs`.
                handleRemoteConfigs(Result.failure(NullPointerException()), Result.success(LDResultWrapper(data = bestItems)))
            }
        }
    }

    /**
     * 获取设备信息缓存
     */
    override fun getDeviceInfoByCardType(cardType: Int): CardTypeInfo? {
        // Reads the same sources as `deviceInfoList`: the LiveData first, then the persisted list.
        val cacheList = cardTypeInfoLive.value ?: KeyValueCache.getInstance().getList("KEY_DEVICE_INFO")
        logNoJson("getDeviceInfoByCardType call, cache:${cacheList.isNotEmpty()}, cardType:$cardType")
        // Returns the first entry with an exact card-type match, or null when none exists.
        return cacheList.find { it.cardType == cardType }
    }

    override fun getDevicePackageInfo(
        cardType: Int,
        area: ServerAreaType?,
        os: DeviceOSVersion?
    ): DevicePackageInfo? {
        // Source order: the LiveData, then the "obs_package_info" cache; null is returned when
        // both are empty or the cache does not parse.
        var configList: List<DevicePackageInfoBean>? = devicePackageLive.value
        if (configList.isNullOrEmpty()) {
            logNoJson("设备配置live为空")

            val configJson: String? =
                KeyValueCache.getInstance().getString("obs_package_info")
            try {
                configList = GsonUtils.fromJson<List<DevicePackageInfoBean>>(
                    configJson,
                    GsonUtils.getListType(DevicePackageInfoBean::class.java)
                )
            } catch (e: Throwable) {
                logError("设备配置信息解析异常:${e.message}")
                configList = null
            }

            if (configList.isNullOrEmpty()) {
                logNoJson("设备配置cache为空")
                return null
            }
        }

        // realType
        val realType = when(cardType) {
            // Types 34 and 35 use the package entries of 53 and 52; a call with 34 looks up the
            // entry for 53.
            34 -> 53
            35 -> 52
            else -> cardType
        }
        val targetItem = configList.find {
            it.cardType == realType
        }
        // The type itself, or the type it maps to, must have an entry; otherwise null is returned.
        if (targetItem == null) {
            logError("设备配置信息为空, type:$cardType, $area, $os")
            return null
        }

        // The first `specify` entry whose area list contains the area's server type and whose os
        // equals the requested os wins; a null area is matched as "" and a null os as null.
        targetItem.specify?.run {
            for (st in this) {
                val st1 = st.area?.contains(area?.serverType ?: "") ?: false
                val st2 = st.os == os?.os
                logError("设备配置特定信息匹配, c1:$st1, c:$st2")
                if (st1 && st2) {
                    return st
                }
            }
        }

        // With no matching specific entry, the entry's `common` description is returned.
        return targetItem.common
    }

    override fun getMainCardTypeList(anyList: List<Int>): List<Int> {
        // Each type is reduced to its main type and duplicates are dropped, so [53, 52] with 53 a
        // child of 52 gives [52]; unknown types map to -1 and can appear as -1.
        val newList = anyList.map { typeMappingMain(it) }.distinct()
        logNoJson("getMainTypeList>>> old:$anyList, new:$newList")
        return newList
    }

    override fun getAreaList(cardType: Int, osTypeTabBean: DeviceTypeTabBean): Pair<ServerAreaType?, List<ServerAreaType>> {
        // The price mapping is keyed by main type, so a child type is mapped first.
        val array = priceMappingArray.get(typeMappingMain(cardType))
        val category = type2Category(cardType)
        // The result pair is (default area, area list), the reverse of how `LocalPriceMappingBean`
        // stores it, hence the swap in the two mapped branches.
        val result = if (array == null) {
            logError("priceOrder解析异常, area空安全处理")
            // Without a price mapping, iOS falls back to Singapore only and Android to
            // `defaultAreaMap` by category, e.g. "VIP" becomes "vip" and gives Singapore, Taiwan
            // and Korea; an unknown category gives an empty list.
            if (osTypeTabBean == DeviceTypeTabBean.IOS) {
                null to listOf(ServerAreaType.SINGAPORE)
            } else {
                null to (defaultAreaMap[category.lowercase(Locale.ENGLISH)] ?: emptyList())
            }
        } else if (osTypeTabBean == DeviceTypeTabBean.IOS) {
            array.iosAreaList.second to array.iosAreaList.first
        } else {
            array.areaList.second to array.areaList.first
        }
        logNoJson("getAreaList:>>>$result, osType:$osTypeTabBean")
        return result
    }

    override fun getOsList(cardType: Int, area: ServerAreaType): Pair<DeviceOSVersion?, List<DeviceOSVersion>> {
        // The result is (default OS, all OS versions offered for this main type in `area`), or
        // (null, empty) when the main type has no mapping.
        val array = priceMappingArray.get(typeMappingMain(cardType))
        if (array == null) {
            logError("后台os配置异常,数据为空! 主类型:$cardType, area:$area")
            return null to emptyList()
        }
        logInfo("getOsList main:${typeMappingMain(cardType)}, child:${array.mapping}")
        // Mapping triples are (area, OS, card type); keeping those for `area` gives the OS list,
        // and it may hold the same OS more than once when several card types share it.
        val matchedList = array.mapping.filter {
            it.first == area
        }
        val version = matchedList.map { it.second }
        // The default OS is looked up by the hash of the area's server type string, the same kind
        // of key used for `defaultOsResult` in `convertRemoteToLocal`.
        val md5 = array.selectOSArray.get(area.serverType.hashCode())?.os
        val defaultOs = BusinessKit.parseDeviceOsVersion(md5)

        return defaultOs to version
    }

    /**
     * Same as the two-argument overload, but also keeps only the OS versions that
     * `toDeviceTypeTab` assigns to the requested tab.
     */
    override fun getOsList(cardType: Int, area: ServerAreaType, osType: DeviceTypeTabBean): Pair<DeviceOSVersion?, List<DeviceOSVersion>> {
        val array = priceMappingArray.get(typeMappingMain(cardType))
        if (array == null) {
            logError("后台os配置异常,数据为空! 主类型:$cardType, area:$area")
            return null to emptyList()
        }
        val matchedList = array.mapping.filter {
            it.first == area && osType == toDeviceTypeTab(it.second)
        }
        val version = matchedList.map { it.second }
        val md5 = array.selectOSArray.get(area.serverType.hashCode())?.os
        val defaultOs = BusinessKit.parseDeviceOsVersion(md5)

        logInfo("cardType：$cardType, area:$area ->>> os:$defaultOs, total-os:$version")
        return defaultOs to version
    }

    /**
     * Only `IOS_14` counts as the iOS tab; every other OS version is placed in the Android tab.
     */
    fun toDeviceTypeTab(osType: DeviceOSVersion): DeviceTypeTabBean {
        return when(osType) {
            DeviceOSVersion.IOS_14 -> DeviceTypeTabBean.IOS
            else ->  DeviceTypeTabBean.ANDROID
        }
    }

    /**
     * Before any conversion has run, a single Android tab with no default main type and the main
     * types 52, 32, 9 and 2 is returned.
     */
    override fun getTabConfiguration(): Map<DeviceTypeTabBean, Pair<Int?, List<Int>>> {
        val conf = tabConfigLive.value ?: run {
            logError("priceOrder解析异常 tab走本地指定")

            val hashMap = HashMap<DeviceTypeTabBean, Pair<Int?, List<Int>>>()
                .apply {
                    put(DeviceTypeTabBean.ANDROID, null to listOf<Int>(52, 32, 9, 2))
                }
            hashMap
        }
        return conf
    }

    /**
     * False when the main type has no price mapping.
     */
    override fun isGroupSellout(mainType: Int): Boolean {
        return priceMappingArray.get(mainType)?.isGroupSellout ?: false
    }

    /**
     * Starts three independent jobs on `scope`: price order plus card-type config, the device
     * package descriptions, and the HD card-type list; none waits for the others.
     */
    override fun loadRemoteStrategy() {
        scope.launch {
            // Both requests run in parallel; `runCatching` turns failures into `Result`s so
            // `handleRemoteConfigs` gets them instead of the coroutine failing.
            val queryPriceOrderTask = async { runCatching { obtainObsApi().queryPriceOrder() } }
            val cardTypeConfigTask = async { runCatching { obtainObsApi().obtainCardTypeConfig() } }

            /**
             * 动态配置缓存为空时, 从assets初始化
             */
            if (deviceInfoList.isNullOrEmpty()) {
                // Runs while the two requests are in flight and seeds "KEY_DEVICE_INFO" from the
                // bundled "init_dy.json", so `deviceInfoList` has data even when the remote
                // card-type config fails.
                runCatching {
                    val text = ResourceUtils.readAssets2String("init_dy.json")
                    val type = GsonUtils.getType(LDResultWrapper::class.java, GsonUtils.getListType(CardTypeInfo::class.java))
                    val cloudList: LDResultWrapper<List<CardTypeInfo>> = GsonUtils.fromJson(text, type)

                    KeyValueCache.getInstance().putList("KEY_DEVICE_INFO", cloudList.data)
                }.onFailure {
                    logError("dynamic cache init fail, reason:${it.message}")
                }
            }

            // Waits for both results; `handleRemoteConfigs` decides what to keep from each.
            handleRemoteConfigs(queryPriceOrderTask.await(), cardTypeConfigTask.await())
        }

        scope.launchNet(
            block = { obtainObsApi().obtainRemoteDevicePackageInfo2() },
        ) {
            // An empty or failed response from the newer package endpoint falls back to the legacy
            // loader with its cache and asset fallbacks.
            val data = it.getOrNull()?.data
            if (data.isNullOrEmpty()) {
                loadLegacyPackageAttr()
            } else {
                val newPackageInfoList = mutableListOf<DevicePackageInfoBean>()

                data.forEach {
                    // `ram_m` "8" and `ram_v` "4" give "8+4GB"; a `ram_v` of "0" or a non-numeric
                    // one gives "8GB".
                    val extraMem = (it.attrs.ram_v.toBigDecimalOrNull() ?: BigDecimal.ZERO).takeIf { num ->
                        num > BigDecimal.ZERO
                    }?.let { mem -> "${it.attrs.ram_m}+${it.attrs.ram_v}GB" } ?: "${it.attrs.ram_m}GB"
                    // With `core` 8 and `rom` 128 the texts are "8x" and "128GB"; the last
                    // argument keeps only the ASCII letters of the card name, so "VIP 52" becomes
                    // "VIP".
                    val newInfo = DevicePackageInfo(
                        "",
                        BusinessKit.parseOsVersionNumber(it.attrs.os),
                        "${it.attrs.core}x",
                        extraMem,
                        "${it.attrs.rom}GB",
                        false,
                        RegexUtils.getReplaceAll(it.cardName, "[^A-Za-z]", ""),
                    )

                    newPackageInfoList.add(DevicePackageInfoBean(it.cardType, it.cardName, newInfo, null))
                }

                devicePackageLive.apply {
                    if (ThreadChecker.isMainThread()) {
                        value = newPackageInfoList
                    } else {
                        postValue(newPackageInfoList)
                    }
                }
                // Overwrites the same cache key the legacy loader uses, so `getDevicePackageInfo`
                // reads whichever result was stored last.
                KeyValueCache.getInstance()
                    .put("obs_package_info", GsonUtils.toJson(newPackageInfoList))
                logNoJson("设备配置信息s-remote正常处理")
            }
        }

        scope.launchNet(
            block = { obtainObsApi().obtainSupportHDCardTypeList() },
        ) {
            try {
                val data = it.getOrNull()
                // Empty data is thrown so that it is logged like a failed request; the previously
                // cached list is then kept.
                if (data.isNullOrEmpty()) throw NullPointerException("based payload is null")
                KeyValueCache.getInstance().put("obs_support_hd", GsonUtils.toJson(data))
            } catch (e: Throwable) {
                logError("记录远程方案错误【模块：远程支持的高清版位】, reason:${e.message}")
            }
        }
    }

    /**
     * Empty when the main type is unknown or no conversion has filled `mainToChildTypes` yet.
     */
    override fun mainMappingChildList(mainType: Int): List<Int> {
        return mainToChildTypes.get(mainType) ?: emptyList()
    }

    override fun mappingCardType(
        groupCardType: Int,
        serverAreaType: ServerAreaType,
        os: DeviceOSVersion
    ): Int {
        // `groupCardType` is used directly as the key, so it must already be a main type here.
        val cardType = priceMappingArray.get(groupCardType)
        if (cardType == null) {
            // Fallback without a price mapping: among the group's children that have device info,
            // the first whose OS, as derived by `cardTypeMappingOs`, equals `os` is taken; -1 when
            // none matches.
            val bestTypeList = mainMappingChildList(groupCardType).mapNotNull { cardType ->
                getDeviceInfoByCardType(cardType)
            }

            val anyInfo = bestTypeList.find {
                cardTypeMappingOs(it.cardType) == os
            }
            if (anyInfo == null) {
                logError("sampleMappingLive is null or mainType[search:$groupCardType] not data!")
            } else {
                logInfo("sampleMappingLive is null. used plan B, data from dynamic:${anyInfo.cardType}-${anyInfo.os}")
            }
            return anyInfo?.cardType ?: -1
        }

        // With a price mapping, the card type of the first (area, OS) triple that matches is
        // returned, or -1 when the price order offers no such combination.
        val data52 = cardType.mapping.find {
            it.first == serverAreaType && it.second == os
        }
        if (data52 == null) {
            val origin = cardType.mapping
            logError("sample mapping err!!, search(type_area_os):${groupCardType}_${serverAreaType}_${os}, origin:$origin")
            return -1
        }
        return data52.third
    }

    override fun mappingCardTypeWithLocal(
        groupCardType: Int,
        serverAreaType: ServerAreaType,
        os: DeviceOSVersion
    ): Int {
        // A non-negative result from the price mapping wins; only -1 falls through to the local
        // default group list.
        val cardType = mappingCardType(groupCardType, serverAreaType, os)
        if (cardType >= 0) return cardType

        // The first default group whose main type, parsed area and parsed OS all equal the request
        // gives the card type; otherwise -1.
        val defaultInfo = IDeviceServer::class.java.getServer().defaultGroupList.find {
            val r1 = typeMappingMain(it.cardType) == groupCardType
            val r2 = BusinessKit.parseServerArea(it.area) == serverAreaType
            val r3 = BusinessKit.parseDeviceOsVersion(it.os) == os

            r1 && r2 && r3
        }

        if (defaultInfo == null) {
            logError("mappingCardTypeWithLocal no match! group:$groupCardType")
        }
        return defaultInfo?.cardType ?: -1
    }
    
    override fun observePriceOrderConf(owner: LifecycleOwner, mainType: Int, observer: Observer<LocalPriceMappingBean>) {
        // Fires on every tab-config change; since `convertRemoteToLocal` fills `priceMappingArray`
        // before publishing the tab config, the observer gets the rebuilt mapping, or null if this
        // main type has none.
        tabConfigLive.observe(owner) {
            observer.onChanged(priceMappingArray.get(mainType))
        }
    }

    override fun observePriceTabList(owner: LifecycleOwner, observer: Observer<List<DeviceTypeTabBean>>) {
        tabListLive.observe(owner) {
            // A null or empty tab list is delivered as Android only, so observers always get at
            // least one tab.
            val setupList = if (it.isNullOrEmpty()) listOf(DeviceTypeTabBean.ANDROID) else it
            observer.onChanged(setupList)
        }
    }

    override fun obtainMappingList(anyType: Int): List<Triple<ServerAreaType, DeviceOSVersion, Int>>? {
        // Unlike `obtainSelloutList`, which expects a main type, this accepts a child type and
        // maps it first.
        val mainType = typeMappingMain(anyType)
        return priceMappingArray.get(mainType)?.mapping
    }

    override fun obtainRemoteAreaList(): List<ServerAreaType> {
        // Holds every area seen in any price order since start-up; being a HashSet, the returned
        // order is not defined.
        return remoteAreas.toList()
    }

    override fun obtainSelloutList(mainType: Int): List<Triple<ServerAreaType, DeviceOSVersion, Int>>? {
        return priceMappingArray.get(mainType)?.selloutList
    }

    /**
     * Returns the tab's default (area, OS, card type), or null when the default area or OS is
     * missing, no mapping triple matches them, or the card type is not supported.
     */
    override fun obtainSepConf(
        mainType: Int,
        deviceTypeTabBean: DeviceTypeTabBean
    ): Triple<ServerAreaType, DeviceOSVersion, Int>? {
        val backData = priceMappingArray.get(mainType) ?: return null
        val area = (if (deviceTypeTabBean == DeviceTypeTabBean.IOS) backData.iosAreaList.second
            else backData.areaList.second) ?: return null
        val osType = (if (deviceTypeTabBean == DeviceTypeTabBean.IOS) backData.iosList.second
            else backData.osList.second) ?: return null

        val matchedConf = backData.mapping.find {
            it.first == area && it.second == osType
        } ?: return null

        return if (supportCardTypes.contains(matchedConf.third)) {
            Triple(area, osType, matchedConf.third)
        } else {
            null
        }
    }

    override fun obtainSupportCardTypeList(isSort: Boolean): List<Int> {
        // Unsorted, the list follows the LiveData order; sorted, it follows the `sort` field of
        // the live or persisted device info; both fall back to `defaultCardTypes`.
        return if (!isSort) supportCardTypes else {
            deviceInfoList?.sortedBy {
                it.sort
            }?.map { it.cardType } ?: defaultCardTypes
        }
    }

    override fun obtainSupportHDCardTypeList(): List<Int> {
        val text = KeyValueCache.getInstance().getString("obs_support_hd")
        // A missing, unparsable or empty cached list falls back to 72, 52 and 35.
        val list = runCatching {
            if (text.isNullOrEmpty()) throw NullPointerException("remote support hd config is null")

            val type = object : TypeToken<List<Int>>(){}.type
            val data = GsonUtils.fromJson<List<Int>>(text, type)
            if (data.isNullOrEmpty()) throw NullPointerException("remote supprt hd parse fail")
            return@runCatching data
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(listOf(72, 52, 35))
        logNoJson("current support hd type:$list")
        return list
    }

    override fun obtainSupportMainTypeList(): List<Int> {
        // The main-type reduction goes through the strategy server from `ServerManager` rather
        // than calling `getMainCardTypeList` on this instance directly.
        return obtainSupportCardTypeList(false).let { getStrategyServer().getMainCardTypeList(it) }
    }

    override fun querySupportGamesByCardType(cardType: Int): List<String> {
        val cache = KeyValueCache.getInstance().getString(supportGameListKey + cardType, "")
        // An empty entry returns an empty list; the log tells whether the key exists at all, which
        // separates an empty stored value from one never stored.
        if (cache.isNullOrEmpty()) {
            logInfo("device support game-list decode json empty, isCache:${KeyValueCache.getInstance().getStore().containsKey(supportGameListKey + cardType)}")
            return emptyList()
        }

        return runCatching {
            // The `!!` makes a null parse result fail like a parse error, so both end in an empty
            // list.
            GsonUtils.fromJson<List<String>>(cache, GsonUtils.getListType(String::class.java))!!
        }.onFailure {
            logError("cache decode json fail, reason:${it.message}")
        }.getOrDefault(emptyList())
    }

    /**
     * 处理远程下发的设备参数与购买配置
     *
     * 处理tab展示信息
     */
    private fun handleRemoteConfigs(
        packageBaseBeanList: Result<LDResultWrapper<List<PackageBaseBean>>>?,
        cardTypeInfoList: Result<LDResultWrapper<List<CardTypeInfo>>>?
    ) {
        // The card-type config is handled first; if its wrapper comes back null or holds no data,
        // the method returns and the price order is never looked at.
        val cardTypeConfigResultWrapper = cardTypeInfoList?.let { ApiResultParser.parseResult(it) } ?: return
        val cardTypeConfig = cardTypeConfigResultWrapper.data
        if (cardTypeConfig == null) {
            logError("后台下发的设备参数为空")
            return
        }

        // 缓存设备参数
        logNoJson("cardTypeConfigResultWrapper.data cache?:${!cardTypeConfig.isNullOrEmpty()}")
        cardTypeInfoLive.apply {
            if (ThreadChecker.isMainThread()) {
                value = cardTypeConfig
            } else {
                postValue(cardTypeConfig)
            }
        }
        // The raw result's data is what gets persisted under "KEY_DEVICE_INFO", and only when the
        // parsed list is not empty.
        runCatching {
            if (!cardTypeConfig.isNullOrEmpty()) {
                val data = cardTypeInfoList.getOrNull()
                KeyValueCache.getInstance().putList("KEY_DEVICE_INFO", data?.data)
            }
        }.onFailure {
            logError("后台下发的设备参数缓存出错, case:${it.message}")
        }

        // A null wrapper or null data ends processing here, so neither the mapping rebuild nor the
        // game-list caching below runs and the previous mappings stay.
        val packageBaseBeanListWrapper = packageBaseBeanList?.let { ApiResultParser.parseResult(it) } ?: return
        val newList = packageBaseBeanListWrapper.data
        if (newList == null) {
            logError("后台下发的购买配置数据为空")
            return
        }
        packageBaseLive.apply {
            if (ThreadChecker.isMainThread()) {
                value = newList
            } else {
                postValue(newList)
            }
        }
        runCatching {
            KeyValueCache.getInstance()
                .put(priceOrderKey, GsonUtils.toJson(packageBaseBeanListWrapper.data))
        }.onFailure {
            logError("后台下发的购买配置缓存出错, case:${it.message}")
        }
        /**
         * 转成本地配置
         */
        logNoJson("后台下发购买配置转换本地配置中")
        // The mappings are rebuilt on the main thread, where the UI reads them.
        scope.launch(Dispatchers.Main) {
            // On the main thread the LiveData updates inside the conversion set their values
            // directly, so observers see them as soon as each table is rebuilt.
            convertRemoteToLocal(cardTypeConfig, newList)
            logNoJson("后台下发购买配置转换本地配置完成\n array:$priceMappingArray")
        }

        // 缓存各卡类型支持的游戏列表
        concurrencyCacheSupportGameList(cardTypeConfig)
    }

    /**
     * Rebuilds priceMappingArray, the tab configuration and the tab list from the price order. The
     * price order is the passed list, else packageBaseLive, else the cached JSON; with none
     * present, nothing changes.
     */
    private fun convertRemoteToLocal(
        remoteDynamicData: List<CardTypeInfo>?,
        remotePriceOrder: List<PackageBaseBean>?
    ) {
        // The explicit list wins over the LiveData, which wins over the cache; when all three are
        // absent the tables keep their previous contents.
        val priceOrder = remotePriceOrder ?: packageBaseLive.value ?: loadPackageBaseCache()
        if (priceOrder == null) {
            logError("购买配置:加载/缓存方案均为空")
            return
        }
        logNoJson("remote2Local priceOrder: ${GsonUtils.toJson(priceOrder)}")

        val supportMainCardTypeList = mutableListOf<Int>()
        val supportIosMainCardTypeList = mutableListOf<Int>()
        // Card types missing from the remote list fall back to the persisted device info, and then
        // to `supportCardTypes` when that is also empty.
        val targetRemoteDynamic = remoteDynamicData ?: deviceInfoList
        val supportCardTypeList = targetRemoteDynamic?.map { it.cardType }.apply {
            logInfo("support type list:$this")
        }.let {
            if (it.isNullOrEmpty()) {
                logError("remote2Local remote all dynamic conf is empty")
                supportCardTypes
            } else {
                it
            }
        }

        // `mainItem` is the main type of the first entry flagged as selected, taken before the
        // support check, so it may name an unsupported type; `iosMainItem` is overwritten by each
        // entry with a selected iOS type, so the last such entry wins.
        var mainItem: Int? = null
        var iosMainItem: Int? = null

        priceOrder.forEachIndexed { index, packageBaseBean ->

            /**
             * 类型适配, 处理远程调度过后的真实类型
             */
            val mainType = mapCategoryToMainType(packageBaseBean.name, targetRemoteDynamic)
            // Names that match no card category map to -1 and are skipped entirely.
            if (mainType <= 0) {
                logError("当前版本过低或后台配置错误, 忽略:${packageBaseBean.name}")
                return@forEachIndexed
            }
            if (mainItem == null && packageBaseBean.isSelectItem) {
                mainItem = mainType
            }

            /**
             * 过滤不在支持列表中的主类型
             */
            if (supportCardTypeList.indexOf(mainType) == -1) {
                logError("当前版本不支持此主类型:$mainType, 忽略:${packageBaseBean.name}")
                return@forEachIndexed
            } else {
                // Two entry names that map to the same main type add it twice, and the later
                // entry's mapping replaces the earlier one in `priceMappingArray`.
                supportMainCardTypeList.add(mainType)
            }

            // Per-entry accumulators; only the Android area list is a plain list, so an area given
            // twice appears twice there.
            val areaListResult = mutableListOf<ServerAreaType>()
            val iosAreaListResult = mutableSetOf<ServerAreaType>()

            val defaultOsResult = SparseArray<OSBean>()
            val osListResult = mutableSetOf<DeviceOSVersion>()
            val iosOsListResult = mutableSetOf<DeviceOSVersion>()

            val sellOutList = mutableSetOf<Triple<ServerAreaType, DeviceOSVersion, Int>>()
            val oppositeList = mutableSetOf<Triple<ServerAreaType, DeviceOSVersion, Int>>()

            var selectItem: AreaBean? = null
            var iosDefaultItem: AreaBean? = null
            var iosSelectItem: OSBean? = null

            if (packageBaseBean.areas.isNullOrEmpty().not()) {
                packageBaseBean.areas?.forEach {
                    // The first area flagged as selected becomes the Android default area.
                    if (selectItem == null && it.isSelectItem) {
                        selectItem = it
                    }

                    // Unparsable area strings are left out of the area lists but their types are
                    // still walked below.
                    val serverAreaType = BusinessKit.parseServerArea(it.area)
                    serverAreaType?.let {
                        areaListResult.add(it)
                        remoteAreas.add(it)
                    }

                    it.types?.forEach types@ { type ->
                        /**
                         * 远程type映射缓存
                         */
                        cacheRemoteCardPrice(packageBaseBean.name, it.area, type.os, type.cardName, type.cardType)

                        val deviceOsVersionInCurrentType = BusinessKit.parseDeviceOsVersion(type.os)

                        // iOS types: the first selected area containing an iOS type becomes the
                        // iOS default area, the first selected iOS type gives the iOS default OS,
                        // and the main type joins the iOS tab.
                        if (BusinessKit.isIosOs(type.os)) {
                            if (iosDefaultItem == null && it.isSelectItem) {
                                iosDefaultItem = it
                            }
                            if (iosSelectItem == null && type.isSelectItem) {
                                iosMainItem = mainType
                                iosSelectItem = type
                            }
                            if (!supportIosMainCardTypeList.contains(mainType)) {
                                supportIosMainCardTypeList.add(mainType)
                            }

                            serverAreaType?.let { iosAreaListResult.add(it) }
                            // An OS version is offered only when its card type is supported, so an
                            // area can be listed with none of its OS versions.
                            deviceOsVersionInCurrentType?.let { v ->
                                if (supportCardTypeList.contains(type.cardType)) {
                                    iosOsListResult.add(v)
                                }
                            }
                        } else {
                            // Android types: per area, the first type flagged as selected becomes
                            // that area's default OS, keyed by the hash of the raw area string.
                            if (type.isSelectItem) {
                                if (defaultOsResult.get(it.area.hashCode()) == null) {
                                    defaultOsResult.put(it.area.hashCode(), type)
                                }
                            }
                            deviceOsVersionInCurrentType?.let { v ->
                                if (supportCardTypeList.contains(type.cardType)) {
                                    osListResult.add(v)
                                }
                            }
                        }

                        /**
                         * 售罄列表
                         */
                        val isSellOut = packageBaseBean.isSelloutGroup || it.isSelloutArea || type.isSelloutArea
                        // A type counts as sold out if the entry, its area or the type itself is
                        // flagged; sold-out triples need a parseable OS and area but not a
                        // supported card type.
                        val osType = BusinessKit.parseDeviceOsVersion(type.os)
                        val areaType = BusinessKit.parseServerArea(it.area)
                        if (isSellOut && osType != null && areaType != null) {
                            sellOutList.add(Triple(areaType, osType, type.cardType))
                        }

                        /**
                         * 区域/系统/卡类型映射列表
                         */
                        if (osType != null && areaType != null && supportCardTypeList.contains(type.cardType)) {
                            // Only supported card types enter the (area, OS, card type) mapping,
                            // and each is also recorded in the area-to-types table used by
                            // `mappingChangeType`.
                            addAreaMainType(areaType, type.cardType)
                            BusinessKit.isIosOs(type.os).takeIf { b -> b }?.let {
                                logNoJson("save-mapping-ios[${type.cardName}]:$areaType, $osType, ${type.cardType}")
                            }
                            oppositeList.add(Triple(areaType, osType, type.cardType))
                        }
                    }
                }
            } else {
                logError("后台购买配置区域错误, 走安全配置, 异常项:${packageBaseBean.name}")
                // The fallback areas come with no OS versions and no mapping triples, so OS
                // lookups for this main type return empty lists.
                areaListResult.addAll(defaultAreaList)
            }

            if (areaListResult.isEmpty()) {
                logError("当前版本过低或后台配置错误, $mainType 区域数据为空")
            }
            if (osListResult.isEmpty()) {
                logError("当前版本过低或后台配置错误, $mainType 系统版本数据为空")
            }
            if (iosOsListResult.isNotEmpty()) {
                logNoJson("当前:${packageBaseBean.name}型号存在ios版本设备选择")
            }

            logNoJson("main-type:${packageBaseBean.name}[$mainType], child:${mainToChildTypes.get(mainType)}, sellout :$sellOutList, group:${packageBaseBean.isSelloutGroup}")
            logNoJson("type:$mainType, iosAreaList:$iosAreaListResult")

            // The Android default OS is the selected type of the default area; with no selected
            // area both defaults end up null.
            val priceMapping = LocalPriceMappingBean(
                mainType,
                areaListResult to BusinessKit.parseServerArea(selectItem?.area),
                iosAreaListResult.toList() to BusinessKit.parseServerArea(iosDefaultItem?.area),
                osListResult.toList() to BusinessKit.parseDeviceOsVersion(defaultOsResult.get(selectItem?.area.hashCode())?.os),
                iosOsListResult.toList() to BusinessKit.parseDeviceOsVersion(iosSelectItem?.os),
                sellOutList.toList(),
                oppositeList.toList(),
                packageBaseBean.isSelloutGroup,
                defaultOsResult,
            )
            // Replaces any earlier mapping for this main type; main types missing from the new
            // order keep their old entries.
            priceMappingArray.put(mainType, priceMapping)
        }

        // The existing map is updated in place, so when the new order has no iOS types an iOS
        // entry from an earlier run stays.
        val tabConfByRemote = tabConfigLive.value ?: HashMap()
        tabConfByRemote[DeviceTypeTabBean.ANDROID] = mainItem to supportMainCardTypeList
        if (supportIosMainCardTypeList.isNotEmpty()) {
            tabConfByRemote[DeviceTypeTabBean.IOS] = iosMainItem to supportIosMainCardTypeList
        } else {
            logNoJson("remote config not exist ios devices.")
        }
        tabConfigLive.apply {
            if (ThreadChecker.isMainThread()) {
                value = tabConfByRemote
            } else {
                postValue(tabConfByRemote)
            }
        }

        // Android is always listed first; iOS is added only when at least one supported entry
        // offered an iOS type.
        val tabSelectList = mutableListOf<DeviceTypeTabBean>().apply {
            add(DeviceTypeTabBean.ANDROID)
            if (supportIosMainCardTypeList.isNotEmpty()) {
                add(DeviceTypeTabBean.IOS)
            }
        }
        tabListLive.apply {
            if (ThreadChecker.isMainThread()) {
                value = tabSelectList
            } else {
                postValue(tabSelectList)
            }
        }

        logNoJson("change-mapping:$areaTypeMapping, support-tab:$tabSelectList")
    }

    /**
     * Resolves a price-order entry name to its main type: the cached value when non-negative,
     * otherwise the smallest card type whose category equals the name case-sensitively.
     */
    private fun mapCategoryToMainType(nameKey: String, dynamicList: List<CardTypeInfo>?): Int {
        // 走映射
        var cardType = categoryToMainType[nameKey] ?: -1
        if (cardType < 0) {
            // 找到主类型
            val dynamicInfo = dynamicList?.filter { info ->
                info.cardCategory.equals(nameKey, false)
            }?.sortedBy { it.cardType }

            // With cards 53 and 52 in category "VIP", the sorted list gives main type 52 and
            // children [52, 53]; the main type is always included in its own child list.
            cardType = if (dynamicInfo.isNullOrEmpty()) {
                -1
            } else {
                dynamicInfo.first().cardType.apply {
                    mainToChildTypes.put(this, dynamicInfo.map { it.cardType })
                }
            }
            logNoJson("mapping init $nameKey -> $cardType, child:${mainToChildTypes.get(cardType)}")
            categoryToMainType[nameKey] = cardType
        }
        return cardType
    }

    private fun cacheRemoteCardPrice(
        mainName: String,
        area: String,
        os: String,
        cardName: String,
        cardType: Int
    ) {
        runCatching {
            // The first bean stored for a card type is kept; later entries with the same card type
            // are ignored.
            val data = remoteCardPrices.get(cardType)
            if (data == null) {
                val remoteCardPriceBean = RemoteCardPriceBean(
                    mainName,
                    area,
                    os,
                    cardName,
                    cardType
                )
                remoteCardPrices.put(cardType, remoteCardPriceBean)
            }
        }.onFailure {
            logError("add price-order fail, ${it.message}")
        }
    }

    private fun addAreaMainType(area: ServerAreaType, type: Int) {
        // Adds the card type to the area's list once; repeated calls with the same pair change
        // nothing.
        val list = areaTypeMapping[area] ?: run {
            mutableListOf()
        }
        if (!list.contains(type)) {
            list.add(type)
            areaTypeMapping[area] = list
        }
    }

    override fun cardTypeMappingOs(realType: Int): DeviceOSVersion? {
        // The OS is parsed from the first device-info entry with this card type; only when that
        // string cannot be converted is the os recorded in `remoteCardPrices` tried.
        val dataOs = deviceInfoList?.filter {
            it.cardType == realType
        }?.firstOrNull()?.os?.let { os ->
            toDeviceOsVersion(os) ?: remoteCardPrices.get(realType)?.os?.let {
                toDeviceOsVersion(it)
            }
        }

        return dataOs
    }

    override fun mappingChangeType(area: ServerAreaType): List<String> {
        // An area with no remote mapping uses `defaultCardTypeMap`, e.g. HONG_KONG gives ["1"]; an
        // area in neither table gives an empty list.
        val types = areaTypeMapping[area].let {
            if (it.isNullOrEmpty()) {
                logError("change-mapping:$area, mapping-type is null, use local strategy")
                defaultCardTypeMap[area]
            } else {
                it
            }
        }?.map { it.toString() } ?: emptyList<String>()

        return types
    }

    override fun mappingChangeTypeInt(area: ServerAreaType): List<Int> {
        // Same lookup as `mappingChangeType` but keeps the card types as integers.
        val types = areaTypeMapping[area].let {
            if (it.isNullOrEmpty()) {
                logError("change-mapping:$area, mapping-type is null, use local strategy")
                defaultCardTypeMap[area]
            } else {
                it
            }
        } ?: emptyList<Int>()

        return types
    }

    private fun toDeviceOsVersion(os: String): DeviceOSVersion? {
        val mainOsVersion = runCatching {
            // The pair's first part is the number compared against -1, and its second part holds
            // the letters that pick Android or iOS versions, matched case-insensitively.
            val pair = os.splitNumberAndLetters()
            val (osC, osT) = pair.second to pair.first

            // Letters other than Android or ios give an empty candidate list, so the result is
            // null.
            val list = when {
                "Android".equals(osC, true) -> DeviceOSVersion.entries.filter { it.osType == DeviceTypeTabBean.ANDROID }
                "ios".equals(osC, true) -> DeviceOSVersion.entries.filter { it.osType == DeviceTypeTabBean.IOS }
                else -> emptyList<DeviceOSVersion>()
            }

            // A missing number throws and is logged, and null is returned.
            if (osT == -1) {
                throw RuntimeException("origin os:$os, os_t:$osC, os_c:$osT, support:$list")
            }

            list.find { it.os == osT }
        }.onFailure {
            logError("cardTypeMappingOs fail, reason:${it.message}")
        }.getOrNull()

        logInfo("innerOs2DeviceOsVersion os:$os -> $mainOsVersion")

        return mainOsVersion
    }

    override fun typeMappingMain(anyType: Int): Int {
        // Keys of `mainToChildTypes` are main types and are returned unchanged.
        if (mainToChildTypes.indexOfKey(anyType) >= 0) {
            return anyType
        }
        // Children found once are remembered in `childToMainCache`, so the linear scan below runs
        // only on a cache miss.
        var mainType = childToMainCache.get(anyType, -1)

        // An empty table means no price order has been converted yet, so every non-main type
        // resolves to -1.
        if (mainToChildTypes.size() == 0) {
            logError("call timing too early! check your logic")
        }

        if (mainType < 0) {
            // If a child appears under several main types, the last one scanned is kept and
            // cached.
            for (i in 0 until mainToChildTypes.size()) {
                if (mainToChildTypes.valueAt(i).contains(anyType)) {
                    mainToChildTypes.keyAt(i).let { inputMainType ->
                        childToMainCache.put(anyType, inputMainType)
                        mainType = inputMainType
                    }
                }
            }
        }
        // -1 is returned for a type found in no child list; callers use it as a key, so lookups
        // then find nothing.
        if (mainType < 0) {
            logError("fake mainType plan maybe crash. search:$anyType not found main type, local-mapping:$mainToChildTypes")
        }
        return mainType
    }

    override fun type2Category(anyType: Int): String {
        // The category is found by searching names for the main type; with several names mapping
        // to the same type, the last one iterated wins.
        val mainType = typeMappingMain(anyType)
        var label = ""
        for ((key, value) in categoryToMainType) {
            if (value == mainType) {
                label = key
            }
        }

        // Returned in upper case, e.g. "vip" becomes "VIP"; with no match the result is "". An
        // unknown type resolves to -1, which also matches names stored with -1, so such a name can
        // be returned.
        return label.uppercase(Locale.ENGLISH)
    }
}
