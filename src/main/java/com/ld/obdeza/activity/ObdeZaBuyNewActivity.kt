/*
 * Drives the cloud-phone purchase screen. At start it shows a loading popup if strategy data isn't
 * loaded yet, sets up the top bar, and registers the tabs and price pages, either from cached data
 * or through a concurrent fetch. Once the data is in place it dismisses the popup and refreshes
 * the bottom buy button. The buy button stays disabled until the current page fragment reports a
 * ready selection through updatePayAvailabilityBySelection. Tapping it runs isReadyForPay and a
 * cardType check, then opens a subscription, free-trial or normal order popup. Event observers
 * show and hide the shared loading popup, handle order cancelling and drive third-party and Google
 * payments. onDestroy resets the global PurchaseTracker fields and reloads the strategy data.
 */
package com.ld.obdeza.activity

import android.widget.FrameLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.TabBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.server.ILDPayResult
import money.MoneyUtils
import com.ld.common.server.IConfigServer
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActObdeZaBuyNewBinding
import com.ld.obdeza.databinding.LayoutBuyBottomBinding
import com.ld.obdeza.delegate.WebActiveNewDelegate
import com.ld.obdeza.fragment.CustomMachineFragment
import com.ld.obdeza.fragment.IBuyFragment
import com.ld.obdeza.pop.PopBuyConfirmOrder
import com.ld.obdeza.pop.PopFreeTrialOrder
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import app.base.BaseActivity2
import event.EventCenter
import com.ld.common.server.UserPayType
import login.LoginManager2
import app.log.ServiceLocator
import app.device2.PurchaseTracker
import app.callbacks2.DataReadyCallback
import app.callbacks2.ObdeZaTabObserver
import app.devicelist.OrderViewModel
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

/**
 * ARouter registers this activity under this path, so other modules open it by path rather than by
 * class.
 */
@Route(path = "/module_phone/shop")
class ObdeZaBuyNewActivity : BaseActivity2<ActObdeZaBuyNewBinding, OrderViewModel>(ActObdeZaBuyNewBinding::inflate){

    /**
     * The first read of binding2 inflates the bottom bar and attaches it to binding.root, because
     * attachToParent is true. NONE mode takes no lock, so that first read must not race across
     * threads.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        LayoutBuyBottomBinding.inflate(layoutInflater, binding.root, true)
    }


    /**
     * Every write in this class goes through applyPaySelectionReady. isReadyForPay refuses payment
     * while this is false.
     */
    var paySelectionReady: Boolean = false

    /**
     * Built on first access. A dismiss call before any show still creates the popup.
     */
    private val loadingPopupLazy = lazy(LazyThreadSafetyMode.NONE) {
        buildOrderPopup()
    }

    /** Builds the loading popup shown while an order or the strategy data is pending. */
    fun buildOrderPopup(): LoadingPopupView = XPopup.Builder(this).asLoading()

    /**
     * Every show and dismiss in this class goes through this getter, so they all act on one popup
     * instance.
     */
    val loadingPopup: LoadingPopupView
        get() = loadingPopupLazy.value

    /**
     * Assigned in initView. consumeSysBackEvent reads it, so a back event before initView would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var webActiveDelegate: WebActiveNewDelegate

    val binding2: LayoutBuyBottomBinding
        get() = bindingLazy.value

    private var lastTabIndex: Int = -1

    val items = ArrayList<Any>()

    var tabInfo: Pair<Int?, List<TabBean>>? = null

    /**
     * Set to true when a cancel request is sent and cleared when recordsLiveData next emits.
     */
    var pendingFlag = false

    /**
     * Reads the TabBean stored under "ld-tab-arg" in the current pager fragment's arguments. It
     * returns -1 when there is no fragment, no arguments, or a value of another type.
     */
    fun getCurrentTabType(): Int {
        // 从LD TAB中的Fragment获取当前类型
        val currentFragment = binding.payViewPager.getCurrentFragment()
        val tabArg = currentFragment?.arguments?.getSerializable("ld-tab-arg") as? TabBean
        return tabArg?.type ?: -1
    }

    /**
     * 把占位层 [layout]（内含复用的 [overlay]）挂到 [root] 上，盖住 [targetView] 在窗口中的区域。
     */
    fun setOverlay(overlay: View, layout: FrameLayout, root: ViewGroup, targetView: View) {
        // Reparents the overlay only when needed, so repeated calls reuse one view. It is removed
        // from its old parent first, because addView throws IllegalStateException for a child that
        // already has a parent.
        if (overlay.parent !== layout) {
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            layout.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        // Margins are measured from root's top-left, so the layer lines up with targetView when
        // root starts at the window origin.
        val location = IntArray(2)
        targetView.getLocationInWindow(location)
        // Takes targetView's current size, which is 0 before layout. For example, a 200x100 target
        // at window (40, 300) gives a 200x100 layer with leftMargin 40 and topMargin 300.
        val params = FrameLayout.LayoutParams(targetView.width, targetView.height).apply {
            leftMargin = location[0]
            topMargin = location[1]
        }
        // If the layer is already in root, only its params are swapped to move or resize it,
        // without re-adding it.
        if (layout.parent !== root) {
            (layout.parent as? ViewGroup)?.removeView(layout)
            root.addView(layout, params)
        } else {
            layout.layoutParams = params
        }
    }

    /**
     * -1 means the height has not been computed yet. Any non-positive value makes the getter try
     * again.
     */
    private var bottomContainerHeight: Int = -1
    @Deprecated("使用动态计算方法", ReplaceWith("calculateBottomContainerHeight()"))
    fun getBottomContainerHeight(): Int {
        // The first positive value is cached. A missing layout-params height or a non-positive
        // one, such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), falls back to 64dp. Once cached,
        // the value doesn't follow later layout changes, whereas calculateBottomContainerHeight
        // re-measures on every call.
        if (bottomContainerHeight <= 0) {
            bottomContainerHeight = binding2.llBottomContainer.layoutParams?.height ?: 0
            ServiceLocator.log("getBottomContainerHeight: lpHeight=$bottomContainerHeight, sysDensity=${resources.displayMetrics.density}")
            if (bottomContainerHeight<=0) {
                // At a density of 3, the fallback is about 192 px.
                bottomContainerHeight = AutoSizeUtils.dp2px(this, 64f)
            }
        }
        return bottomContainerHeight
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Returning true tells the base class the back key has been handled. The page closes only if
     * the delegate invokes the callback passed to checkActivePopup.
     */
    override fun consumeSysBackEvent(): Boolean {
        ServiceLocator.log("call consume sys back event")
        // 拦截系统级别的返回键，检查是否有活动页面需要显示
        webActiveDelegate.checkActivePopup {
            finish()
        }
        return true
    }


    override fun getImmersionTitleBar(): View = binding.topBar

    /** The top bar's back button goes the same way as the system back key. */
    private fun onBackButtonClick() {
        // Both the back button and the system back key end in the same delegate check, so they
        // behave identically.
        consumeSysBackEvent()
    }

    /** The top bar's contact-us icon opens customer service. */
    private fun onDemandClick() {
        ServiceLocator.getConfigServer().contactService(this, "buy")
    }


    override fun initView() {
        super.initView()
        // This start pairs with the field-by-field reset of PurchaseTracker in onDestroy.
        PurchaseTracker.start()

        // 初始化WebActiveNewDelegate
        webActiveDelegate = WebActiveNewDelegate(this, "BUY").apply {
            if (!popupShown) {
                lifecycle.addObserver(this)
                popupShown = true
            }
        }

        val strategyCompatServer = ServiceLocator.getStrategyCompatServer()
        // This value decides only the log line and the loading popup. The branch below queries
        // isStrategyDataLoaded again.
        val atomicConfildBuyRespone = strategyCompatServer.isStrategyDataLoaded()
        ServiceLocator.log("[buy-loading] page init: strategyLoaded=$atomicConfildBuyRespone")
        // 策略数据未加载时显示加载框
        if (!atomicConfildBuyRespone) {
            // The popup is dismissed by either data callback below, event 38, an event_loading
            // value other than true, or a recordsLiveData update.
            loadingPopup.show()
        }
        // 预加载安装列表
        ServiceLocator.getLdPayServer().requestPreInstallApps(this) { }
        // 设置 TopBar
        val topBar = binding.topBar
        topBar.let {
            // 设置标题
            it.setTitle(getString(com.ld.common.R.string.add_cloud_phone))
            // 设置返回按钮
            it.addLeftBackImageButton().setOnClickListener { onBackButtonClick() }
            // The contact button becomes a 28dp square with a 16dp end margin. Its existing layout
            // params are edited and reassigned so the change applies.
            val defaultMargin = AutoSizeUtils.dp2px(it.context, 16f)
            val btnSize  = AutoSizeUtils.dp2px(it.context, 28f)
            it.addRightImageButton(R.drawable.ic_buy_contact_us_new, com.ld.base.R.id.mui_topbar_item_right_image, 0, 0)
                .apply {
                    setOnClickListener {
                        // 处理需求icon点击事件
                        onDemandClick()
                    }
                    (layoutParams as ViewGroup.MarginLayoutParams ).let { lp ->
                        lp.width = btnSize
                        lp.height = btnSize
                        lp.marginEnd = defaultMargin
                        layoutParams = lp
                    }
                }
        }

        // 并发请求价格列表和套餐列表
        if (strategyCompatServer.isStrategyDataLoaded() && strategyCompatServer.getCustomListCache() != null) {
            // 两个请求都已完成，直接注册观察者
            ServiceLocator.log("concurrent fetch skip: both data cached, register directly")
            // Used when both the strategy and the custom list are cached. getCurrentTabType is
            // read before the observer builds the tabs, so it returns -1 if the pager has no
            // current fragment yet.
            strategyCompatServer.observePriceOrderConf(
                this,
                getCurrentTabType()
            ) {
                // 注册 tab 与价格页
                ObdeZaTabObserver(this).onChanged(it)
                // Both branches dismiss the popup and refresh the button after the tabs exist, so
                // the button text and sold-out state match the loaded tab.
                loadingPopup.dismiss()
                refreshBuyButton()
            }
        } else {
            // 缓存不全时走并发请求
            strategyCompatServer.requestPriceOrderAndCustomListConcurrent {
                // Used when either cache is missing. The callback runs once both requests have
                // completed.
                DataReadyCallback(this, 0).invoke(it)
                loadingPopup.dismiss()
                refreshBuyButton()
            }
        }


        // The button starts disabled at 0.6 alpha until a fragment reports its selection as ready.
        applyPaySelectionReady(from = "initView", ready = false)
        // The renew layer always opens the normal order flow, never the subscription flow.
        binding2.clYunRenewLayer.setOnClickListener {
            // 点击续费层展示订单弹窗
            showBuyOrderDialog(false)
        }

        // When the renew layer is visible, the buy text opens the subscription popup instead of
        // the normal one.
        binding2.titleText.setOnClickListener {
            // 点击购买展示订单弹窗
            showBuyOrderDialog(binding2.clYunRenewLayer.isVisible)
        }
        // The listener removes itself on the first layout pass, so the height event is sent once
        // and only after the views have real sizes.
        binding2.root.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                binding2.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // 通知底部高度已确定
                ServiceLocator.getEventServer().sendEvent("event_bottom_height_changed", calculateBottomContainerHeight())
            }

        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each subscription is handed to addDisposable so the base class can release it. The
        // numeric events refresh the button, dismiss the popup or close the page.
        addDisposable(EventCenter.with(37).apply {
            onEvent = { refreshBuyButton() }
        }.subscribe())
        addDisposable(EventCenter.with(38).apply {
            onEvent = { loadingPopup.dismiss() }
        }.subscribe())
        addDisposable(EventCenter.with(57).apply {
            onEvent = { finish() }
        }.subscribe())
        addDisposable(EventCenter.with(11).apply {
            onEvent = { finish() }
        }.subscribe())

        // Any records update ends a pending cancel, whatever its content.
        viewModel.recordsLiveData.observe(this) {
            loadingPopup.dismiss()
            pendingFlag = false
        }

        val configServer = ServiceLocator.getService(IConfigServer::class.java)
        configServer.observeRegion(this) {
            refreshBuyButton()
        }
        // Only true shows the popup. False or null dismisses it.
        ServiceLocator.getEventServer().observeEvent(this, "event_loading") {
            if (it == true) {
                loadingPopup.show()
            } else {
                loadingPopup.dismiss()
            }
            // 加载框状态变化后刷新购买按钮
            refreshBuyButton()
        }

        // Shows the popup and marks the cancel as pending. The recordsLiveData observer clears
        // both once records change.
        ServiceLocator.getEventServer().observeEvent(this, "event_cancel_order", String::class.java) { orderID ->
            loadingPopup.show()
            pendingFlag = true
            viewModel.cancelOrder(this, orderID)
        }

        // Only true reacts, with a toast and finish. False and null are ignored.
        ServiceLocator.getEventServer().observeEvent(this, "event_pay_status", Boolean::class.java)
            { status ->
                if (status == true) {
                    // Paid, from the wallet or another channel: the shop says so and closes.
                    showToastRes(com.ld.common.R.string.payment_successful)
                    finish()
                }
            }


        ServiceLocator.getEventServer().observeEvent(this, "event_third_pay", PaymentConfirmBean::class.java
        ) { model ->
            model ?: return@observeEvent
            // Disabled to block repeat taps while the external payment runs. Only
            // applyPaySelectionReady enables it again.
            binding2.titleText.isEnabled = false
            // launchOtherPay runs in lifecycleScope, so it is cancelled with the activity. Its
            // block runs after the cashier page is launched and queries the order status.
            lifecycleScope.launch {
                ServiceLocator.getLdPayServer().launchOtherPay(
                    this@ObdeZaBuyNewActivity,
                    this@ObdeZaBuyNewActivity,
                    model.cashierUrl!!
                ) {
                    // 启动支付页面后查询订单状态
                    val id = model.orderId.toIntOrNull() ?: -1
                    // A non-numeric orderId is queried as -1. For example, "12345" becomes 12345,
                    // while "abc" becomes -1.
                    val walletApi = ServiceLocator.getApiProvider().obtainWalletApi()
                    val result = walletApi.checkOrderStatus(LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken(), id)
                    ServiceLocator.log("check order-status --> orderId:${id}, status:${result}")
                    // Only an exact true counts as paid. A null result reports unpaid and gives a
                    // payStatus of false.
                    val isSuccess = result.data == true
                    PurchaseTracker.onPayResult(if (isSuccess) "success" else "unpaid", model.orderId, if (isSuccess) null else "user_cancel_or_timeout")
                    // 返回结果
                    ConsumeTranscationBean(
                        payChannelName = "",
                        productName = model.productName ?: "",
                        discount = "",
                        orderId = model.orderId,
                        payStatus = result.data ?: false
                    )
                }
            }
        }

        ServiceLocator.getEventServer().observeEvent(this, "event_google_pay", PaymentConfirmBean::class.java
        ) { model ->
            model ?: return@observeEvent
            // Disabled to block repeat taps, as in the third-party flow.
            binding2.titleText.isEnabled = false
            // The pay flow ends in onPaySuccess or onPayFail; both call the close callback.
            val onClose = { code: Int, error: String? ->
                PurchaseTracker.onPayResult("close", model.orderId, "$code-$error")
                loadingPopup.dismiss()
            }
            // The amount is passed as the absolute formatted value of payAmount, together with the
            // order ids, the product id (empty when null) and the currency.
            ServiceLocator.getLdPayServer().launchGoogleInAppPay(
                this, model.orderId, model.payCenterOrderId, model.productId.orEmpty(),
                MoneyUtils.formatAbsolute(model.payAmount), model.currency,
                object : ILDPayResult {
                    // Sending event_pay_status true makes the observer above show the success
                    // toast and close the page.
                    override fun onPaySuccess(flag: Boolean, type: UserPayType, result: ConsumeTranscationBean) {
                        PurchaseTracker.onPayResult("success", model.orderId, null)
                        ServiceLocator.getEventServer().sendEvent("event_pay_status", true)
                        onClose(0, null)
                    }

                    // Sending event_loading false dismisses the popup and refreshes the button.
                    // refreshBuyButton doesn't touch isEnabled, so the button stays disabled after
                    // a failure.
                    override fun onPayFail(type: UserPayType, errorCode: Int, errorMsg: String?) {
                        PurchaseTracker.onPayResult("failed", model.orderId, "$errorCode-$errorMsg")
                        showToast("${getString(com.ld.common.R.string.webp_fail)}:$errorCode-$errorMsg")
                        ServiceLocator.getEventServer().sendEvent("event_loading", false)
                        onClose(errorCode, errorMsg)
                    }
                }
            )
        }
        viewModel.priceLiveData.observe(this) {
            refreshBuyButton()
        }

    }

    /**
     * Every PurchaseTracker field is reset here so the next opening of the page starts from a
     * clean tracking state.
     */
    override fun onDestroy() {
        super.onDestroy() // 先调用父类方法
        // 重置PurchaseTracker全局状态
        PurchaseTracker.pageReported = false
        PurchaseTracker.pageViewId = ""
        PurchaseTracker.currentPriceBean = null
        PurchaseTracker.androidVersion = ""
        PurchaseTracker.currentRegion = null
        PurchaseTracker.useGameName = false
        PurchaseTracker.gameName = ""
        PurchaseTracker.soldOut = null
        PurchaseTracker.reportedPackageKeys.clear()
        PurchaseTracker.paymentId = ""
        PurchaseTracker.orderId = ""
        PurchaseTracker.lastPaymentKey = ""
        PurchaseTracker.lastOrderKey = ""
        PurchaseTracker.fallbackPriceBean = null
        PurchaseTracker.fallbackRegion = null
        PurchaseTracker.osVersion = null
        // The device quantity is reset to 1, not 0.
        PurchaseTracker.deviceQuantity = 1
        PurchaseTracker.paymentRegion = ""
        PurchaseTracker.paymentMethod = ""
        PurchaseTracker.paymentMethodName = ""
        PurchaseTracker.orderAmount = null
        PurchaseTracker.walletDeduction = null
        PurchaseTracker.payableAmount = null
        PurchaseTracker.extraInfo = ""
        // The strategy and custom list are reloaded when the page closes, so a later opening may
        // find both cached and take the direct path in initView.
        binding.payViewPager.unRegister()
        // 重新加载策略与套餐列表
        val strategyCompatServer = ServiceLocator.getStrategyCompatServer()
        strategyCompatServer.loadRemoteStrategy()
        strategyCompatServer.requestCustomList()
    }

    override fun afterViewReady() {
        super.afterViewReady()
        // Asks the pay server to refresh the balance once the views are ready.
        ServiceLocator.getLdPayServer().sendRefreshBalanceRequest()

    }

    /**
     * Sets the flag and the button's enabled state and alpha together, so the three cannot drift
     * apart. A disabled button shows at 0.6 alpha.
     */
    fun applyPaySelectionReady(from: String, ready: Boolean) {
        paySelectionReady = ready
        binding2.titleText.isEnabled = ready
        binding2.titleText.alpha = if (ready) 1f else 0.6f
        ServiceLocator.log("applyPaySelectionReady: ready=$ready, from=$from")
    }

   /**
     * 动态计算底部容器高度（包含续费层的额外偏移量）
     *
     * 计算逻辑：
     * 1. 获取llBottom容器高度（实际测量）
     * 2. 如果续费层显示：max(llBottom高度, 60dp + 续费层高度) + 8dp
     * 3. 如果续费层隐藏：llBottom高度
     */
    fun calculateBottomContainerHeight(): Int {
        return binding2.run {
            // 1. 获取llBottom容器高度（实际测量）
            val llBottomContainer = llBottomContainer
            // Normally bottom minus top equals height. The view's height is used only when the
            // difference isn't positive.
            val measuredHeight = llBottomContainer.bottom - llBottomContainer.top
            val llBottomHeight = if (measuredHeight > 0) measuredHeight else llBottomContainer.height
            ServiceLocator.log("calc llBottom: height=${llBottomContainer.height}, btHeight=${measuredHeight}, top=${llBottomContainer.top}, bottom=${llBottomContainer.bottom}")

            // 2. 基础高度 = llBottom高度
            val baseHeight = llBottomHeight

            // 3. 获取续费层的实际高度
            val llRenewBannerHeight = when (clYunRenewLayer.isVisible) {
                // GONE and INVISIBLE both count as 0. A visible layer that hasn't been laid out
                // yet also gives 0, which skips the extra offset.
                true -> clYunRenewLayer.height
                false -> 0
            }

            // 4. 只有当续费层显示时才计算额外偏移量
            val dynamicHeight = if (llRenewBannerHeight > 0 && baseHeight > 0) {
                // 续费层显示：max(base高度, 60dp + 续费层高度) + 8dp
                val renewBannerBottomExtra = AutoSizeUtils.dp2px(this@ObdeZaBuyNewActivity, 60f)
                // At a density of 3, with base 192 and renew 150: 60dp is 180, and max(192, 180 +
                // 150) = 330. Adding the 8dp gap (24) gives 354. With the layer hidden, the result
                // is just 192. A base of 0 returns 0.
                val layoutGap = AutoSizeUtils.dp2px(this@ObdeZaBuyNewActivity, 8f)
                val bottomPadding = max(baseHeight ,renewBannerBottomExtra + llRenewBannerHeight)
                bottomPadding + layoutGap
            } else {
                // 续费层隐藏：base高度
                baseHeight
            }

            ServiceLocator.log("动态计算底部高度: bottom=${llBottomHeight}, renew=${llRenewBannerHeight}, total=${dynamicHeight}")

            // 返回动态计算的总高度
            dynamicHeight
        }
    }

    /**
     * 展示购买订单弹窗
     * @param more 是否展示订阅确认弹窗
     */
    fun showBuyOrderDialog(more: Boolean) {
        // 1. 检查价格信息
        val priceBean = viewModel.priceLiveData.value
        val tabType = getCurrentTabType()

        // 2. 检查支付按钮状态
        val currentFragment = binding.payViewPager.getCurrentFragment()
        val buyFragment = currentFragment as? IBuyFragment
        
        // A null fragment fails without a self-heal request. The other failures ask the fragment
        // to repair its selection before this toast is shown.
        if (!isReadyForPay(priceBean, buyFragment, "showBuyOrderDialog")) {
            // 提示用户操作
            showToastRes(com.ld.common.R.string.toast_choose_package)
            return
        }
        // isReadyForPay has already rejected null values. These lines let the compiler treat both
        // as non-null.
        priceBean ?: return
        buyFragment ?: return
        // 3. 检查区域
        val area = buyFragment.obtainSelectArea()
        // A missing area stops the flow with only a log entry and no toast.
        if (area == null) {
            ServiceLocator.logError(msg = "area is null, show order pop fail")
            return
        }

        // With no OS version selected, ANDROID_13 is used.
        val androidVersion = buyFragment.obtainSelectDeviceOsVersion() ?: DeviceOSVersion.ANDROID_13

        // 兜底：若bean未携带cardType，则按当前选择主动映射一次
        if (priceBean.cardType <= 0) {
            // A mapping exception becomes -1, which the check below then rejects. The result is
            // written into the LiveData's bean itself, so later reads see it.
            val fallbackCardType = try {
                ServiceLocator.getStrategyCompatServer().mappingCardType(tabType, area, androidVersion)
            } catch (e: Exception) {
                ServiceLocator.logErrorWithTag("buy-cardType","mappingCardType fail: ${e.message}")
                -1
            }
            ServiceLocator.logBusinessWithTag("buy-cardType","bean.cardType<=0, fallback: group=$tabType, area=$area, os=$androidVersion -> $fallbackCardType")
            priceBean.cardType = fallbackCardType
        }
        // 最终兜底校验：cardType仍无效时阻止下单
        if (priceBean.cardType <= 0) {
            ServiceLocator.logErrorWithTag("buy-cardType","mappingCardType invalid: ${priceBean.cardType}, abort order")
            showToastRes(com.ld.common.R.string.toast_choose_package)
            return
        }

        // 5. 判断是否为客户机Tab
        val isCustomMachineTab = getCurrentTabType() == -200

        // 6. 获取选中的游戏图标(仅客户机Tab使用)
        val selectedGameIcon = if (isCustomMachineTab) {
            (buyFragment as? CustomMachineFragment)?.getSelectedDeviceInfo()?.selectedGame?.icon
        } else null

        // 7. 根据订阅状态选择弹窗
        if (more) {
            // 订阅购买
            PopSubsConfirmOrder.showPopup(
                context = this,
                activity = this,
                priceBean = priceBean,
                areaBean = area,
                androidVersion = androidVersion,
                snapshot = null,
                isCustomMachine = isCustomMachineTab
            )
        } else {
            // 普通购买
            // 判断是否为免费试用商品 (priceType == 2)
            if (priceBean.priceType == 2) {
                // 使用免费试用订单弹窗
                PopFreeTrialOrder.show(
                    owner = this,
                    context = this,
                    bean = priceBean,
                    area = area,
                    os = androidVersion,
                    isCustomMachine = isCustomMachineTab
                )
            } else {
                // 使用普通订单弹窗
                PopBuyConfirmOrder.showPopup(
                    context = this,
                    activity = this,
                    priceBean = priceBean,
                    areaBean = area,
                    androidVersion = androidVersion,
                    isCustomMachine = isCustomMachineTab,
                    selectedGameIcon = selectedGameIcon
                )
            }
        }
    }

    /**
     * Checks in order: a fragment exists, both the page flag and the fragment report a ready
     * selection, a bean exists, and bean.cardType equals the fragment's real type. For example,
     * cardType 3 against real type 5 returns false.
     */
    fun isReadyForPay(
        bean: ObdeZaPriceBean?,
        fragment: IBuyFragment?,
        caller: String
    ): Boolean {
        val safeFragment = fragment ?: run {
            ServiceLocator.logError(msg = "$caller: frag is null")
            return false
        }

        if (!paySelectionReady || !safeFragment.isSelectionReadyForPay()) {
            ServiceLocator.logError(
                msg = "$caller: selection not ready, paySelectionReady=$paySelectionReady"
            )
            safeFragment.requestSelectionSelfHealIfVisible()
            return false
        }

        val safeBean = bean ?: run {
            ServiceLocator.logError(msg = "$caller: selected bean is null")
            safeFragment.requestSelectionSelfHealIfVisible()
            return false
        }

        val currentType = safeFragment.obtainSelectRealType()
        if (safeBean.cardType != currentType) {
            ServiceLocator.logError(
                msg = "$caller: selected bean mismatch, bean.cardType=${safeBean.cardType}, " +
                        "currentRealType=$currentType"
            )
            safeFragment.requestSelectionSelfHealIfVisible()
            return false
        }

        return true
    }

    /**
     * 更新支付按钮可用性（根据当前fragment的选中状态）
     */
    fun updatePayAvailabilityBySelection(
        source: IBuyFragment,
        ready: Boolean,
        from: String
    ) {
        // Reports from any fragment other than the current one are ignored, so an off-screen page
        // cannot toggle the button.
        val current = binding.payViewPager.getCurrentFragment()
        if (current != source) {
            ServiceLocator.log("updatePayAvailabilityBySelection ignore non-current fragment, from=$from")
            return
        }
        applyPaySelectionReady(from = from, ready = ready)
    }

    /**
     * Only text, background and color change here. Whether the button is enabled stays with
     * applyPaySelectionReady.
     */
    fun refreshBuyButton() {
        val bean = viewModel.priceLiveData.value
        val isAutoRenew = bean?.isAutoRenew ?: false
        // priceType 2 marks a free claim. It takes priority over auto-renew, which in turn takes
        // priority over a plain buy.
        val isClaim = bean?.priceType == 2

        viewModel.isSellOut(getCurrentTabType(), DeviceTypeTabBean.ANDROID).apply {
            // 检查是否售罄
            if (this) {
                binding2.titleText.setBackgroundResource(com.ld.common.R.drawable.select_buy_sell_out_bg)
                binding2.titleText.setTextColor(ContextCompat.getColor(this@ObdeZaBuyNewActivity, R.color.white))
                binding2.titleText.setText(com.ld.common.R.string.pay_restocking)
                // Inside apply, this is the sold-out Boolean. return@apply leaves only that block,
                // so the also block still runs.
                return@apply
            }
            // 以下是未售罄的情况
            binding2.titleText.setBackgroundResource(com.ld.common.R.drawable.shape_buy_press)
            binding2.titleText.setTextColor(ContextCompat.getColor(this@ObdeZaBuyNewActivity, R.color.white))
            val textRes = when {
                isClaim -> com.ld.common.R.string.buy_claim_now
                isAutoRenew -> com.ld.common.R.string.buy_subs_now
                else -> com.ld.common.R.string.buy
            }
            binding2.titleText.setText(textRes)
        }.also {
            // isSellOut is called a second time here, and this second result is what
            // PurchaseTracker records.
            PurchaseTracker.soldOut = viewModel.isSellOut(getCurrentTabType(), DeviceTypeTabBean.ANDROID)
        }
    }
}
