/*
 * Builds the rewards page. It sizes the header art and title bar, sends each click to a tracking
 * event plus a screen or popup, and hands page sections to delegates that are created on first
 * use. Data loads once per fragment instance through loadInitialData, which needs credentials and
 * is reached from initData, prewarmForStartup or, in QA non-TV builds, onResume. Section exposure
 * is checked on throttled layout changes, on scroll and on resume. Sharing runs from the share
 * popup to startShare, then through the shareRewardEvent observer to a platform share, and ends in
 * either a reward popup or an evaluate dialog.
 */
package com.ld.welfare

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.bootstrap.AppState
import app.click2.ClickDebounceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.perf.StartupTabPrewarmable
import com.ld.share.view.PopWelfareShare
import app.callback.MultiListener
import com.ld.welfare.delegate.CheckInDelegate
import com.ld.welfare.delegate.LdShopDelegate
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.welfare.delegate.NewAdDelegate
import com.ld.welfare.delegate.VipUIDelegate
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.welfare.exchange.KocExchangeActivity
import com.ld.welfare.pop.PopWelVip
import com.ld.welfare.pop.PopWelfare
import com.ld.welfare.pop.PopWelfareInfo
import com.ld.welfare.record.WelfareRecordActivity
import com.ld.welfare.shop.LdShopCommodityActivity
import app.coroutine.setOnClickListeners
import views.hideView
import views.showView
import icon.IconLoader
import layout.ExchangeButtonLayoutListener
import app.log.ServiceLocator
import login.LoginManager2
import app.reward.AdFailureReason
import app.callback.ControllerActionFunction
import app.reward2.RewardPageTracker
import com.ld.device.timer2.LDGameInfo
import app.reward2.RewardPageViewTracker
import app.screen.StatusBarUtil
import share2.FacebookShareStrategy
import share2.LineShareStrategy
import env.AppUtils
import app.ui.HomeScreenBinding
import app.util.BusinessKit
import app.util.ChannelConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.http.Result
import java.math.BigDecimal

@Route(path = "/module_welfare/welfare")
class WelfareFragment: ViewBindingFragment<WelfareViewModel, HomeScreenBinding>(HomeScreenBinding::inflate), StartupTabPrewarmable,View.OnClickListener {
    /**
     * Set in onPause and cleared in onResume, so the balance is refreshed only when resuming after
     * a real pause, not on the first resume.
     */
    private var isPause:Boolean =false
    /**
     * Created in initView and released and nulled in onDestroyView; onScrollChanged reaches it
     * through a null-safe call.
     */
    private var cpiTaskTrackWatcher:RewardPageTracker? =null
    /**
     * Uptime of the last exposure check run by the layout listener; only that listener reads or
     * writes it.
     */
    private var lastModuleCheckAt = 0L
    /**
     * Never reset, not even in onDestroyView, so a recreated view does not reload through
     * loadInitialData; after a pause, onResume refreshes the balance instead.
     */
    private var isDataInitialized = false
    /**
     * Each of the three sections is tested on its own, so one call can report zero, one, two or
     * three events.
     */
    private fun checkRewardModuleExposure() {
        if (isMostlyVisible(mBinding.welBar)) {
            RewardPageViewTracker.reportRewardEvent("diamond_summary")
        }
        // Measures the quick-task row's parent when it is a View, so the whole row counts;
        // otherwise it falls back to the container itself.
        val actionView = (mBinding.llWatchAdContainer.parent as? View) ?: mBinding.llWatchAdContainer
        if (isMostlyVisible(actionView)) {
            RewardPageViewTracker.reportRewardEvent("quick_tasks")
        }
        if (isMostlyVisible(mBinding.rclLdShopContainer)) {
            RewardPageViewTracker.reportRewardEvent("game_benefits")
        }
    }

    /**
     * True when at least half the view's height is on screen. Example: a 400 px view with 200 px
     * visible gives 0.5, which is true; with 199 px visible it is false.
     */
    private fun isMostlyVisible(view: View): Boolean {
        // The height check also keeps the division below from dividing by zero.
        if (!view.isShown || view.height <= 0) return false
        val rect = Rect()
        // getGlobalVisibleRect returns false when the view is fully clipped, so nothing of it is
        // visible.
        if (!view.getGlobalVisibleRect(rect)) return false
        return rect.height().toFloat() / view.height.toFloat() >= 0.5F
    }

    override fun initData() {
        // QA builds that are not TV skip loading here and load from onResume instead.
        if (AppUtils.isForQA() && !AppUtils.isForTv()) {
            return
        }
        loadInitialData()
    }

    private fun loadInitialData() {
        // Without credentials the flag stays false, so a later call can still load after login;
        // the flag is set before the loads to stop repeat calls.
        if (!LoginManager2.getInstance().hasCredentials() || isDataInitialized) return
        isDataInitialized = true
        mainLayerCpiDelegate.loadAdAwardInfo()

        // An empty string is the same argument handleRefreshEvent uses for events that are not
        // strings.
        mViewModel.loadDiamondBalance("")
        mViewModel.refreshDiamond()
        LdShopDelegate.ShopRouter.getInstance().loadCommodities()
    }

    private fun observeModuleLayout() {
        // The listener fires on every layout pass of the root, not only when its size changes.
        mBinding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // Layout changes come in bursts, so exposure checks are throttled
            val now = SystemClock.uptimeMillis()
            // Example: layouts at 1000, 1100 and 1160 ms run checks at 1000 and 1160, because 1100
            // − 1000 = 100 is under 150 while 1160 − 1000 = 160 is not.
            if (now - lastModuleCheckAt < 150L) return@addOnLayoutChangeListener
            lastModuleCheckAt = now
            checkRewardModuleExposure()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val resources = getResources()
        val metrics = resources.getDisplayMetrics()
        val width = metrics.widthPixels
        val isFold = AppState.isFoldScreen()

        // On fold screens the pixels come from the raw density, not AutoSizeUtils; for example,
        // 230 dp at density 3 gives 690 px.
        val height1 = if (isFold) (230 * metrics.density).toInt() else me.jessyan.autosize.utils.AutoSizeUtils.dp2px(requireContext(), 230f)
        val height2 = if (isFold) (76 * metrics.density).toInt() else me.jessyan.autosize.utils.AutoSizeUtils.dp2px(requireContext(), 76f)

        // Both images are loaded at the full screen width and the heights computed above.
        IconLoader.load(R.drawable.ic_wel_bg_on, mBinding.iconTwo, width, height1)
        IconLoader.load(R.drawable.ic_welfare_title_bar, mBinding.iconFour, width, height2)
        // 禁用 NestedScrollView
        mBinding.scrollView.isNestedScrollingEnabled = false

        // The title bar's height is the status bar height plus 49 dp. Its top padding equals the
        // status bar height, so its content sits below the status bar. Example: 72 px + 147 px (49
        // dp at density 3) = 219 px.
        val extraPadding = me.jessyan.autosize.utils.AutoSizeUtils.dp2px(mBinding.clTitleBar.context, 49f)
        val layoutParams = mBinding.clTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mBinding.clTitleBar.context) + extraPadding
        mBinding.clTitleBar.layoutParams = layoutParams
        mBinding.clTitleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(mBinding.clTitleBar.context), 0, 0)

        val offset = me.jessyan.autosize.utils.AutoSizeUtils.dp2px(mBinding.textOne.context, 62f)
        val btnExchange = mBinding.textOne
        val textBonus = mBinding.textSeven

        // Watches layout passes of the exchange button together with the bonus text, using a 62 dp
        // offset.
        btnExchange.viewTreeObserver.addOnGlobalLayoutListener(
            ExchangeButtonLayoutListener(btnExchange, textBonus, offset)
        )
        // Every view listed here is handled by onClick below, which matches views by identity.
        setOnClickListeners(this,
            mBinding.iconSix, mBinding.iconSeven, mBinding.textFive, mBinding.textThree, mBinding.iconThree,
            mBinding.counter, mBinding.titleText, mBinding.textFour, mBinding.iconOne, mBinding.helpButton,
            mBinding.textSeven, mBinding.textOne, mBinding.llWatchAdContainer, mBinding.linearOne, mBinding.rllShareContainer,
            mBinding.textSix, mBinding.rtvWelShareBtn, mBinding.textEight, mBinding.rtvLdShopMore
        )
        if(ChannelConfig.shareConfig.isEnabled()){
            hideView(mBinding.viewShareMargin)
            hideView(mBinding.rllShareContainer)
        }else{
            showView(mBinding.viewShareMargin)
            showView(mBinding.rllShareContainer)
        }

        // Reading these delegate properties creates them through their getters, bound to the
        // current binding and view model.
        checkInDelegate.setup(viewLifecycleOwner)
        ldShopDelegate.setup(viewLifecycleOwner)

        mBinding.scrollView.setOnScrollChangeListener(MultiListener(this, 0))

        // A failure in CPI setup is caught and logged, so the tracker, exposure observer, VIP card
        // and banner below are still set up.
        try {
            mainLayerCpiDelegate.setupCpiView()
        } catch (e: Throwable) {
            e.printStackTrace()
            ServiceLocator.logErrorMessage("cpi leak-impl has crash!")
        }

        // The tracker watches cpiContainer and is attached before being stored for scroll and
        // teardown use.
        val watcher = RewardPageTracker(mBinding.cpiContainer, ControllerActionFunction(this, 0))
        watcher.attach()
        cpiTaskTrackWatcher = watcher

        observeModuleLayout()
        // The banner container starts hidden; the delayed load below is handed this same
        // container.
        hideView(mBinding.welBannerContainer)

        vipUIDelegate.setup(viewLifecycleOwner)

        // The coroutine runs in the view lifecycle scope, so destroying the view cancels it. The
        // isAdded check covers a fragment that was removed during the 1.5 s delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1500L)
            if (isAdded) {
                ServiceLocator.getAdBusinessServer().loadBanner(viewLifecycleOwner, mBinding.welBannerContainer)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        adDelegate.setup(viewLifecycleOwner)
        // A null balance or a null usableDiamond shows "0"; toPlainString avoids exponent
        // notation, so 1E+3 is shown as "1000".
        mViewModel.diamondBalance.observe(viewLifecycleOwner) {
            mBinding.counter.text = (it?.usableDiamond ?: BigDecimal.ZERO).toPlainString()
        }
        // Each exchange-complete event reloads the balance; see handleRefreshEvent for how the
        // payload is used.
        LiveEventBus.get<Any>("event_exc_exchange_complete").observe(viewLifecycleOwner) { handleRefreshEvent(this, it) }

        mViewModel.shareRewardState.observe(viewLifecycleOwner) { handleDiamondRefreshed(this, it) }
        mViewModel.shareRewardEvent.observe(viewLifecycleOwner) { handleShareTypeResult(this, it) }
    }

    override fun onClick(v: View) {
        // 帮助浮层
        if (v === mBinding.helpButton) {
            RewardPageViewTracker.reportTopToolbar("help")
            PopWelfareInfo.show(v, mViewModel)
            return
        } else if (v === mBinding.textThree) {
            RewardPageViewTracker.reportTopToolbar("record")
            ActivityUtils.startActivity(WelfareRecordActivity::class.java)
            return
        } else if (v === mBinding.iconThree || v === mBinding.counter || v === mBinding.titleText || v === mBinding.textOne) {
            RewardPageViewTracker.enterPage("diamond_summary", "exchange_duration")
            // toLong drops any fraction, so a balance of 12.75 is passed as 12.
            val currentEarnings = mViewModel.diamondBalance.getValue()?.usableDiamond ?: BigDecimal.ZERO
            ExchangeSelectActivity.start(v.context, currentEarnings.toLong())
            return
        } else if (v === mBinding.llWatchAdContainer || v === mBinding.textSix) {
            RewardPageViewTracker.reportQuickTasks("watch_ad")
            val fragmentActivity = requireActivity()
            adDelegate.watchAdReward(fragmentActivity, v)
        } else if (v === mBinding.rllShareContainer || v === mBinding.rtvWelShareBtn) {
            RewardPageViewTracker.reportQuickTasks("share_app")
            val content = getString(com.ld.common.R.string.share_app_content, "#Orbitly")
            val title = "https://www.orbitly.example/share"
            PopWelfareShare.show(v.context, content, title, { requestShareRewardType1(this) }, { requestShareRewardType2(this) })
        } else if (v === mBinding.textSeven) {
            RewardPageViewTracker.enterPage("diamond_summary", "redeem_code")
            ActivityUtils.startActivity(KocExchangeActivity::class.java)

        } else if (v === mBinding.iconSix || v === mBinding.textFive || v === mBinding.iconSeven) {
            RewardPageViewTracker.reportTopToolbar("vip")
            // Takes the VIP flag from the loaded balance when there is one, and falls back to the
            // view model's isVip otherwise.
            val isVipCurrent = mViewModel.diamondBalance.getValue()?.safeCheckVip() ?: mViewModel.isVip()
            // Disables the view briefly, so a fast double tap does not open two VIP popups.
            ClickDebounceUtils.disableBriefly(v)
            // When the balance or its safeVipStandard is null, the price shown is "$16.99".
            val vipPrice = "$" + (mViewModel.diamondBalance.getValue()?.safeVipStandard ?: "16.99")
            PopWelVip.show(v.context, vipPrice, isVipCurrent)
        } else if (v === mBinding.linearOne || v === mBinding.textEight) {
            RewardPageViewTracker.reportQuickTasks("invite_friend")
            // Opens the invite page with its title and a URL that BusinessKit fills in from the
            // template's placeholders.
            LauncherArouterHelper.launchWeb(getString(com.ld.common.R.string.invite_award_title),
                BusinessKit.buildWebActiveUrl("https://orbitly.example/web/mobile/actInvite?channelid=__channel_id__&pchannelid=__pchannel_id__&locale=__locale__&source=android"),
                100861)
        } else if (v === mBinding.rtvLdShopMore) {
            RewardPageViewTracker.enterPage("game_benefits", "more_benefits", "", "")
            ActivityUtils.startActivity(LdShopCommodityActivity::class.java)
        }
    }

    private fun popShareReward() {
        PopWelfare.show(mBinding.rtvWelShareBtn, "50", AdFailureReason.SHARE, mViewModel, { handleShareRewardGranted(this, it) }, { })
    }

    /**
     * launchWhenResumed holds the block until the view lifecycle is at least resumed, so the
     * dialog appears only while the page is in the foreground.
     */
    private fun popShareRewardOrEvaluate() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            val value = mViewModel.shareRewardState.value
            // A state whose data is 0 opens the evaluate dialog; any other value, or a null state,
            // shows the share reward popup.
            if (value?.data == 0) {
                if (context != null) {
                    ServiceLocator.getAdBusinessServer().showEvaluateDialog(requireActivity(), "wel_share")
                }
            } else {
                popShareReward()
            }
        }
    }


    /**
     * The tracker is released before super runs. Nulling the delegate refs makes the getters build
     * new delegates against the next binding. The reset is wrapped in runCatching, so a failure
     * there cannot stop super.onDestroyView.
     */
    override fun onDestroyView() {

        cpiTaskTrackWatcher?.onReleased()
        cpiTaskTrackWatcher = null
        checkInDelegateRef = null
        ldShopDelegateRef = null
        vipUIDelegateRef = null
        adDelegateRef = null
        mainLayerCpiDelegateRef = null
        runCatching { RewardPageViewTracker.reset() }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        isPause=true
        // Page tracking stays off while paused; onResume turns it back on.
        runCatching { RewardPageViewTracker.enabled=false }
    }




    override fun onResume() {
        super.onResume()
        if (AppUtils.isForQA() && !AppUtils.isForTv() && !isDataInitialized) {
            loadInitialData()
        }
        // The first resume after creation skips this because isPause starts false; loadInitialData
        // handles the first load.
        if(isPause){
            isPause=false
            mViewModel.refreshDiamond()
            mViewModel.loadDiamondBalance("")
        }
        runCatching { RewardPageViewTracker.enabled=true;RewardPageViewTracker.startPageView() }
        // Posted so the check runs after pending layout, when views have real sizes.
        mBinding.root.post { checkRewardModuleExposure() }
    }

    override fun getImmersionTitleBar(): View? = null

    /**
     * Goes through the same guard as initData, so prewarming and then initializing still loads
     * only once.
     */
    override fun prewarmForStartup() {
        loadInitialData()
    }



    /** Scroll of the page: fades the title bar in and rechecks what is on screen. */
    fun onScrollChanged(scrollY: Int) {
        // The title bar background fades in while the content scrolls up
        var ratio = (changeAlphaHeight - scrollY) / changeAlphaHeight
        // Example: with changeAlphaHeight = 120 px (40 dp at density 3), scrollY 0 gives ratio 1
        // and alpha 0, scrollY 60 gives alpha 0.5, and scrollY of 120 or more clamps to alpha 1.
        if (ratio <= 0f) {
            ratio = 0f
        } else if (ratio >= 1f) {
            ratio = 1f
        }
        val alpha = 1 - ratio
        // The alpha is written only when it changes, which skips redundant updates while scrolling
        // inside the clamped ranges.
        if (alpha != mBinding.iconFour.alpha) {
            mBinding.iconFour.alpha = alpha
        }
        checkRewardModuleExposure()
        // Exposure is rechecked for the page sections and then scheduled for the CPI tracker.
        cpiTaskTrackWatcher?.scheduleExposure()
    }

    companion object {
        /** Share to Facebook (share type 1). */
        @JvmStatic
        fun requestShareRewardType1(fragment: WelfareFragment): Any = fragment.mViewModel.startShare(1)

        /** Share to Line (share type 2). */
        @JvmStatic
        fun requestShareRewardType2(fragment: WelfareFragment): Any = fragment.mViewModel.startShare(2)

        @JvmStatic
        fun ldShopDelegateOf(fragment: WelfareFragment): LdShopDelegate =
            LdShopDelegate(fragment.mBinding.rclLdShopContainer, fragment.mBinding.rtvLdShopMore, fragment.mBinding.rvLdShopList)

        /** Computed from the scroll view's context. */
        @JvmStatic
        fun getChangeAlphaHeightOf(fragment: WelfareFragment): Float {
            // Converts changeAlpasHeight from dp to pixels with the scroll view's context.
            val context = fragment.mBinding.scrollView.context
            return AutoSizeUtils.dp2px(context, changeAlpasHeight.toFloat()).toFloat()
        }

        @JvmStatic
        fun adDelegateOf(fragment: WelfareFragment): NewAdDelegate = NewAdDelegate(fragment.mBinding, fragment, fragment.mViewModel)

        /** The VIP card delegate for this fragment (ActivityActionFunction kind 0). */
        @JvmStatic
        fun vipUIDelegateOf(fragment: WelfareFragment): VipUIDelegate =
            VipUIDelegate(fragment.requireActivity(), fragment.mBinding, fragment.mViewModel)

        /**
         * In dp; getChangeAlphaHeightOf converts it to pixels.
         */
        private const val changeAlpasHeight = 40

        /** The CPI game list shown by this fragment (ControllerActionFunction kind 0). */
        @JvmStatic
        fun getViewModelList(fragment: WelfareFragment): List<LDGameInfo> = fragment.mViewModel.getCpiGameList()
        /**
         * A String payload is passed on to loadDiamondBalance; any other payload, including null,
         * becomes an empty string.
         */
        private fun handleRefreshEvent(fragment:WelfareFragment, any: Any?) {
            if (any is String) {
                fragment.mViewModel.loadDiamondBalance(any)
            } else {
                fragment.mViewModel.loadDiamondBalance("")
            }
            ServiceLocator.logWithTag(null, "刷新余额事件..." + any)

        }

        /**
         * The result is ignored; every shareRewardState update just asks the view model to query
         * the share reward.
         */
        fun handleDiamondRefreshed(fragment:WelfareFragment,result: Result<*>?) {
            fragment.mViewModel.queryShareReward()

        }

        /**
         * Chooses the platform by the view model's shareType, not by the result: 1 shares through
         * the Facebook strategy and 2 through Line, each with its own text form. Any other value
         * does nothing.
         */
        fun handleShareTypeResult(fragment:WelfareFragment,result: Result<*>?) {
            when (fragment.mViewModel.shareType) {
                1 -> {
                    val shareText = fragment.getString(com.ld.common.R.string.share_app_content, "#Orbitly")
                    FacebookShareStrategy().share(shareText, "https://www.orbitly.example/share", null)
                    fragment.popShareRewardOrEvaluate()
                }

                2 -> {
                    val shareText = fragment.getString(com.ld.common.R.string.share_app_content, "『Orbitly』")
                    LineShareStrategy().share(shareText, "https://www.orbitly.example/share", null)
                    fragment.popShareRewardOrEvaluate()
                }
            }
        }

        /**
         * The granted string is ignored. The context check keeps requireActivity from throwing
         * when the fragment is detached.
         */
        fun handleShareRewardGranted(fragment:WelfareFragment,it: String) {
            fragment.mViewModel.loadDiamondBalance("100")

            if (fragment.context != null) {
                val ADBS = ServiceLocator.getAdBusinessServer()
                ADBS.showEvaluateDialog(fragment.requireActivity(), "wel_share")
            }
        }
    }

    /**
     * Each delegate getter creates the delegate on first access and caches it in its Ref field.
     * The first access needs an attached fragment, because requireActivity throws otherwise.
     */
    private var checkInDelegateRef: CheckInDelegate? = null
    private val checkInDelegate: CheckInDelegate
        get() = checkInDelegateRef ?: CheckInDelegate(requireActivity(), mBinding, mViewModel).also { checkInDelegateRef = it }
    private var ldShopDelegateRef: LdShopDelegate? = null
    private val ldShopDelegate: LdShopDelegate
        get() = ldShopDelegateRef ?: ldShopDelegateOf(this).also { ldShopDelegateRef = it }

    /**
     * Computed once per fragment instance and not reset in onDestroyView; NONE mode means it has
     * no synchronization, so it relies on main-thread access.
     */
    private val changeAlphaHeight: Float by lazy(LazyThreadSafetyMode.NONE) { getChangeAlphaHeightOf(this) }
    private var vipUIDelegateRef: VipUIDelegate? = null
    private val vipUIDelegate: VipUIDelegate
        get() = vipUIDelegateRef ?: VipUIDelegate(requireActivity(), mBinding, mViewModel).also { vipUIDelegateRef = it }
    private var adDelegateRef: NewAdDelegate? = null
    private val adDelegate: NewAdDelegate
        get() = adDelegateRef ?: adDelegateOf(this).also { adDelegateRef = it }
    private var mainLayerCpiDelegateRef: MainLayerCpiDelegate? = null
    private val mainLayerCpiDelegate: MainLayerCpiDelegate
        get() = mainLayerCpiDelegateRef ?: MainLayerCpiDelegate(requireActivity(), this, mBinding, mViewModel).also { mainLayerCpiDelegateRef = it }

}
