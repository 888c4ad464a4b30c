/*
 * Drives a purchase tab where the user picks a game, a region and a price plan, then reports to
 * the host activity whether payment may proceed. The game list comes from the strategy server's
 * custom-list state; on success, bindGames settles the selected game, the five shown games and the
 * region in the adapter's CustomDeviceInfo row. renderPrices then rebuilds the horizontal card row
 * (SimplePriceBean) and the normal plan row (NormalPriceBean), and selectDefaultPrice checks one
 * price and pushes it into the view model's price LiveData. Item callbacks for region, game,
 * price, search and retry feed back into that same path. The games field and the adapter rows are
 * shared state, and adapter notifications always add headerLayoutCount to the data index.
 */
package com.ld.obdeza.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.CustomAppListState
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.adapter.CustomBuyPriceAdapter
import com.ld.obdeza.adapter.OnCustomItemListener
import com.ld.obdeza.bean.CustomDeviceInfo
import com.ld.obdeza.bean.NewUserPriceBean
import com.ld.obdeza.bean.NormalPriceBean
import com.ld.obdeza.bean.PriceEmptyBean
import com.ld.obdeza.bean.PriceRetryBean
import com.ld.obdeza.bean.PriceSkeletonBean
import com.ld.obdeza.bean.SimplePriceBean
import com.ld.obdeza.databinding.FragObdeZaPayBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.log.ServiceLocator
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.arch.mvvm.ArchFragment
import com.ld.obdeza.adapter.PayLoadEvent
import app.area.AreaInfo
import app.thread.ThreadUtils2
import app.device2.PurchaseTracker
import app.util.BusinessKit
import ext.hideView
import ext.showView
import app.devicelist.OrderViewModel

/**
 * 定制机 Tab Fragment
 *
 * 维护自身 adapter 中的 CustomDeviceInfo (游戏 / 地区) 与价格区,
 * 并通过 [ObdeZaBuyNewActivity] 通知选中状态是否可支付.
 */
class CustomMachineFragment :
    ArchFragment<OrderViewModel, FragObdeZaPayBinding>(FragObdeZaPayBinding::inflate, true, true),
    OnCustomItemListener,
    IBuyFragment {

    /**
     * Data rows are the CustomDeviceInfo row at index 0, then the optional card row, the normal
     * plan row, and any empty or retry rows; the spacer header added in initListeners sits above
     * them all.
     */
    val adapter = CustomBuyPriceAdapter()
    private var headerView: View? = null
    /**
     * Holds the last list received from the server. The search result, the pay check and rebinds
     * on tab change all read it.
     */
    private var games: List<CustomAppBean> = emptyList()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val searchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // 0 means no selection. A result only switches game when its id matches a game in
                // the current list; any other id is ignored.
                val selectedStoreAppId = result.data!!.getIntExtra("extra_selected_store_app_id", 0)
                if (selectedStoreAppId != 0 && games != null) {
                    val matchedGame = games!!.firstOrNull { it.storeAppId == selectedStoreAppId }
                    if (matchedGame != null) {
                        ServiceLocator.logBusinessLdap("从搜索页选中应用: storeAppId=$selectedStoreAppId, name=${matchedGame.name}")
                        onCustomGameSelected(matchedGame)
                    }
                }
            }
        }
    )

    // 没有选中价格时使用的卡类型
    private val defaultRealType: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to 0 when there are no arguments; getInt also yields 0 when the key is
        // absent.
        arguments?.getInt("real_type") ?: 0
    }

    override fun initListeners() {
        super.initListeners()
        val rv = binding.fragYunPriceList
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rv.setHasFixedSize(true)
        adapter.setItemClickListener(this)

        // 白色 64dp 占位 header
        val header = FrameLayout(binding.fragYunPriceList.context)
        // The spacer is kept in headerView, and scrollToHeader uses its FrameLayout parent to post
        // the scroll.
        val spacer = View(binding.fragYunPriceList.context)
        spacer.background = ColorDrawable(Color.WHITE)
        header.addView(
            spacer,
            ViewGroup.LayoutParams.MATCH_PARENT,
            AutoSizeUtils.dp2px(requireContext(), 64f)
        )
        adapter.addHeaderView(header)
        headerView = spacer

        // 初始隐藏动画
        binding.fragYunAnimContainer.hideView()
        binding.fragYunPayLottie.pauseAnimation()
    }

    // ========== IBuyFragment ==========
    override fun isSelectionReadyForPay(): Boolean {
        // Returns true only while visible and attached, with a price in the LiveData whose id
        // appears in some game's priceList; a price id not found in any game gives false.
        if (!isVisibleToUser() || !isAdded) return false
        val current = viewModel.getPriceLiveData().value ?: return false
        return games.any { game ->
            game.priceList?.any { it.id == current.id } == true
        }
    }

    override fun obtainSelectArea(): AreaInfo? = getSelectedDeviceInfo()?.selectArea

    /**
     * Uses the card type of the chosen price, or the argument default when nothing is chosen.
     */
    override fun obtainSelectRealType(): Int = viewModel.getPriceLiveData().value?.cardType ?: defaultRealType

    /**
     * This tab has no OS version choice, so it always returns null.
     */
    override fun obtainSelectDeviceOsVersion(): DeviceOSVersion? = null

    // ========== 状态消费 ==========
    override fun prepareData() {
        super.prepareData()
        val server = ServiceLocator.getStrategyCompatServer()
        // The observer is bound to the view lifecycle. Loading shows the animation and hides the
        // list, Error swaps in one retry row and marks payment unavailable, and Success stores the
        // list and binds it.
        server.observeCustomListState(viewLifecycleOwner) { state ->
            when (state) {
                is CustomAppListState.Loading -> {
                    binding.fragYunAnimContainer.showView()
                    binding.fragYunPayLottie.playAnimation()
                    binding.fragYunPriceList.visibility = View.GONE
                }
                is CustomAppListState.Error -> {
                    binding.fragYunAnimContainer.hideView()
                    binding.fragYunPayLottie.pauseAnimation()
                    binding.fragYunPriceList.visibility = View.VISIBLE
                    // Old retry rows are removed first so repeated errors leave a single retry
                    // row.
                    removeRetryItems()
                    adapter.addData(PriceRetryBean(state.message))
                    notifyBuyActivity("retry", false)
                }
                is CustomAppListState.Success -> {
                    binding.fragYunAnimContainer.hideView()
                    binding.fragYunPayLottie.pauseAnimation()
                    binding.fragYunPriceList.visibility = View.VISIBLE
                    games = state.list
                    removeRetryItems()
                    bindGames(state.list)
                }
            }
        }
        // Ping results are only logged here.
        viewModel.getAreaPingLiveData().observe(viewLifecycleOwner) { data ->
            if (data is Pair<*, *>) {
                ServiceLocator.logBusinessLdap("定制机 - 全局面板 pingResults 更新: ${data.first} ${data.second}")
            }
        }
    }

    // ==================== 渲染入口 ====================

    /** 设定整份游戏列表 + 默认游戏 + 默认地区, 重新渲染价格. */
    fun bindGames(newGames: List<CustomAppBean>) {
        val games = newGames
        games.let {
            this.games = it
            // The index is into adapter data, excluding the header, and is negative when no device
            // row exists.
            val (_, idx) = adapter.findCustomDeviceIndex()
            val info = if (idx >= 0) adapter.data.getOrNull(idx) as? CustomDeviceInfo else null
            // Reusing the existing row keeps the chosen game, region and shown games across
            // refreshes; a new row is created only when none exists.
            val deviceInfo = info ?: CustomDeviceInfo()
            deviceInfo.games = games

            // 游戏选择: 保留用户已选(若仍在新列表中), 否则找默认
            val currentGame = deviceInfo.selectedGame
            // A new game is chosen only when none is selected or the selected one is gone from the
            // new list.
            if (currentGame == null || games.none { it.storeAppId == currentGame.storeAppId }) {
                // 优先使用 Activity 传入的 storeAppId 选中对应游戏, 用过后移除
                val targetId = (activity as? ObdeZaBuyNewActivity)?.intent?.getIntExtra("extra_custom_store_app_id", 0) ?: 0
                // Order of choice is the intent's storeAppId, then a game with a defaultSelected
                // region entry, then the first game; an empty list leaves null.
                val defaultGame = when {
                    targetId != 0 -> {
                        val found = games.firstOrNull { it.storeAppId == targetId }
                        // The extra is removed only on a match, so later rebinds fall through to
                        // the default game rather than the intent id.
                        if (found != null) (activity as? ObdeZaBuyNewActivity)?.intent?.removeExtra("extra_custom_store_app_id")
                        found
                    }
                    else -> null
                } ?: findDefaultGame(games) ?: games.firstOrNull()
                deviceInfo.selectedGame = defaultGame
            }

            // 展示的游戏: 默认游戏被选中时置顶, 最多 5 个
            val selectedGame = deviceInfo.selectedGame
            // Shown games are recomputed only when the selected game is not among them. Example:
            // with eight games where the 6th is the default and selected, the result is 6th, 1st,
            // 2nd, 3rd, 4th.
            if (selectedGame == null || deviceInfo.displayGames.none { it.storeAppId == selectedGame.storeAppId }) {
                val defaultGame = findDefaultGame(games)
                deviceInfo.displayGames = if (defaultGame != null && selectedGame != null && selectedGame.storeAppId == defaultGame.storeAppId) {
                    (listOf(defaultGame) + games.filter { it.storeAppId != defaultGame.storeAppId }).take(5)
                } else {
                    games.take(5)
                }
            }

            // 刷新定制机 item, 不存在则插入到首位
            if (idx >= 0) {
                // Adapter positions include the header, so data index 0 becomes position 1 when
                // there is one header.
                adapter.notifyItemChanged(idx + adapter.headerLayoutCount)
            } else {
                // Inserted at data index 0, directly under the header.
                adapter.addData(0, deviceInfo)
            }

            // 确定地区后记录页面属性并渲染价格, 否则显示空状态
            val gameForPrice = deviceInfo.selectedGame
            // A region already on the row is kept; otherwise the game's default region is used.
            val area = deviceInfo.selectArea ?: findDefaultArea(gameForPrice)
            if (gameForPrice != null && area != null) {
                deviceInfo.selectArea = area
                val appName = gameForPrice.name ?: ""
                PurchaseTracker.cachePageProperties(appName, "")

                renderPrices(gameForPrice, area)
            } else {
                // Without a game or a region, skeleton and retry rows give way to the empty row.
                showEmptyState()
            }
        }
    }

    fun renderPrices(game: CustomAppBean, area: AreaInfo) {
        applyPriceList(game, area)
    }

    /**
     * 按当前游戏 × 地区过滤 game.priceList, 构造套餐区 / 普通区并选中默认价格.
     */
    private fun applyPriceList(game: CustomAppBean, area: AreaInfo) {
        val rawPriceList = game.priceList ?: emptyList()
        // Each price's area string is parsed and compared with the chosen region; only equal ones
        // remain.
        val priceList = rawPriceList.filter { price ->
            BusinessKit.parseArea(price.area.orEmpty(), null) == area
        }
        ServiceLocator.logBusinessLdap(
            "customMachine renderPrices diag: game=${game.name}, storeAppId=${game.storeAppId}" +
                ", area=$area, size=${priceList.size}" +
                ", displayStyles=${priceList.map { it.displayStyle }.distinct()}" +
                ", userCategories=${priceList.map { it.userCategory }.distinct()}"
        )

        // 移除空状态项
        val (hasEmpty, emptyIndex) = adapter.findEmptyIndex()
        // The empty row goes first so the indices looked up afterwards match the current data.
        if (hasEmpty) adapter.removeAt(emptyIndex)

        val (hasSimple, simpleIndex) = adapter.findSimplePriceIndex()
        // With no prices for this region, both price rows are removed, the empty row is shown and
        // payment is marked unavailable.
        if (priceList.isEmpty()) {
            if (hasSimple) adapter.removeAt(simpleIndex)
            // 移除横向卡片区后重新定位普通套餐区
            val (hasNormal, normalIndex) = adapter.findNormalPlanIndex()
            // Looked up after the card row is removed, because that removal shifts later indices.
            if (hasNormal) adapter.removeAt(normalIndex)
            showEmptyState()
            notifyBuyActivity("prices empty", false)
            scrollToHeader()
            return
        }

        // If any price has a displayStyle, style 1 goes to the card row; otherwise
        // isNewUserCategory decides. Example: styles 1, null, 2 put one price in the card and two
        // in the normal list.
        val hasDisplayStyle = priceList.any { it.displayStyle != null }
        if (hasDisplayStyle) {
            val newUserList = priceList.filter { it.displayStyle == 1 }
            val normalList = priceList.filter { it.displayStyle != 1 }
            if (newUserList.isNotEmpty()) {
                val summaryBean = SimplePriceBean(NewUserPriceBean(newUserList), null)
                if (hasSimple) {
                    adapter.setData(simpleIndex, summaryBean)
                } else {
                    // Index 1 places the card directly after the device row at index 0.
                    adapter.addData(1, summaryBean)
                }
                // Compute normalIndex AFTER adding simple to avoid staleness
                val (hasNormal, ni) = adapter.findNormalPlanIndex()
                if (normalList.isNotEmpty()) {
                    if (hasNormal) adapter.setData(ni, NormalPriceBean(normalList))
                    else adapter.addData(NormalPriceBean(normalList))
                } else if (hasNormal) { adapter.removeAt(ni) }
            } else {
                if (hasSimple) {
                    adapter.removeAt(simpleIndex)
                    ServiceLocator.logBusinessLdap("customMachine displayStyle 无横向卡片, 移除横向卡片区")
                }
                // Looked up again after the card row may have been removed.
                val (hasNormal, ni) = adapter.findNormalPlanIndex()
                if (hasNormal) adapter.setData(ni, NormalPriceBean(priceList))
                else adapter.addData(NormalPriceBean(priceList))
            }
        } else {
            val newUserList = priceList.filter { it.isNewUserCategory }
            val normalList = priceList.filter { !it.isNewUserCategory }
            if (newUserList.isNotEmpty()) {
                val summaryBean = SimplePriceBean(NewUserPriceBean(newUserList), null)
                if (hasSimple) {
                    adapter.setData(simpleIndex, summaryBean)
                } else {
                    adapter.addData(1, summaryBean)
                }
                val (hasNormal, ni) = adapter.findNormalPlanIndex()
                if (normalList.isNotEmpty()) {
                    if (hasNormal) adapter.setData(ni, NormalPriceBean(normalList))
                    else adapter.addData(NormalPriceBean(normalList))
                } else if (hasNormal) { adapter.removeAt(ni) }
            } else {
                if (hasSimple) {
                    adapter.removeAt(simpleIndex)
                    ServiceLocator.logBusinessLdap("customMachine oldScheme 无新人套餐, 移除横向卡片区")
                }
                val (hasNormal, ni) = adapter.findNormalPlanIndex()
                if (hasNormal) adapter.setData(ni, NormalPriceBean(priceList))
                else adapter.addData(NormalPriceBean(priceList))
            }
        }

        // Runs once both rows are rebuilt, so it sees the final indices.
        val defaultBean = selectDefaultPrice()
        ServiceLocator.logBusinessLdap("customMachine selectDefaultPrice: beanId=${defaultBean?.id}, name=${defaultBean?.name}, isCheck=${defaultBean?.isCheck}")
        if (defaultBean != null) {
            PurchaseTracker.reportPage(defaultBean)
            val ok = ThreadUtils2.isMainThread()
            val sp = viewModel.getPriceLiveData()
            // LiveData.value may only be set on the main thread; postValue is used from other
            // threads.
            if (ok) sp.value = defaultBean else sp.postValue(defaultBean)
            notifyBuyActivity("default-selected", true)
        } else {
            notifyBuyActivity("default-select-empty", false)
        }
        // Every render ends scrolled back to the header.
        scrollToHeader()
    }

    /**
     * 选默认价格: 优先套餐区第 0 条, 空则退到普通套餐第 0 条, 并清除另一区的选中状态.
     */
    private fun selectDefaultPrice(): ObdeZaPriceBean? {
        // The first price in the card row is checked and the rest unchecked, and the normal row is
        // cleared through a payload update. The normal row's first price is used only when the
        // card row is missing or empty. Returns null when neither row has prices.
        val (hasSimple, simpleIndex) = adapter.findSimplePriceIndex()
        if (hasSimple) {
            val simpleBean = adapter.data.getOrNull(simpleIndex) as? SimplePriceBean
            val totalList = simpleBean?.getTotalList() ?: emptyList()
            if (totalList.isNotEmpty()) {
                totalList.forEachIndexed { index, price -> price.isCheck = (index == 0) }
                // 清普通套餐残留 isCheck=true
                val (hasNormal, normalIndex) = adapter.findNormalPlanIndex()
                if (hasNormal) {
                    val normalBean = adapter.data.getOrNull(normalIndex) as? NormalPriceBean
                    normalBean?.prices?.forEach { it.isCheck = false }
                    // The payload lets the row clear its checks without a full rebind.
                    adapter.notifyItemChanged(normalIndex + adapter.headerLayoutCount, PayLoadEvent.CLEAR_NORMAL_SELECT)
                }
                adapter.notifyItemChanged(simpleIndex + adapter.headerLayoutCount)
                return totalList.firstOrNull()
            }
        }

        val (hasNormal, normalIndex) = adapter.findNormalPlanIndex()
        if (hasNormal) {
            val normalBean = adapter.data.getOrNull(normalIndex) as? NormalPriceBean
            val prices = normalBean?.prices
            if (!prices.isNullOrEmpty()) {
                prices.forEachIndexed { index, price -> price.isCheck = (index == 0) }
                // 清套餐区残留 isCheck=true
                val (hasSimple, simpleIndex) = adapter.findSimplePriceIndex()
                if (hasSimple) {
                    val simpleBean = adapter.data.getOrNull(simpleIndex) as? SimplePriceBean
                    simpleBean?.getTotalList()?.forEach { it.isCheck = false }
                    adapter.notifyItemChanged(simpleIndex + adapter.headerLayoutCount, PayLoadEvent.CLEAR_MIX_SELECT)
                }
                adapter.notifyItemChanged(normalIndex + adapter.headerLayoutCount)
                return prices.firstOrNull()
            }
        }
        return null
    }

    fun showEmptyState() {
        // Indices are removed in descending order so each removal does not shift those still
        // pending; runCatching swallows a failing removal.
        val emptyIndices = adapter.data.indices.filter { i ->
            adapter.data[i] is PriceSkeletonBean || adapter.data[i] is PriceRetryBean
        }.sortedDescending()
        for (i in emptyIndices) {
            runCatching { adapter.removeAt(i) }
        }
        // Adds the empty row only once.
        if (!adapter.findEmptyIndex().first) {
            adapter.addData(PriceEmptyBean)
        }
    }

    private fun scrollToHeader() {
        // Does nothing until initListeners has attached the spacer to its FrameLayout.
        headerView?.let { header ->
            (header.parent as? FrameLayout)?.let { parent ->
                val rv = binding.fragYunPriceList
                // The scroll is posted so it runs after the pending layout. Scrolling to position
                // 0, the header row, brings the header to the top of the list.
                parent.post { rv.scrollToPosition(0) }
            }
        }
    }

    private fun removeRetryItems() {
        // Removed in descending order for the same index-shift reason.
        adapter.data.indices.filter { adapter.data[it] is PriceRetryBean }
            .sortedDescending()
            .forEach { adapter.removeAt(it) }
    }

    fun notifyBuyActivity(reason: String, canProceed: Boolean) {
        // Does nothing when the host is not ObdeZaBuyNewActivity.
        val host = activity as? ObdeZaBuyNewActivity ?: return
        host.updatePayAvailabilityBySelection(this, canProceed, reason)
    }

    // ==================== OnCustomItemListener ====================

    override fun onCustomAreaSelected(area: AreaInfo) {
        // Ignored when there is no device row or no selected game.
        val info = getSelectedDeviceInfo() ?: return
        val game = info.selectedGame ?: return
        renderPrices(game, area)
        val (_, idx) = adapter.findCustomDeviceIndex()
        if (idx >= 0) adapter.notifyItemChanged(idx + adapter.headerLayoutCount)
    }

    /**
     * 游戏切换: 当前地区仍可用则保留, 否则取游戏的默认地区, 然后重新渲染价格.
     */
    override fun onCustomGameSelected(game: CustomAppBean) {
        val info = getSelectedDeviceInfo() ?: return
        // Lists the regions this game has prices for. The current region is kept if it is one of
        // them; otherwise the game's default region is used, and when there is none the selection
        // is dropped before anything changes.
        val gameAreas = game.priceList?.mapNotNull { BusinessKit.parseArea(it.area.orEmpty(), null) } ?: emptyList()
        val currentArea = info.selectArea
        val area = when {
            currentArea != null && gameAreas.contains(currentArea) -> currentArea
            else -> findDefaultArea(game) ?: return
        }
        info.selectedGame = game
        info.selectArea = area
        renderPrices(game, area)
        val (_, idx) = adapter.findCustomDeviceIndex()
        if (idx >= 0) adapter.notifyItemChanged(idx + adapter.headerLayoutCount)
    }

    /**
     * The adapter parameter shadows the field, so this.adapter means the fragment's own adapter. A
     * click in the card row clears the normal row, and any other click clears the card row; with
     * no card row nothing is cleared.
     */
    override fun onCustomPriceClick(adapter: BaseQuickAdapter<*, *>, bean: ObdeZaPriceBean, position: Int) {
        // 点谁就清对应的对方
        val (hasSimple, simpleIndex) = this.adapter.findSimplePriceIndex()
        val (hasNormal, normalIndex) = this.adapter.findNormalPlanIndex()
        if (hasSimple) {
            val simpleBean = this.adapter.data.getOrNull(simpleIndex) as? SimplePriceBean
            val isClickedInSimpleList = simpleBean?.getTotalList()?.any { it.id == bean.id } == true
            if (isClickedInSimpleList) {
                // 点了套餐区 -> 清普通区
                if (hasNormal) {
                    val normalBean = this.adapter.data.getOrNull(normalIndex) as? NormalPriceBean
                    normalBean?.prices?.forEach { it.isCheck = false }
                    this.adapter.notifyItemChanged(normalIndex + this.adapter.headerLayoutCount, PayLoadEvent.CLEAR_NORMAL_SELECT)
                }
            } else {
                // 点了普通区 -> 清套餐区
                val simpleBean2 = this.adapter.data.getOrNull(simpleIndex) as? SimplePriceBean
                simpleBean2?.getTotalList()?.forEach { it.isCheck = false }
                this.adapter.notifyItemChanged(simpleIndex + this.adapter.headerLayoutCount, PayLoadEvent.CLEAR_MIX_SELECT)
            }
        }

        PurchaseTracker.trackPackageSelect(bean)
        ServiceLocator.logBusinessLdap("定制机选中套餐: ${bean.cardTypeDesc}-${bean.name} ${bean.id}")
        val ok = ThreadUtils2.isMainThread()
        val sp = viewModel.getPriceLiveData()
        if (ok) sp.value = bean else sp.postValue(bean)
        notifyBuyActivity("price-click", true)
    }

    override fun onRetryClick() {
        // The new list arrives through the observer set in prepareData.
        ServiceLocator.getStrategyCompatServer().requestCustomList()
    }

    override fun onCustomSearchClick() {
        ServiceLocator.logBusinessLdap("定制机搜索按钮点击，跳转搜索页")
        val intent = Intent(requireContext(), CustomMachineSearchActivity::class.java)
        searchLauncher.launch(intent)
    }

    override fun onTabChange() {
        // Rebinding from the stored list restores the selection and re-notifies the host when the
        // tab changes.
        if (!isAdded || games.isEmpty()) return
        bindGames(games)
    }

    override fun requestSelectionSelfHealIfVisible() {
        // Same rebind as on tab change, but only while the tab is visible.
        if (!isAdded || !isVisibleToUser()) return
        if (games.isNotEmpty()) bindGames(games)
    }

    override fun onLoadingAnimActiveChange(active: Boolean) {
        if (!isAdded) return
        // Only pauses; playback restarts on the next Loading state.
        if (!active) binding.fragYunPayLottie.pauseAnimation()
    }

    // ==================== 辅助 ====================

    fun getSelectedDeviceInfo(): CustomDeviceInfo? {
        // Returns null when the device row has not been inserted yet.
        val (_, customPosition) = adapter.findCustomDeviceIndex()
        if (customPosition < 0) return null
        return adapter.data.getOrNull(customPosition) as? CustomDeviceInfo
    }

    private fun findDefaultGame(data: List<CustomAppBean>): CustomAppBean? {
        // Picks the first game with any region entry flagged defaultSelected.
        return data.find { game -> game.areaPriceList?.any { it.defaultSelected } == true }
    }

    fun findDefaultArea(game: CustomAppBean?): AreaInfo? {
        if (game == null) return null
        // Uses the flagged region entry when it parses; otherwise the first parseable region in
        // priceList, or null when neither exists.
        val defaultEntry = game.areaPriceList?.find { it.defaultSelected }
        if (defaultEntry != null) {
            val defaultArea = BusinessKit.parseArea(defaultEntry.area.orEmpty(), null)
            if (defaultArea != null) return defaultArea
        }
        val priceAreas = game.priceList?.mapNotNull { BusinessKit.parseArea(it.area.orEmpty(), null) } ?: return null
        return priceAreas.firstOrNull()
    }
}
