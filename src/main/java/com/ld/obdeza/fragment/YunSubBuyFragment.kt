/*
 * Shows one page of the buy flow for a main type read from the fragment's tab arguments, as a list
 * holding a device-info row, simple (mixed) and normal price modules, or a status row in their
 * place. Render states from the view model are filtered by main type and turned into adapter
 * edits, after which a default price is chosen. Both default selection and user clicks publish the
 * chosen bean to the view model's price live data and tell the host ObdeZaBuyNewActivity whether
 * paying is possible. selectionPending marks a selection still owed, and onResume, tab changes and
 * the self-heal check re-run it. A white placeholder overlay is created with the view and handed
 * to the host activity after layout.
 */
package com.ld.obdeza.fragment

import android.graphics.Color
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ld.obdeza.adapter.PayLoadEvent
import app.devicelist.OrderViewModel
import app.util.getTabArgument
import t9.PaymentAndDeviceObserver
import app.fragment.DiscoveryViewModel
import app.fragment.DefaultPriceSelectRetry
import app.log.ServiceLocator
import ext.showView
import app.device2.PurchaseTracker
import app.callbacks2.ActivityActionSupplier
import app.area.AreaInfo
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.activity.ObdeZaPayActivity
import com.ld.obdeza.adapter.BuyPriceAdapter
import com.ld.obdeza.adapter.OnItemListener
import com.ld.obdeza.bean.DeviceInfo
import com.ld.obdeza.bean.NormalPriceBean
import com.ld.obdeza.bean.PriceRetryBean
import com.ld.obdeza.bean.SimplePriceBean
import com.ld.obdeza.databinding.FragObdeZaPayBinding
import com.ruffian.library.widget.RView
import device.fetch.RenderState
import me.kang.engine.arch.mvvm.ArchFragment
import app.thread.ThreadUtils2
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The IBuyFragment overrides (selection readiness, selected area, OS version and real type, tab
 * change, self-heal) expose this page's selection state; all of it is read back from the adapter
 * rows and the view model, not stored separately.
 */
class YunSubBuyFragment: ArchFragment<OrderViewModel, FragObdeZaPayBinding>(FragObdeZaPayBinding::inflate, true, true), IBuyFragment {

    /**
     * Built on first access and reused for the fragment's lifetime; NONE mode does no locking, so
     * that first access must not race between threads.
     */
    private val buyPriceAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        BuyPriceAdapter()
    }
    /**
     * Resolved once and cached; -1 stands for a missing tab argument.
     */
    private val mainTypeValue by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The tab pager hands each page its TabBean under "ld-tab-arg"; its type is the main type.
        getTabArgument(arguments)?.type ?: -1
    }

    private fun getMainType(): Int = mainTypeValue
    
    /**
     * Only logs a negative main type and still returns it, so callers keyed by main type receive
     * -1 in that case.
     */
    fun getValidMainType(): Int {
        if (getMainType() < 0) {
            ServiceLocator.logErrorMessage("sub-buy frag 主类型获取异常:${getMainType()}")
        }
        return getMainType()
    }
    /**
     * onTabChange reads this to choose between calling notifyPageEntered at once and leaving a
     * pending request; onDestroyView resets it to false.
     */
    val renderAtomic = AtomicBoolean(false)
    var selectedPosition = -1
    /**
     * Its notifyPending flag is raised by onTabChange when the page has not rendered yet and
     * cleared in onDestroyView.
     */
    val pageEnterState = DiscoveryViewModel()
    /**
     * True while a default selection is owed; isSelectionReadyForPay returns false as long as it
     * is set, and onResume and the self-heal check re-run the selection when they find it set.
     */
    val selectionPending = AtomicBoolean(false)
    /**
     * 默认选中失败的重试次数，最多重试3次
     */
    private var retryCount = 0
    /**
     * Kept so the delayed retry posted on the price list can be removed again by clearPendingRetry
     * before a new one is posted or the view is torn down.
     */
    private var pendingRetryRunnable: DefaultPriceSelectRetry? = null
    /**
     * Latest animation request that arrived before the view existed; only the last value survives,
     * and initListeners replays it and clears it.
     */
    private var pendingLoadingAnim: Boolean? = null
    /**
     * Both placeholders are created in initListeners and nulled in onDestroyView, which makes
     * postOverlayLayout return early afterwards.
     */
    private var placeholderLayout: FrameLayout? = null
    private var placeholderView: RView? = null

    override fun prepareData() {
        super.prepareData()
        // Observation is bound to lifecycleRegistry and keyed by this page's main type, so each
        // page of the pager receives the price output for its own type.
        viewModel.observePriceOutput(getValidMainType()).observe(lifecycleRegistry) { state ->
            ServiceLocator.logBusinessLdap("priceOutput: $state")
            
            // Values that are not RenderState are only logged and then ignored.
            val renderState = state as? RenderState ?: return@observe
            
            // 安全检查：丢弃旧指令
            if (renderState.targetMainType != getValidMainType()) {
                // For example, a state targeting main type 3 that reaches the page of main type 5
                // is logged and dropped before any adapter change.
                ServiceLocator.logBusinessLdap("renderState target ${renderState.targetMainType} != current ${getValidMainType()}, 丢弃")
                return@observe
            }
            
            when (renderState) {
                is RenderState.RenderData -> {
                    // 更新数据，但不立即选择; the skeleton's status row leaves with the prices' arrival
                    getPriceAdapter().reloadRetryableItems()
                    // Replaces the normal module in place or appends it, and removes it when the
                    // list is empty.
                    updateNormalPrices("renderState.RenderData(realType=${renderState.realType})", renderState.data)
                    // onLoadingAnimActiveChange only resumes the Lottie when its container is
                    // already visible, so the container is shown and the animation started
                    // explicitly right after.
                    onLoadingAnimActiveChange(true)
                    showView(binding.fragYunAnimContainer)
                    binding.fragYunPayLottie.playAnimation()
                    
                    // 数据全部更新完成后，统一选择第一个可用的价格
                    if (isAdded() && isVisibleToUser()) {
                        // When the page is detached or hidden no default selection is made here; a
                        // later onResume, tab change or self-heal check has to supply it.
                        selectFirstPrice("renderState.ShowData")
                    }
                }
                
                is RenderState.ShowSkeleton -> {
                    // The skeleton is the status row with an empty message and the retry button
                    // flag on, placed where the price modules were.
                    showPriceState("", true)
                    onLoadingAnimActiveChange(true)
                    showView(binding.fragYunAnimContainer)
                    binding.fragYunPayLottie.playAnimation()
                }
                
                is RenderState.ShowFatalError -> {
                    // Fatal error and retry states differ only in the row text; both hide the
                    // button flag and pause the loading animation.
                    showPriceState("无价格", false)
                    onLoadingAnimActiveChange(false)
                }
                
                is RenderState.ShowRetry -> {
                    showPriceState("加载失败", false)
                    onLoadingAnimActiveChange(false)
                }

                // The loader keeps its current view; a subscription price change redraws every row.
                is RenderState.KeepCurrentLoading -> Unit
                is RenderState.SubsPriceReady -> getPriceAdapter().notifyDataSetChanged()
            }
        }
        
        viewModel.areaPingLiveData.observe(lifecycleRegistry) { pingResults ->
            ServiceLocator.logBusinessLdap("areaPingResults: $pingResults size=${pingResults.pingMap?.size}")
            // Ping results are passed as a whole to the adapter, which shows per-area delays from
            // them.
            getPriceAdapter().updateDelays(pingResults)
        }
        
        // Pages that are not visible ignore conf changes; the visible page hands the mapping to
        // PaymentAndDeviceObserver.
        ServiceLocator.getStrategyCompatServer().observePriceOrderConf(lifecycleRegistry, getValidMainType()) { mapping ->
            if (isVisibleToUser()) {
                // The price order conf changed: the device item (area, os) is rendered again and the
                // page's keys are rebuilt from the new conf.
                PaymentAndDeviceObserver(this, 1).onChanged(mapping)
            }
        }
        
        ServiceLocator.getEventBus().observeEvent(lifecycleRegistry, "event_bottom_height_changed") {
            ServiceLocator.logBusinessLdap("futtonBottomHeightChange $this: data=$it")
            // Only the bottom padding follows the posted height, and the other three sides are set
            // to zero.
            binding.fragYunPriceList.setPadding(0, 0, 0, it as Int)
        }
    }
    
    /**
     * 更新 normal prices
     */
    fun updateNormalPrices(source: String, prices: List<ObdeZaPriceBean>) {
        // Non-empty prices replace the existing normal module at its index, for example setData(2,
        // ...) when it sits at position 2; otherwise they are appended as a new module at the end.
        if (prices.isNotEmpty()) {
            val (_, normalPosition) = getPriceAdapter().findNormalPriceIndex()
            if (normalPosition >= 0) {
                getPriceAdapter().setData(normalPosition, NormalPriceBean(prices))
                ServiceLocator.logBusinessLdap("$source update NormalPriceBean at pos:$normalPosition")
            } else {
                getPriceAdapter().addData(NormalPriceBean(prices))
                ServiceLocator.logBusinessLdap("$source add new NormalPriceBean")
            }
        } else {
            val (hasNormal, normalPosition) = getPriceAdapter().findNormalPriceIndex()
            // Empty prices remove the module only if it exists, so an empty update on a page
            // without one changes nothing.
            if (hasNormal && normalPosition >= 0) {
                getPriceAdapter().removeAt(normalPosition)
                ServiceLocator.logBusinessLdap("$source remove NormalPriceBean at pos:$normalPosition")
            }
        }
    }
    
    
    override fun initParams() {
        super.initParams()
        ServiceLocator.logBusinessLdap("current:$this, mainType:${getMainType()}")
    }

    /**
     * Before the view exists the request is only remembered, and binding is not touched.
     */
    override fun onLoadingAnimActiveChange(active: Boolean) {
        if (!isAdded || view == null) {
            pendingLoadingAnim = active
            return
        }
        if (active) {
            // Activation never shows the container; it resumes playback only when a caller has
            // already made the container visible, while deactivation always pauses.
            if (binding.fragYunAnimContainer.isVisible) {
                binding.fragYunPayLottie.playAnimation()
            }
        } else {
            binding.fragYunPayLottie.pauseAnimation()
        }
    }
    
    override fun onResume() {
        super.onResume()
        // Re-runs a default selection that was deferred while the page was hidden or had no usable
        // prices.
        if (selectionPending.get()) {
            ServiceLocator.logBusinessLdap("onResume: 补发默认选中 mainType=${getValidMainType()}")
            scheduleSelectFirst()
        }
    }
    
    /**
     * Paying is allowed only on a visible, attached page with no owed selection whose published
     * bean matches the current real type; for example, a bean with cardType 10 while the OS
     * version maps to 12 gives false.
     */
    override fun isSelectionReadyForPay(): Boolean {
        if (!isVisibleToUser() || !isAdded() || selectionPending.get()) {
            return false
        }
        val selected = viewModel.getPriceLiveData().value
        return selected != null && selected.cardType == obtainSelectRealType()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the delayed retry and resets the selection flags so a recreated view starts with
        // no render, selection or pending page entry.
        clearPendingRetry()
        renderAtomic.set(false)
        selectedPosition = -1
        pageEnterState.notifyPending.set(false)
        selectionPending.set(false)
        // Drops the page supplier that selectFirstPrice installs on the tracker.
        PurchaseTracker.buyPage = null
        
        // ========== 取消当前类型的价格请求 ==========
        ServiceLocator.logBusinessLdap("onDestroyView: mainType=${getValidMainType()}, 取消当前请求")
        // Cancels only the price request for this page's main type, so other pages' requests keep
        // running.
        viewModel.cancelCurrentPriceRequest(getValidMainType())
        
        // With these null, overlay requests posted after this point return early.
        placeholderLayout = null
        placeholderView = null
    }

    override fun initListeners() {
        super.initListeners()
        binding.fragYunPriceList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = getPriceAdapter()
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setHasFixedSize(true)
        }
        getPriceAdapter().setItemClickListener(object : OnItemListener {
            // A normal price click clears any owed selection and retry, reports that paying is
            // available, and unchecks every entry of the mixed module so only one module shows a
            // selection.
            override fun onItemPriceClick(adapter: BaseQuickAdapter<*, *>, bean: ObdeZaPriceBean, position: Int) {
                PurchaseTracker.trackPackageSelect(bean)
                selectionPending.set(false)
                retryCount = 0
                clearPendingRetry()
                notifyActivitySelection("onItemPriceClick", true)
                val priceAdapter = getPriceAdapter()
                val (hasSimplePrices, simplePricesPosition) = priceAdapter.findSimplePriceIndex()
                if (hasSimplePrices) {
                    val sp = priceAdapter.data.getOrNull(simplePricesPosition) as? SimplePriceBean
                    if (sp != null) {
                        sp.getTotalList().forEach { it.isCheck = false }
                        priceAdapter.notifyItemChanged(simplePricesPosition, PayLoadEvent.CLEAR_MIX_SELECT)
                    }
                }
                ServiceLocator.logBusinessLdap("当前选中[normal]:${bean.cardTypeDesc}-${bean.name} ${bean.id}")
                // LiveData setValue is only allowed on the main thread, so other threads use
                // postValue, which delivers later.
                if (ThreadUtils2.isMainThread()) {
                    viewModel.getPriceLiveData().value = bean
                } else {
                    viewModel.getPriceLiveData().postValue(bean)
                }
            }
            
            // Subscription and new-user clicks use the same sequence as normal clicks but clear
            // the normal module's checks through the adapter instead of the mixed ones.
            override fun onItemSubsClick(adapter: BaseQuickAdapter<*, *>, bean: ObdeZaPriceBean, position: Int) {
                PurchaseTracker.trackPackageSelect(bean)
                selectionPending.set(false)
                retryCount = 0
                clearPendingRetry()
                notifyActivitySelection("onItemSubsClick", true)
                getPriceAdapter().clearNormalSelect()
                ServiceLocator.logBusinessLdap("当前选中[subs]:${bean.cardTypeDesc}-${bean.name} ${bean.id}")
                if (ThreadUtils2.isMainThread()) {
                    viewModel.getPriceLiveData().value = bean
                } else {
                    viewModel.getPriceLiveData().postValue(bean)
                }
            }

            override fun onItemNewUserClick(adapter: BaseQuickAdapter<*, *>, bean: ObdeZaPriceBean, position: Int) {
                PurchaseTracker.trackPackageSelect(bean)
                selectionPending.set(false)
                retryCount = 0
                clearPendingRetry()
                notifyActivitySelection("onItemNewUserClick", true)
                getPriceAdapter().clearNormalSelect()
                ServiceLocator.logBusinessLdap("当前选中[user]:${bean.cardTypeDesc}-${bean.name} ${bean.id}")
                if (ThreadUtils2.isMainThread()) {
                    viewModel.getPriceLiveData().value = bean
                } else {
                    viewModel.getPriceLiveData().postValue(bean)
                }
            }

            override fun onItemTypeChangeClick(area: AreaInfo, osVersion: DeviceOSVersion, mapping: Int) {
                // A negative mapping means the row supplied none, so the strategy server derives
                // the card type from main type, area and OS version.
                val finalMapping = if (mapping >= 0) {
                    mapping
                } else {
                    ServiceLocator.getStrategyCompatServer().mappingCardType(getValidMainType(), area, osVersion)
                }
                viewModel.launchCardTypeLoad(finalMapping, area)
                ServiceLocator.logBusinessLdap("当前组:${getValidMainType()}, 选中:$area, $osVersion --> mapping:$finalMapping")

                // Area and OS version are stored under the raw main type for the Android tab
                // before the page is re-entered with them, and the overlay is repositioned after
                // the list changes.
                viewModel.saveServerArea(getMainType(), area, DeviceTypeTabBean.ANDROID)
                viewModel.saveOsVersion(getMainType(), osVersion, DeviceTypeTabBean.ANDROID)
                viewModel.notifyPageEntered(DeviceTypeTabBean.ANDROID, getValidMainType(), area, osVersion)
                postOverlayLayout()
            }
                
            override fun onRetryClick() {
                // 重试当前选中的价格
                val (_, deviceInfoPos) = getPriceAdapter().findDeviceInfoIndex()
                // getOrNull returns null for a missing or out-of-range index, so a list without a
                // device row ends in the error log instead of a crash.
                val deviceInfo = getPriceAdapter().data.getOrNull(deviceInfoPos) as? DeviceInfo
                val selectParam = deviceInfo?.run { selectArea to selectOsVersion}
                if (selectParam == null) {
                    ServiceLocator.logErrorMessage("YunSubBuyFragment: onRetryClick 但 obtainSelectParam 返回 null")
                    return
                }
                ServiceLocator.logBusinessWithTag("YunSubBuyFragment", "重试价格加载 area=${selectParam.first} os=${selectParam.second}")
                // Retrying re-enters the page with the area and OS version currently shown in the
                // device row.
                viewModel.notifyPageEntered(DeviceTypeTabBean.ANDROID, getValidMainType(), selectParam.first, selectParam.second)
            }
        })
        
        FrameLayout(binding.fragYunPriceList.context)
        RView(binding.fragYunPriceList.context)
        // Both placeholders are white so the overlay covers what lies under it.
        placeholderLayout = FrameLayout(binding.fragYunPriceList.context).apply {
            setBackgroundColor(Color.WHITE)
        }
        placeholderView = RView(binding.fragYunPriceList.context).apply {
            setBackgroundColor(Color.WHITE)
        }
        
        // The first overlay request is posted right away; the one-shot global layout listener
        // removes itself and posts again once the list has been laid out.
        postOverlayLayout()
        getPriceAdapter().attachOverlay(placeholderLayout!!)
        binding.fragYunPriceList.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.fragYunPriceList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                postOverlayLayout()
            }
        })
        // Replays an animation request that arrived before the view existed, now that the binding
        // can be used.
        pendingLoadingAnim?.let { active ->
            pendingLoadingAnim = null
            ServiceLocator.logBusinessLdap("initView 补执行 loading 动画广播: mainType=${getValidMainType()}, active=$active")
            onLoadingAnimActiveChange(active)
        }
    }
    
    /**
     * Area and OS version are read from the device-info row each time, so they follow whatever
     * that row currently holds and are null without it.
     */
    override fun obtainSelectArea(): AreaInfo? {
        val (_, deviceInfoPos) = getPriceAdapter().findDeviceInfoIndex()
        val item = getPriceAdapter().data.getOrNull(deviceInfoPos) as? DeviceInfo
        return item?.selectArea
    }
    override fun obtainSelectDeviceOsVersion(): DeviceOSVersion? {
        val (_, deviceInfoPos) = getPriceAdapter().findDeviceInfoIndex()
        val item = getPriceAdapter().data.getOrNull(deviceInfoPos) as? DeviceInfo
        return item?.selectOsVersion
    }
    
    /**
     * Maps the selected OS version to a real card type; with no OS version selected it falls back
     * to the raw main type.
     */
    override fun obtainSelectRealType(): Int {
        return obtainSelectDeviceOsVersion()?.run {
            viewModel.getRealCardType(getValidMainType(), this, DeviceTypeTabBean.ANDROID)
        } ?: getMainType()
    }
    
    /**
     * Has no effect when the host is any activity other than ObdeZaBuyNewActivity.
     */
    fun notifyActivitySelection(reason: String, hasSelection: Boolean) {
        (activity as? ObdeZaBuyNewActivity)?.updatePayAvailabilityBySelection(this, hasSelection, reason)
    }
    
    fun getPriceAdapter(): BuyPriceAdapter = buyPriceAdapter
    
    /**
     * Returns early after onDestroyView or under another host; requireActivity throws if the
     * fragment is not attached, so callers must be attached.
     */
    fun postOverlayLayout() {
        val layout = placeholderLayout ?: return
        val overlay = placeholderView ?: return
        val host = requireActivity() as? ObdeZaBuyNewActivity ?: return
        val targetView = binding.fragYunPriceList
        
        // Posting on the placeholder defers the work until queued list changes have run, so the
        // positions logged and the overlay placed reflect the current rows.
        layout.post(Runnable {
            val root = host.window.decorView.rootView as ViewGroup
            
            val (hasDeviceInfo, deviceInfoPos) = getPriceAdapter().findDeviceInfoIndex()
            val (hasExtraPrice, extraPricePos) = getPriceAdapter().findExtraPriceIndex()
            val (hasNormalPrice, normalPricePos) = getPriceAdapter().findNormalPriceIndex()
            val (hasSimplePrice, simplePricePos) = getPriceAdapter().findSimplePriceIndex()
            ServiceLocator.logErrorMessage("postOverlayLayout positions: " +
                "deviceInfo=${hasDeviceInfo to deviceInfoPos} " +
                "extra=${hasExtraPrice to extraPricePos} " +
                "normal=${hasNormalPrice to normalPricePos} " +
                "simple=${hasSimplePrice to simplePricePos} "
            )
            
            // 使用复用的 overlay 添加占位层
            host.setOverlay(overlay, layout, root, targetView)
            // Stops any animation left on the reused overlay view.
            overlay.clearAnimation()
        })
    }
    
    /**
     * 移除 simple、normal、extra 三个价格模块
     */
    fun removeSelectedPrices() {
        // Positions are gathered as simple, normal, extra and removed in reverse of that order;
        // with rows at 1, 2 and 3, removing 3 first keeps 2 and 1 valid. A failed removal is
        // ignored so the others still run.
        val removePostions =  mutableListOf<Int>()
        val (hasSimplePrice, simplePricePos) = getPriceAdapter().findSimplePriceIndex()
        val (hasNormalPrice, normalPricePos) = getPriceAdapter().findNormalPriceIndex()
        val (hasExtraPrice, extraPricePos) = getPriceAdapter().findExtraPriceIndex()
        if (hasSimplePrice) removePostions.add(simplePricePos)
        if (hasNormalPrice) removePostions.add(normalPricePos)
        if (hasExtraPrice) removePostions.add(extraPricePos)
        removePostions.asReversed().forEach {
            try {
                getPriceAdapter().removeAt(it)
            } catch (_: Throwable) {
            }
        }
    }
    
    /**
     * On the main looper the selection runs at once; from other threads it is posted to the list's
     * queue so adapter data is only touched on the main thread.
     */
    fun scheduleSelectFirst() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            selectFirstPrice("direct")
        } else {
            binding.fragYunPriceList.post {
                selectFirstPrice("post")
            }
        }
    }

    /**
     * Picks the first entry of the mixed module, or of the normal module when mixed has none,
     * checks only that entry and clears the other module, then publishes it or schedules a retry.
     */
    private fun selectFirstPrice(reason: String) {
        if (!isAdded) {
            return
        }
        // On a hidden page the selection is deferred: it is marked owed and paying is reported as
        // unavailable.
        if (!isVisibleToUser()) {
            selectionPending.set(true)
            notifyActivitySelection("selectFirst-not-visible", false)
            ServiceLocator.logBusinessLdap("selectFirst($reason): fragment 不可见，挂起默认选中，mainType=${getValidMainType()}")
            return
        }

        val adapter = getPriceAdapter()
        
        // 查找 mixed 和 normal 两个模块的索引
        val simpleIndex = adapter.findSimplePriceIndex()
        val normalIndex = adapter.findNormalPriceIndex()
        
        var firstItem: ObdeZaPriceBean? = null
        
        // 优先级：mixed -> normal，选择第一个可用的
        if (simpleIndex.first) {
            val pos = simpleIndex.second
            val mixed = adapter.data.getOrNull(pos) as? SimplePriceBean
            // With three mixed entries, index 0 becomes checked and entries 1 and 2 are unchecked,
            // so any earlier check is cleared.
            if (mixed?.getTotalList()?.isNotEmpty() == true) {
                mixed.getTotalList().forEachIndexed { index, priceBean ->
                    priceBean.isCheck = (index == 0)
                    if (priceBean.isCheck) {
                        firstItem = priceBean
                    }
                }
                
                // mixed 有数据时，需要清除 normal 的选中状态
                if (normalIndex.first) {
                    val normalPos = normalIndex.second
                    val normal = adapter.data.getOrNull(normalPos) as? NormalPriceBean
                    normal?.prices?.forEach { it.isCheck = false }
                    adapter.notifyItemChanged(normalPos, PayLoadEvent.CLEAR_NORMAL_SELECT)
                }
                
                // The mixed row is rebound in full because its check flags were changed directly
                // on the beans.
                adapter.notifyItemChanged(pos)
            }
        }
        
        // The normal module is used only when the mixed module is missing or empty.
        if (firstItem == null && normalIndex.first) {
            val pos = normalIndex.second
            val normal = adapter.data.getOrNull(pos) as? NormalPriceBean
            if (normal?.prices?.isNotEmpty() == true) {
                normal.prices.forEachIndexed { index, priceBean ->
                    priceBean.isCheck = (index == 0)
                    if (priceBean.isCheck) {
                        firstItem = priceBean
                    }
                }
                
                // normal 有数据时，需要清除 mixed 的选中状态
                if (simpleIndex.first) {
                    val simplePos = simpleIndex.second
                    val simple = adapter.data.getOrNull(simplePos) as? SimplePriceBean
                    simple?.getTotalList()?.forEach { it.isCheck = false }
                    adapter.notifyItemChanged(simplePos, PayLoadEvent.CLEAR_MIX_SELECT)
                }
                
                adapter.notifyItemChanged(pos)
            }
        }
        
        
        // On success the owed flag and retry counter are reset, the tracker gets this page and its
        // Android version (empty when no OS version is selected), and the bean is published.
        if (firstItem != null) {
            selectionPending.set(false)
            retryCount = 0
            clearPendingRetry()
            ServiceLocator.logBusinessLdap(">>>>>>>>>默认选中:${firstItem?.id}-${firstItem?.name}, ${obtainSelectArea()},${obtainSelectDeviceOsVersion()},${obtainSelectRealType()}")
            PurchaseTracker.buyPage = ActivityActionSupplier(this, 5)
            PurchaseTracker.androidVersion = obtainSelectDeviceOsVersion()?.androidVersion?: ""
            PurchaseTracker.reportPage(firstItem!!)
            if (ThreadUtils2.isMainThread()) {
                viewModel.getPriceLiveData().value = firstItem
            } else {
                viewModel.getPriceLiveData().postValue(firstItem)
            }
            notifyActivitySelection("default-selected", true)
        } else {
            // With nothing selectable the selection stays owed; a visible page retries after 80
            // ms, counting 1, 2, 3, and the fourth empty attempt only logs. The counter resets on
            // success, on a click and on a tab change.
            selectionPending.set(true)
            notifyActivitySelection("default-select-empty", false)
            ServiceLocator.logErrorMessage("无选中<<<<<<<<<, ${obtainSelectArea()}," +
                    "${obtainSelectDeviceOsVersion()},${obtainSelectRealType()}, 等待下次可见补选")
            if (isAdded && isVisibleToUser()) {
                if (retryCount >= 3) {
                    ServiceLocator.logErrorMessage("default select retry reach max:3, mainType=${getValidMainType()}")
                } else {
                    clearPendingRetry()
                    retryCount++
                    pendingRetryRunnable = DefaultPriceSelectRetry(this, retryCount)
                    binding.fragYunPriceList.postDelayed(pendingRetryRunnable!!, 80)
                }
            }
        }
        // Runs after both outcomes, loading the card type for the current real type and area.
        viewModel.launchCardTypeLoad(obtainSelectRealType(), obtainSelectArea())
    }

    /**
     * Removes the delayed retry from the list's queue and forgets it, so at most one retry is
     * pending.
     */
    private fun clearPendingRetry() {
        pendingRetryRunnable?.let {
            binding.fragYunPriceList.removeCallbacks(it)
            pendingRetryRunnable = null
        }
    }
    
    /**
     * 状态展示：移除价格模块后，在设备信息后插入状态项
     */
    fun showPriceState(reason: String, showBtn: Boolean): Int {
        // Marks a selection owed and reports paying unavailable before the price modules are
        // replaced by the status row.
        selectionPending.set(true)
        notifyActivitySelection("showPriceState", false)
        getPriceAdapter().reloadRetryableItems()
        removeSelectedPrices()
        
        val (_, deviceInfoPosition) = getPriceAdapter().findDeviceInfoIndex()
        // With the device row at 0 the status row goes to 1; without a device row it goes to the
        // end of the list.
        val retryPosition = if (deviceInfoPosition >= 0) {
            // 在找到的位置后面添加RetryBean
            deviceInfoPosition + 1
        } else {
            // 没找到DeviceInfo，直接在最后添加
            getPriceAdapter().data.size
        }
        try {
            // If inserting at that index throws, the row is appended at the end instead.
            getPriceAdapter().addData(retryPosition, PriceRetryBean(reason, showBtn))
        } catch (_: Throwable) {
            getPriceAdapter().addData(PriceRetryBean(reason, showBtn))
        }
        
        ServiceLocator.logBusinessLdap("showPriceState at pos:${retryPosition}, retryButton=$showBtn")
        return retryPosition
    }
    
    /**
     * Every tab change makes the default selection owed again and reports paying unavailable until
     * it is remade.
     */
    override fun onTabChange() {
        // 重置默认选中的重试状态
        retryCount = 0
        clearPendingRetry()
        
        // 标记需要重新默认选中
        selectionPending.set(true)
        notifyActivitySelection("onTabChange", false)
        
        // A rendered page restarts the loading animation and re-enters with its current area and
        // OS; otherwise only notifyPending is raised.
        if (renderAtomic.get()) {
            // 页面已渲染，直接手动触发加载
            ServiceLocator.logBusinessLdap("onTabChange: mainType=${getValidMainType()}, renderAtomic=true, 触发 notifyPageEntered")
            showView(binding.fragYunAnimContainer)
            binding.fragYunPayLottie.playAnimation()
            viewModel.notifyPageEntered(
                mainType = getValidMainType(),
                tabType = DeviceTypeTabBean.ANDROID,
                selectedArea = obtainSelectArea(),
                selectedOs = obtainSelectDeviceOsVersion()
            )
        } else {
            // 页面未渲染，设置 pending 状态
            pageEnterState.notifyPending.set(true)
            ServiceLocator.logBusinessLdap("onTabChange: mainType=${getValidMainType()}, renderAtomic=false, 延迟触发 notifyPageEntered")
        }
    }

    /**
     * 可见时检查当前分页的选中价格，未选中或类型不符时重新默认选中。
     */
    override fun requestSelectionSelfHealIfVisible() {
        // Does nothing on a hidden or detached page.
        if (!isAdded() || !isVisibleToUser()) {
            return
        }
        val liveSelected = viewModel.getPriceLiveData().value
        // Recovery is needed when a selection is owed, nothing is published, or the published
        // bean's cardType differs from the current real type.
        val needRecover = selectionPending.get() || liveSelected == null || liveSelected.cardType != obtainSelectRealType()
        if (!needRecover) {
            return
        }
        selectionPending.set(true)
        notifyActivitySelection("requestSelectionSelfHealIfVisible", false)
        ServiceLocator.logBusinessLdap("requestSelectionSelfHealIfVisible: mainType=${getValidMainType()}, start recover")
        scheduleSelectFirst()
    }
}
