/*
 * Shows a price list for one tab and device OS type in a RecyclerView, with a header that holds an
 * area selector, an Android version selector and a grid of function items, plus an optional
 * footer. parseArguments sets currentTabIndex and osType, initView builds the list and header, and
 * loadData asks the view model for prices. The price observer then renders the list stored under a
 * key built from OS type, real card type and selected area. A chosen price is kept twice, in the
 * bean's isCheck flag and in the view model through selectPrice under that same key. Area or
 * version changes re-render from the prices already held in the LiveData, without a new load.
 */
package com.ld.obdeza.activity2

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.TabBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.constants.SpecialEvent
import com.ld.common.delegate.LanguageType
import com.ld.common.utils.StatisticsUtils
import com.ld.obdeza.adapter.NewObdeZaPayAdapter
import com.ld.obdeza.adapter.YunFunctionAdapter
import com.ld.obdeza.databinding.FragObdeZaPayBinding
import com.ld.obdeza.databinding.ObdeZaPayFootBinding
import com.ld.obdeza.databinding.ObdeZaPayHeadBinding
import com.ld.obdeza.delegate.YunFunctionDelegate
import com.ld.obdeza.viewmodel.ObdeZaNewViewModel
import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible
import me.kang.engine.arch.mvvm.ArchFragment
import core.AreaProvider
import core.LogUtils
import constants.CardTypeNames
import helper.SupportUrlHelper
import helper.YunPhoneConfigHelper
import ui.ClickHelper

/**
 * The binding inflater and the two flags are handed to ArchFragment, which decides whether
 * loadData and observeViewModel run on their own.
 */
class ObdeZaPayFragment : ArchFragment<ObdeZaNewViewModel, FragObdeZaPayBinding>(
    FragObdeZaPayBinding::inflate,
    autoLoadData = true,
    autoObserveViewModel = true
) {

    /**
     * Starts at 34, the same value as the fallback TabBean in parseArguments, which overwrites it;
     * it feeds price keys, the header title, area and version lookups, and footer matching.
     */
    private var currentTabIndex = 34
    /**
     * Stays null unless parseArguments finds a DeviceTypeTabBean under "page_type_key"; read it
     * through getOsType, which falls back to ANDROID.
     */
    private var osType: DeviceTypeTabBean? = null

    private val adapter by lazy {
        NewObdeZaPayAdapter()
    }

    private val yunFunctionAdapter by lazy {
        YunFunctionAdapter()
    }

    /**
     * Head Ui - RV header
     */
    private val headBinding by lazy {
        // Inflated with the list as parent but not attached, so the list gets its layout params;
        // it joins the list only through addHeaderView in initView.
        ObdeZaPayHeadBinding.inflate(LayoutInflater.from(context), binding.fragYunPriceList, false)
    }

    private val functionDelegate by lazy {
        // Shares the header binding and function adapter, so updateFunctions acts on the header's
        // function grid.
        YunFunctionDelegate(headBinding, yunFunctionAdapter)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The LiveData value maps a price key to a pair whose second element is a Result holding
        // the price list for that key.
        viewModel.getPriceLiveData()
            .observe(viewLifecycleOwner) {
                val selectedLanguageType = headBinding.yunAreaSelect.getCurrentSelectType()

                val version = viewModel.getDefaultAndroidVersion(currentTabIndex, osType = getOsType())

                // The real card type can differ from the tab index because it also depends on the
                // default Android version and the OS type.
                val type = viewModel.getRealCardType(currentTabIndex, version, getOsType())

                val allLanguageType = headBinding.yunAreaSelect.getAllType()

                LogUtils.debug("curr:$currentTabIndex, real:$type, os:${version}, area:${selectedLanguageType}, area-all:${allLanguageType}")

                /**
                 * 计算唯一key
                 */
                val priceKey = viewModel.getPriceKey(getOsType(), type, selectedLanguageType)

                val logic = selectedLanguageType.ordinal
                LogUtils.debug("mainType:${currentTabIndex}, andVer:${version}, area:${selectedLanguageType}, area_ori:$logic, realType:$type, key:$priceKey")

                // A missing entry or a null second element means this key has not loaded yet, so
                // the observer returns and leaves the list as it is.
                val pair = it[priceKey]

                val result = pair?.second
                if (result == null) {
                    LogUtils.warn("wtf? key:$priceKey, os:${getOsType()}, area:$selectedLanguageType, type:$type, maybe loading... wait.")
                    return@observe
                }
                val prices = result.getOrNull()
                // handle error
                if (result.isFailure) {
                    LogUtils.warn(
                        "wtf? result:$pair, case:${result.exceptionOrNull()?.message}"
                    )
                    // On failure the list is shown anyway and the loading container is hidden, so
                    // the previous items stay on screen.
                    binding.fragYunPriceList.visible()
                    binding.fragYunAnimContainer.gone()
                } else {
                    // An empty or null list is only logged; it still reaches renderPriceList
                    // below, so the adapter is emptied.
                    if (prices.isNullOrEmpty()) {
                        LogUtils.debug(
                            "package-observe>>>" +
                                    " cur:$type" +
                                    ", area:$selectedLanguageType" +
                                    ", os:$version" +
                                    ", prices is null or empty"
                        )
                    }

                    binding.fragYunPriceList.visible()
                    binding.fragYunAnimContainer.gone()

                    /**
                     * 刷新头部地区视图
                     */
                    binding.fragYunPriceList.post {
                        headBinding.yunAreaSelect.refresh()
                    }
                    renderPriceList(priceKey, prices)
                    val context = requireContext()
                    val yunFunctionBeans = YunPhoneConfigHelper.getFunctionList(
                        context,
                        type,
                        selectedLanguageType,
                        version
                    )
                    functionDelegate.updateFunctions(type, getOsType(), yunFunctionBeans)
                }
            }

        // Only replaces the selector's ping list when an incoming entry differs from the current
        // one. With a current map {A:20}, an incoming {A:20} changes nothing, while {A:35} or a
        // new key B triggers setServerPingList.
        viewModel.getAreaPingLiveData()
            .observe(viewLifecycleOwner) {
                if (it.pingMap.isNullOrEmpty()) {
                    return@observe
                }
                var shouldUpdate = false
                it.pingMap?.let { item ->
                    for (entry in item) {
                        if (headBinding.yunAreaSelect.getAllPingMap()[entry.key] != entry.value) {
                            shouldUpdate = true
                        }
                    }
                }
                if (shouldUpdate) {
                    headBinding.yunAreaSelect.setServerPingList(it.pingMap)
                }
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        // Kept invisible until the first price result, success or failure, makes it visible in the
        // observer.
        binding.fragYunPriceList.invisible()
        binding.fragYunPriceList.apply {
            // The list neither saves nor restores its own view state, so after recreation it shows
            // whatever the next price result renders.
            setSaveEnabled(false)
            // Child views cannot take focus; the list container holds it instead.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            // Change animations are switched off just above, so the notifyItemChanged calls on
            // selection redraw rows without a crossfade.
            setHasFixedSize(true)
            // 使用线性布局管理器
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ObdeZaPayFragment.adapter
        }
        // The click position counts data items only; notifyItemChanged needs the adapter position,
        // so headerLayoutCount is added. With one header, a click on data position 2 refreshes
        // adapter position 3.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItemOrNull(position)
            // Header and footer rows are not ObdeZaPriceBean, so clicks on anything else are
            // ignored.
            val priceData = item as? ObdeZaPriceBean ?: return@setOnItemClickListener

            /**
             * 按当前地区重新计算价格 key
             */
            val area = headBinding.yunAreaSelect.getCurrentSelectType()
            val cardType = priceData.getCardType()
            // The key uses the clicked item's own card type and the current area, not the tab
            // index.
            val key = viewModel.getPriceKey(getOsType(), cardType, area)
            LogUtils.debug("buy-logic:[item-click], real:${cardType}, tab:${currentTabIndex}, key[$key], data:$priceData")
            /**
             * 更新价格调整选中状态
             */
            viewModel.selectPrice(key, priceData)

            // This cast assumes every data item is a ObdeZaPriceBean; the adapter is only fed
            // through setList with such lists here.
            val originalList = adapter.data.map { it as ObdeZaPriceBean }

            // 2. 取消其他已选中的item
            originalList.filter {
                // Only items other than the clicked one that are still checked are cleared.
                it.isCheck && it.id != priceData.id
            }.forEach { activeItem ->
                try {
                    // indexOf depends on the bean's equals; a -1 result is caught at the notify
                    // step below, though the flag is still cleared.
                    val realPosition = adapter.data.indexOf(activeItem)
                    val ggg = adapter.getItemOrNull(realPosition) as? ObdeZaPriceBean
                    if (ggg != null) {
                        if (ggg.id == priceData.id) {
                            // skip
                        } else {
                            ggg.isCheck = false
                            if (realPosition != -1) {
                                adapter.notifyItemChanged(realPosition + adapter.headerLayoutCount)
                            }
                        }
                    }


                } catch (e: Throwable) {
                    // Each item's failure is caught on its own, so one bad row does not stop the
                    // others from being unchecked.
                    e.printStackTrace()
                }
            }

            // 3. 设置当前点击项为选中状态
            priceData.isCheck = true
            if (position != -1) {
                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
            }
        }
        // The header and footer are set up before the header view is added, so its title, grid and
        // selectors are ready when it first binds.
        setupHeader()
        setupFootView()
        adapter.addHeaderView(headBinding.root)
        // Both adapters observe the view lifecycle, not the fragment lifecycle, so their callbacks
        // follow the view's creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(adapter)
        viewLifecycleOwner.lifecycle.addObserver(yunFunctionAdapter)
    }

    /**
     * Never returns null: with no osType it logs a warning on each call and returns ANDROID.
     */
    fun getOsType(): DeviceTypeTabBean {
        LogUtils.debug("getCurrent:${currentTabIndex}, getSafeOsType: $osType")
        return if (osType == null) {
            LogUtils.warn("getOsType is null, use default")
            return DeviceTypeTabBean.ANDROID
        } else {
            osType!!
        }
    }

    override fun loadData() {
        super.loadData()
        // Results arrive through getPriceLiveData and are handled in observeViewModel, not here.
        viewModel.loadPrices(getOsType(), currentTabIndex)
    }

    /**
     * 基于页面的设备型号 + 版本查询缓存
     */
    private fun cacheAndroidVersion(androidVersion: DeviceOSVersion) {
        // The key joins tab index, server type and OS type with "&"; with no area saved,
        // serverType is null and the key carries the text "null" in that slot.
        val serverType = viewModel.getSelectedAreaLiveData().value
            ?.get(getOsType())
            ?.get(currentTabIndex)
            ?.getServerType()
        val key = "${currentTabIndex}&${serverType}&${getOsType()}"
        // The existing map is changed in place and then set again so that observers are notified;
        // the cast requires the cache LiveData to be a SingleLiveEvent.
        val value = viewModel.getAndroidVersionCache().value ?: HashMap()

        value[key] = androidVersion

        (viewModel.getAndroidVersionCache() as SingleLiveEvent<HashMap<String, DeviceOSVersion>>).setValue(
            value
        )
    }

    /**
     * 列表底部视图
     */
    private fun setupFootView() {
        val footViewBinding = ObdeZaPayFootBinding.inflate(
            LayoutInflater.from(context), binding.fragYunPriceList, false
        )

        // The triple holds OS type, tab index and a third value; the footer shows only when that
        // value is non-null and both others match this fragment, otherwise it is removed.
        viewModel.getFootStateLiveData().observe(viewLifecycleOwner) {
            val itemType = it?.first
            val tb = it?.third
            val catedIndex = it?.second
            if (tb == null || itemType != getOsType() || catedIndex != currentTabIndex) {
                adapter.removeFooterView(footViewBinding.root)
            } else {
                // The check stops the same footer view from being added twice on repeated
                // emissions.
                if (!adapter.hasFooterLayout()) {
                    adapter.addFooterView(footViewBinding.root)
                }
            }
        }
    }

    /**
     * 价格刷新渲染
     */
    private fun renderPriceList(priceKey: String, priceList: List<ObdeZaPriceBean>?) {
        // 没有缓存：默认选中第一个
        if (!priceList.isNullOrEmpty()) {
            // The first item is auto-selected only when the view model holds no selection for this
            // key; an earlier choice is kept as it is.
            viewModel.getSelectedPrice(priceKey) ?: run {
                val first = priceList.first()
                first.isCheck = true

                LogUtils.debug("buy-logic: [${first.getCardType()}] 默认选中:${first.getName()}, key:$priceKey")

                viewModel.selectPrice(priceKey, first)
            }
        }
        // setList runs even for a null or empty list, so stale prices from another key are
        // replaced.
        adapter.setList(priceList)
        LogUtils.debug("[render]: cache key:$priceKey, priceList size:${priceList?.size.toString()}")
    }

    /**
     * 设置headers
     */
    private fun setupHeader() {
        LogUtils.info(msg = "header cardType: $currentTabIndex")

        // Tab indices not listed give an empty string, and the layout's own title text is kept.
        val text = when (currentTabIndex) {
            1, 14, 32, 34, 53, 73, 101 -> getString(R.string.string_buy_kvip)

            2, 8, 12, 16, 31, 54, 55, 74 -> getString(R.string.string_buy_qvip)

            3 -> getString(R.string.string_buy_bvip)

            9, 58 -> getString(R.string.string_buy_kvip9)

            11, 35, 52, 72 -> getString(R.string.string_buy_s10)

            else -> ""
        }
        if (text.isNotEmpty()) {
            headBinding.yunPayTitle.text = text
        }
        headBinding.yunFunctionList.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = yunFunctionAdapter
        }
        yunFunctionAdapter.setOnItemClickListener { _, view, _ ->
            ClickHelper.handleClick(view)
            // Does nothing when the function list is empty; the URL type comes from the list's
            // last item, whichever cell was tapped.
            val item = yunFunctionAdapter.data.lastOrNull() ?: return@setOnItemClickListener
            LogUtils.info(msg = "support type:${viewModel.getSupportType(currentTabIndex, osType = getOsType())}, ori: ${currentTabIndex}, type:${item.supportUrlType}")
            val supportUrl = SupportUrlHelper.buildQuery(
                view.context,
                viewModel.getSupportType(currentTabIndex, osType = getOsType()),
                item.supportUrlType
            )
            StatisticsUtils.onEvent("buy_support")
            StatisticsUtils.onSpecialEvent(SpecialEvent.EVENT_BUY_SUPPORT)
            // The support query built above is appended to a fixed help page address and opened
            // with the support title.
            LauncherArouterHelper.launchWeb(
                getString(R.string.buy_support_title),
                "https://help.example/en/app_devices_setting_hw.html" + supportUrl,
                100861
            )
        }
        // On an area change the area is saved first, then the first Android version for the new
        // area is resolved and rendered, and finally the version selector is rebuilt from that
        // area's list.
        headBinding.yunAreaSelect.setOnChangeListener { langType ->
            // update android select
            LogUtils.info(msg = "主类型:${currentTabIndex}, local:$langType")
            viewModel.saveSelectedArea(
                currentTabIndex,
                langType,
                getOsType()
            )

            val list = YunPhoneConfigHelper.getAndroidVersions(
                currentTabIndex,
                headBinding.yunAreaSelect.getCurrentSelectType(),
                getOsType()
            )
            renderArea(
                langType,
                viewModel.resolveAndroidVersion(
                    currentTabIndex,
                    list.firstOrNull(),
                    getOsType()
                )
            )
            updateAndroidVersionList()
        }

        // A version with no type is ignored; otherwise it is cached first, and the re-render uses
        // the area saved in the view model for this OS and tab, doing nothing if none is saved.
        headBinding.yunVersionSelect.setOnChangeListener { _, i ->
            val version = i.getType() ?: return@setOnChangeListener
            cacheAndroidVersion(version)
            val langType = viewModel.getSelectedAreaLiveData().value?.let { col ->
                col[getOsType()]?.get(currentTabIndex)
            } ?: return@setOnChangeListener
            renderArea(langType, i.getType())
        }

        // After the areas load, the function grid is filled once using the default Android
        // version, before any price result arrives.
        loadAreaAndVersions()

        val androidVersion = viewModel.getDefaultAndroidVersion(currentTabIndex, osType = getOsType())
        val ret1 = viewModel.getRealCardType(
            currentTabIndex,
            viewModel.getDefaultAndroidVersion(currentTabIndex, osType = getOsType()),
            getOsType()
        )
        val context = requireContext()
        val oo0 = YunPhoneConfigHelper.getFunctionList(
            context,
            ret1,
            headBinding.yunAreaSelect.getCurrentSelectType(),
            androidVersion
        )
        functionDelegate.updateFunctions(ret1, getOsType(), oo0)
    }

    /**
     * 设置全部的地区
     */
    private fun loadAreaAndVersions() {
        // The area list is read once here and captured by both callbacks below.
        val list = viewModel.getAreaList(currentTabIndex, getOsType())
        LogUtils.debug("current:${currentTabIndex}, osType:${getOsType()}, area-list:$list")

        // The first callback gets a saved area and version and restores both; the second picks the
        // device's current area if it is in the list, otherwise the first area.
        viewModel.loadAreas(
            currentTabIndex,
            getOsType(),
            { language: LanguageType, version: DeviceOSVersion ->
                headBinding.yunAreaSelect.setAreaList(list, language)
                viewModel.saveSelectedArea(currentTabIndex, language, getOsType())
                updateAndroidVersionList(version)

            },
            {
                // fetch current local
                val local = LogUtils.getService(AreaProvider::class.java).getCurrentArea()
                LogUtils.info(msg = "buy-page: $list, area:${local}, currentType(admin):$currentTabIndex")
                // fetch current select
                val mat: LanguageType? = when {
                    local != null && list.contains(local) -> {
                        local
                    }

                    else -> {
                        list.firstOrNull()
                    }
                }
                LogUtils.info(msg = "类型:${currentTabIndex}, 最终命中: $mat, ip-match:$local")

                // With an empty list, mat is null and neither the selector nor the saved area is
                // set, but the version list is still refreshed.
                if (mat != null) {
                    headBinding.yunAreaSelect.setAreaList(list, mat)
                    viewModel.saveSelectedArea(
                        currentTabIndex,
                        mat,
                        getOsType()
                    )
                }
                updateAndroidVersionList()
            }
        )
    }

    /**
     * Reads prices already held in the LiveData value and starts no load; if the key is absent,
     * prices is null and the list is cleared.
     */
    private fun renderArea(it: LanguageType, androidVersion: DeviceOSVersion? = null) {
        val realType = viewModel.getRealCardType(
            currentTabIndex,
            androidVersion,
            getOsType(),
        )
        val globalPriceKey = viewModel.getPriceKey(
            getOsType(),
            realType,
            it
        )
        val prices = viewModel.getPriceLiveData().value?.get(globalPriceKey)?.second?.getOrNull()
        val context = requireContext()
        val oo0 = YunPhoneConfigHelper.getFunctionList(context, realType, it, androidVersion)
        functionDelegate.updateFunctions(realType, getOsType(), oo0)
        LogUtils.debug("[render]: area: $it, androidVer:$androidVersion")
        renderPriceList(globalPriceKey, prices)
    }

    /**
     * 刷新安卓版本列表，以当前选中的地区为准
     */
    private fun updateAndroidVersionList(androidVersion: DeviceOSVersion? = null) {
        val currentLangType = headBinding.yunAreaSelect.getCurrentSelectType()

        val androidVersions = YunPhoneConfigHelper.getAndroidVersions(
            currentTabIndex,
            currentLangType,
            getOsType()
        )
        // No versions for this area leaves the version selector unchanged.
        if (androidVersions.isEmpty()) {
            return
        }
        // current is null? use default
        val current: DeviceOSVersion = when {
            androidVersion != null -> {
                androidVersion
            }

            else -> {
                val get = androidVersions.first()
                get
            }
        }
        // The resolved version, not the requested one, is cached and shown as selected; if it
        // resolves to null, only an error is logged.
        val ret = viewModel.resolveAndroidVersion(currentTabIndex, current, getOsType())
        if (ret != null) {
            cacheAndroidVersion(ret)

            headBinding.yunVersionSelect.setVersionList(androidVersions, ret)
            return
        }
        Log.e(
            ObdeZaPayFragment::class.java.simpleName, "updateAndroidSelectList androidVersion 为空"
        )
    }

    override fun parseArguments() {
        super.parseArguments()
        // Without a TabBean argument the page falls back to tab 34 with the third entry of the
        // title and key tables.
        val tab = arguments?.getSerializable("ld-tab-arg") as? TabBean
        LogUtils.info(msg = "current tab: $tab, all:${arguments}")
        val tap1 = tab ?: TabBean(
            34,
            CardTypeNames.TAB_TITLES[2],
            CardTypeNames.TAB_KEYS[2]
        )
        currentTabIndex = tap1.type
        // 兼容 33
        if (Build.VERSION.SDK_INT >= 33) {
            osType = arguments?.getSerializable(
                "page_type_key",
                DeviceTypeTabBean::class.java
            )
                ?: null
        } else {
            osType =
                arguments?.getSerializable("page_type_key") as? DeviceTypeTabBean
                    ?: null
        }
    }

    override fun onResume() {
        super.onResume()
        // Posts the tab index on every resume, including the first.
        LiveEventBus.get("key_price_refresh").post(currentTabIndex)
    }
}
