/*
 * Shows the devices of one main device type, chosen by a tab argument, filtered to the area picked
 * in the server list view and to an Android version derived from the devices' card types.
 * initParams sets mainType. prepareData's observers then drive updateAndroidVersion, which
 * resolves the version list and the chosen version and calls refreshList. refreshList either
 * re-renders cached rows or asks the view model to load them, and loaded lists come back through
 * renderList. Selection state lives in view model maps keyed by card type or main type
 * (selectedCache, pendingSelections, selectCounts), and the activity's bottom bar is updated from
 * selectCounts.
 */
package com.ld.obdeza.fragment

import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.AreaInfo
import ui.binding3.FrameListBinding
import ui.binding3.ServerInfoBinding2
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.TabBean
import com.ld.common.server.IStrategyCompatServer
import com.ld.obdeza.activity.SelectDeviceWithAreaActivity
import com.ld.obdeza.adapter.SelectWithAreaAdapter
import app.devicelist.DeviceSelectViewModel
import app.devicestatus.DeviceStatus
import devicestatus.SelectCount
import app.state.LoadState
import app.log.ServiceLocator
import device.version.CardTypeMapper
import me.kang.engine.arch.mvvm.ArchFragment
import me.kang.engine.http.PaginationModel
import app.fragment.AreaSelectObserver
import java.util.concurrent.atomic.AtomicBoolean
import views.disableView
import views.enableView
import views.hideView
import views.showView

/**
 * 购买页面第二层选中机型设备
 */
class SelectDeviceWithAreaFragment : ArchFragment<DeviceSelectViewModel, FrameListBinding>(
    FrameListBinding::inflate,
    true,
    true
) {

    var cachedVersionKey: String? = null

    /**
     * Set when updateAndroidVersion finds no version to select and cleared on the next success;
     * the price-order callback reruns updateAndroidVersion only while this is true.
     */
    var versionMissing = false

    /**
     * Elapsed-realtime timestamp of the last request that was not throttled; the initial 0 lets
     * the first call through.
     */
    private var lastRequestTime = 0L

    /**
     * Tracks whether the empty footer is attached, so showEmptyFooter adds it at most once and the
     * render paths know when to remove it.
     */
    var emptyViewShown = false

    val isRequesting = AtomicBoolean(false)

    /**
     * Minimum gap between price-order requests that do not come from the coordinator: 30 seconds,
     * in elapsed-realtime milliseconds.
     */
    private val requestIntervalMs = 30000L

    /**
     * Inflated on first access without locking, so it must only be touched on the main thread; its
     * server list view supplies the current area and its Android version view shows the version
     * choices.
     */
    val versionView by lazy(LazyThreadSafetyMode.NONE) {
        ServerInfoBinding2.inflate(
            layoutInflater
        )
    }

    val adapter by lazy(LazyThreadSafetyMode.NONE) { SelectWithAreaAdapter() }

    /**
     * Stays -1 until initParams reads a tab argument; updateSelectCount returns early while it is
     * -1.
     */
    var mainType = -1

    var lastSelectedType = Int.MIN_VALUE

    override fun prepareData() {
        super.prepareData()
        // A change of order triggers a full version resolve, which ends in refreshList.
        viewModel.orderBy.observe(viewLifecycleOwner) {
            updateAndroidVersion(null)
        }
        // Renders the list stored under mainType, for the area currently shown in the server list
        // view.
        viewModel.getDeviceLists().observe(viewLifecycleOwner) { lists ->
            renderList(mainType, lists?.get(mainType), versionView.serverListView.getCurrentSelectType())
        }
        // Re-renders the current cached list so that a load-state change alone updates the loading
        // card, footer or empty view without a new list.
        viewModel.loadStates.observe(viewLifecycleOwner) {
            renderList(
                mainType,
                viewModel.getDeviceLists().value?.get(mainType),
                versionView.serverListView.getCurrentSelectType()
            )
        }
    }

    override fun initListeners() {
        super.initListeners()
        // reset view every create
        lastSelectedType = Int.MIN_VALUE
        cachedVersionKey = null

        // The frame card stays visible until renderList has rows or an End state that hides it.
        binding.frameCard.showView()
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@SelectDeviceWithAreaFragment.adapter
        }
        // The adapter is a lifecycle observer bound to the view's lifecycle, so it follows each
        // view re-creation.
        viewLifecycleOwner.lifecycle.addObserver(adapter)
        //加载逻辑
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Any exception from the mapping becomes null, and a missing main type or stored
            // version makes this load-more event do nothing.
            val main = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
                ?: return@setOnLoadMoreListener
            val areaInfo = versionView.serverListView.getCurrentSelectType()
            // The next page is asked for with the version shown for the current area.
            val version = viewModel.getOsVersions().value?.get(DeviceSelectViewModel.areaKey(main, areaInfo))
                ?: return@setOnLoadMoreListener
            // Unlike the calls in refreshList, enforceReset is false here and the last flag is
            // true.
            viewModel.loadDevices(mainType, areaInfo, version, false, true)
        }

        // 机型或线路切换
        val strategy: IStrategyCompatServer = ServiceLocator.strategyServer()
        // The observer gets this fragment and is registered against the view's lifecycle owner, so
        // it is scoped to the current view.
        strategy.observePriceTabList(viewLifecycleOwner, AreaSelectObserver(this))
    }

    override fun initParams() {
        super.initParams()
        // API 33 and later use the typed getSerializable; older versions use the untyped call, and
        // the cast below checks the type.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("ld-tab-arg", TabBean::class.java)
        } else {
            arguments?.getSerializable("ld-tab-arg")
        }
        val tag = data as? TabBean
        // Without a TabBean, mainType stays -1 and later methods log and return.
        if (tag == null) {
            ServiceLocator.logInfo("select with area page: tab bean is null!")
            return
        }
        mainType = tag.type
    }

    /**
     * 规格切换刷新列表
     * enforceReset:完全移除缓存,强制重新走网络请求
     */
    fun refreshList(
        areaInfo: AreaInfo,
        version: DeviceOSVersion,
        enforceReset: Boolean
    ) {
        // Any exception thrown by the mapping is turned into null here.
        val main: Int? = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
        if (null == main) {
            ServiceLocator.logErrorMessage("select with area: main type is null, cur:$mainType")
            return
        }

        // The fallback block logs and yields main, so when no card type matches, the main type
        // itself is the cache key.
        val cardType = CardTypeMapper.mapCardTypeOrFallback(main, areaInfo, version) { ServiceLocator.logErrorMessage("refresh list"); main }

        // 判断内存数据是否存在
        val cacheList = viewModel.getDeviceLists().value
        val selectList: List<DeviceStatus>? = cacheList?.get(cardType)
        // With enforceReset false and a cache present, a missing or empty entry for this card type
        // starts a normal load, and a non-empty one is rendered from memory without a request.
        if (!enforceReset && cacheList != null) {
            if (selectList.isNullOrEmpty()) {
                viewModel.loadDevices(mainType, areaInfo, version, enforceReset, false)
                return
            } else {
                // Puts only this area's rows into the adapter. For example, 5 cached rows of which
                // 3 are in the area show 3.
                filterByArea(selectList, areaInfo)

                ServiceLocator.logInfo("切换缓存数据渲染 cardType:$cardType, area:$areaInfo, version:$version")

                // The paging state of the cached card type decides whether load-more is closed or
                // left open for the next page.
                val loadState: PaginationModel = viewModel.getPaginations()[cardType]
                if (loadState.isEnd) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                // Recomputes the card type from the view's current area and the stored version,
                // which can differ from the refreshList arguments, and only marks rows already in
                // the adapter.
                run restore@{
                    val main = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
                    if (null == main) {
                        ServiceLocator.logErrorMessage("select with area: main type is null, cur:$mainType")
                        return@restore
                    }

                    val areaInfo = versionView.serverListView.getCurrentSelectType()
                    val osVersion = viewModel.getOsVersions().value?.get(DeviceSelectViewModel.areaKey(main, areaInfo))
                    if (osVersion == null) {
                        ServiceLocator.logErrorMessage("render select data: version is null")
                        return@restore
                    }

                    val selectList = adapter.data.filterIsInstance<DeviceStatus>()
                    val selectCard = CardTypeMapper.mapCardTypeOrFallback(main, areaInfo, osVersion) {
                        ServiceLocator.logErrorMessage("select list:$selectList")
                        main
                    }

                    val firstSelect = selectList.firstOrNull()
                    // With no DeviceStatus rows there is nothing to mark.
                    if (firstSelect == null) {
                        ServiceLocator.logInfo("当前:$selectCard 无数据, 忽略选中状态更新")
                        return@restore
                    }

                    //先检测是否有缓存数据
                    val unUseTemp = viewModel.selectedCache.value[selectCard]
                    if (unUseTemp.isNullOrEmpty()) {
                        ServiceLocator.logInfo("当前:$selectCard 历史选中数据为空, 忽略状态更新")
                        return@restore
                    }

                    // Stored selections are reapplied only when the first row's card type differs
                    // from the recomputed one.
                    if (firstSelect.cardType != selectCard) {
                        //还原之前的选择条目
                        ServiceLocator.logInfo("更改类型, 恢复历史选中数据")
                        unUseTemp.forEachIndexed { _, selectTmp ->
                            val findIndex = adapter.data.indexOf(selectTmp)
                            // Entries are found by equality in adapter.data; a missing entry is
                            // skipped, and so is an index at or past the count of DeviceStatus
                            // rows.
                            if (findIndex == -1 || findIndex >= selectList.size) {
                                ServiceLocator.logErrorMessage("更新选中状态 index:$findIndex")
                                return@forEachIndexed
                            }
                            //这里数据集只要用暂存的数据标记一下即可
                            val find = adapter.data[findIndex]
                            (find as? DeviceStatus)?.isSelect = true
                            adapter.notifyItemChanged(findIndex)
                        }
                    }
                }

                // Counts are refreshed after a cache render; selectedCache is not rewritten on
                // this path.
                updateSelectCount()
                return
            }
        }
        // 强制走网络规则
        viewModel.loadDevices(mainType, areaInfo, version, enforceReset, false)
    }

    fun renderList(
        key: Int,
        list: List<DeviceStatus>?,
        areaInfo: AreaInfo
    ) {
        // For a null or empty list the load state decides the view: Loading shows the frame card
        // unless a refresh is pending, End shows the empty footer, and any other state clears the
        // rows and sets the common empty view.
        if (list.isNullOrEmpty()) {
            when (viewModel.getLoadState(key)) {
                LoadState.Loading -> {
                    // A pending refresh for this key shows the empty footer instead of the loading
                    // card.
                    if (viewModel.pendingRefresh[key]) {
                        showEmptyFooter()
                        return
                    }
                    if (emptyViewShown) {
                        adapter.removeAllFooterView()
                        emptyViewShown = false
                    }
                    // The loading card stands in for rows while a request is in flight.
                    binding.frameCard.showView()
                    return
                }

                LoadState.End -> {
                    showEmptyFooter()
                    return
                }
                else -> {
                    // 默认值
                }
            }

            binding.frameCard.hideView()
            // 防止粘性空view顶上来
            if (emptyViewShown) {
                adapter.removeAllFooterView()
                emptyViewShown = false
            }

            // The rows of the previously shown card are cleared, so the empty view takes their
            // place instead of them staying visible and selectable.
            adapter.setList(null)
            emptyViewShown = false
            // The empty view is set after the rows are cleared, so it is what the list shows.
            adapter.setEmptyView(R.layout.item_empty_common)
            return
        }

        binding.frameCard.hideView()

        if (emptyViewShown) {
            adapter.removeAllFooterView()
            emptyViewShown = false
        }

        // All footers are removed even when the flag was false, so the empty footer never sits
        // under real rows.
        adapter.removeAllFooterView()
        filterByArea(list, areaInfo)
        // 已加载完成，关闭loadMore (setList reopened it, and a further load would only report End again)
        if (viewModel.getLoadState(key) == LoadState.End) {
            adapter.loadMoreModule.loadMoreEnd(true)
        }

        // Selection restore runs before the cache and count updates so that rows restored from
        // pendingSelections are counted in both.
        restoreSelection()

        updateSelectedCache()
        updateSelectCount()
    }

    /**
     * Calls from the coordinator skip the throttle. Any other call within 30 seconds of the last
     * request is dropped: a call 10000 ms later returns at once. The timestamp is taken before the
     * request is sent.
     */
    fun requestPriceOrder(fromCoordinator: Boolean) {
        val now = SystemClock.elapsedRealtime()

        if (!fromCoordinator && now - lastRequestTime < requestIntervalMs) {
            return
        }

        lastRequestTime = now

        val strategy = ServiceLocator.strategyServer()
        // The callback re-resolves versions only if an earlier resolve failed, so a successful
        // resolve is not repeated.
        strategy.requestPriceOrderAndCustomListConcurrent {
            if (versionMissing) {
                updateAndroidVersion(null)
            }
        }
    }

    /**
     * 移除区域不一致的数据
     */
    fun filterByArea(removeList: List<DeviceStatus>, area: AreaInfo) {
        // Rows are matched on area code only; the list passed in is left unchanged, and setList
        // replaces the adapter's rows.
        val newList = removeList.filter { it.area == area.code }
        ServiceLocator.logInfo("区域过滤: 原始${removeList.size}条, 区域类型${area.code}, 过滤后${newList.size}条")
        adapter.setList(newList)
    }

    fun showEmptyFooter() {
        binding.frameCard.hideView()
        if (!emptyViewShown) {
            // The footer is the version selector's root view with a transparent background,
            // obtained through emptyView.
            adapter.addFooterView(emptyView.value)
            emptyViewShown = true
        }
    }

    /**
     * Rebuilds the version list from all devices of the main type in one area, picks a version,
     * stores it in the view model and refreshes the list; a null areaInfo means the area shown in
     * the server list view.
     */
    fun updateAndroidVersion(areaInfo: AreaInfo?) {
        val main: Int? = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
        if (null == main) {
            ServiceLocator.logErrorMessage("select with area: main type is null, cur:$mainType")
            return
        }

        val versionCache: List<DeviceStatus>? = viewModel.mainTypeDevices.value[main]

        val curArea = areaInfo ?: versionView.serverListView.getCurrentSelectType()

        if (versionCache.isNullOrEmpty()) {
            ServiceLocator.logErrorMessage("updateAndroidVersion 当前主类型下所有设备数据为空")
            return
        }

        // Only the first cached device counts as a server-specified choice, and only when its card
        // type maps to the same main type.
        val cardAreaInfo = viewModel.cachedDevices?.firstOrNull()
        var specifyAosBean: DeviceStatus? = null
        val speMain = cardAreaInfo?.let {
            runCatching { ServiceLocator.strategyServer().typeMappingMain(it.cardType) }.getOrNull()
        }
        if (cardAreaInfo == null) {
            ServiceLocator.logInfo("当前无指定")
        }
        ServiceLocator.logWarn("watch>>>>main:$main, speMain:$speMain, area:$areaInfo, spe:$cardAreaInfo, cur:$versionCache")
        if (speMain != main) {
            ServiceLocator.logInfo("当前type[$speMain]不匹配指定值, 忽略指定server-os-version")
        } else {
            //只有再类型相同时才分析服务器指定的version
            specifyAosBean = cardAreaInfo
        }

        // 当前区域下的设备
        val selectTypes = versionCache.filter { it.area == curArea.code }
        // Versions come from findOsVersion for each card type. When none match, the thrown
        // exception sends control to getOrElse, which maps with cardTypeToOsVersion instead.
        // Duplicates are dropped either way: three rows on two card types of one version give a
        // single entry.
        val osVersionList = runCatching {
            (selectTypes.mapNotNull {
                CardTypeMapper.findOsVersion(it.cardType)
            }.takeIf { it.isNotEmpty() }
                ?: throw RuntimeException("parseAndroidVersion fail, local card2os not match, ")).distinct()
        }.onSuccess {
            ServiceLocator.logInfo("parse os compat >>> mainType:${main}, mapping:$it")
        }.onFailure {
            ServiceLocator.logErrorMessage("remote os mapping fail, case:${it.message}")
        }.getOrElse {
            //默认映射一次
            selectTypes.mapNotNull {
                CardTypeMapper.cardTypeToOsVersion(it.cardType)
            }.distinct()
        }

        //版本数据集渲染
        val multiVersions = mutableListOf<DeviceOSVersion>().also { it.addAll(osVersionList) }
        // Sorted ascending by os; compareValues orders a null os before any value.
        if (multiVersions.size > 1) {
            multiVersions.sortWith(VersionComparator())
        }
        var selectOs: DeviceOSVersion? = null
        // A specified version that is not in the list falls back to the first entry, which is the
        // lowest.
        if (specifyAosBean != null) {
            ServiceLocator.logInfo("当前指定aos-bean:$specifyAosBean")
            selectOs = CardTypeMapper.cardTypeToOsVersion(specifyAosBean.cardType)
            // 符合规则采用默认首项选中或指定值显示
            if (selectOs !in multiVersions) {
                selectOs = multiVersions.firstOrNull()
            }
        } else {
            //未指定时默认选中首项
            selectOs = multiVersions.firstOrNull()
        }

        //兜底值
        if (selectOs == null) {
            selectOs = multiVersions.firstOrNull()
        }

        // When no version is found, the missing flag is set, a toast is shown and a throttled
        // price-order request is sent; its callback retries this method.
        if (selectOs == null) {
            ServiceLocator.logErrorMessage("当前类型:${mainType}, 选中的area:$curArea, version为空!!(接口+静态均未命中)")
            versionMissing = true
            ToastUtils.showShort(R.string.tip_network_error)
            requestPriceOrder(false)
            return
        }

        versionMissing = false

        //依据版本依据渲染一次
        ServiceLocator.logInfo("选中安卓版本为:$selectOs, list: $multiVersions")
        // The version view, the view model and refreshList all get the same chosen version, but
        // refreshList uses the area shown in the view rather than areaInfo.
        versionView.androidVersionView.setAndroidList(multiVersions, selectOs)
        viewModel.setOsVersion(mainType, selectOs)

        val lastArea = versionView.serverListView.getCurrentSelectType()
        refreshList(
            areaInfo = lastArea,
            version = selectOs,
            enforceReset = false
        )
    }

    /**
     * 更新底部选中数量以及购买按钮状态
     */
    fun updateSelectCount() {

        // mainType is still -1 when no tab argument was read.
        if (mainType == -1) {
            ServiceLocator.logInfo("select with area: 忽略默认值问题, current:$mainType")
            return
        }

        val main = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
        if (null == main) {
            ServiceLocator.logErrorMessage("select with area: updateSelectCount ignore it, cur:$mainType, cv main is null")
            return
        }

        // The area comes from the view model's per-type area map, not from the server list view as
        // in updateSelectedCache.
        val select = viewModel.getAreaTypes().value?.get(mainType)
        if (select == null) {
            ServiceLocator.logErrorMessage("update select count: area is null")
            return
        }
        val version = viewModel.getOsVersions().value?.get(DeviceSelectViewModel.areaKey(main, select))
        if (version == null) {
            ServiceLocator.logErrorMessage("update select count: version is null")
            return
        }

        val selectList = adapter.data.filterIsInstance<DeviceStatus>()
        val selectCard = CardTypeMapper.mapCardTypeOrFallback(main, select, version) {
            ServiceLocator.logErrorMessage("select list:$selectList")
            main
        }
        // Totals count only the adapter's current rows. For example, 4 rows with 1 selected store
        // total 4 and selected 1.
        val count = selectList.size
        val selectSize = selectList.filter { it.isSelect }.size
        viewModel.selectCounts.value.put(selectCard, SelectCount().apply {
            total = count
            selected = selectSize
        })

        // The bar belongs to the hosting activity; under any other host the method stops after
        // storing the counts.
        val activity = activity as? SelectDeviceWithAreaActivity ?: return
        val selectCount: SelectCount? = activity.getViewModel().selectCounts.value[selectCard]

        // The confirm button is enabled only when at least one row of this card type is selected.
        if (selectCount != null && selectCount.selected != 0) {
            activity.binding.sure.enableView()
            activity.binding.sure.setBackgroundResource(R.drawable.select_btn_cy)
        } else {
            activity.binding.sure.setBackgroundResource(R.drawable.select_buy_sell_out_cy_bg)
            activity.binding.sure.disableView()
        }
        // Select-all is checked when selected equals total: 3 of 3 checks it, and 2 of 3 leaves it
        // unchecked.
        val allSelected = selectCount!!.selected == selectCount.total
        activity.binding.tvDefaultNum.text = "(${selectCount.selected})"
        activity.binding.rcbSelectAll.isChecked = allSelected
    }

    /**
     * 构建缓存表，用于标识机型切换时的数据还原
     */
    fun updateSelectedCache() {
        val dataList = adapter.data.filterIsInstance<DeviceStatus>()
        val selectList = dataList.filter { it.isSelect }

        // 当前选中type值
        val main = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
        if (null == main) {
            ServiceLocator.logErrorMessage("select with area: main type is null, cur:$mainType")
            return
        }
        val areaInfo = versionView.serverListView.getCurrentSelectType()
        val version = viewModel.getOsVersions().value?.get(DeviceSelectViewModel.areaKey(main, areaInfo))
        if (version == null) {
            ServiceLocator.logErrorMessage("update select data: version == null")
            return
        }
        val selectCard = CardTypeMapper.mapCardTypeOrFallback(main, areaInfo, version) {
            ServiceLocator.logErrorMessage("selected list:$selectList")
            main
        }
        // The saved selection for the card type is replaced by the rows selected now, so an empty
        // selection overwrites an earlier one.
        viewModel.selectedCache.value.put(selectCard, selectList)
    }

    // 恢复暂存的选中项
    fun restoreSelection() {
        val main: Int? = runCatching { ServiceLocator.strategyServer().typeMappingMain(mainType) }.getOrNull()
        if (null == main) {
            ServiceLocator.logErrorMessage("select with area: main type is null, cur:$mainType")
            return
        }
        // Pending selections are keyed by main type, while the other caches are keyed by card
        // type.
        val lazyList = viewModel.pendingSelections.value[main].orEmpty()
        if (lazyList.isEmpty()) {
            return
        }
        var ok = false
        val mutable = lazyList.toMutableList()
        var data = adapter.data
        // Each adapter row is matched by deviceId against the pending list; a matched row is
        // marked selected and redrawn.
        data.forEachIndexed { index, o ->
            if (o is DeviceStatus) {
                //从粘性表中移除被恢复的数据
                mutable.firstOrNull { it.deviceId == o.deviceId }?.apply {
                    (o as? DeviceStatus)?.isSelect = true
                    adapter.notifyItemChanged(index)
                    // Removes the pending entry that matched by deviceId, even when its other
                    // fields differ from the adapter item.
                    mutable.remove(this)
                    ok = true
                }
            }
        }
        // Unmatched entries are written back, so a later renderList can restore them once their
        // rows appear.
        viewModel.pendingSelections.value.put(main, mutable)
        // Only a restore that marked at least one row rewrites selectedCache.
        if (ok) {
            updateSelectedCache()
        }
    }

    /**
     * Reuses versionView's root as the empty footer; its background is made transparent on first
     * use.
     */
    private val emptyView = lazy(LazyThreadSafetyMode.NONE) {
        versionView.root.also { it.setBackgroundColor(Color.TRANSPARENT) }
    }

    /**
     * Orders versions ascending by os, as used when sorting the version list.
     */
    private class VersionComparator: Comparator<DeviceOSVersion> {
        override fun compare(o1: DeviceOSVersion, o2: DeviceOSVersion): Int {
            return compareValues(o1.os, o2.os)
        }
    }

}
