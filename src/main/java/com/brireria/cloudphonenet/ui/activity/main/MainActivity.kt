/*
 * Runs the app's main screen: a ViewPager2 of four tab pages driven by a bottom bar, plus a
 * vertical list of floating egg items handled by EggDelegate. It also holds many event
 * subscriptions that switch tabs, update red points and queue popups. initView builds the pager
 * and the egg list, and initViewObservable wires the LiveEventBus, LiveData and EventCenter
 * subscriptions. The first window focus loads global and user data and, when AppUtils.isForQA() is
 * true, schedules delayed startup work and tab prewarming on uiHandler. loadStartupData runs at
 * most once per instance, and the delayed startup and prewarm Runnables are kept in lists so the
 * clear methods and onDestroy can remove them from the handler.
 */
package com.brireria.cloudphonenet.ui.activity.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.Insets
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.msg.InAppMsg
import com.ld.common.perf.StartupTabPrewarmable
import com.ld.common.server.IConfigServer
import com.ld.common.server.IDecodeServer
import com.ld.common.server.IPopQueueServer
import com.ld.device.timer2.LDGrowing
import com.ld.message.MessageRepository
import com.ld.message.MessageSyncJob
import com.ld.network.observer.StateLiveData2
import com.brireria.cloudphonenet.AppUpdateDelegate
import com.brireria.cloudphonenet.FixLeakLifecycle
import com.brireria.cloudphonenet.delegate.EggDelegate
import com.brireria.cloudphonenet.delegate.EggsAdapter
import com.brireria.cloudphonenet.task.ConfPopManager
import com.brireria.cloudphonenet.ui.activity.main.adapter.MainPagerAdapter
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import app.config.KeyValueStore
import app.coroutine.launchCatching
import app.layoutbinding.MainPagerBinding
import app.dispatch.IndexedTaskRunnable
import app.dispatch.UiRunnable
import me.EggAttachListener
import me.EggItemClickListener
import app.egg.ads.EggAdClickLogger
import analytics.reportUserOperationFrom
import env.AppUtils
import event.EventCenter
import home.FirstPageSupplier
import home.FourthPageSupplier
import home.MainPageChangeCallback
import home.MainTabClickListener
import home.RateRenewObserver
import home.RewardEventObserver
import home.SecondPageSupplier
import home.ThirdPageSupplier
import login.LoginManager2
import app.StartupBenchmark
import app.route.LoginIntentHolder
import app.log.PopType
import app.log.ServiceLocator
import app.startup.StartupViewModel
import app.storage.KvStoreProvider
import app.wallet.BalanceViewModel
import app.wallet.queryWalletResult
import app.wallet.fetchCardTypesResult
import app.router.DeepLinkRouter
import app.callbacks2.ObserverDispatcher
import com.ld.comm.api.bean.global.GlobalData
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * 首页
 */
@Route(path = "/module_main/main")
class MainActivity : BaseViewBindingActivity<StartupViewModel, MainPagerBinding>(MainPagerBinding::inflate) {

    /**
     * Both views are lateinit and are assigned only in butterKnifeCompat from the binding, so no
     * code may read them before that hook has run.
     */
    lateinit var viewPager: ViewPager2
    lateinit var bottomBar: LightBottomBar
    /**
     * Set by onPause and cleared by onResume, so the red-point refresh in onResume runs only when
     * the screen returns from a pause, never on the first resume.
     */
    var paused = false
    /**
     * Time in ms of the back press that last showed the exit toast; it starts at 0, so the first
     * press always gives now - 0 > 2000 and shows the toast.
     */
    var lastBackPressTime = 0L
    val routerTask = DeepLinkRouter(this)
    /**
     * Main-looper handler for the delayed startup and prewarm tasks; the clear methods call
     * removeCallbacks on this same handler, so tasks must be posted here to be cancellable.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    val tabPrewarmTasks = mutableListOf<Runnable>()
    val startupTasks = mutableListOf<Runnable>()
    val eggDelegate = EggDelegate()
    /**
     * Read-only view of the adapter's fragment list, indexed by page; an entry can be null while
     * its page is not yet created, which the prewarm task handles by retrying.
     */
    var pagerFragments: List<Fragment?> = emptyList()
    var tabPrewarmScheduled = false
    var startupTaskScheduled = false
    var startupDataRequested = false
    /**
     * -1 means the bar's own layout height has not been captured yet; it is captured once so that
     * later inset changes are added to the original height instead of piling up.
     */
    var bottomBarBaseHeight = -1

    override fun butterKnifeCompat() {
        viewPager = mBinding.viewPager
        bottomBar = mBinding.bottomBar
    }

    /**
     * Returns true (the event is swallowed) when more than 2000 ms have passed since the recorded
     * press. Example: a press at 10000 ms records 10000 and shows the toast, and a press at 11500
     * ms gives 1500 ≤ 2000, so it returns false and the event is not consumed.
     */
    override fun consumeSysBackEvent(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2000) {
            lastBackPressTime = now
            showToast(getString(com.ld.base.R.string.ld_res_base_press_again_to_exit))
            return true
        }
        return false
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        ServiceLocator.getConfigServer().addLifecycleWatchDog(this, this)
        // When the QA check is true, no startup requests are made here; onWindowFocusChanged may
        // then schedule a delayed startup task, and loadStartupData cancels such a pending task
        // whenever it runs.
        if (!AppUtils.isForQA()) {
            loadStartupData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // On API 35 and above the navigation bar is made transparent with no contrast scrim; older
        // versions get a plain white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.navigationBarColor = Color.TRANSPARENT
            window.isNavigationBarContrastEnforced = false
        } else {
            window.navigationBarColor = Color.WHITE
        }

        // The delegate gets its binding and adapter before the attach, click and lifecycle
        // listeners that use it are registered.
        eggDelegate.binding = mBinding
        eggDelegate.eggAdapter = EggsAdapter(this@MainActivity)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.adapter = eggDelegate.eggAdapter
        // No item animations run when the egg list changes.
        mBinding.recyclerView.itemAnimator = null
        mBinding.recyclerView.addOnChildAttachStateChangeListener(EggAttachListener(eggDelegate))
        eggDelegate.eggAdapter.setOnItemClickListener(EggItemClickListener(eggDelegate, this@MainActivity))
        eggDelegate.eggAdapter.setSelfOnItemChildClickListener(EggAdClickLogger(eggDelegate))
        lifecycle.addObserver(eggDelegate)

        lifecycle.addObserver(FixLeakLifecycle())

        // The list order fixes the page index, and switchTab relies on it matching the
        // LightBottomBar.Tab ordinals.
        val suppliers = listOf<MainPagerAdapter.FragmentSupplier>(
            FirstPageSupplier(),
            SecondPageSupplier(),
            ThirdPageSupplier(),
            FourthPageSupplier()
        )
        val pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle, suppliers)
        pagerFragments = Collections.unmodifiableList(pagerAdapter.fragments)
        // Normally all four pages are kept alive off-screen (limit 4); the QA case starts at 1,
        // and after login onWindowFocusChanged raises it to itemCount - 1.
        val pageLimit = if (AppUtils.isForQA()) {
            1
        } else {
            suppliers.size
        }
        viewPager.offscreenPageLimit = pageLimit
        // Swiping is off, so pages change only through switchTab or the bottom bar listener.
        viewPager.isUserInputEnabled = false
        viewPager.adapter = pagerAdapter
        bottomBar.tabClickListener = MainTabClickListener(this)
        viewPager.registerOnPageChangeCallback(MainPageChangeCallback(this))

        try {
            // The extra defaults to -1, which lies outside tabs.indices, so nothing happens when
            // it is absent; a value of 2 selects tabs[2].
            intent?.getIntExtra("page_index", -1)?.let { pageIndex ->
                val tabs = LightBottomBar.Tab.entries
                if (pageIndex in tabs.indices) {
                    switchTab(tabs[pageIndex])
                }
            }
        } catch (e: Throwable) {
            // A failure here is logged rather than allowed to stop the screen from being built.
            e.printStackTrace()
            ServiceLocator.logErrorMessage("index switch tab fail, case:${e.message}")
        }

        ServiceLocator.getAdBusinessServer().initWithMain(this)
        // Posted to the pager's message queue, so it runs after initView has returned.
        viewPager.post(UiRunnable(this, 8))
    }

    override fun initViewObservable() {
        ServiceLocator.logMessage("main-initObserve")
        // 福利任务提示弹窗、领取福利事件
        LiveEventBus.get("event_mock_click_welfare", Any::class.java).observe(this) { value ->
            if (value != null) {
                switchTab(LightBottomBar.Tab.TAB_REWARD)
                // The observer below ignores null, so this post does not change the reward icon
                // from here.
                LiveEventBus.get("event_wel_check_state", Boolean::class.javaObjectType).post(null)
            }
        }
        // 福利任务提示条目选中事件
        LiveEventBus.get("event_wel_check_state", Boolean::class.javaObjectType).observe(this) { hasSign: Boolean? ->
            if (hasSign != null) {
                bottomBar.updateRewardIconUI(if (hasSign) LightBottomBar.RewardState.SIGN_IN else LightBottomBar.RewardState.UN_SIGN_IN)
            }
        }
        // 全局数据返回码与登录失效码不同时，重新拉取用户数据
        mViewModel.codeErrorEvent.observe(this) { codeError: Boolean? ->
            if (codeError == true && LoginManager2.getInstance().isLogged()) {
                ServiceLocator.logBusinessLdap("global-data code error, reload user data")
                mViewModel.loadUserData()
            }
        }
        (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).observeRewardEvent(this, RewardEventObserver())
        // 全局数据返回后处理启动时缓存的路由（推送、deeplink）
        (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).observeGlobalData(this, ObserverDispatcher(this, 1) as Observer<GlobalData>)
        //订阅一个事件
        // 消息未读总数（旧事件，Int）
        EventCenter.register(25)
                .apply { callback = { count: Any? -> handleRedPointEvent(count) } }
                .subscribe().let {
                    // Each EventCenter subscription is handed to addDisposable rather than kept in
                    // a field.
                    addDisposable(it)
                }
        //红点事件监听
        InAppMsg.unreadCount.observe(this) { count: Int? ->
            ServiceLocator.logBusinessWithTag("app-msg", "collect event count:$count")
            // The corner mark shows only for a positive count; null or 0 hides it.
            bottomBar.handleMsgCornerMarket(count != null && count > 0)
        }
        //订阅一个事件
        // 云手机菜单点了续费：回到首页（设备列表）
        EventCenter.register(6)
                .apply { callback = { _: Any? -> switchTab(LightBottomBar.Tab.TAB_HOME) } }
                .subscribe().let {
                    addDisposable(it)
                }
        EventCenter.register(59)
                .apply {
                    callback = { _: Any? ->
                        switchTab(LightBottomBar.Tab.TAB_HELP)
                        LdAnalytics.getInstance().reportUserOperationFrom("discoverPage_view", "gift_pack")
                    }
                }
                .subscribe().let {
                    addDisposable(it)
                }
        EventCenter.register(35)
                .apply { callback = { _: Any? -> switchTab(LightBottomBar.Tab.TAB_HOME) } }
                .subscribe().let {
                    addDisposable(it)
                }
        // 定时任务时间被改动：回到首页查看设备
        EventCenter.register(1)
                .apply { callback = { _: Any? -> switchTab(LightBottomBar.Tab.TAB_HOME) } }
                .subscribe().let {
                    addDisposable(it)
                }
        // 转移、分享、换机等结果页返回：数据是要切到的页面序号（0 首页）
        EventCenter.register(44)
                .apply {
                    callback = { index: Any? ->
                        val tabs = LightBottomBar.Tab.entries
                        if (index is Int && index in tabs.indices) {
                            switchTab(tabs[index])
                        }
                    }
                }
                .subscribe().let {
                    addDisposable(it)
                }
        // 红点事件（按 key）
        EventCenter.register(51)
                .apply { callback = { event: Any? -> handleRedPointEvent(event) } }
                .subscribe().let {
                    addDisposable(it)
                }

        //监听SplashActivity cards
        mViewModel.cards.observeState(this, SplashCacheListener())

        //检查版本更新
        lifecycle.addObserver(AppUpdateDelegate)
        (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).observeAppUpdate(this, Observer { AppUpdateDelegate.onUpdateResult(this, it) }, false)
        // 请求打开通知权限：通知未开启时排入通知权限提示弹窗
        LiveEventBus.get("event_notify_permission", Any::class.java).observe(this) { _ ->
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).addTask(PopType.NOTIFY_PERMISSION_TIPS, null)
            }
        }

        // 续期成功-续期引导结果
        LiveEventBus.get("event_rate_renew_success", Long::class.javaObjectType).observeSticky(this, RateRenewObserver(this))

        // 检测是否打开通知权限
        val notifyPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the runtime POST_NOTIFICATIONS grant is checked; below that the
            // notification setting is checked. This check and the event above can both queue the
            // same popup type.
            XXPermissions.isGranted(this, "android.permission.POST_NOTIFICATIONS")
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }

        if (!notifyPermission) {
            (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).addTask(PopType.NOTIFY_PERMISSION_TIPS, null)
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        try {
            // Same page_index handling as in initView, for an instance of the activity that is
            // reused.
            intent.getIntExtra("page_index", -1).let { pageIndex ->
                val tabs = LightBottomBar.Tab.entries
                if (pageIndex in tabs.indices) {
                    switchTab(tabs[pageIndex])
                }
            }
        } catch (e: Throwable) {
            ServiceLocator.logErrorWithTag("onNewIntent", "page_index switch tab fail: ${e.message}")
        }
        // 处理状态栏推送路由
        var routeIntent = intent
        var uri = intent.data
        // With no data on the intent, a cached router URI from the config server is used, wrapped
        // in a new Intent with the action "push".
        if (uri == null) {
            uri = (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).getARouterUri()
            ServiceLocator.logWithTag(
                "router",
                "onNewIntent uri = null, use cache:${uri != null}"
            )
            if (uri != null) {
                routeIntent = Intent("push", uri)
            }
        }

        // Routing happens only when a URI is present, either from the intent or from the cache.
        if (uri != null) {
            ServiceLocator.logWithTag("router", "onNewIntent routerTask handle it!")
            routerTask.handleIntent(viewPager, bottomBar, routeIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The elvis operator resets the guest state only when no pending login action is held.
        LoginIntentHolder.pendingAction ?: LoginIntentHolder.resetGuest()
        if (paused) {
            // A Boolean falls into the non-Int branch of handleRedPointEvent, so this reposts 1 or
            // 0 based on the stored email-bind flag.
            handleRedPointEvent(true)
            paused = false
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The firstLaunch flag makes this block run only on the first focus gain of the view
        // model.
        if (hasFocus && mViewModel.firstLaunch) {
            mViewModel.firstLaunch = false
            // The flag lives outside this activity, so compareAndSet logs the startup metric once
            // even if several MainActivity instances gain focus.
            if (StartupBenchmark.reported.compareAndSet(false, true)) {
                StartupBenchmark.logElapsed("main_page_ready_ms")
            }
            val hasLogin = LoginManager2.getInstance().isLogged()
            if (hasLogin) {
                // With four pages this sets the limit to 3, keeping all other pages alive once the
                // user is logged in.
                viewPager.offscreenPageLimit = viewPager.adapter!!.itemCount - 1
            }
            ConfPopManager(this)
            mViewModel.loadGlobalData()
            if (hasLogin) {
                // The task is scheduled only if none is pending and loadStartupData has not run
                // yet. It runs after 1200 ms and is recorded in startupTasks so clearStartupTasks
                // can cancel it.
                if (AppUtils.isForQA() && !AppUtils.isForTv() && !startupTaskScheduled && !startupDataRequested) {
                    startupTaskScheduled = true
                    val task = IndexedTaskRunnable(this, 6)
                    startupTasks.add(task)
                    uiHandler.postDelayed(task, 1200)
                }
                if (AppUtils.isForQA() && !AppUtils.isForTv() && !tabPrewarmScheduled) {
                    tabPrewarmScheduled = true
                    // Any earlier prewarm tasks are removed first, and then tabs 1 to 3 are
                    // prewarmed at 1800, 3600 and 5400 ms; tab 0 is never prewarmed.
                    clearTabPrewarmTasks()
                    schedulePrewarm(1, 1800)
                    schedulePrewarm(2, 3600)
                    schedulePrewarm(3, 5400)
                }
                mViewModel.loadUserData()
            }
        }
    }

    /**
     * Returning 0 adds no bottom padding through this hook; the bottom inset is applied to the
     * bottom bar in onApplySystemBarInsets instead.
     */
    override fun resetPaddingBottom(insets: Insets): Int {
        return 0
    }

    override fun onApplySystemBarInsets(insets: Insets) {
        val bottomInset = insets.bottom
        bottomBar.setPadding(0, 0, 0, bottomInset)
        // Example: a base height of 150 with an inset of 63 gives a target of 213, and a later
        // inset of 0 brings it back to 150 rather than leaving it at 213.
        if (bottomBarBaseHeight < 0) {
            bottomBarBaseHeight = bottomBar.layoutParams.height
        }
        val targetHeight = bottomBarBaseHeight + bottomInset
        // A layout is requested only when the height actually changes, so repeated inset callbacks
        // with the same value cost nothing.
        if (bottomBar.layoutParams.height != targetHeight) {
            bottomBar.layoutParams.height = targetHeight
            bottomBar.requestLayout()
        }
    }

    /**
     * The bar is updated first, then the pager jumps without smooth scrolling; tab.ordinal is
     * taken as the page index.
     */
    fun switchTab(tab: LightBottomBar.Tab) {
        bottomBar.switchTab(tab, true)
        viewPager.setCurrentItem(tab.ordinal, false)
    }

    fun syncTabSelection() {
        // Skipped once the activity is finishing or destroyed; otherwise the bar is aligned with
        // the pager's current page when that index is a valid tab.
        if (isFinishing || isDestroyed) return
        val tabs = LightBottomBar.Tab.entries
        val currentIndex = viewPager.currentItem
        if (currentIndex in tabs.indices) {
            bottomBar.switchTab(tabs[currentIndex], true)
        }
    }

    fun loadStartupData() {
        // This guard makes every later call a no-op, whether it comes from initData or from a
        // delayed task.
        if (startupDataRequested) return
        startupDataRequested = true
        // The work is happening now, so the scheduled flag is cleared and any queued startup task
        // is removed from the handler.
        startupTaskScheduled = false
        clearStartupTasks()
        (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).requestObsConf()
        // 缓存 阿里oss 上传临时 token
        (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).cacheAuthAliOSSTmpToken()
        (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).initTaskConf()
        // 请求黑名单列表
        (ServiceLocator.getService(IDecodeServer::class.java) as IDecodeServer).queryAllBlacklist()
        val balanceVM = BalanceViewModel.getInstance()
        // The wallet and card-type queries run only for a logged-in user with a non-empty uid and
        // token; otherwise only a log line is written.
        if (!LoginManager2.getInstance().isLogged()) {
            ServiceLocator.logBusinessLdap("ASSETS non login")
        } else {
            val mUid = LoginManager2.getInstance().getUid()
            val mToken = LoginManager2.getInstance().getToken()
            if (mUid.isNullOrEmpty() || mToken.isNullOrEmpty()) {
                ServiceLocator.logBusinessLdap("ASSETS uid/token is null or empty")
            } else {
                ServiceLocator.logBusinessLdap("init assets")
                balanceVM.setState(BalanceViewModel.BalanceState.QUERY)
                // Both requests run in balanceVM's scope through launchCatching, and each result
                // is passed with the same uid and token to its handler function.
                launchCatching(
                    balanceVM.scope,
                    { balanceVM.endpointRegistry.obtainWalletApi().queryMyWallet(mUid, mToken) },
                    { r -> queryWalletResult(r, 0, balanceVM, mUid, mToken) }
                )
                // the card types the user owns (the splash ad's device condition)
                launchCatching(
                    balanceVM.scope,
                    { balanceVM.endpointRegistry.obtainDeviceApi().queryUserEnableCardTypeList(mUid, mToken) },
                    { r -> fetchCardTypesResult(r, 0, balanceVM, mUid, mToken) }
                )
            }
        }
        mViewModel.reportAppLaunched(this)
        // 检查app版本更新(主界面加载一次)
        (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).checkAppVersion(false, false)
        LDGrowing.preloadGameList(LoginManager2.getInstance().getUid(), true) {
            null
        }
        LdAnalytics.getInstance().userId = LoginManager2.getInstance().getUid()
        // The stored value is the last reporting day as yyyy-MM-dd. The event fires when that
        // value is empty or differs from today's string, so it is reported at most once per
        // calendar day on this store.
        val event = "daily_activity"
        val timeKey = "yyyy-MM-dd"
        val currentTime = System.currentTimeMillis()
        val lastTime = KeyValueStore.getInstance().getStringWithDefault(event, null)
        val nowTime: String = TimeUtils.millis2String(currentTime, timeKey)
        if (TextUtils.isEmpty(lastTime) || !nowTime.equals(lastTime)) {
            LdAnalytics.getInstance().onEventObject(event, null)
            KeyValueStore.getInstance().putString(event, nowTime)
        }
        ServiceLocator.getTrackS2SServer().initS2SDeviceId()
        // 拉取策略配置数据
        ServiceLocator.getStrategyCompatServer().loadRemoteStrategy()
        ServiceLocator.getStrategyCompatServer().requestCustomList()
        // The message sync runs in the repository's own scope, so it is not cancelled with this
        // activity.
        MessageRepository.scope().launch { MessageSyncJob.sync() }
        ServiceLocator.getLdPayServer().safetyRepairorder(this)
        ServiceLocator.getLdPayServer().sendRefreshBalanceRequest()
    }

    fun schedulePrewarm(tabIndex: Int, delayMillis: Long) {
        // An index outside the pager's fragment list is ignored, so no task is created.
        if (tabIndex < 0 || tabIndex >= pagerFragments.size) return
        val task = object : Runnable {
            // The attempt counter belongs to each task; the retries repost the same Runnable
            // object, so clearTabPrewarmTasks still cancels it.
            private var attempts = 0

            override fun run() {
                val activity = this@MainActivity
                // The task stops once the activity is finishing or destroyed, and does not retry.
                if (activity.isFinishing || activity.isDestroyed) return
                val target = activity.pagerFragments[tabIndex]
                when {
                    // 页面尚未创建时最多重试 5 次
                    target == null -> {
                        // A missing page is retried up to 5 times at 800 ms intervals; for tab 3
                        // the last try runs at about 5400 + 5 × 800 = 9400 ms.
                        if (attempts < 5) {
                            attempts++
                            activity.uiHandler.postDelayed(this, 800)
                        }
                    }
                    // Fragments that do not implement StartupTabPrewarmable end the task with no
                    // retry.
                    target !is StartupTabPrewarmable -> Unit
                    // Prewarming waits until the fragment is added, has a view and has reached at
                    // least CREATED, with the same 5-retry limit.
                    !target.isAdded || target.view == null || !target.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) -> {
                        if (attempts < 5) {
                            attempts++
                            activity.uiHandler.postDelayed(this, 800)
                        }
                    }
                    else -> target.prewarmForStartup()
                }
            }
        }
        tabPrewarmTasks.add(task)
        uiHandler.postDelayed(task, delayMillis)
    }

    fun clearTabPrewarmTasks() {
        // removeCallbacks drops every pending post of each stored task, including reposted
        // retries.
        tabPrewarmTasks.forEach(uiHandler::removeCallbacks)
        tabPrewarmTasks.clear()
    }

    fun clearStartupTasks() {
        startupTasks.forEach(uiHandler::removeCallbacks)
        startupTasks.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When the update screen with AppUpdateDelegate's request code returns RESULT_CANCELED,
        // onAction tells the popup queue to go on.
        super.onActivityResult(requestCode, resultCode, data)
        // 取消更新后通知弹窗队列继续
        if (requestCode == AppUpdateDelegate.updateRequestCode && resultCode == Activity.RESULT_CANCELED) {
            (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).onAction()
        }
    }

    override fun onDestroy() {
        // Pending tasks are removed before super.onDestroy so none of them is left queued on the
        // handler after the activity ends.
        clearTabPrewarmTasks()
        clearStartupTasks()
        (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).onRelease()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Static, so the EventCenter callbacks and onResume share one path for posting the unread
         * count.
         */
        @JvmStatic
        fun handleRedPointEvent(event: Any?) {
            // The key is the current uid plus a suffix, so the email-bind flag is stored per user.
            val emailBind = LoginManager2.getInstance().getUid()  + "_third_account_bind_email"
            val isAccountAwardGuideEmpty = !KeyValueStore.getInstance().getBoolean(emailBind, false)
            // Results by case: a positive Int posts nothing and only logs; 0 posts 0 when the
            // stored flag is true; 0 with the flag false, and any negative Int, post 1 if the flag
            // is false and 0 if it is true. Any non-Int value posts 1 when the flag is false, else
            // 0.
            when (event) {
                // old event
                is Int -> {
                    if (event <= 0) {
                        if (event == 0 && !isAccountAwardGuideEmpty) {
                            ServiceLocator.logBusinessWithTag("app-msg", "legacy event & guide is empty")
                            InAppMsg.postUnreadCount(0)
                        } else {
                            ServiceLocator.logBusinessWithTag("app-msg", "legacy guide-event.")
                            InAppMsg.postUnreadCount(if (isAccountAwardGuideEmpty) 1 else 0)
                        }
                    }
                    ServiceLocator.logBusinessLdap("red point legacy event count:$event,setting-guide is show?:${!isAccountAwardGuideEmpty}")
                }
                // 特地处理账号绑定邮箱红点
                else -> {
                    InAppMsg.postUnreadCount(if (isAccountAwardGuideEmpty) 1 else 0)
                    ServiceLocator.logBusinessLdap("red point event key:$event, setting-guide is show?${!isAccountAwardGuideEmpty}")
                }
            }
        }
    }

    /**
     * Caches the splash card list from StartupViewModel: the first card is stored as JSON under
     * key_laucher_ad, and a null or empty result removes that key.
     */
    class SplashCacheListener : StateLiveData2.StateListener<List<CardRsp>> {

        override fun onSuccess(data: List<CardRsp>?) {
            if (data.isNullOrEmpty()) {
                onEmpty()
                return
            }
            // Only the first card is kept; any further cards in the list are not stored.
            val cardRsp = data[0]
            KvStoreProvider.createStorage().putString("key_laucher_ad", GsonUtils.toJson(cardRsp))
            ServiceLocator.logMessage("splash cache!!!")
        }

        /**
         * A failed or throwing request leaves the stored entry unchanged and only logs.
         */
        override fun onFailed(code: Int?, message: String?) {
            ServiceLocator.logMessage("splash cache fail, code:$code, msg:$message")
        }

        override fun onException(throwable: Throwable) {
            ServiceLocator.logMessage("splash cache error:${throwable.message}")
        }

        override fun onComplete() {}

        override fun onEmpty() {
            //将广告设为NULL
            KvStoreProvider.createStorage().remove("key_laucher_ad")
            ServiceLocator.logMessage("splash cache remove")
        }
    }

}
