/*
 * Builds purchase-page strategy from a remote price-order list (groups holding areas, which hold
 * OS entries with card types) and a card-type info list, then answers lookups about areas, OS
 * versions, card types and custom app lists. loadRemoteStrategy renders first from cached data
 * through buildLocalMapping and then launches remote fetches on scope. buildLocalMapping builds
 * every map in locals and assigns them to the @Volatile fields only after its loop, then publishes
 * tab configuration and tab lists through LiveData. Most lookup methods read those fields and fall
 * back to built-in tables when a render has not yet produced data. Custom list fetches share an
 * epoch counter so that a response from an older request never replaces newer state, and in-flight
 * flags drop overlapping requests.
 */
package ads.impl

import com.ld.common.server.CustomAppListState
import android.util.ArrayMap
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.ld.comm.api.bean.device.AreaBean
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.comm.api.bean.device.CustomListReq
import com.ld.comm.api.bean.device.OSBean
import com.ld.comm.api.bean.device.PackageBaseBean
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DevicePackageInfo
import com.ld.common.bean.DevicePackageInfoBean
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.LocalPriceMappingBean
import com.ld.common.bean.RemoteCardPriceBean
import com.ld.common.server.IDeviceServer
import com.ld.common.server.IStrategyCompatServer
import com.ld.obdeza.api.ApiHomeService
import com.brireria.cloudphonenet.service.ObsStrategyApi
import common.AreaOsHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.log.AppLog
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.PriceAttrBean
import app.area.AreaInfo
import app.coroutine.splitDigitsAndLetters
import com.blankj.utilcode.util.ThreadUtils
import app.coroutine.launchCatching
import app.api.ServiceFactory
import app.util.ChannelConfig
import app.util.ResponseMapper
import login.LoginManager2
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import com.blankj.utilcode.util.ResourceUtils
import app.config.KeyValueStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import app.log.ServiceLocator

class StrategyRepository : IStrategyCompatServer {

    /**
     * Incremented at the very start of each buildLocalMapping call, before the early return when
     * no price order exists, so it counts render attempts rather than successful renders.
     */
    private val renderVersion = AtomicInteger(0)

    /**
     * Lazy because exceptionHandler is declared further down and its initializer has not run while
     * this class's earlier properties are set; created on first use, by which point it is set.
     * SupervisorJob keeps one failing child from cancelling the scope or its siblings.
     */
    internal val scope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(
            SupervisorJob() +
                    Dispatchers.IO +
                    exceptionHandler
        )
    }

    /** 自定义分区刷新超时时长 (ms) */
    internal val timeoutMillis = 5_000L

    /**
     * Set to true by compareAndSet in requestPriceOrderAndCustomListConcurrent. Within this class
     * it is never set back to false, so later calls keep taking the skip path until other code
     * clears it.
     */
    internal val priceOrderInFlight = AtomicBoolean(false)
    /**
     * Taken by requestCustomList and released in its finally block, so at most one fetch started
     * by that method runs at a time.
     */
    private val customListInFlight = AtomicBoolean(false)
    /**
     * Bumped by every fetchCustomList start and by invalidateAndRefetchCustomList. Example: fetch
     * A starts at epoch 1, then an invalidate raises it to 2 and its own fetch to 3; when A
     * returns it sees 3, not 1, and skips its write.
     */
    private val customListEpoch = AtomicLong(0L)

    /**
     * Keeps whatever is already rendered when priceOrderLive holds a value; otherwise rebuilds
     * from the cached price order with the card-type list taken from cardTypeInfoList.
     */
    fun onMergeFailed(reason: String?) {
        AppLog.warn("合并配置数据失败($reason), 尝试缓存兜底")
        if (priceOrderLive.value != null) {
            return
        }
        buildLocalMapping(null)
    }

    /**
     * For each price-order group, the main type is the card type with the highest sort among
     * cardInfos whose cardCategory equals the group name, compared case-sensitively. Example:
     * group "X" with category entries of sort 3 (type 11) and sort 7 (type 12) gets main type 12
     * and children [12, 11]. Each group's areas and OS entries then fill one
     * LocalPriceMappingBean, stored under that main type.
     */
    fun buildLocalMapping(remoteList: List<CardTypeInfo>?) {
        val version = renderVersion.incrementAndGet()
        AppLog.info("remote2Local version=$version")
        // Filled as locals and only assigned to the shared fields after the loop, so a reader
        // never sees a map while it is being filled.
        val priceMapping = SparseArray<LocalPriceMappingBean>()
        val changeMapping = ArrayMap<AreaInfo, MutableList<Int>>()
        val areaSet = HashSet<AreaInfo>()
        val categoryMapping = ArrayMap<String, Int>()
        val mainTypeMapping = SparseArray<List<Int>>()
        // Nothing is ever put into this map here, so assigning it at the end empties the cache
        // that typeMappingMain fills on demand.
        val cardTypeMainMapping = SparseIntArray()
        val remotePrices = SparseArray<RemoteCardPriceBean>()
        // When both the live value and the cache are missing, the method returns before touching
        // any field, so the previous render stays in place.
        val priceOrder = priceOrderLive.value ?: loadPriceOrderCache()
        if (priceOrder == null) {
            AppLog.warn("购买配置:加载/缓存方案均为空")
            return
        }
        AppLog.info("remote2Local priceOrder: size=${priceOrder.size}, groups=${priceOrder.joinToString { it.name.toString() }}")
        val androidTypes = ArrayList<Int>()
        val iosTypes = ArrayList<Int>()
        // A null remoteList means the live device info, or failing that the stored KEY_DEVICE_INFO
        // list.
        val cardInfos = remoteList ?: cardTypeInfoList()
        val remoteTypes = cardInfos?.map { it.cardType }
        AppLog.debug("support type list:$remoteTypes")
        // Card types this build may show; with no remote types it uses deviceInfoLive or the
        // built-in defaultCardTypes.
        val supportTypes = if (remoteTypes.isNullOrEmpty()) {
            AppLog.warn("remote2Local remote all dynamic conf is empty")
            supportCardTypeList()
        } else {
            remoteTypes
        }
        var androidSelected: Int? = null
        var iosSelected: Int? = null
        for (bean in priceOrder) {
            val name = bean.name
            // Local to this call, so only a repeated group name hits here; the stored -1 lets a
            // repeated unmatched name skip without filtering again.
            var mainType = categoryMapping[name] ?: -1
            if (mainType < 0) {
                val sameCategory = cardInfos
                    ?.filter { it.cardCategory.equals(name, false) }
                    ?.sortedWith(CardTypeSortComparator())
                if (!sameCategory.isNullOrEmpty()) {
                    mainType = sameCategory.first().cardType
                    mainTypeMapping.put(mainType, sameCategory.map { it.cardType })
                } else {
                    mainType = -1
                }
                AppLog.info("mapping init $name -> $mainType, child:${mainTypeMapping.get(mainType)}")
                categoryMapping[name] = mainType
            }
            // Covers both -1 (no card of that category) and a zero card type.
            if (mainType <= 0) {
                AppLog.warn("当前版本过低或后台配置错误, 忽略:${bean.name}")
                continue
            }
            // Takes the first group flagged as selected, checked before the support filter below.
            if (androidSelected == null && bean.isSelectItem()) {
                androidSelected = mainType
            }
            if (supportTypes.indexOf(mainType) == -1) {
                AppLog.warn("当前版本不支持此主类型:$mainType, 忽略:${bean.name}")
                continue
            }
            // Every supported main type joins the Android tab list, including groups whose entries
            // are all iOS.
            androidTypes.add(mainType)
            val areaList = ArrayList<AreaInfo>()
            val iosAreas = LinkedHashSet<AreaInfo>()
            val selectOsArray = SparseArray<OSBean>()
            val osVersions = LinkedHashSet<DeviceOSVersion>()
            val iosVersions = LinkedHashSet<DeviceOSVersion>()
            val selloutList = LinkedHashSet<Triple<AreaInfo, DeviceOSVersion, Int>>()
            val mappingList = LinkedHashSet<Triple<AreaInfo, DeviceOSVersion, Int>>()
            val areas = bean.areas ?: emptyList()
            var selectArea: AreaBean? = null
            var selectIosArea: AreaBean? = null
            var selectIosOs: OSBean? = null
            if (areas.isNotEmpty()) {
                for (areaBean in areas.filterNotNull()) {
                    // Keeps the first area flagged as selected in this group.
                    selectArea = if (selectArea == null && areaBean.isSelectItem) areaBean else selectArea
                    // An area text that does not parse is left out of the lists, but its OS
                    // entries are still walked below.
                    val areaType = AreaOsHelper.parseArea(areaBean.area, null)
                    if (areaType != null) {
                        areaList.add(areaType)
                        areaSet.add(areaType)
                    }
                    val types = areaBean.types ?: emptyList()
                    if (types.isEmpty()) {
                        continue
                    }
                    for (osBean in types.filterNotNull()) {
                        val groupName = bean.name
                        val areaName = areaBean.area
                        val osName = osBean.os
                        val cardName = osBean.cardName
                        val cardType = osBean.cardType
                        try {
                            // Keeps the first entry per card type across all groups; later
                            // duplicates are ignored.
                            if (remotePrices.get(cardType) == null) {
                                remotePrices.put(
                                    cardType,
                                    RemoteCardPriceBean(groupName, areaName, osName, cardName, cardType)
                                )
                            }
                        } catch (e: Throwable) {
                            AppLog.warn("add price-order fail, ${e.message}")
                        }
                        val osVersion = AreaOsHelper.parseOsVersion(osBean.os)
                        val osText = osBean.os
                        // An entry counts as iOS when its OS text contains "ios" in any case;
                        // everything else takes the Android branch.
                        if (!osText.isNullOrEmpty() && osText.contains("ios", ignoreCase = true)) {
                            if (selectIosArea == null && areaBean.isSelectItem) {
                                selectIosArea = areaBean
                            }
                            // selectIosOs is reset for each group while iosSelected is not, so
                            // iosSelected ends as the main type of the last group that has a
                            // selected iOS entry.
                            if (selectIosOs == null && osBean.isSelectItem()) {
                                iosSelected = mainType
                                selectIosOs = osBean
                            }
                            if (!iosTypes.contains(mainType)) {
                                iosTypes.add(mainType)
                            }
                            if (areaType != null) {
                                iosAreas.add(areaType)
                            }
                            if (osVersion != null && supportTypes.contains(osBean.cardType)) {
                                iosVersions.add(osVersion)
                            }
                        } else {
                            if (osBean.isSelectItem()) {
                                // Keyed by the hash of the raw area text; the first selected
                                // Android entry per area wins. getOsList looks this up with
                                // area.code's hash, so it only matches when the configured text
                                // equals that code.
                                val hashCode = areaBean.area.hashCode()
                                if (selectOsArray.get(hashCode) == null) {
                                    selectOsArray.put(hashCode, osBean)
                                }
                            }
                            if (osVersion != null && supportTypes.contains(osBean.cardType)) {
                                osVersions.add(osVersion)
                            }
                        }
                        // An entry is sold out when its group, area or OS is flagged; it is
                        // recorded only when both area and OS parse, and unlike the mapping below
                        // it is not filtered by supportTypes.
                        val selloutGroup = bean.isSelloutGroup()
                        val selloutArea = areaBean.isSelloutArea
                        val selloutOs = osBean.isSelloutArea()
                        val mappingOs = AreaOsHelper.parseOsVersion(osBean.os)
                        val mappingArea = AreaOsHelper.parseArea(areaBean.area, null)
                        if ((selloutGroup || selloutArea || selloutOs) && mappingOs != null && mappingArea != null) {
                            selloutList.add(Triple(mappingArea, mappingOs, osBean.cardType))
                        }
                        // changeMapping collects, per area and across all groups, each supported
                        // card type once, in first-seen order.
                        if (mappingOs != null && mappingArea != null && supportTypes.contains(osBean.cardType)) {
                            val mappingType = osBean.cardType
                            val typeList = changeMapping[mappingArea] ?: ArrayList()
                            if (!typeList.contains(mappingType)) {
                                typeList.add(mappingType)
                                changeMapping[mappingArea] = typeList
                            }
                            val iosText = osBean.os
                            if (!iosText.isNullOrEmpty() && iosText.contains("ios", ignoreCase = true)) {
                                AppLog.info("save-mapping-ios[${osBean.cardName}]:$mappingArea, $mappingOs, ${osBean.cardType}")
                            }
                            // mappingList is insertion-ordered, so when two card types share an
                            // area and OS, mappingCardType picks the one added first.
                            mappingList.add(Triple(mappingArea, mappingOs, osBean.cardType))
                        }
                    }
                }
            } else {
                // A group with no areas gets the fallback areas but no OS entries, so its mapping
                // and OS lists stay empty.
                AppLog.warn("后台购买配置区域错误, 走安全配置, 异常项:${bean.name}")
                areaList.addAll(safeDefaultList.value)
            }
            if (areaList.isEmpty()) {
                AppLog.warn("当前版本过低或后台配置错误, $mainType 区域数据为空")
            }
            if (osVersions.isEmpty()) {
                AppLog.warn("当前版本过低或后台配置错误, $mainType 系统版本数据为空")
            }
            if (iosVersions.isNotEmpty()) {
                AppLog.info("当前:${bean.name}型号存在ios版本设备选择")
            }
            AppLog.info(
                "main-type:${bean.name}[$mainType], child:${mainTypeToCardTypes.get(mainType)}" +
                        ", sellout :$selloutList, group:${bean.isSelloutGroup()}"
            )
            AppLog.info("type:$mainType, iosAreaList:$iosAreas")
            // Each pair holds the full list and the selected value, which is null when nothing was
            // flagged.
            val areaPair = Pair(areaList, AreaOsHelper.parseArea(selectArea?.area, null))
            val iosAreaPair = Pair(iosAreas.toList(), AreaOsHelper.parseArea(selectIosArea?.area, null))
            val osList = osVersions.toList()
            // With no selected area the key is 0, which finds nothing unless some area text hashes
            // to 0.
            val selectHash = selectArea?.area?.hashCode() ?: 0
            val osPair = Pair(osList, AreaOsHelper.parseOsVersion(selectOsArray.get(selectHash)?.os))
            val iosList = iosVersions.toList()
            val iosPair = Pair(iosList, AreaOsHelper.parseOsVersion(selectIosOs?.os))
            // The selected area and os stay null when the group flags none; LocalPriceMappingBean's
            // types do not say so, and its readers check for null.
            @Suppress("UNCHECKED_CAST")
            priceMapping.put(
                mainType,
                LocalPriceMappingBean(
                    mainType,
                    areaPair as Pair<List<AreaInfo>, AreaInfo>,
                    iosAreaPair as Pair<List<AreaInfo>, AreaInfo>,
                    osPair as Pair<List<DeviceOSVersion>, DeviceOSVersion>,
                    iosPair as Pair<List<DeviceOSVersion>, DeviceOSVersion>,
                    selloutList.toList(),
                    mappingList.toList(),
                    bean.isSelloutGroup(),
                    selectOsArray
                )
            )
        }
        // Each field is replaced whole; readers holding an old reference keep a consistent old
        // map.
        priceMappingByType = priceMapping
        changeMappingByArea = changeMapping
        remoteAreas = areaSet
        categoryToMainType = categoryMapping
        mainTypeToCardTypes = mainTypeMapping
        cardTypeToMainType = cardTypeMainMapping
        remoteCardPrices = remotePrices
        // Starts from the map tabConfigLive already holds, so other keys survive; ANDROID is
        // always rewritten and IOS is removed when no group had an iOS entry.
        val tabConf = tabConfigLive.value ?: HashMap()
        tabConf[DeviceTypeTabBean.ANDROID] = Pair(androidSelected, androidTypes)
        if (iosTypes.isNotEmpty()) {
            tabConf[DeviceTypeTabBean.IOS] = Pair(iosSelected, iosTypes)
        } else {
            tabConf.remove(DeviceTypeTabBean.IOS)
        }
        // LiveData.setValue must run on the main thread; postValue hands the value to the main
        // thread later, and only the last value posted before delivery is seen.
        if (ThreadUtils.isMainThread()) {
            tabConfigLive.setValue(tabConf)
        } else {
            tabConfigLive.postValue(tabConf)
        }
        // ANDROID is always listed, even when no group survived the filters above.
        val tabList = ArrayList<DeviceTypeTabBean>()
        tabList.add(DeviceTypeTabBean.ANDROID)
        if (iosTypes.isNotEmpty()) {
            tabList.add(DeviceTypeTabBean.IOS)
        }
        if (ThreadUtils.isMainThread()) {
            tabListLive.setValue(tabList)
        } else {
            tabListLive.postValue(tabList)
        }
        AppLog.info("change-mapping:$changeMappingByArea, support-tab:$tabList")
    }

    /**
     * Renders from cached data first so the page can show something at once, then starts three
     * independent fetches on scope: the strategy merge, price attributes and the HD card-type
     * list.
     */
    override fun loadRemoteStrategy() {
        try {
            val priceOrder = priceOrderLive
            val remoteCardPrice = cardTypeInfoList()
            val priceOrderStrategy = loadPriceOrderCache()
            if (remoteCardPrice != null || priceOrderStrategy != null) {
                AppLog.info("购买页: 缓存优先渲染")
                // setValue here requires the main thread; called from another thread LiveData
                // throws and the catch below runs.
                if (priceOrderStrategy != null && priceOrder.value == null) {
                    priceOrder.setValue(priceOrderStrategy)
                }
                buildLocalMapping(remoteCardPrice)
            }
        } catch (e: Throwable) {
            // Any failure while rendering from cache removes the cached price order, so the next
            // start does not fail on the same data.
            AppLog.warn("缓存优先渲染失败, 清理价格配置缓存, case:${e.message}")
            KeyValueStore.getInstance().remove("conf_data_price_order")
        }
        scope.launch { fetchAndMergeStrategy() }
        launchCatching(scope, { QueryPriceAttrCoroutine()() }, { result ->
            val wrapper = result.getOrNull()
            val data = wrapper?.data
            if (!data.isNullOrEmpty()) {
                val list = data.map { bean ->
                    val ramExtra = bean.attrs.ram_v.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val ram = if (ramExtra > BigDecimal.ZERO) {
                        "${bean.attrs.ram_m}+${bean.attrs.ram_v}GB"
                    } else {
                        "${bean.attrs.ram_m}GB"
                    }
                    val cardType = bean.cardType
                    val cardName = bean.cardName
                    val os = bean.attrs.os
                    // Examples: "iOS 14" gives 14, "Android 12.1" gives 12 after truncation; the
                    // Android removal is case-sensitive, so "android 12" does not parse and gives
                    // -1.
                    val osCode = if (!os.isNullOrEmpty()) {
                        // This branch is entered when the text contains "ios", in any case.
                        // Removing "ios" leaves the version number, or -1 when there is none.
                        if (os.contains("ios", ignoreCase = true)) {
                            if (os.isNotEmpty()) {
                                os.replace("ios", "", ignoreCase = true).trim().toBigDecimalOrNull()?.toInt() ?: -1
                            } else {
                                -1
                            }
                        } else {
                            os.replace("Android", "").trim().toBigDecimalOrNull()?.toInt() ?: -1
                        }
                    } else {
                        -1
                    }
                    val core = "${bean.attrs.core}x"
                    val rom = "${bean.attrs.rom}GB"
                    // 仅保留字母作为型号名
                    val model = RegexUtils.getReplaceAll(bean.cardName, "[^A-Za-z]", "")
                    val info = DevicePackageInfo("", osCode, core, ram, rom, false, model)
                    DevicePackageInfoBean(cardType, cardName, info, null)
                }
                if (ThreadUtils.isMainThread()) {
                    devicePackageLive.setValue(list)
                } else {
                    devicePackageLive.postValue(list)
                }
                // getDevicePackageInfo reads this key when devicePackageLive is empty.
                KeyValueStore.getInstance().putString("obs_package_info", GsonUtils.toJson(list))
                AppLog.info("设备配置信息s-remote正常处理")
            } else {
                // An empty or failed response hands off to RemoteDevicePackageLoader, whose result
                // is passed on to DevicePackageInfoLoader, in that order.
                scope.launch {
                    val fallback = RemoteDevicePackageLoader(this@StrategyRepository).load()
                    DevicePackageInfoLoader(this@StrategyRepository, fallback).load()
                }
            }
        })
        // The whole Result goes to SaveSupportHdConfig, which writes either the remote list or the
        // bundled asset.
        launchCatching(scope, { obsStrategyApi.value.obtainSupportHDCardTypeList() }, { SaveSupportHdConfig(it)() })
    }

    /**
     * Only logs; with the SupervisorJob in scope, other launched tasks keep running after one
     * fails.
     */
    internal val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            AppLog.info("Exception:$throwable")
        }

    /**
     * coroutineScope waits for any children DeviceConfigLoadTask launches before true is returned;
     * any exception thrown along the way yields false after a warning.
     */
    private suspend fun fetchAndMergeStrategy(): Boolean {
        return runCatching {
            coroutineScope {
                with(DeviceConfigLoadTask(this@StrategyRepository)) { load() }
            }
            true
        }.onFailure {
            AppLog.warn("doFetchAndMergeStrategy fail: ${it.message}")
        }.getOrDefault(false)
    }

    /**
     * The service is built on first use and then reused.
     */
    internal val obsStrategyApi: Lazy<ObsStrategyApi> = lazy(LazyThreadSafetyMode.NONE) {
        ServiceFactory.getDefault().createService(ObsStrategyApi::class.java)
    }

    /** 后台配置区域异常时的兜底区域列表 */
    private val safeDefaultList: Lazy<List<AreaInfo>> = lazy {
        listOf(
            AreaInfo.SINGAPORE,
            AreaInfo.US,
        )
    }

    /** 归类 -> 区域列表, 价格配置缺失时的本地兜底 */
    private val localTypeMap: Lazy<HashMap<String, List<AreaInfo>>> = lazy(LazyThreadSafetyMode.NONE) {
        val baseMap = HashMap<String, List<AreaInfo>>().apply {
            put("HK", mutableListOf(AreaInfo.HONG_KONG, AreaInfo.US, AreaInfo.SINGAPORE))
            put("US", mutableListOf(AreaInfo.US, AreaInfo.HONG_KONG, AreaInfo.SINGAPORE))
            put(
                "SINGAPORE", mutableListOf(
                    AreaInfo.SINGAPORE,
                    AreaInfo.US,
                    AreaInfo.HONG_KONG
                )
            )
            put("CN", mutableListOf(AreaInfo.HONG_KONG, AreaInfo.US))
            put("IOS", mutableListOf(AreaInfo.HONG_KONG, AreaInfo.US))
            put("KR", mutableListOf(AreaInfo.KOREA, AreaInfo.HONG_KONG, AreaInfo.US))
            put(
                "TW", mutableListOf(
                    AreaInfo.TAI_WAN,
                    AreaInfo.HONG_KONG,
                    AreaInfo.US,
                )
            )
            put("EU", mutableListOf(AreaInfo.US, AreaInfo.HONG_KONG))
            put("ACMA", mutableListOf(AreaInfo.US, AreaInfo.HONG_KONG))
            put("AU", mutableListOf(AreaInfo.US, AreaInfo.HONG_KONG))
        }
        baseMap
    }

    /** 默认支持的卡类型, 无远端数据时兜底 */
    private val defaultCardTypes: List<Int> = listOf(
        35, 52, 72, 11, 20, 58, 9, 73, 14, 34, 53, 32, 1, 19, 17, 74, 12,
        54, 8, 31, 2, 55, 16, 101
    )

    /** 区域 -> 卡类型列表, 远端映射为空时的本地兜底 */
    private val localChangeMapping: Lazy<Map<AreaInfo, List<Int>>> = lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf<AreaInfo, List<Int>>().apply {
            put(AreaInfo.HONG_KONG, mutableListOf(9, 73, 74))
            put(AreaInfo.SINGAPORE, mutableListOf(9, 14, 73))
            put(AreaInfo.US, mutableListOf(9, 17, 73, 101))
            put(AreaInfo.KOREA, mutableListOf(16))
            put(AreaInfo.TAI_WAN, mutableListOf(35))
        }
    }

    @Volatile
    private var categoryToMainType: ArrayMap<String, Int> = ArrayMap()
    @Volatile
    private var mainTypeToCardTypes: SparseArray<List<Int>> = SparseArray()
    @Volatile
    private var cardTypeToMainType: SparseIntArray = SparseIntArray()

    /**
     * buildLocalMapping reads this before the cache; loadRemoteStrategy seeds it from the cache
     * when it is still empty.
     */
    internal val priceOrderLive = MutableLiveData<List<PackageBaseBean>>()
    /**
     * Null means loading or never loaded; an empty list after a failed fetch is reported as that
     * failure by observeCustomListState.
     */
    private val customListLive = MutableLiveData<List<CustomAppBean>?>()
    // Code and message of the last failed custom list fetch; cleared by a successful one.
    @Volatile
    private var customListFailure: Pair<Int, String>? = null
    /**
     * Source for cardTypeInfoList and supportCardTypeList; written by
     * getDeviceInfoByCardTypeWithRefresh.
     */
    internal val deviceInfoLive = MutableLiveData<List<CardTypeInfo>>()
    /**
     * Serializes the remote refresh in getDeviceInfoByCardTypeWithRefresh.
     */
    private val mutex = Mutex()
    internal val devicePackageLive = MutableLiveData<List<DevicePackageInfoBean>>()
    private val tabListLive = MutableLiveData<List<DeviceTypeTabBean>>()
    /**
     * Tab to (selected main type or null, main types). A non-null value means some render
     * finished, which isStrategyDataLoaded reports.
     */
    private val tabConfigLive = MutableLiveData<HashMap<DeviceTypeTabBean, Pair<Int?, List<Int>>>>()

    /**
     * Keyed by main type; child card types must go through typeMappingMain first.
     */
    @Volatile
    internal var priceMappingByType: SparseArray<LocalPriceMappingBean> = SparseArray()
    @Volatile
    private var changeMappingByArea: ArrayMap<AreaInfo, MutableList<Int>> = ArrayMap()
    @Volatile
    private var remoteAreas: HashSet<AreaInfo> = HashSet()
    @Volatile
    private var remoteCardPrices: SparseArray<RemoteCardPriceBean> = SparseArray()


    /**
     * Before any render, returns a fresh Android-only map with a null selection; the cast hides
     * that null, so callers must check it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTabConfiguration(): Map<DeviceTypeTabBean, Pair<Int, List<Int>>> {
        val tabConf = tabConfigLive.value
        if (tabConf == null) {
            AppLog.warn("priceOrder解析异常 tab走本地指定")
        }
        return (tabConf ?: hashMapOf<DeviceTypeTabBean, Pair<Int?, List<Int>>>().apply {
            put(
                DeviceTypeTabBean.ANDROID, mutableListOf(
                    52,
                    32,
                    9,
                    2
                ).let { first -> null to first })
        }) as Map<DeviceTypeTabBean, Pair<Int, List<Int>>>
    }

    /**
     * Looks the type up as given, so a child card type that is not itself a main type returns
     * false.
     */
    override fun isGroupSellout(cardType: Int): Boolean {
        return priceMappingByType[cardType]?.isGroupSellout ?: false
    }

    override fun isStrategyDataLoaded(): Boolean {
        return tabConfigLive.value != null
    }

    /**
     * Resolves a main type plus area and OS to a concrete card type, or -1. Without a mapping for
     * the type, it takes the first child whose OS from cardTypeMappingOs equals os, ignoring the
     * area. Example: children [12, 11] where only 11 maps to os gives 11.
     */
    override fun mappingCardType(cardType: Int, serverAreaType: AreaInfo, os: DeviceOSVersion): Int {
        val sampleMappingLive = priceMappingByType[cardType]
        if (sampleMappingLive == null) {
            /* 保障逻辑 */
            val anyList = mainTypeToCardTypes[cardType] ?: emptyList()
            val fromDynamic = anyList.mapNotNull { getDeviceInfoByCardType(it) }
                .firstOrNull {
                    val dynamicType = cardTypeMappingOs(it.cardType)
                    dynamicType == os
                }
            if (fromDynamic == null) {
                AppLog.warn("sampleMappingLive is null or mainType[search:$cardType] not data!")
            } else {
                AppLog.debug("sampleMappingLive is null. used plan B, data from dynamic:${fromDynamic.cardType}-${fromDynamic.os}")
            }
            return fromDynamic?.cardType ?: -1
        }
        // Both area and OS must match; the first matching triple in insertion order wins.
        val find = sampleMappingLive.mapping.firstOrNull {
            it.first == serverAreaType
                    && it.second == os
        }
        if (find == null) {
            val origin = sampleMappingLive.mapping
            AppLog.warn("sample mapping err!!, search(type_area_os):${cardType}_${serverAreaType}_${os}, origin:$origin")
            return -1
        }
        return find.third
    }

    /**
     * When the remote mapping gives -1, searches the default group list from IDeviceServer for an
     * entry with the same main type, parsed area and OS; -1 if none matches.
     */
    override fun mappingCardTypeWithLocal(cardType: Int, serverAreaType: AreaInfo, os: DeviceOSVersion): Int {
        val mappingCardType = mappingCardType(cardType, serverAreaType, os)
        if (mappingCardType < 0) {
            return (AppLog.getService(IDeviceServer::class.java) as IDeviceServer)
                .getDefaultGroupList().firstOrNull {
                    val dataMainType = typeMappingMain(it.cardType)
                    dataMainType == cardType
                            &&
                            AreaOsHelper.parseArea(it.area, null) == serverAreaType
                            &&
                            AreaOsHelper.cardTypeToOs(it.cardType, true) == os
                }.also {
                    if (it == null) {
                        AppLog.warn("mappingCardTypeWithLocal no match! group:$cardType")
                    }
                }?.cardType ?: -1
        }
        return mappingCardType
    }

    /**
     * An empty remote list also falls back to the local table, and an area missing from both gives
     * an empty list.
     */
    override fun mappingChangeTypeInt(area: AreaInfo): List<Int> {
        var value: List<Int>? = changeMappingByArea[area]
        if (value.isNullOrEmpty()) {
            AppLog.warn("change-mapping:$area, mapping-type is null, use local strategy")
            value = localChangeMapping.value[area]
        }
        return value ?: emptyList()
    }

    override fun observePriceTabList(owner: LifecycleOwner, observer: Observer<List<DeviceTypeTabBean>>) {
        tabListLive.observe(owner, ObserverWrapper(observer))
    }

    override fun observePriceOrderConf(
        owner: LifecycleOwner,
        cardType: Int,
        observer: Observer<LocalPriceMappingBean>
    ) {
        // Each publish of tabConfigLive, which happens once per successful buildLocalMapping,
        // triggers this observer for the given card type.
        tabConfigLive.observe(owner, PriceMappingObserverBlock(this, cardType, observer))
    }

    /**
     * Maps to the main type first, unlike obtainSelloutList, which uses the type as given.
     */
    override fun obtainMappingList(cardType: Int): List<Triple<AreaInfo, DeviceOSVersion, Int>>? {
        val mainTypeId = typeMappingMain(cardType)
        return priceMappingByType[mainTypeId]?.mapping
    }

    override fun obtainRemoteAreaList(): List<AreaInfo> {
        // Returns a copy, so callers cannot change the stored set.
        return remoteAreas.toList()
    }

    override fun obtainSelloutList(cardType: Int): List<Triple<AreaInfo, DeviceOSVersion, Int>>? {
        return priceMappingByType[cardType]?.selloutList
    }

    /**
     * Default (area, OS, card type) for a tab: the selected area and OS, resolved through the
     * mapping. Null when any of these is missing or the resolved card type is not in
     * supportCardTypeList.
     */
    override fun obtainSepConf(
        cardType: Int,
        deviceTypeTabBean: DeviceTypeTabBean
    ): Triple<AreaInfo, DeviceOSVersion, Int>? {
        val priceMap = priceMappingByType[cardType] ?: return null
        val area = (if (deviceTypeTabBean == DeviceTypeTabBean.IOS) {
            priceMap.iosAreaList.second
        } else {
            priceMap.areaList.second
        }) ?: return null
        val os = (if (deviceTypeTabBean == DeviceTypeTabBean.IOS) {
            priceMap.iosList.second
        } else {
            priceMap.osList.second
        }) ?: return null
        val find = priceMap.mapping.firstOrNull { it.first == area && it.second == os } ?: return null
        if (supportCardTypeList().contains(find.third)) {
            return Triple(area, os, find.third)
        }
        return null
    }

    /**
     * Live data first, then the stored list under KEY_DEVICE_INFO, which this class writes in two
     * places.
     */
    internal fun cardTypeInfoList(): List<CardTypeInfo>? {
        return deviceInfoLive.value
            ?: (KeyValueStore.getInstance().getList("KEY_DEVICE_INFO"))
    }

    /**
     * A missing, empty or unparseable cache all yield null after logging the reason.
     */
    private fun loadPriceOrderCache(): List<PackageBaseBean>? {
        return runCatching {
            val cacheJson = KeyValueStore.getInstance().getString("conf_data_price_order")
            if (cacheJson.isNullOrEmpty()) {
                throw IllegalStateException("购买配置的缓存为空")
            }
            val priceOrder: List<PackageBaseBean>? = GsonUtils.fromJson(
                cacheJson,
                GsonUtils.getListType(PackageBaseBean::class.java)
            )
            if (priceOrder.isNullOrEmpty()) {
                throw IllegalStateException("购买配置的缓存序列化为空")
            }
            cleanPriceOrder(priceOrder) ?: throw IllegalStateException("购买配置缓存清洗后为空")
        }.onFailure {
            AppLog.warn(it.message ?: "")
        }.getOrNull()
    }

    /**
     * The cache key is the prefix followed by the card type, so type 7 reads "support_game_list7".
     * A JSON null fails the non-null assertion and yields an empty list.
     */
    override fun querySupportGamesByCardType(cardType: Int): List<String> {
        val cacheJson = KeyValueStore.getInstance().getStringWithDefault("support_game_list$cardType", "")
        if (!cacheJson.isNullOrEmpty()) {
            return runCatching {
                val gmLists: List<String>? = GsonUtils.fromJson(
                    cacheJson,
                    GsonUtils.getListType(String::class.java)
                )
                gmLists!!
            }.getOrElse {
                AppLog.warn("cache decode json fail, reason:${it.message}")
                emptyList()
            }
        }
        // Reached only when the cached text is empty or absent.
        AppLog.debug("device support game-list decode json empty, isCache:${KeyValueStore.getInstance().store.contains("support_game_list$cardType")}")
        return emptyList()
    }

    /**
     * A linear scan over the live or cached list; null when neither has data.
     */
    override fun getDeviceInfoByCardType(cardType: Int): CardTypeInfo? {
        val deviceInfos = cardTypeInfoList()
        if (deviceInfos == null || deviceInfos.isEmpty()) return null

        AppLog.info("getDeviceInfoByCardType call, cache:true, cardType:$cardType")
        return deviceInfos.firstOrNull { it.cardType == cardType }
    }



    override fun getRenderVersion(): Int {
        return renderVersion.get()
    }

    // The selected area is null when none is configured; callers check first for null although
    // the interface's type does not say so.
    @Suppress("UNCHECKED_CAST")
    override fun getAreaList(
        cardType: Int,
        osTypeTabBean: DeviceTypeTabBean
    ): Pair<AreaInfo, MutableList<AreaInfo>> {
        // Without a mapping for the main type, the iOS tab gets Singapore and the Android tab gets
        // the local list for the type's category; the selected area is null in both cases.
        val priceMap = priceMappingByType[typeMappingMain(cardType)]
        val type2Category = type2Category(cardType)
        val currentList = if (priceMap == null) {
            AppLog.warn("priceOrder解析异常, area空安全处理")
            if (osTypeTabBean == DeviceTypeTabBean.IOS) {
                /*查询时的兜底*/
                null to mutableListOf(AreaInfo.SINGAPORE)
            } else {
                // 本地兜底
                null to (localTypeMap.value[type2Category]?.toMutableList()
                    ?: mutableListOf())
            }
        } else {
            if (osTypeTabBean == DeviceTypeTabBean.IOS) {
                priceMap.iosAreaList.second to priceMap.iosAreaList.first.toMutableList()
            } else {
                priceMap.areaList.second to priceMap.areaList.first.toMutableList()
            }
        }
        AppLog.info("getAreaList:>>>$currentList, osType:$osTypeTabBean")
        return currentList as Pair<AreaInfo, MutableList<AreaInfo>>
    }

    // The default os is null when none is configured, as in getAreaList.
    @Suppress("UNCHECKED_CAST")
    override fun getOsList(
        cardType: Int,
        area: AreaInfo,
        osType: DeviceTypeTabBean
    ): Pair<DeviceOSVersion, MutableList<DeviceOSVersion>> {
        // Filters the main type's mapping by area and tab, with only DeviceOSVersion.IOS_14
        // classed as the iOS tab. An OS appears once per matching triple, so two card types
        // sharing an area and OS list it twice.
        val priceMap = priceMappingByType[typeMappingMain(cardType)]
        if (priceMap == null) {
            AppLog.warn("后台os配置异常,数据为空! 主类型:$cardType, area:$area")
            return (null to mutableListOf<DeviceOSVersion>()) as Pair<DeviceOSVersion, MutableList<DeviceOSVersion>>
        }
        val group = priceMap.mapping.filter {
            val osVersion = it.second
            val osTypeBean = when (osVersion) {
                DeviceOSVersion.IOS_14 -> DeviceTypeTabBean.IOS
                else -> DeviceTypeTabBean.ANDROID
            }
            (it.first == area
                    &&
                    osTypeBean == osType)
        }
        val list = group.map {
            it.second
        }.toMutableList()
        // The default OS is the selected Android entry for this area, found by the hash of
        // area.code; null when none was selected or the texts differ.
        val os = priceMap.selectOSArray[area.code.hashCode()]?.os
        val defOS = AreaOsHelper.parseOsVersion(os)
        AppLog.debug("cardType：$cardType, area:$area ->>> os:$defOS, total-os:$list")
        return (defOS to list) as Pair<DeviceOSVersion, MutableList<DeviceOSVersion>>
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class)
    override fun getOsList(cardType: Int, area: AreaInfo): Pair<DeviceOSVersion, MutableList<DeviceOSVersion>> {
        val priceMap = priceMappingByType[typeMappingMain(cardType)]
        if (priceMap == null) {
            AppLog.warn("后台os配置异常,数据为空! 主类型:$cardType, area:$area")
            return (null to mutableListOf<DeviceOSVersion>()) as Pair<DeviceOSVersion, MutableList<DeviceOSVersion>>
        }
        AppLog.debug("getOsList main:${typeMappingMain(cardType)}, child:${priceMap.mapping}")
        val group = priceMap.mapping.filter { it.first == area }
        val list = group.map {
            it.second
        }.toMutableList()
        val os = priceMap.selectOSArray[area.code.hashCode()]?.os
        return (AreaOsHelper.parseOsVersion(os) to list) as Pair<DeviceOSVersion, MutableList<DeviceOSVersion>>
    }

    /**
     * Returns true only when a successful response was written. The epoch taken at the start lets
     * a newer fetch or invalidate make this one's result stale.
     */
    private suspend fun fetchCustomList(): Boolean {
        val epochAtStart = customListEpoch.incrementAndGet()
        val session = LoginManager2.getInstance()
        val isAuth = session.isLogged()
        // uid and token are sent only for a logged-in session; otherwise both are null.
        val uid = if (isAuth) session.getUid() else null
        val token = if (isAuth) session.getToken() else null
        val request = CustomListReq(
            ChannelConfig.current().channelId,
            ChannelConfig.current().pchannelId,
            20,
        )
        val result = try {
            Result.success(
                ServiceFactory.getDefault().createService(ApiHomeService::class.java).queryCustomList(
                    request,
                    uid,
                    token
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            val response = result.getOrNull()!!
            if (response.isSuccess() && response.data != null) {
                // A success is written only if no other fetch or invalidate started since this one
                // did.
                if (epochAtStart != customListEpoch.get()) {
                    AppLog.info("customList epoch stale (myEpoch=$epochAtStart), skip write")
                    return false
                }
                val appList = response.data?.appList
                // Cleared before publishing so observeCustomListState maps the new list to Success
                // rather than to an older error.
                customListFailure = null
                if (ThreadUtils.isMainThread()) {
                    customListLive.setValue(appList)
                } else {
                    customListLive.postValue(appList)
                }
                AppLog.info("customList 请求成功: appCount=${response.data?.appList?.size ?: 0}, isAuth=$isAuth")
                return true
            }
            // A non-success code or null data is recorded; an empty list is published only when
            // nothing is shown yet and this fetch is still current, so an earlier good list stays
            // visible.
            AppLog.warn("customList 请求失败: code=${response.code}, msg=${response.msg}")
            customListFailure = (response.code ?: -1) to (response.msg ?: "")
            if (customListLive.value == null && epochAtStart == customListEpoch.get()) {
                val empty = emptyList<CustomAppBean>()
                if (ThreadUtils.isMainThread()) {
                    customListLive.setValue(empty)
                } else {
                    customListLive.postValue(empty)
                }
            }
        }
        // A thrown request error is recorded with code -1 and handled like a failed response.
        result.exceptionOrNull()?.let { ex ->
            AppLog.warn("customList 请求异常: ${ex.message}")
            customListFailure = -1 to (ex.message ?: "")
            if (customListLive.value == null && epochAtStart == customListEpoch.get()) {
                val empty = emptyList<CustomAppBean>()
                if (ThreadUtils.isMainThread()) {
                    customListLive.setValue(empty)
                } else {
                    customListLive.postValue(empty)
                }
            }
        }
        return false
    }

    /**
     * compareAndSet drops overlapping calls; the finally block releases the flag even when the
     * fetch throws.
     */
    override fun requestCustomList() {
        if (!customListInFlight.compareAndSet(false, true)) {
            AppLog.info("requestCustomList in-flight, skip")
            return
        }

        scope.launch {
            try {
                fetchCustomList()
            } finally {
                customListInFlight.set(false)
            }
        }
    }

    // ==================== 首页自定义分区 ====================
    // 先清空当前缓存视图（live 置 null），再请求远端；超过 timeoutMillis 未返回按失败回调。

    @Suppress("UNCHECKED_CAST")
    override fun observeCustomList(owner: LifecycleOwner, observer: Observer<List<CustomAppBean>>) {
        // The list is null while a refetch runs (see invalidateAndRefetchCustomList).
        customListLive.observe(owner, observer as Observer<List<CustomAppBean>?>)
    }

    override fun observeCustomListState(owner: LifecycleOwner, observer: Observer<CustomAppListState>) {
        // The list is null while a refetch runs (see invalidateAndRefetchCustomList); an empty list
        // published by a failed fetch is reported as that failure.
        customListLive.observe(owner) { list ->
            val failure = customListFailure
            observer.onChanged(
                when {
                    list == null -> CustomAppListState.Loading
                    // An empty list with no recorded failure, such as a successful fetch with no
                    // apps, is reported as Success.
                    list.isEmpty() && failure != null -> CustomAppListState.Error(failure.second, failure.first)
                    else -> CustomAppListState.Success(list)
                }
            )
        }
    }

    override fun getCustomListCache(): List<CustomAppBean>? = customListLive.value

    /**
     * Raises the epoch so older in-flight fetches cannot write, then sets the list to null so
     * observers see Loading. On timeout or error isSuccess stays false, and nothing here writes
     * the list again, so it stays null until a later fetch publishes one. onReady always runs on
     * the main thread.
     */
    override fun invalidateAndRefetchCustomList(onReady: (Boolean) -> Unit) {
        scope.launch {
            customListEpoch.incrementAndGet()
            if (ThreadUtils.isMainThread()) {
                customListLive.setValue(null)
            } else {
                customListLive.postValue(null)
            }
            var isSuccess = false
            try {
                isSuccess = withTimeout(timeoutMillis) {
                    CustomListLoader(this@StrategyRepository)()
                }
            } catch (e: TimeoutCancellationException) {
                AppLog.info("invalidateAndRefetch timeout ${timeoutMillis}ms")
            } catch (e: Exception) {
                AppLog.warn("invalidateAndRefetch error: ${e.message}")
            }
            withContext(Dispatchers.Main) {
                onReady(isSuccess)
            }
        }
    }

    /**
     * When a run is already in flight, onReady runs on scope's IO threads, not the main thread,
     * with true only if a non-empty cached custom list exists.
     */
    override fun requestPriceOrderAndCustomListConcurrent(onReady: (Boolean) -> Unit) {
        if (!priceOrderInFlight.compareAndSet(false, true)) {
            AppLog.info("requestPriceOrderAndCustomListConcurrent in-flight, skip; callback cached state")
            val cached = getCustomListCache()
            scope.launch { onReady(cached != null && cached.isNotEmpty()) }
            return
        }
        // Taken before launching so ConcurrentPriceOrderBlock can measure time from the request,
        // not from when the coroutine starts.
        val requestStartMs = System.currentTimeMillis()
        scope.launch {
            ConcurrentPriceOrderBlock(this@StrategyRepository, requestStartMs, onReady).run(this)
        }
    }

    /* 具体的数据加载等逻辑方法 */

    override suspend fun getDeviceInfoByCardTypeWithRefresh(cardType: Int): CardTypeInfo? {
        // Checked once without the lock and again under it, so several callers missing the same
        // cache trigger one network call.
        getDeviceInfoByCardType(cardType)?.let { return it }

        val mutex = mutex

        mutex.lock(null)
        return try {
            getDeviceInfoByCardType(cardType)?.let { return it }
            AppLog.info("getDeviceInfoByCardTypeWithRefresh cache miss, cardType:$cardType, refresh from remote")

            val result = runCatching {
                AppLog.getApiProvider().obtainDeviceApi().cardTypeConfig()
            }
            result.exceptionOrNull()?.let {
                // Cancellation is rethrown; other failures are logged and fall through to an empty
                // result.
                if (it is CancellationException) {
                    throw it
                }
                AppLog.warn("cardTypeConfig refresh failed: ${it.message}")
            }
            val wrapper = ResponseMapper.toWrapperDefault(result)
            val infos = wrapper?.data
            // A failed or empty response returns null without touching the live data or the cache.
            if (infos.isNullOrEmpty()) return null

            if (ThreadUtils.isMainThread()) {
                deviceInfoLive.setValue(infos)
            } else {
                deviceInfoLive.postValue(infos)
            }
            // The cache write happens on IO while the mutex is still held.
            withContext(Dispatchers.IO) {
                KeyValueStore.getInstance().putString("KEY_DEVICE_INFO", GsonUtils.toJson(infos))
            }
            // Null when the refreshed list still lacks the requested type.
            infos.firstOrNull { it.cardType == cardType }
        } finally {
            mutex.unlock(null)
        }
    }

    /** 主类型映射map*/
    override fun typeMappingMain(cardType: Int): Int {
        // A type that is itself a main type maps to itself.
        if (mainTypeToCardTypes.indexOfKey(cardType) >= 0) return cardType
        var mainType: Int = cardTypeToMainType.get(cardType, -1)
        if (mainTypeToCardTypes.size() == 0) {
            AppLog.warn("call timing too early! check your logic")
        }
        // On a cache miss, scans every main type's child list without stopping early, so a type
        // listed under several main types maps to the last key scanned. Example: children {12:
        // [12, 11]} turn 11 into 12 and cache it; an unknown type gives -1.
        if (mainType < 0) {
            //search from data
            val remote2MappingCopy = mainTypeToCardTypes
            val size = remote2MappingCopy.size()
            for (index in 0 until size) {
                val key = remote2MappingCopy.keyAt(index)
                val value = remote2MappingCopy.valueAt(index)
                if (value.contains(cardType)) {
                    cardTypeToMainType.put(cardType, key)
                    mainType = key
                }
            }
        }
        if (mainType < 0) {
            AppLog.warn("fake mainType plan maybe crash. search:$cardType not found main type, local-mapping:$mainTypeToCardTypes")
        }
        return mainType
    }

    /** 类型映射成归类信息 */
    override fun type2Category(cardType: Int): String {
        // Scans every entry, so when several group names share a main type the last one wins; no
        // match gives "".
        val mainType = typeMappingMain(cardType)
        var category = ""
        categoryToMainType.forEach { (t, u) ->
            if (u == mainType) {
                category = t
            }
        }
        /*统一大写*/
        return category.uppercase(Locale.ENGLISH)
    }

    /**
     * Uses the OS text from the device info first, then from the remote price entries; any
     * exception is logged and yields null.
     */
    override fun cardTypeMappingOs(cardType: Int): DeviceOSVersion? {
        val result = runCatching {
            val infoList = cardTypeInfoList()
            val info = infoList?.filter {
                it.cardType == cardType
            }
            var os = info?.firstOrNull()?.os?.let {
                parseDeviceOsVersion(it)
            }
            if (os == null) {
                // 本地策略兜底
                os = remoteCardPrices[cardType]?.os?.let { parseDeviceOsVersion(it) }
            }
            os
        }
        return result.getOrElse {
            AppLog.warn("cardTypeMappingOs fail, type:$cardType, reason:${it.message}")
            null
        }
    }

    override fun getDevicePackageInfo(
        type: Int,
        area: AreaInfo?,
        os: DeviceOSVersion?
    ): DevicePackageInfo? {
        // Live data first, then the JSON cached under obs_package_info; an empty or unparseable
        // cache returns null.
        var configList: List<DevicePackageInfoBean>? = devicePackageLive.value
        if (configList.isNullOrEmpty()) {
            AppLog.info("设备配置live为空")
            run {
                val cache = KeyValueStore.getInstance()
                    .getString("obs_package_info")
                configList =
                    runCatching {
                        GsonUtils.fromJson<List<DevicePackageInfoBean>>(
                            cache,
                            GsonUtils.getListType(DevicePackageInfoBean::class.java)
                        )
                    }
                        .onFailure {
                            AppLog.warn("设备配置信息解析异常:${it.message}")
                        }.getOrNull()

                if (configList.isNullOrEmpty()) {
                    AppLog.info("设备配置cache为空")
                    return null
                }
            }
        }

        // Two card types are looked up under another type's entry; every other type is looked up
        // as itself.
        val customType = when (type) {
            34 -> 53
            35 -> 52
            else -> type
        }

        val targetDevice = configList?.firstOrNull { it.cardType == customType }
        if (targetDevice == null) {
            AppLog.warn("设备配置信息为空, type:$type, $area, $os")
            return null
        }

        val specifyDeviceInfos = targetDevice.specify
        // A specific entry needs both the area match and an equal OS text; without one, the type's
        // common entry is returned.
        val specifyValue = specifyDeviceInfos?.firstOrNull {
            val c1 = it.area?.contains(area?.code ?: "") == true
            val c2 = it.os == os?.os
            AppLog.warn("设备配置特定信息匹配, c1:$c1, c:$c2")
            c1 && c2
        }

        return specifyValue ?: targetDevice.common
    }


    override fun obtainSupportMainTypeList(): List<Int> {
        // Starts from supportCardTypeList order, so the result follows live device info or the
        // built-in defaults.
        val types = obtainSupportCardTypeList(false)
        return AppLog.getStrategyServer().getMainCardTypeList(types)
    }

    /**
     * distinct keeps first-occurrence order. Example: [5, 6, 7], where 6 belongs to main type 5
     * and 7 is unknown, gives [5, -1].
     */
    override fun getMainCardTypeList(anyList: List<Int>): List<Int> {
        return anyList.map { typeMappingMain(it) }
            .distinct()
            .also {
                AppLog.info("getMainTypeList>>> old:$anyList, new:$it")
            }
    }

    /**
     * Reads only the live device info, not the stored KEY_DEVICE_INFO list that cardTypeInfoList
     * also uses.
     */
    private fun supportCardTypeList(): List<Int> {
        return deviceInfoLive.value?.map { it.cardType } ?: defaultCardTypes
    }

    override fun obtainSupportCardTypeList(forOrder: Boolean): List<Int> {
        if (!forOrder) {
            return supportCardTypeList()
        }
        // With forOrder, uses the live or cached list sorted by descending sort; without data, the
        // defaults in their given order.
        return cardTypeInfoList()
            ?.sortedWith(CardTypeSortComparator())
            ?.map { it.cardType } ?: defaultCardTypes
    }

    override fun obtainSupportHDCardTypeList(): List<Int> {
        // Written by SaveSupportHdConfig on each strategy load. A missing, unparseable or empty
        // cached list all fall back to the same three built-in types.
        val list = runCatching {
            val text = KeyValueStore.getInstance().getString("obs_support_hd")
            if (text.isNullOrEmpty()) throw NullPointerException("remote support hd config is null")
            // javaObjectType gives Gson the boxed Integer element type that a generic list needs.
            val data: List<Int>? = GsonUtils.fromJson(text, GsonUtils.getListType(Int::class.javaObjectType))
            if (data.isNullOrEmpty()) throw NullPointerException("remote support hd parse fail")
            data
        }.onFailure {
            AppLog.warn("obtainSupportHDCardTypeList fail, reason:${it.message}")
        }.getOrDefault(listOf(72, 52, 35))
        AppLog.info("current support hd type:$list")
        return list
    }

    companion object {

        /**
         * Returns null or empty input unchanged and keeps groups whose areas are null. Otherwise
         * drops null areas and null OS entries, copying each changed bean. Example: areas [A,
         * null] with A's types [t1, null, t2] become [A'] with types [t1, t2], and the warning
         * reports areas=1, types=1.
         */
        fun cleanPriceOrder(priceOrder: List<PackageBaseBean>?): List<PackageBaseBean>? {
            priceOrder ?: return priceOrder

            priceOrder.takeIf { it.isNotEmpty() } ?: return priceOrder

            val cleaned = mutableListOf<PackageBaseBean>()
            var totalAreasDropped = 0
            var totalTypesDropped = 0

            for (pkg in priceOrder) {
                val areas = pkg.areas
                if (areas == null) {
                    cleaned.add(pkg)
                    continue
                }
                val cleanedAreas = mutableListOf<AreaBean>()

                val filteredAreas = areas.filterNotNull()
                totalAreasDropped += areas.size - filteredAreas.size

                for (area in filteredAreas) {
                    val types = area.types
                    if (types == null) {
                        cleanedAreas.add(area)
                        continue
                    }
                    val filteredTypes = types.filterNotNull()
                    totalTypesDropped += types.size - filteredTypes.size

                    cleanedAreas.add(area.copy(types = filteredTypes))
                }

                cleaned.add(pkg.copy(areas = cleanedAreas))
            }

            if (totalAreasDropped > 0 || totalTypesDropped > 0) {
                AppLog.warn("价格配置存在脏数据, 已清理: areas=$totalAreasDropped, types=$totalTypesDropped")
            }
            return cleaned
        }

        /**
         * Splits the text into a number and a word; the word picks Android or iOS versions, and
         * the number must equal one version's os value. An unknown word or no match gives null,
         * and a number of -1 is logged as a failure before returning null.
         */
        fun parseDeviceOsVersion(os: String): DeviceOSVersion? {
            fun innerOs2DeviceOsVersion(os: String): DeviceOSVersion? {
                return runCatching {
                    val (type, os_c) = os.splitDigitsAndLetters()
                    val supportOs = when {
                        "android".equals(os_c, true) ->
                            DeviceOSVersion.entries.filter { it.osType == DeviceTypeTabBean.ANDROID }

                        "ios".equals(os_c, true) ->
                            DeviceOSVersion.entries.filter { it.osType == DeviceTypeTabBean.IOS }

                        else -> emptyList()
                    }
                    if (type == -1) {
                        throw RuntimeException(
                            "origin os:$os, " +
                                    "os_t:$os_c, " +
                                    "os_c:$type, " +
                                    "support:$supportOs"
                        )
                    }
                    supportOs.firstOrNull { it.os == type }
                }.onFailure {
                    AppLog.warn("cardTypeMappingOs fail, reason:${it.message}")
                }.getOrNull()
            }
            return innerOs2DeviceOsVersion(os).also {
                AppLog.debug("innerOs2DeviceOsVersion os:$os -> $it")
            }
        }

    }

    /**
     * Awaits both fetches, which run concurrently, so the await order does not change timing.
     * customMerged is true only when the custom fetch succeeded and the list read at that moment
     * is non-empty.
     */
    class ConcurrentFetchCoroutine(
        private val priceDeferred: Deferred<Boolean>,
        private val customDeferred: kotlinx.coroutines.Deferred<Boolean>,
        val customMerged: Ref.BooleanRef,
        private val repo: StrategyRepository,
        private val startTime: Long
    ) {
        suspend operator fun invoke() {
            val priceOk = priceDeferred.await()
            val customOk = customDeferred.await()
            customMerged.element = customOk && !repo.customListLive.value.isNullOrEmpty()
            val elapsed = System.currentTimeMillis() - startTime
            ServiceLocator.logBusiness("concurrent fetch done in ${elapsed}ms, priceOk=$priceOk, customOk=$customOk, customMerged=${customMerged.element}")
        }
    }
    /**
     * Turns every throwable, cancellation included, into false.
     */
    class CustomListFetchCoroutine(private val repo: StrategyRepository) {
        suspend operator fun invoke(): Boolean {
            return try {
                repo.fetchCustomList()
            } catch (e: Throwable) {
                AppLog.warn("customListDeferred fail: ${e.message}")
                false
            }
        }
    }
    /**
     * Turns every throwable, cancellation included, into false.
     */
    class PriceOrderFetchCoroutine(private val repo: StrategyRepository) {
        suspend operator fun invoke(): Boolean {
            return try {
                repo.fetchAndMergeStrategy()
            } catch (e: Throwable) {
                AppLog.warn("priceOrderDeferred fail: ${e.message}")
                false
            }
        }
    }
    /**
     * Reads the ref when invoked, so the result must be set before this runs.
     */
    class NotifyMergeResultCallback(private val callback: (Boolean) -> Unit, private val result: Ref.BooleanRef) {
        operator fun invoke() { callback(result.element) }
    }
    /**
     * A remote list is stored as JSON and the asset text as it is, under the key
     * obtainSupportHDCardTypeList reads. A non-list value fails the cast and also takes the asset
     * path.
     */
    class SaveSupportHdConfig(private val result: Result<Any>) {
        operator fun invoke() {
            // Falls back to the bundled asset when the remote config is missing or not a list
            val config = try {
                result.getOrNull() as List<*>? ?: throw NullPointerException("support hd config remote is null")
            } catch (e: Throwable) {
                ServiceLocator.logErrorMessage("remote hd config parse fail,case:${e.message}.")
                ResourceUtils.readAssets2String("device_support_hd.json")
            }
            KeyValueStore.getInstance().putString("obs_support_hd", if (config is String) config else GsonUtils.toJson(config))
        }
    }
    /**
     * Reads the ref when invoked, so the result must be set before this runs.
     */
    class NotifyResultCallback(private val callback: (Boolean) -> Unit, private val result: Ref.BooleanRef) {
        operator fun invoke() { callback(result.element) }
    }
    /**
     * Stores the list under the same key cardTypeInfoList reads.
     */
    class SaveDeviceInfoAction(private val cardTypes: List<CardTypeInfo>) {
        operator fun invoke() {
            KeyValueStore.getInstance().putList("KEY_DEVICE_INFO", cardTypes)
        }
    }
    // Orders card types by descending sort value
    class CardTypeSortComparator : Comparator<CardTypeInfo> {
        /**
         * Arguments are swapped to sort in descending order; sortedWith is stable, so equal sort
         * values keep their input order.
         */
        override fun compare(a: CardTypeInfo, b: CardTypeInfo): Int = compareValues(b.sort, a.sort)
    }
    /**
     * Used under withTimeout by invalidateAndRefetchCustomList; cancellation reaches
     * fetchCustomList, which rethrows it.
     */
    class CustomListLoader(private val repo: StrategyRepository) {
        suspend operator fun invoke(): Boolean = repo.fetchCustomList()
    }
    /**
     * Switches to the main thread so the callback can touch views or call LiveData.setValue.
     */
    class DispatchCallbackOnMain(private val callback: (Boolean) -> Unit, private val result: Boolean) {
        suspend operator fun invoke() {
            withContext(Dispatchers.Main) { callback(result) }
        }
    }
    /**
     * Looks up the API provider on every call, so nothing is held between calls.
     */
    class QueryPriceAttrCoroutine {
        suspend operator fun invoke(): LDResultWrapper<List<PriceAttrBean>> {
            val apiProvider = ServiceLocator.getApiProvider()
            val deviceApi = apiProvider.obtainDeviceApi()
            return deviceApi.queryPriceAttr()
        }
    }
}
