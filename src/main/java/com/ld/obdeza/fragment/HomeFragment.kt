/*
 * Shows the signed-in user's devices as a paged list and switches to an empty page with a trial
 * card and a game zone when a group has no devices. initView builds the HomeDeviceAdapter and
 * wires its click, load-more and pull-to-refresh handlers. initData shows a skeleton and starts
 * the first fetch. initViewObservable subscribes to the view model's list, group, search and card
 * states and to bus events. Each phone-list result goes through getObdeZa, which either calls
 * showNoPhone or fills the adapter, usually through DeviceListModeHelper. The selected groupId,
 * currentPage, isSearchActive and the static LoginTracker flags are shared by almost every path,
 * so changing one means checking every reader in this file.
 */
package com.ld.obdeza.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.device.DeviceApiConfig
import ui.binding3.EmptyObdeZaListBinding
import ui.binding3.GalleryBinding
import ui.binding3.HomeBinding
import app.util.LocaleUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.BaseViewBindingFragment
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.CustomAppBean
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.common.server.IDeviceServer
import com.ld.common.server.IPopQueueServer
import com.ld.common.ui.SelectDialog
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R as YunR
import com.ld.obdeza.activity.NewYunGroupActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.activity.PreViewActivity
import com.ld.obdeza.adapter.HomeDeviceAdapter
import com.ld.obdeza.bean.HomeSortType
import com.ld.obdeza.bean.SudokuBean
import com.ld.obdeza.delegate.DeviceListModeHelper
import com.ld.obdeza.delegate.LdHomeListDelegate
import com.ld.obdeza.delegate.LdYunLooper
import com.ld.obdeza.dialog.MaintainInfoDialog
import com.ld.obdeza.dialog.NewbieGuideDialog
import com.ld.obdeza.pop.OnGroupSelectCallback
import com.ld.obdeza.pop.PopBuyRenew
import com.ld.obdeza.pop.PopGroup
import com.ld.obdeza.pop.PopupSizes
import com.ld.obdeza.pop.PopMenu
import com.ld.obdeza.pop.PopPreview
import com.ld.obdeza.pop.PopSortFilter
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.view.CenteredListController
import com.ld.obdeza.view.HomeListStyleDialog
import app.config.KeyValueStore
import app.coroutine.showView
import app.buy.price.GameDiffCallback
import app.buy.price.HomeGameZoneAdapter
import image.ImageLoader
import imagepreload.ImagePreloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.LoginManager2
import me.jessyan.autosize.utils.AutoSizeUtils
import app.device4.RenewNavigator
import app.route.LoginIntentHolder
import app.route.RouteAction
import event.EventCenter
import app.log.PopType
import app.log.ServiceLocator
import startup.StartupSwitches
import app.device2.LoginTracker
import app.device2.AppIndexLogger
import app.device2.StoreAppIdLogger
import app.util.BrowserFallback
import app.util.DeviceGroupChecker
import app.util.AdjustTracker
import app.fragment.OnGameClickListener
import app.devicelist.DeviceCacheViewModel
import io.reactivex.functions.Consumer
import kotlin.math.max

/**
 * The view model arrives as mViewModel and the layout as mBinding. Nearly every access uses a
 * null-safe call, so a callback that arrives after the view is gone mostly does nothing instead of
 * throwing.
 */
@Route(path = "/module_home/home")
class HomeFragment :
    BaseViewBindingFragment<DeviceCacheViewModel, HomeBinding>(BindingInflater(3, HomeBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lui/binding3/HomeBinding;", 0)),
    View.OnClickListener {

    /**
     * Holds static entry points that take the fragment as their first argument, so lambdas and
     * other listeners can reach private state through one shared path. It also holds the
     * animations, which are shared by all instances.
     */
    companion object {
        /** The menu's list-style entry. */
        @JvmStatic
        fun onMenuStyleClick(fragment: HomeFragment): Any {
            fragment.showStyleDialog()
            return Unit
        }

        /** The data-recovering tip's confirm button. */
        @JvmStatic
        fun onSelectDialogClick(dialog: SelectDialog, v: View?) = dialog.dismiss()

        /** The empty page's trial card. */
        @JvmStatic
        fun onTrialClick(fragment: HomeFragment, v: View?) {
            LoginTracker.reportSiteView("welfare", null) {}
            RenewNavigator.openShop("home_no_device_trial")
        }

        /**
         * A new trial qualification: like the global-data observer, the empty page is redrawn only
         * while it is shown and only when the state really changed.
         */
        @JvmStatic
        fun onTrialStateChanged(fragment: HomeFragment, qualified: Boolean?) {
            val nd = fragment.noDeviceBinding ?: return
            if (nd.root?.visibility != View.VISIBLE) return
            fragment.mViewModel ?: return
            if (fragment.lastTrialQualified == qualified) return
            fragment.lastTrialQualified = qualified
            fragment.showNoPhone()
        }

        /** Event 30: the comma-separated ids of devices restarted together. */
        @JvmStatic
        fun onBatchRestartEvent(fragment: HomeFragment, o: Any) {
            // Example: the payload "12,15," splits to ["12","15",""]. dropLastWhile removes the
            // trailing empty entry, leaving ["12","15"]. notifyBatchUpdate then skips any entry
            // that is not an integer.
            fragment.notifyBatchUpdate(true, o.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray())
        }

        /**
         * Static, so it outlives the fragment instance. The tapped record is stored here just
         * before PreViewActivity or the preview popup opens, and onDestroyView sets it back to
         * null.
         */
        @JvmField
        var mCurRecordBean: PhoneRsp.RecordsBean? = null

        /** Attaches the game zone adapter to its list once the list has been laid out. */
        @JvmStatic
        fun updateRecyclerView(gameList: androidx.recyclerview.widget.RecyclerView, fragment: HomeFragment) {
            gameList.adapter = fragment.gameZoneAdapter
        }

        /**
         * The list rebind posted when search closes; [version] is the exit it was posted for, so a
         * task from an earlier exit does nothing.
         */
        @JvmStatic
        fun onSearchExitRefresh(fragment: HomeFragment, version: Int) {
            // Three guards apply: the fragment was detached, search was entered again before the
            // task ran, or a newer exit has posted its own task. Example: an exit posts version 1
            // and a second exit posts version 2. The version-1 task sees 1 != 2 and returns
            // without rebinding.
            if (!fragment.isAdded || fragment.isSearchActive || version != fragment.searchExitRefreshVersion) return

            // 先清轮播缓存, 避免重新绑定时命中搜索前的旧数据
            val adapter = fragment.homeDeviceAdapter
            if (adapter != null && adapter.layoutStyle == 1) {
                fragment.logSearchCarouselDebug("search close -> invalidate carousel cache and rebind")
                adapter.resetSizes()
            }

            // Rebinds from the last value already held by phoneListState rather than starting a
            // new request. The list the user saw before searching reappears at once, and the
            // rebind goes through the same getObdeZa path as a fresh result.
            val latest = fragment.mViewModel?.phoneListState?.value
            if (latest != null) {
                fragment.getObdeZa(latest.data)
            }
        }

        /** An auto action for the home screen (e.g. from a launcher shortcut); "showMenu" opens the menu. */
        @JvmStatic
        fun onStringChanged(fragment: HomeFragment, action: String) {
            if (action == "showMenu") {
                fragment.mBinding?.iconFive?.let { fragment.initMenuPop(it) }
            }
        }

        const val viewPageSize = 10

        /** A device-stop notification (MultiListener's Rx consumer): reloads the list so the stopped device's state shows. */
        @JvmStatic
        fun onNotifyStopEvent(fragment: HomeFragment, event: Any?) {
            fragment.getPhoneList()
        }

        /** A sort picked in the sort popup: stores it, clears the list and reloads it. */
        @JvmStatic
        fun onSortTypeSelected(fragment: HomeFragment, selectedSort: HomeSortType) {
            // The sort is written to the view model and also persisted as its enum ordinal. The
            // persisted value therefore depends on the declaration order of HomeSortType.
            fragment.mViewModel?.let {
                it.sortChanged = true
                it.sortType = selectedSort
                KeyValueStore.getInstance().putInt(selectedSort.ordinal, "pref_key_home_sort_v2")
            }
            // Clearing the rows and the empty view first keeps old-order rows from showing while
            // the page-1 reload runs. The timer is paused so its own refresh does not race this
            // one. autoRefresh only shows the spinner, and getPhoneList issues the actual request.
            fragment.homeDeviceAdapter?.setList(null)
            fragment.homeDeviceAdapter?.removeEmptyView()
            fragment.timerDelegate?.pauseRefresh(false)
            fragment.mBinding?.refreshLayout?.autoRefresh()
            fragment.getPhoneList()
        }

        /** A device card tap routed from another listener; the adapter's own item-click handler does the work. */
        @JvmStatic
        fun onDeviceItemClick(fragment: HomeFragment, adapter: com.ld.base.rvadapter.BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The adapter handler reads homeDeviceAdapter.data by position. The position passed
            // here must therefore index that adapter's rows, whichever adapter is passed in.
            fragment.homeDeviceAdapter?.getOnItemClickListener()?.onItemClick(adapter, view, position)
        }

        /** A device card long press routed from another listener; the adapter's own long-click handler does the work. */
        @JvmStatic
        fun onDeviceItemLongClick(fragment: HomeFragment, adapter: com.ld.base.rvadapter.BaseQuickAdapter<*, *>, view: View, position: Int): Boolean =
            fragment.homeDeviceAdapter?.getOnItemLongClickListener()?.onItemLongClick(adapter, view, position) ?: false

        /** A device card child tap routed from another listener; the adapter's own child-click handler does the work. */
        @JvmStatic
        fun handleItemChildClick(fragment: HomeFragment, adapter: com.ld.base.rvadapter.BaseQuickAdapter<*, *>, view: View, position: Int) {
            fragment.homeDeviceAdapter?.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }

        /** The pull-to-refresh step of the home list, shared with the listeners that forward it. */
        @JvmStatic
        fun onRefreshRequested(fragment: HomeFragment, refreshLayout: RefreshLayout) {
            // canRefresh throttles pulls to one per 3000 ms after the last getObdeZa. Example: a
            // result at t=10000 ms and a pull at t=11500 ms gives 1500 < 3000, so the spinner is
            // closed and nothing is fetched.
            if (!fragment.canRefresh()) {
                fragment.mBinding?.refreshLayout?.finishRefresh()
                return
            }
            // Load-more stays off until phoneListState's onComplete turns it back on. This keeps a
            // next-page request from starting while page 1 reloads.
            fragment.homeDeviceAdapter?.loadMoreModule?.isEnableLoadMore = false
            // If a next-page request is already in flight, the reload is skipped so two fetches
            // with different currentPage values do not overlap. The spinner is then left for that
            // request's onComplete to close.
            if (fragment.homeDeviceAdapter != null && !fragment.homeDeviceAdapter!!.loadMoreModule.isLoading) {
                fragment.queryAll()
            }
            // Active cards are only requested for a signed-in user. Their result feeds the
            // activeCards observer, which queues the popup task.
            if (LoginManager2.getInstance().isLogin()) {
                fragment.mViewModel?.requestActiveCards()
            }
        }

        /** Asks the home list for its next page through the adapter's load-more listener. */
        @JvmStatic
        fun loadNextPage(fragment: HomeFragment) {
            // This only puts the load-more module into its loading state. The listener set in
            // initView then decides whether a next page exists.
            fragment.homeDeviceAdapter?.loadMoreModule?.loadMoreToLoading()
        }

        /** The list timer's refresh on resume: reloads the device list and the expiring-device count. */
        @JvmStatic
        fun onResumeRefresh(fragment: HomeFragment): Any {
            // Does the same as the onRefresh lambda that onResume hands to the timer delegate.
            fragment.getPhoneList()
            ServiceLocator.getService(IDeviceServer::class.java).queryExpiringDeviceCount()
            return Unit
        }

        /** The announcement view's close block: takes the system-message entry off the pop queue. */
        @JvmStatic
        fun popSysMsg(): Any {
            // Does the same as the close block set in showSysMsg.
            ServiceLocator.getService(IPopQueueServer::class.java).pop(PopType.SYS_MSG)
            return Unit
        }

        /** The key a device record is known by in the home list: its device id. */
        @JvmStatic
        fun recordKey(record: PhoneRsp.RecordsBean): String = record.deviceId.toString()

        /**
         * One instance is shared by every fragment. It gives bindGameZone a 150 ms fade when the
         * game-zone skeleton is swapped for content.
         */
        private val gameZoneFadeTransition: AutoTransition = AutoTransition().apply {
            duration = 150L
        }

        /**
         * One full turn about the view's centre in 200 ms. Because the animation object is shared,
         * onClick checks hasStarted/hasEnded so that a tap during a spin neither restarts it nor
         * triggers a second refresh.
         */
        private val refreshRotateAnim: RotateAnimation = RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200L
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Returns false within 3000 ms of the last time getObdeZa ran. getObdeZa stamps the time even
     * for an empty result, so empty pages are throttled too.
     */
    fun canRefresh(): Boolean {
        if (System.currentTimeMillis() - mLastSuccessTime < 3000L) {
            return false
        }
        return true
    }

    /**
     * Wall-clock time in milliseconds, stamped by getObdeZa. 0 means no result yet, so the first
     * pull is always allowed.
     */
    private var mLastSuccessTime = 0L
    /**
     * Number of records in the most recent page, not counting the placeholder card; 0 after an
     * empty result. It sets where the placeholder is inserted and whether load-more ends.
     */
    private var pagePhoneNum = 0
    /**
     * Records asked for per request. A page returning fewer than this marks the list as complete.
     */
    private val pageSize = 100
    /**
     * 1-based page index. getPhoneList resets it to 1 and the load-more listener increments it.
     * getObdeZa reads it to choose between replacing rows and appending them.
     */
    private var currentPage = 1
    /**
     * The selected group's id, sent with each list request and used by getRequestUrl to pick the
     * URL. -10001 is the id getYunGroup gives the all-devices entry, which is the starting
     * selection.
     */
    private var groupId = -10001
    /**
     * The placeholder card built in initView, marked isGuide with cardPosition 1. It is appended
     * after the real records on each page, taken off before the next page is added, and skipped
     * when screenshot backgrounds are carried over.
     */
    private var buyRsp: PhoneRsp.RecordsBean? = null
    /**
     * Only ever handed to the adapter empty, in the authorised-group branch of showNoPhone.
     */
    private val phoneList: MutableList<PhoneRsp.RecordsBean> = ArrayList()
    /**
     * -1 until the first card tap. A tap then sets it to 2 in the carousel style and 1 otherwise.
     */
    private var clickMode = -1 // 点击云手机模式
    /**
     * Group entries in the order getYunGroup builds them, including the manage and sort-filter
     * entries. Entries with check set mark the current selection for onHomeCountChanged.
     */
    private val listGroup: MutableList<GroupRsps.DataBean> = ArrayList()
    private var emptyRcyViewBinding: EmptyObdeZaListBinding? = null // 默认列表页
    var homeDeviceAdapter: HomeDeviceAdapter? = null
    /**
     * Created in initView from the list and adapter. onDestroyView detaches its scroll listener,
     * snap helper and decoration before dropping it.
     */
    private var layoutManagerSwitcher: CenteredListController? = null
    private var previewLooper: LdYunLooper? = null
    /**
     * Set from the event_model_style_view bus value, which getObdeZa posts on page 1. It tells the
     * style dialog whether to offer the single-card style.
     */
    private var showSingletonItem = false
    private var emptyPickerViewBinding: EmptyObdeZaListBinding? = null // 选择模式
    private val mSudokuList: MutableList<SudokuBean> = ArrayList()
    private var homeModelDelegate: DeviceListModeHelper? = null
    private var timerDelegate: LdHomeListDelegate? = null

    // 是否是内部重启
    private var isInterRestart = false

    // ── 空态: ViewStub 懒加载 ───────────────────────────
    private var noDeviceBinding: GalleryBinding? = null
    /**
     * Time of the last accepted tap on the search icon, used for the 300 ms debounce in onClick.
     */
    private var lastSearchClickTime = 0L
    /**
     * Created once per view by bindGameZone. It is attached to the list only when the list has a
     * width, or on the next post.
     */
    private var gameZoneAdapter: HomeGameZoneAdapter? = null
    /**
     * False while the game-zone skeleton should cover the empty page's content. bindGameZone sets
     * it true, and a non-empty list result sets it false again.
     */
    private var gameZoneLoaded = false
    /**
     * These two flags decide together whether the add-device card shows: it appears only when
     * neither the trial card nor any game is shown.
     */
    private var gameZoneShown = false
    private var trialCardShown = false
    /**
     * The trial qualification the empty page was last drawn with; null means not drawn yet. Both
     * trial observers redraw only when a new value differs from this one.
     */
    private var lastTrialQualified: Boolean? = null

    // ── 搜索 ──────────────────────────────────
    private var isSearchActive = false
    /**
     * The last rebind task posted on exiting search, kept so that a newer exit or onDestroyView
     * can remove it.
     */
    private var pendingSearchExitRefresh: Runnable? = null
    /**
     * Incremented on each exit from search. A posted task carries the value it was created with
     * and does nothing if the counter has moved on.
     */
    private var searchExitRefreshVersion = 0

    // ── 启动延迟任务 ──────────────────────────────
    private var startupDeferredDataLoaded = false
    /**
     * The pending 1500 ms runnable. It is kept so that rescheduling replaces it rather than
     * stacking a second one.
     */
    private var startupDeferredTask: Runnable? = null

    // ── 轮播骨架屏 ──────────────────────────────
    private var skeletonView: View? = null

    /** 显示轮播/网格骨架屏 */
    private fun showSkeleton() {
        // A skeleton that is still attached is not inflated again, so repeated calls add only one.
        if (skeletonView?.parent != null) return
        val binding = mBinding ?: return
        val container = binding.containerFrame ?: return
        // The skeleton matches the current style: adapter layoutStyle 1 (the carousel style) gets
        // the carousel skeleton, any other style the grid skeleton.
        val layoutRes = if (homeDeviceAdapter?.layoutStyle == 1
        ) YunR.layout.layout_skeleton_carousel else YunR.layout.layout_skeleton_grid
        val view = layoutInflater.inflate(layoutRes, container, false)
        container.addView(view)
        container.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the list's space in the layout, so nothing jumps when
        // hideSkeleton makes it visible again.
        mBinding?.recyclerView?.visibility = View.INVISIBLE
        // 根布局即为 ShimmerFrameLayout 时直接启动, 否则查找子布局
        if (view is ShimmerFrameLayout) {
            view.startShimmer()
        } else {
            view.findViewById<ShimmerFrameLayout?>(YunR.id.shimmer_layout)?.startShimmer()
        }
        skeletonView = view
    }

    /** 隐藏骨架屏 */
    private fun hideSkeleton() {
        // If the binding is already gone, this returns before clearing skeletonView. That leaves
        // the reference set until the next successful call.
        val binding = mBinding ?: return
        val container = binding.containerFrame ?: return
        val sv = skeletonView
        if (sv is ShimmerFrameLayout) sv.stopShimmer()
        else container.findViewById<ShimmerFrameLayout?>(YunR.id.shimmer_layout)?.stopShimmer()
        // Removes every child of containerFrame, not just the skeleton, so nothing else can be
        // kept in that container.
        container.removeAllViews()
        container.visibility = View.GONE
        mBinding?.recyclerView?.visibility = View.VISIBLE
        skeletonView = null
    }

    /**
     * Each of these views sends its clicks to onClick, which dispatches on the view's id. A view
     * whose id has no branch there does nothing on click.
     */
    override fun butterKnifeCompat() {
        mBinding?.topIconOne?.setOnClickListener(this)
        mBinding?.linearLayout?.setOnClickListener(this)
        mBinding?.iconFive?.setOnClickListener(this)
        mBinding?.iconFour?.setOnClickListener(this)
        mBinding?.actionButton?.setOnClickListener(this)
        mBinding?.rowLayout?.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val displayMetrics = resources.displayMetrics
        // The guide image's target height differs by locale. English uses raw density and other
        // locales use AutoSizeUtils. Example: at density 3.0 the English height is 230 × 3 = 690
        // px.
        val isEnglish = LocaleUtils.getLocaleCode(requireContext()) == "en"
        val targeHeight = if (isEnglish) {
            (displayMetrics.density * 230f).toInt()
        } else {
            AutoSizeUtils.dp2px(requireContext(), 230f)
        }
        // Posted so the image loads after the list's first layout pass rather than during
        // initView.
        mBinding?.recyclerView?.post {
            mBinding?.iconThree?.let {
                ImageLoader.loadFitted(
                    YunR.drawable.home_bg_guide,
                    it, displayMetrics.widthPixels, targeHeight
                )
            }
        }
        // 禁用上拉加载更多
        mBinding?.refreshLayout?.setEnableLoadMore(false)
        // 补位云手机参数赋值
        buyRsp = PhoneRsp.RecordsBean()
        buyRsp?.isGuide = true
        buyRsp?.cardPosition = 1
        homeDeviceAdapter = HomeDeviceAdapter()
        homeDeviceAdapter?.keywordHolder = mViewModel
        homeDeviceAdapter?.lifecycleScope = lifecycleScope
        mBinding?.recyclerView?.adapter = homeDeviceAdapter
        // 关闭 RecyclerView 的自动裁剪，让放大出界的卡片不会被裁掉
        mBinding?.recyclerView?.clipToPadding = false
        mBinding?.recyclerView?.clipChildren = false
        // Preview quality defaults to 1 when nothing is stored. Event 45 can change it later
        // through setPreviewQuantity.
        val q = KeyValueStore.getInstance().getInt(1, "key_preview_quality")
        setPreviewQuantity(q)
        //卡片点击
        homeDeviceAdapter?.setOnItemClickListener { _, _, p ->
            // 点击任意卡片时, 隐藏搜索
            if (isSearchActive) mViewModel?.exitSearch()
            val list = homeDeviceAdapter?.data ?: return@setOnItemClickListener
            val orNull = list.getOrNull(p) ?: return@setOnItemClickListener
            val isSingleton = homeDeviceAdapter?.layoutStyle == 1
            // Placeholder cards route differently: cardPosition 0 opens the newbie-offer screen,
            // index 0 opens the shop, and any other placeholder opens the renew popup tagged with
            // the current style.
            if (orNull.isGuide) {
                if (orNull.cardPosition == 0) {
                    // 点击新手体验卡片
                    AdjustTracker.trackPlain("click_新手体验卡片")
                    val bundle = Bundle()
                    bundle.putBoolean("fromHome", true)
                    val ctx = requireContext()
                    val intent = Intent(ctx, NewbieOfferActivity::class.java)
                    intent.putExtra("skip_key_boolean", false)
                    ctx.startActivity(intent)
                    return@setOnItemClickListener
                }
                if (p == 0) {
                    LoginTracker.reportPhoneListView("add_device_top") {}
                    RenewNavigator.openShop("home_renew_non")
                } else {
                    LoginTracker.reportPhoneListView("add_device_card") {}
                    PopBuyRenew.show(
                        requireContext(),
                        if (isSingleton) "home_big_mode" else "home_small_mode"
                    )
                }
                return@setOnItemClickListener
            }
            // Set for every real or ad card before the type checks below.
            clickMode = if (isSingleton) 2 else 1
            // Ad cards go to startByLinkType with their link type, URL and card id. A null URL is
            // passed as an empty string.
            if (orNull.isAD) {
                startByLinkType(orNull.linkType, orNull.url.orEmpty(), orNull.cardId)
                return@setOnItemClickListener
            }
            LoginTracker.reportPhoneListView("device_card") { it.put("device_id", orNull.deviceId) }
            // In the carousel style, a tap enters the device. enterDevice shows the state toast or
            // dialog when the device cannot be entered.
            if (isSingleton) {
                //大卡片模式
                enterDevice(orNull)
                return@setOnItemClickListener
            }
            // In the grid style, expired or unusable records only show a toast. Others are stored
            // in mCurRecordBean and open PreViewActivity with the current groupId.
            if (orNull.remainTime <= 0 || orNull.useStatus == 0) {
                showToast(getString(R.string.toast_device_failure))
                return@setOnItemClickListener
            } else {
                mCurRecordBean = orNull
                val ctx = requireContext()
                val intent = Intent(ctx, PreViewActivity::class.java)
                intent.putExtra("groupId", groupId)
                ctx.startActivity(intent)
            }
        }
        // Child taps on placeholder cards go to the shop at index 0 and to the renew popup
        // elsewhere, whichever child was tapped.
        homeDeviceAdapter?.setOnItemChildClickListener { _, view, position ->
            if (isSearchActive) mViewModel?.exitSearch()
            val list = homeDeviceAdapter?.data ?: return@setOnItemChildClickListener
            val orNull = list.getOrNull(position) ?: return@setOnItemChildClickListener
            val isSingleton = homeDeviceAdapter?.layoutStyle == 1
            if (orNull.isGuide) {
                if (position == 0) {
                    RenewNavigator.openShop("home_renew_non")
                    return@setOnItemChildClickListener
                }
                PopBuyRenew.show(
                    requireContext(),
                    if (isSingleton) "home_big_mode" else "home_small_mode"
                )
                return@setOnItemChildClickListener
            }
            // A remaining-time tap in the carousel style first updates the card. Below 1440,
            // clickRenewBtn is set and only that row is redrawn. Otherwise, while
            // home_setting_tips is still true, the flag is turned off for good and the whole list
            // is redrawn. Either way the preview popup opens.
            if (view.id == YunR.id.remain_time || view.id == YunR.id.rtv_remain_time) {
                if (isSingleton) {
                    if (orNull.remainTime < 1440L) {
                        orNull.clickRenewBtn = true
                        homeDeviceAdapter?.notifyItemChanged(position)
                    } else if (KeyValueStore.getInstance().getBoolean("home_setting_tips", true)) {
                        KeyValueStore.getInstance().putBoolean("home_setting_tips", false)
                        homeDeviceAdapter?.notifyDataSetChanged()
                    }
                    mCurRecordBean = orNull
                    PopPreview.showPreviewPop(requireContext(), this, orNull, groupId)
                    return@setOnItemChildClickListener
                }
                // In the grid style, a remaining-time tap on an ad card turns ads off in storage
                // and removes that row.
                if (orNull.isAD) {
                    KeyValueStore.getInstance().putBoolean("KEY_IS_SHOW_AD", false)
                    homeDeviceAdapter?.removeAt(position)
                }
            } else if (view.id == YunR.id.rl_bottom && isSingleton) {
                if (orNull.remainTime < 1440L) {
                    orNull.clickRenewBtn = true
                    homeDeviceAdapter?.notifyItemChanged(position)
                } else if (KeyValueStore.getInstance().getBoolean("home_setting_tips", true)) {
                    KeyValueStore.getInstance().putBoolean("home_setting_tips", false)
                    homeDeviceAdapter?.notifyDataSetChanged()
                }
                mCurRecordBean = orNull
                PopPreview.showPreviewPop(requireContext(), this, orNull, groupId)
            } else if (view.id == YunR.id.exit && isSingleton) {
                KeyValueStore.getInstance().putBoolean("KEY_IS_SHOW_AD", false)
                homeDeviceAdapter?.removeAt(0)
            } else if (view.id == YunR.id.cl_maintain) {
                val dialog = MaintainInfoDialog()
                val bundle = Bundle()
                bundle.putString("maintainInfo", orNull.maintainInfo)
                dialog.arguments = bundle
                dialog.show(childFragmentManager)
            }
        }
        homeDeviceAdapter?.let { adapter ->
            val rv = mBinding?.recyclerView ?: return
            // 加载更多
            adapter.loadMoreModule.setOnLoadMoreListener {
                // The adapter data counts the placeholder card. Example with pageSize 100: page 1
                // holding 100 records plus the placeholder gives 101 rows, which is not below 100,
                // so page 2 is requested. A page of 40 records gives 41 rows, which is below 100,
                // so load-more ends.
                val size = homeDeviceAdapter?.data?.size ?: 0
                if (size < pageSize * currentPage) {
                    homeDeviceAdapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    currentPage++
                    mViewModel?.fetchPhoneList(getRequestUrl(), pageSize, currentPage, groupId)
                }
            }
        }
        // Pull-to-refresh goes through the shared companion step, so the 3000 ms throttle and the
        // load-more checks also apply to forwarded refreshes.
        mBinding?.refreshLayout?.setOnRefreshListener { onRefreshRequested(this, it) }
        // A long press opens the device itself, skipping the preview. It always returns true, so
        // the press is consumed even on placeholder and ad cards.
        homeDeviceAdapter?.setOnItemLongClickListener { _, _, p ->
            val list = homeDeviceAdapter?.data
            val orNull = list?.getOrNull(p)
            if (orNull != null) {
                if (!orNull.isGuide && !orNull.isAD) {
                    enterDevice(orNull)
                }
            }
            true
        }
        val binding = mBinding ?: return
        // Turning off item animations keeps frequent status updates and row swaps from animating
        // on every refresh.
        disableRvAnim(binding.recyclerView)
        val lifecycleOwner = viewLifecycleOwner
        homeDeviceAdapter?.let {
            // The preview looper is bound to the view lifecycle, not the fragment's, so it stops
            // with the view.
            previewLooper = LdYunLooper(lifecycleOwner, it)
            val rvList = mBinding?.recyclerView ?: return
            val switcher = CenteredListController(rvList, it)
            layoutManagerSwitcher = switcher
            homeModelDelegate = DeviceListModeHelper(it, switcher)
            homeModelDelegate?.let {
                // 1. 还原用户上次保存的样式
                it.savedMode = KeyValueStore.getInstance().getInt(3, "ld_sudoku")
                if (!DeviceListModeHelper.isSpanMode(it.savedMode)) {
                    it.savedMode = 3
                }
                // Whether the user picked a style other than 3, 4 or 5, as stored by
                // showSudokuView. getObdeZa reads it to decide whether to force the single-card
                // style.
                it.userCustomized = KeyValueStore.getInstance().getBoolean("model_user_self_setting", false)

                ServiceLocator.logTag("hmdel", "初始化, legacy:${it.savedMode}, 是否选ONE:${it.userCustomized}")
                // 2. 应用初始样式
                it.applyLayoutMode(it.savedMode)
            }
            // 默认列表页
            emptyRcyViewBinding = EmptyObdeZaListBinding.inflate(layoutInflater, mBinding?.recyclerView)
            // 选择模式
            emptyPickerViewBinding = EmptyObdeZaListBinding.inflate(
                LayoutInflater.from(mBinding?.recyclerView?.context), mBinding?.recyclerView
            )
            // 初始化搜索
            setupSearchBar()
            // 搜索中按下列表时收起键盘
            mBinding?.recyclerView?.addOnItemTouchListener(object :
                RecyclerView.OnItemTouchListener {
                // Returns false so that touches still reach the list. The only side effect is
                // hiding the keyboard on a press while searching.
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {
                    if (isSearchActive && e.action == MotionEvent.ACTION_DOWN) {
                        mBinding?.includedBinding?.searchInput?.let { KeyboardUtils.hideSoftInput(it) }
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }
    }

    //处理跳转链接
    private fun startByLinkType(linkType: Int, url: String, cardId: Int) {
        // Link type 1 opens the in-app web page when the URL is non-empty, passing the card id or
        // the link type when the card id is 0. Type 2 hands the URL to BrowserFallback, 5 opens
        // the shop, 6 the wallet and 20 the message list. Other types do nothing.
        if (linkType == 1) {
            if (!TextUtils.isEmpty(url)) {
                if (cardId == 0) {
                    LauncherArouterHelper.launchWeb(getString(R.string.details), url, linkType.toString())
                } else {
                    LauncherArouterHelper.launchWeb(getString(R.string.details), url, cardId)
                }
            }
        } else if (linkType == 2) {
            BrowserFallback.open(requireContext(), url)
        } else if (linkType == 5) {
            RenewNavigator.openShop("home_ad")
        } else if (linkType == 6) {
            LauncherArouterHelper.launcherWallet()
        } else if (linkType == 20) {
            LauncherArouterHelper.launcherMessage(0)
        }
    }

    /**
     * Asks the view model to prefetch the first page of the NEW_YUN_PHONE_LIST_URL list at the
     * current page size, whichever group is selected.
     */
    private fun warmDefaultGroupCacheIfNeeded() {
        val vm = mViewModel ?: return
        val url = DeviceApiConfig.NEW_YUN_PHONE_LIST_URL
        vm.prefetchDefaultGroup(url, pageSize)
    }

    /**
     * The device list is always requested; getPhoneList itself handles the signed-out case. Groups
     * need a signed-in user. When startup is deferred, the expiring count is left to
     * loadDeferredStartupData.
     */
    private fun queryAll() {
        getPhoneList()
        if (LoginManager2.getInstance().isLogin()) {
            mViewModel?.fetchGroupList()
        }
        if (!StartupSwitches.isStartupDeferred()) {
            if (LoginManager2.getInstance().isLogin()) {
                val deviceServer: IDeviceServer =
                    ServiceLocator.getService(IDeviceServer::class.java)
                deviceServer.queryExpiringDeviceCount()
            }
        }
    }

    private fun loadCriticalStartupData() {
        queryAll()
    }

    private fun getPhoneList() {
        // A signed-out user gets the empty page straight away. trackListState is false here, so
        // the LoginTracker list state is left untouched.
        if (!LoginManager2.getInstance().isLogin()) {
            mBinding?.refreshLayout?.finishRefresh()
            showNoPhone(false)
            return
        }
        val activeNetworkInfo: NetworkInfo? = (BaseApplication.getInstance()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // Only a connected network starts a request. Every new request starts over at page 1 of
        // the current group, and its result arrives through phoneListState.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            currentPage = 1
            mViewModel?.fetchPhoneList(getRequestUrl(), pageSize, currentPage, groupId)
            if (!StartupSwitches.isStartupDeferred()) {
                warmDefaultGroupCacheIfNeeded()
            }
            return
        }
        // Offline, the spinner is closed and a toast shown. getString throws when the fragment is
        // detached, and the catch keeps that from crashing a late call.
        mBinding?.refreshLayout?.finishRefresh()
        try {
            showToast(getString(R.string.toast_network_disconnect))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun disableRvAnim(rv: RecyclerView) {
        // 关闭 DefaultItemAnimator 的动画
        try {
            // The cast throws when the list's animator is not a SimpleItemAnimator. The empty
            // catch turns that case into a no-op.
            val anim = rv.itemAnimator as SimpleItemAnimator?
            anim?.supportsChangeAnimations = false
            anim?.moveDuration = 0
            anim?.addDuration = 0
            anim?.removeDuration = 0
            rv.itemAnimator?.changeDuration = 0
        } catch (_: Exception) {
        }
    }

    /** 搜索框绑定的 watcher, 清空关键字时临时移除 */
    private var searchWatcher: TextWatcher? = null
    private fun setupSearchBar() {
        val searchBinding = mBinding?.includedBinding ?: return
        val searchEt = searchBinding.searchInput
        val clearBtn = searchBinding.icon
        val cancelBtn = searchBinding.label

        // Each edit runs a search with the whole current text and shows the clear button only when
        // the text is non-empty.
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString() ?: ""
                mViewModel?.search(keyword)
                clearBtn?.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
        searchEt.addTextChangedListener(searchWatcher)

        // Clearing with the watcher removed avoids the watcher firing on the change. One empty
        // search is then sent explicitly after the watcher is back.
        clearBtn.setOnClickListener {
            // 清空时移除 watcher, 避免清空文本再次触发搜索回调
            searchEt.removeTextChangedListener(searchWatcher)
            searchEt.text?.clear()
            clearBtn?.visibility = View.GONE
            searchEt.addTextChangedListener(searchWatcher)
            mViewModel?.search("")
        }

        // Cancel clears the same way but ends search instead of searching for the empty string.
        cancelBtn.setOnClickListener {
            searchEt.removeTextChangedListener(searchWatcher)
            searchEt.text?.clear()
            searchEt.addTextChangedListener(searchWatcher)
            mViewModel?.exitSearch()
        }

        searchEt.setOnClickListener { view ->
            view.requestFocus()
            KeyboardUtils.showSoftInput(view)
        }
    }

    override fun initData() {
        // The skeleton goes up before any request. phoneListState's onComplete takes it down, so a
        // request that never completes leaves it showing.
        showSkeleton()
        loadCriticalStartupData()
        observeGlobalDataForNewbieGuide()
        // 监听来自启动页的自动操作（快捷方式点击后触发）
        LiveEventBus.get("event_home_auto_action", String::class.java).observe(viewLifecycleOwner) { action ->
            onStringChanged(this, action)
        }
        // When startup is deferred, the non-critical requests wait 1500 ms. Otherwise they run
        // now. loadDeferredStartupData ensures they are sent once either way.
        if (StartupSwitches.isStartupDeferred()) {
            scheduleDeferredStartupWork()
        } else {
            loadDeferredStartupData()
        }
    }

    private fun observeGlobalDataForNewbieGuide() {
        // The global-data payload only acts as a signal. Qualification is read from
        // DeviceCacheViewModel, and a null payload is ignored.
        ServiceLocator.getService(IConfigServer::class.java)
            .observeGlobalData(viewLifecycleOwner) { data ->
                if (data == null) return@observeGlobalData
                // 只在空态下响应
                val nd = noDeviceBinding ?: return@observeGlobalData
                if (nd.root?.visibility != View.VISIBLE) return@observeGlobalData
                mViewModel ?: return@observeGlobalData
                val qualified = DeviceCacheViewModel.isTrialQualified()
                // 只在 state 真正变化时重绘
                if (lastTrialQualified == qualified) return@observeGlobalData
                lastTrialQualified = qualified
                showNoPhone()
            }
    }

    private fun scheduleDeferredStartupWork() {
        // Nothing is scheduled when the deferred work is switched off or already done. Any earlier
        // pending task is removed so only one 1500 ms task is queued.
        if (StartupSwitches.isDeferredWorkSkipped()) return
        if (startupDeferredDataLoaded) return
        val container = mBinding ?: return
        startupDeferredTask?.let { container.root.removeCallbacks(it) }
        val task = Runnable {
            loadDeferredStartupData()
        }
        startupDeferredTask = task
        container.root.postDelayed(task, 1500L)
    }

    private fun loadDeferredStartupData() {
        // The signed-in check comes before the flag is set, so a call made while signed out does
        // not use up the one-time load.
        if (!LoginManager2.getInstance().isLogin()) return
        if (startupDeferredDataLoaded) return
        startupDeferredDataLoaded = true
        warmDefaultGroupCacheIfNeeded()
        ServiceLocator.getService(IDeviceServer::class.java).queryExpiringDeviceCount()
        val vm = mViewModel ?: return
        vm.requestActiveCards()
    }

    /**
     * Each return to the page resets the exposure flags. The page view is reported at once only
     * when list state is already known.
     */
    override fun onResume() {
        super.onResume()
        LoginTracker.pageVisible = true
        LoginTracker.exposureReported = false
        LoginTracker.headerExposed = false
        LoginTracker.listExposed = false
        LoginTracker.footerExposed = false
        // Exposure flags are reset on every return to the page, and the page report fires only
        // once list state is known. Otherwise the report waits for getObdeZa or showNoPhone.
        if (LoginTracker.hasLoginStatus) {
            LoginTracker.reportPageView()
        }
        if (LoginManager2.getInstance().isLogin()) {
            // The timer delegate is created lazily and added as a lifecycle observer only once
            // (isObserving). It is added as a scroll listener on every resume, and onPause removes
            // it, so the two calls pair up.
            if (timerDelegate == null) timerDelegate = LdHomeListDelegate(activity)
            timerDelegate?.run {
                val lifecycle = viewLifecycleOwner
                val list = mBinding?.recyclerView ?: return
                val onRefresh: () -> Unit = {
                    getPhoneList()
                    ServiceLocator.getService(IDeviceServer::class.java).queryExpiringDeviceCount()
                }
                if (!this.isObserving) {
                    lifecycle.lifecycle.addObserver(this)
                    this.isObserving = true
                }
                this.onRefresh = onRefresh
                list.addOnScrollListener(this)
            }
        }
        // Tells the config server which group is selected, as the group popup and the list-refresh
        // event also do.
        ServiceLocator.getService(IConfigServer::class.java).setFloatGroupId(
            groupId
        )

        // Repeats the deferred-work decision on every resume. loadDeferredStartupData's flag keeps
        // the requests from being sent more than once per view.
        if (StartupSwitches.isStartupDeferred()) {
            scheduleDeferredStartupWork()
            return
        }
        loadDeferredStartupData()
    }

    /**
     * Closing the announcement takes the system-message entry off the pop queue, the same as the
     * companion's popSysMsg.
     */
    fun showSysMsg(data: List<MessageInfo>) {
        ServiceLocator.log("首页显示公告数:${data.size}")
        mBinding?.announcementView?.setOnCloseBlock {
            ServiceLocator.getService(IPopQueueServer::class.java).pop(PopType.SYS_MSG)
        }
        mBinding?.announcementView?.showMsgList(data, 3)
    }

    override fun onPause() {
        super.onPause()
        LoginTracker.pageVisible = false
        timerDelegate?.let { delegate ->
            mBinding?.recyclerView?.removeOnScrollListener(delegate)
        }
    }

    private fun setBuyVisible(visible: Int) {
        if (mBinding?.topIconOne != null) {
            mBinding?.topIconOne?.visibility = visible
            ServiceLocator.logTag("renew", "是否显示:$visible")
        }
    }

    override fun getImmersionTitleBar(): View? {
        return mBinding?.constraintContainer
    }

    /**
     * The list listener finishes the spinner, re-enables load-more and hides the skeleton in
     * onComplete. A timer refresh that was held back is replayed there by zeroing lastRefreshTime
     * before resumeRefresh.
     */
    override fun initViewObservable() {
        mViewModel?.phoneListState?.observeState(
            viewLifecycleOwner,
            object : StateLiveData2.StateListener<PhoneRsp> {
                override fun onComplete() {
                    mBinding?.refreshLayout?.finishRefresh()
                    homeDeviceAdapter?.loadMoreModule?.isEnableLoadMore = true
                    timerDelegate?.let {
                        if (it.pendingRefresh) {
                            it.lastRefreshTime = 0
                            it.resumeRefresh(false)
                            it.pendingRefresh = false
                        }
                    }
                    hideSkeleton()
                }

                // Empty and successful results are dropped while searching, so a background reload
                // cannot replace the search results shown in the adapter.
                override fun onEmpty() {
                    if (!isSearchActive) {
                        getObdeZa(null)
                    }
                }

                override fun onException(e: Throwable?) {
                    ServiceLocator.logErrorMessage("获取云手机出错error${e?.message}")
                }

                // Failures only stop the spinner with the failed flag; the current rows stay as
                // they were.
                override fun onFailed(code: Int?, msg: String?) {
                    getObdeZaError(code.toString(), msg)
                    ServiceLocator.log("获取云手机出错code=$code;$msg")
                }

                override fun onSuccess(data: PhoneRsp?) {
                    if (!isSearchActive) {
                        getObdeZa(data)
                    }
                }
            })
        mViewModel?.groupListState?.observeState(
            viewLifecycleOwner,
            object : StateLiveData2.StateListener<List<GroupRsps.DataBean>> {
                // An empty group response still builds the fixed entries (all, ungrouped,
                // authorised, manage, sort) through getYunGroup(null).
                override fun onEmpty() {
                    super.onEmpty()
                    getYunGroup(null)
                }

                override fun onException(e: Throwable?) {
                    super.onException(e)
                    ServiceLocator.logErrorMessage("获取分组出错error${e?.message}")
                }

                override fun onFailed(code: Int?, msg: String?) {
                    ServiceLocator.log("获取分组出错code=$code;$msg")
                }

                override fun onSuccess(data: List<GroupRsps.DataBean>?) {
                    getYunGroup(data)
                }
            })
        mViewModel?.ungroupedCountState?.observeState(
            viewLifecycleOwner,
            object : StateLiveData2.StateListener<Int> {
                override fun onFailed(code: Int?, msg: String?) {
                    ServiceLocator.log("查询未分组数量失败: code=$code, msg=$msg")
                }

                // The count is written to the ungrouped entry (id 0) in both the fragment's and
                // the view model's group lists. The title changes only when that group is
                // selected.
                override fun onSuccess(data: Int?) {
                    val count = data ?: return
                    listGroup.firstOrNull { it.getId() == 0 }?.setDeviceNum(count)
                    mViewModel?.groupList?.firstOrNull { it.getId() == 0 }?.setDeviceNum(count)
                    if (groupId == 0) {
                        mBinding?.textView?.text = getString(R.string.home_ungrouped) + " (" + count + ")"
                    }
                }
            })
        // Only cards matching ActiveType.GLOBAL's page and type get their trimmed image preloaded
        // at the popup size. The whole list, including non-matching and null entries, is queued
        // for the popup.
        mViewModel?.activeCards?.observe(viewLifecycleOwner) { list: List<CardRsp?>? ->
            if (!list.isNullOrEmpty()) {
                ServiceLocator.logInfo("[webActive]", "size:${list.size}")
                val context = context ?: return@observe
                val size = PopupSizes.calculateSpec(context)
                for (rsp in list) {
                    if (rsp == null) continue
                    val type = ActiveType.GLOBAL
                    if (rsp.page == type.page && rsp.type == type.type) {
                        rsp.img = (rsp.img ?: "").trim()
                        if (!TextUtils.isEmpty(rsp.img)) {
                            // 预加载活动图片
                            ImagePreloader.preload(
                                context, rsp.img, size.width, size.height, size.corners,
                                {}, {}
                            )
                        }
                    }
                }
                ServiceLocator.getService(IPopQueueServer::class.java).addTask(PopType.CPH_ACTIVITY, list)
                ServiceLocator.logMessage("[webActive]:" + com.blankj.utilcode.util.TimeUtils.getNowString() + ", cph task add!")
                return@observe
            }
            ServiceLocator.logMessage("[webActive]:" + com.blankj.utilcode.util.TimeUtils.getNowString() + ", cph task is null or empty")
        }
        ServiceLocator.getMsgServer().observeTotalNotify(viewLifecycleOwner, com.ld.obdeza.fragment.MsgListObserver())
        initRxBus()
        LiveEventBus.get("key_home_count", Int::class.java).observe(viewLifecycleOwner) {
            onHomeCountChanged(it)
        }
        LiveEventBus.get("event_model_style_view", Boolean::class.java).observe(viewLifecycleOwner) {
            onModelStyleChanged(it)
        }
        // The line-switch event reloads the list unless search is active.
        LiveEventBus.get("KEY_SWITCH_LINE", Boolean::class.java).observe(viewLifecycleOwner) {
            if (!isSearchActive) {
                getPhoneList()
            }
        }
        mViewModel?.searchMode?.observe(viewLifecycleOwner) { onSearchModeChanged(it) }
        // Search results are shown only while searchMode is true, so a late result arriving after
        // exit does not replace the normal list.
        mViewModel?.searchResults?.observe(viewLifecycleOwner) { list: List<PhoneRsp.RecordsBean>? ->
            if (list != null && mViewModel?.searchMode?.value == true) {
                homeDeviceAdapter?.setItems(list)
            }
        }
        mViewModel?.filteredList?.observe(viewLifecycleOwner) { onFilteredListChanged(it) }
        // Each game list that arrives refreshes the game zone. bindGameZone does nothing until the
        // empty page has been inflated.
        ServiceLocator.getStrategyCompatServer().observeCustomList(viewLifecycleOwner) { list ->
            if (list != null) {
                bindGameZone(list)
            }
        }
        ServiceLocator.getStrategyCompatServer().requestCustomList()
    }

    /**
     * Transitions run only when the new value differs from isSearchActive, so a repeated value
     * does nothing. On enter, the timer is paused and the bar is shown with the keyboard. On exit,
     * the bar is hidden, a rebind is posted and any held-back timer refresh is replayed.
     */
    fun onSearchModeChanged(b1: Boolean) {
        // 搜索模式切换处理
        syncSearchUiByMode()
        if (b1 && !isSearchActive) {
            // 仅在首次激活时处理 UI 切换, 避免重复触发
            isSearchActive = true
            timerDelegate?.pauseRefresh(false)
            // The carousel style lays the search bar over the list by re-anchoring it. The other
            // styles animate the layout change instead.
            if (isCarouselMode()) applySearchOverlayConstraints(overlay = true)
            else TransitionManager.beginDelayedTransition(mBinding?.constraintContainer)
            mBinding?.includedBinding?.root?.visibility = View.VISIBLE
            mBinding?.iconFour?.let { nav ->
                nav.setImageResource(YunR.drawable.ic_nav_search_active)
            }
            mBinding?.iconFive?.setImageResource(YunR.drawable.ic_nav_menu_search)
            val et = mBinding?.includedBinding?.searchInput
            et?.requestFocus()
            // 搜索框刚由 GONE 变为 VISIBLE, 延迟弹出键盘
            et?.postDelayed({
                et.let { KeyboardUtils.showSoftInput(it) }
            }, 200L)
        } else if (!b1 && isSearchActive) {
            // 仅在首次失活时处理 UI 切换, 避免重复触发
            if (isCarouselMode()) applySearchOverlayConstraints(overlay = false)
            else TransitionManager.beginDelayedTransition(mBinding?.constraintContainer)
            // This clears the keyword and sets isSearchActive to false, which the rebind posted
            // just after relies on.
            forceHideSearchUi(true)
            refreshAfterExitSearch()
            timerDelegate?.let {
                if (it.pendingRefresh) {
                    it.lastRefreshTime = 0
                    it.resumeRefresh(false)
                    it.pendingRefresh = false
                }
            }
        }
    }

    /**
     * The filtered list is shown only while searching and before any search result exists. Once
     * searchResults holds a value, that observer owns the adapter.
     */
    fun onFilteredListChanged(list: List<PhoneRsp.RecordsBean>?) {
        list?.let {
            val vm = mViewModel ?: return
            if (vm.searchMode.value == true) {
                val sv = vm.searchResults.value
                if (sv == null) {
                    homeDeviceAdapter?.setItems(it)
                }
            }
        }
    }

    fun onModelStyleChanged(b: Boolean) {
        showSingletonItem = b
    }

    /**
     * -10001 (all devices) and -999 (authorised) have their own URLs, and every other group id
     * uses the shared list URL. The !! throws if the chosen config URL is null.
     */
    private fun getRequestUrl(): String {
        return when (groupId) {
            -10001 -> {
                DeviceApiConfig.ALL_PHONE_LIST_URL!!
            }
            -999 -> {
                DeviceApiConfig.AUTH_PHONE_LIST_URL!!
            }
            else -> {
                DeviceApiConfig.NEW_YUN_PHONE_LIST_URL!!
            }
        }
    }

    /**
     * An expired or unusable record fails first. After that the state flags are checked in order
     * and the first match decides, so a running record passes even if another flag is also set.
     * Each failing case shows its own toast or dialog.
     */
    private fun checkDeviceState(recordsBean: PhoneRsp.RecordsBean?): Boolean {
        if (recordsBean == null || recordsBean.remainTime <= 0 //设备到期
            || recordsBean.useStatus == 0
        ) {
            showToast(getString(R.string.toast_device_failure))
            return false
        }
        return if (recordsBean.isRunning) { //设备正常
            true
        } else if (recordsBean.isResetting) { //重置中
            showToast(getString(R.string.toast_factory_reset2))
            false
        } else if (recordsBean.isRestarting) { //重启中
            showToast(getString(R.string.toast_device_restart))
            false
        } else if (recordsBean.isDataRecovering) { //数据恢复中
            val selectDialog = SelectDialog(false, true)
            selectDialog.title = getString(R.string.tip)
            selectDialog.content =
                getString(R.string.tip_data_recovering)
            selectDialog.rightText = getString(R.string.confirm)
            selectDialog.rightClickListener = View.OnClickListener { onSelectDialogClick(selectDialog, it) }
            selectDialog.show(childFragmentManager, TAG)
            false
        } else if (recordsBean.isSysMaintaining) {
            showToast(getString(R.string.tip_system_maintenance))
            false
        } else if (recordsBean.isFaulting) {
            showToast(getString(R.string.toast_device_fault))
            false
        } else { //设备异常
            showToast(getString(R.string.toast_device_abnormal))
            false
        }
    }

    /**
     * Only records that pass checkDeviceState and report isLDYun are opened. A clone of the record
     * is passed to the launcher.
     */
    private fun enterDevice(recordsBean: PhoneRsp.RecordsBean?) {
        if (checkDeviceState(recordsBean) && recordsBean != null && recordsBean.isLDYun()) {
            LauncherArouterHelper.launchObdeZa(context, recordsBean.phoneId, recordsBean.clone(), false)
        }
    }

    /**
     * The title count and stored total are updated only for the my-devices (-1), authorised and
     * all-devices groups. Other groups keep the title set when they were chosen.
     */
    private fun setGroupDevicesNumber(total: Int) {
        if (groupId == -1) {
            mViewModel?.myDeviceTotal = total
            mBinding?.textView?.text = getString(R.string.my_device2) + " (" + total + ")"
        }
        if (DeviceGroupChecker.isAuthGroup(groupId)) {
            mBinding?.textView?.text = getString(R.string.auth_friends_devices) + " (" + total + ")"
            mViewModel?.authDeviceTotal = total
        }
        if (groupId == -10001) {
            mBinding?.textView?.text = getString(R.string.all_device2) + " (" + total + ")"
            mViewModel?.allDeviceTotal = total
        }
    }

    fun getObdeZaError(state: String?, message: String?) {
        mBinding?.refreshLayout?.finishRefresh(false)
    }

    /**
     * Builds the entry order All, Ungrouped, Authorised, then server groups other than id 0.
     * Manage and Sort-filter are appended after that, but only to the local and view-model lists;
     * the list sent to the config server leaves them out. Example: a server list [id 0, id 7]
     * yields All, that id-0 entry, Authorised, 7, Manage, Sort.
     */
    fun getYunGroup(rsp: List<GroupRsps.DataBean>?) {
        val list = ArrayList<GroupRsps.DataBean>()
        val groups = rsp ?: ArrayList()
        val q = mViewModel?.groupList
        mBinding?.linearLayout?.visibility = View.VISIBLE
        listGroup.clear()
        q?.clear()
        val all = GroupRsps.DataBean()
        all.setGroupName(getString(R.string.all_device2))
        all.setId(-10001)
        // -1 marks an unknown total. initPopWindowGroup then shows the name without a count.
        all.setDeviceNum(mViewModel?.allDeviceTotal ?: -1)
        listGroup.add(all)
        list.add(all)
        val found = groups.firstOrNull { it.getId() == 0 }
        // When the server gives no id-0 group, a local one with count 0 is added and the real
        // count is requested. The ungroupedCountState observer fills it in later.
        val ungrouped = found ?: GroupRsps.DataBean().apply {
            setId(0)
            setGroupName(getString(R.string.home_ungrouped))
            setDeviceNum(0)
        }
        listGroup.add(ungrouped)
        list.add(ungrouped)
        if (found == null) {
            mViewModel?.queryUngroupedCount()
        }
        val authorizeGroupList = getAuthorizeGroupList()
        listGroup.addAll(authorizeGroupList)
        list.addAll(authorizeGroupList)
        val others = groups.filter { it.getId() != 0 }
        listGroup.addAll(others)
        list.addAll(others)
        q?.addAll(listGroup)
        listGroup.add(getManageGroupData(false, true))
        q?.add(getManageGroupData(false, true))
        val sortFilter = GroupRsps.DataBean()
        sortFilter.setGroupName(getString(R.string.home_sort_filter))
        sortFilter.setId(-885)
        listGroup.add(sortFilter)
        q?.add(sortFilter)
        // Marks the entry matching groupId as checked and puts its name and count in the title,
        // unless an authorised group is selected.
        if (!DeviceGroupChecker.isAuthGroup(groupId)) {
            for (bean in listGroup) {
                if (groupId == bean.getId()) {
                    bean.check = true
                    mBinding?.textView?.text = bean.getGroupName() + " (" + bean.getDeviceNum() + ")"
                }
            }
        }
        ServiceLocator.getService(IConfigServer::class.java).setGroupList(list)
    }

    private fun getManageGroupData(isShowTopLine: Boolean, isShowBottomLine: Boolean): GroupRsps.DataBean {
        val bean = GroupRsps.DataBean()
        bean.isShowTopLine = isShowTopLine
        bean.isShowBottomLine = isShowBottomLine
        bean.setGroupName(getString(R.string.group_manage))
        bean.setId(-1000)
        return bean
    }

    /**
     * Any result, even an empty one, stamps mLastSuccessTime and closes the spinner. An empty
     * result ends load-more and shows the empty page only for page 1. A non-empty result sorts the
     * records, updates titles and tracking, then either hands page 1 to DeviceListModeHelper or
     * appends later pages after removing the old placeholder.
     */
    @SuppressLint("SetTextI18n")
    fun getObdeZa(obdeZa: PhoneRsp?) {
        // The adapter's empty view is installed only when the adapter has no rows and the response
        // has none either. Any non-empty response removes it.
        if (homeDeviceAdapter != null && homeDeviceAdapter?.data != null
            && homeDeviceAdapter!!.data.isEmpty() && obdeZa?.records.isNullOrEmpty()
        ) {
            val adapter = homeDeviceAdapter
            if (adapter != null) {
                val binding = emptyRcyViewBinding ?: return
                val emptyView = binding.root ?: return
                adapter.setEmptyView(emptyView)
            }
        }
        if (!obdeZa?.records.isNullOrEmpty() && homeDeviceAdapter != null) {
            homeDeviceAdapter?.removeEmptyView()
        }
        mLastSuccessTime = System.currentTimeMillis()
        mBinding?.refreshLayout?.finishRefresh()
        if (obdeZa == null || obdeZa.records.isNullOrEmpty()) {
            pagePhoneNum = 0
            homeDeviceAdapter?.loadMoreModule?.loadMoreEnd(true)
            if (currentPage == 1) {
                setGroupDevicesNumber(0)
                showNoPhone()
            }
        } else {
            // The response list is replaced by a mutable copy: it is sorted here and the placeholder
            // card is added to it below.
            val recordList = obdeZa.records.orEmpty().toMutableList()
            obdeZa.records = recordList
            // 有数据时只处理列表相关
            noDeviceBinding?.root?.visibility = View.GONE
            gameZoneLoaded = false
            mBinding?.refreshLayout?.visibility = View.VISIBLE
            mBinding?.linearLayout?.visibility = View.VISIBLE
            mBinding?.rowLayout?.visibility = View.GONE
            if (listGroup.isEmpty()) {
                // 分组为空时补齐请求
                mViewModel?.fetchGroupList()
            }
            setBuyVisible(View.VISIBLE)
            // The sort is stable and false orders before true, so real devices keep their server
            // order and placeholder or ad records move to the end. Example: [ad, A, B] becomes [A,
            // B, ad].
            recordList.sortWith(compareBy { it.isGuide || it.isAD })
            pagePhoneNum = recordList.size

            // 更新 LoginTracker 的列表状态
            LoginTracker.deviceNum = obdeZa.total
            LoginTracker.listEmpty = false
            LoginTracker.hasLoginStatus = true
            if (LoginTracker.pageVisible && !LoginTracker.exposureReported) {
                LoginTracker.reportPageView()
            }
            setGroupDevicesNumber(obdeZa.total)
            if (groupId == -1) {
                mViewModel?.myDeviceTotal = obdeZa.total
                mBinding?.textView?.text = getString(R.string.my_device2) + " (" + obdeZa.total + ")"
            }
            // The connection coroutine gets its own copy on the IO dispatcher, so later changes to
            // recordList cannot affect it. It is cancelled with the view lifecycle.
            val records = recordList.toList()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                ConnectAllDevicesCoroutine(records)(this)
            }
            homeModelDelegate?.let {
                val addIcon = buyRsp ?: return
                if (currentPage == 1) {
                    // Ten or fewer devices counts as few. This is posted on the bus, and the
                    // fragment's own observer copies it into showSingletonItem for the style
                    // dialog.
                    it.fewDevices = obdeZa.total <= 10
                    LiveEventBus.get("event_model_style_view", Boolean::class.java).post(it.fewDevices)
                    // Only a user who picked a non-default style while having ten or fewer devices
                    // gets the single-card style (mode 1) forced on page 1. Everyone else goes
                    // through refreshDeviceList.
                    if (it.fewDevices && it.userCustomized) {
                        // 用户指定显示单卡样式
                        ServiceLocator.logTag("hmdel", "用户自定义实现, sudo:${it.currentMode}")
                        if (it.userCustomized) {
                            it.currentMode = 1
                            ServiceLocator.logTag("hmdel", "自定义--singleton, 1, legacy:${it.savedMode}")
                            it.showDeviceModel(previewLooper, obdeZa, addIcon, groupId, 1)
                            it.notifyModeApplied()
                        } else {
                            ServiceLocator.logTag("hmdel", "用户自定义实现转发调用legacy")
                            it.refreshDeviceList(groupId, obdeZa, addIcon, previewLooper)
                        }
                    } else {
                        ServiceLocator.logTag("hmdel", "legacy实现")
                        it.refreshDeviceList(groupId, obdeZa, addIcon, previewLooper)
                    }
                } else {
                    // This branch handles later pages. The offset is the previous page count times
                    // pageSize. With pageSize 100 on page 3 the value is 200. The
                    // placeholder is then appended again at the end of the new records.
                    it.adapter.removeAt((currentPage - 1) * pageSize)
                    recordList.add(addIcon)
                    it.adapter.addData(recordList)
                }
            } ?: run {
                if (currentPage == 1) {
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    // 补位卡片放在末尾
                    recordList.add(pagePhoneNum, buyRsp ?: return)
                    oldRecords = homeDeviceAdapter?.data
                    homeDeviceAdapter?.clearDisposable()
                    homeDeviceAdapter?.groupId = groupId
                    // 沿用旧数据中的截图背景
                    if (pagePhoneNum > 3) {
                        homeDeviceAdapter?.setItems(getPhoneCacheBgNewData(recordList, oldRecords))
                    } else {
                        homeDeviceAdapter?.let { adapter ->
                            adapter.setItems(getPhoneCacheBgNewData(recordList, adapter.data))
                        }
                    }
                } else {
                    // The same page arithmetic as the helper branch removes the previous
                    // placeholder before the new page and its own placeholder are appended.
                    homeDeviceAdapter?.removeAt((currentPage - 1) * pageSize)
                    recordList.add(pagePhoneNum, buyRsp ?: return)
                    homeDeviceAdapter?.addData(recordList)
                }
            }

            // A page shorter than pageSize ends load-more. Example: 100 records on page 1 keeps it
            // open, and 37 on page 2 ends it.
            if (pagePhoneNum < pageSize) {
                homeDeviceAdapter?.loadMoreModule?.loadMoreEnd(true)
            } else {
                homeDeviceAdapter?.loadMoreModule?.loadMoreComplete()
            }

            previewLooper?.updateSelection(groupId)
        }
        syncSearchUiByMode()
    }

    /**
     * Rows the adapter held just before a page-1 replacement. They are the source of screenshot
     * backgrounds for the new rows.
     */
    private var oldRecords: List<PhoneRsp.RecordsBean>? = null
    /**
     * New records are changed in place and returned. A running device takes the bg of the old row
     * with the same deviceId, and the placeholder (cardPosition 1) is skipped. Example: old device
     * 12 with a screenshot plus new device 12 running gives the new row that screenshot. If old
     * rows repeat a deviceId, associateBy keeps the last one.
     */
    private fun getPhoneCacheBgNewData(
        newRecords: List<PhoneRsp.RecordsBean>?,
        oldRecords: List<PhoneRsp.RecordsBean>?
    ): List<PhoneRsp.RecordsBean>? {
        // 运行中的设备沿用旧数据的截图背景
        if (!newRecords.isNullOrEmpty() && !oldRecords.isNullOrEmpty()) {
            val map = oldRecords.associateBy { it.deviceId }
            for (item in newRecords) {
                if (item.cardPosition == 1) {
                    continue
                }
                val old = map[item.deviceId]
                if (old == null || !item.isRunning) {
                    continue
                }
                item.bg = old.bg
            }
        }
        return newRecords
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            //购买按钮
            YunR.id.buy -> {
                LoginTracker.reportPhoneListView("add_device_top") {}
                if (isSearchActive) mViewModel?.exitSearch()
                val list = homeDeviceAdapter?.data
                // An authorised group or an empty list goes straight to the shop. A single row
                // passes that record to the renew popup, and more rows pass null.
                if (DeviceGroupChecker.isAuthGroup(groupId) || list.isNullOrEmpty()) {
                    RenewNavigator.openShop("home_renew_non")
                } else {
                    // 只有一台云机时, 传入该云机
                    if (list.size < 2) {
                        PopBuyRenew.show(requireContext(), "home_buy_button", list.firstOrNull())
                    } else {
                        PopBuyRenew.show(requireContext(), "home_buy_button", null)
                    }
                }
            }
            //切换下拉菜单分组
            YunR.id.ll_tab -> {
                // 切换分组时, 隐藏搜索
                if (isSearchActive) mViewModel?.exitSearch()
                LoginTracker.reportPhoneListView("device_filter") {}
                // The group popup opens only when there are at least two entries. getYunGroup
                // always produces more than that once it has run.
                if (listGroup.size != 0 && listGroup.size != 1) {
                    initPopWindowGroup()
                }
            }

            //显示菜单
            YunR.id.menu -> {
                LoginTracker.reportPhoneListView("operation_menu") {}
                initMenuPop(view)
            }
            YunR.id.iv_nav_search -> {
                // Guests are sent to login, and the guest flag is set only if it was not already
                // set.
                if (!LoginManager2.getInstance().isLogin()) {
                    LoginTracker.reportPhoneListView("search_device") {}
                    LoginIntentHolder.guestFlag.compareAndSet(false, true)
                    LauncherArouterHelper.launchLoginForGuest()
                    return
                }
                // 防抖: 300ms 内重复点击忽略
                val now = System.currentTimeMillis()
                // Example: taps at t=1000 ms and t=1200 ms give 200 < 300, so the second tap is
                // ignored. A tap at t=1400 ms is accepted.
                if (now - lastSearchClickTime < 300L) {
                    return
                }
                lastSearchClickTime = now

                val vm = mViewModel
                // The same icon toggles search. Turning it on writes searchMode directly and
                // clears hasSearched, and onSearchModeChanged then shows the bar.
                if (vm?.searchMode?.value == true) {
                    vm.exitSearch()
                } else {
                    LoginTracker.reportPhoneListView("search_device") {}
                    vm?.let {
                        it.searchMode.value = true
                        it.hasSearched = false
                    }
                }
            }

            YunR.id.tv_refresh -> {
                val anim = refreshRotateAnim
                // A new spin and refresh start only when the shared animation is idle or finished,
                // which limits this to one per 200 ms turn.
                if (!anim.hasStarted() || anim.hasEnded()) {
                    LoginTracker.reportPhoneListView("refresh") {}
                    view.startAnimation(anim)
                    mBinding?.refreshLayout?.autoRefresh()
                }
            }

            // 新手指南入口
            YunR.id.ll_newbie_guide_chip -> {
                LoginTracker.reportSiteView("new_user_guide", "guide") {}
                AdjustTracker.trackPlain("click_首页新手指南入口")
                val fm: FragmentManager = childFragmentManager
                val simpleName = NewbieGuideDialog::class.simpleName
                // A new guide dialog is shown only when no fragment with the class's simple name
                // as tag exists in the child manager.
                val oldDialog = fm.findFragmentByTag(simpleName)
                if (oldDialog == null) {
                    NewbieGuideDialog()
                        .show(fm)
                }
            }

            else -> {}
        }
    }

    private fun initPopWindowGroup() {
        if (listGroup.isEmpty()) {
            return
        }
        val vm = mViewModel ?: return
        val b = vm.groupList ?: return
        val binding = mBinding ?: return
        val anchor = binding.linearLayout
        val allTotal = mViewModel?.allDeviceTotal ?: 0
        val authTotal = mViewModel?.authDeviceTotal ?: 0
        val myTotal = mViewModel?.myDeviceTotal ?: 0
        val callback = object : OnGroupSelectCallback {
            // The manage entry (-1000) and the sort entry (-885) act as commands and leave the
            // selection unchanged. Any other entry becomes the new group, is checked in the view
            // model's list and triggers a full reload.
            override fun onSelected(bean: GroupRsps.DataBean) {
                // 切换分组时, 隐藏搜索
                if (isSearchActive) {
                    mViewModel?.exitSearch()
                }

                if (bean.getId() == -1000) { //管理分组
                    // Only formal users reach group management; others are sent to guest login.
                    if (LoginManager2.getInstance().isFormalUser()) {
                        val ctx = requireContext()
                        val intent = Intent(ctx, NewYunGroupActivity::class.java)
                        intent.putExtra("skip_key_page_id", groupId)
                        ctx.startActivity(intent)
                    } else {
                        LoginIntentHolder.guestFlag.compareAndSet(false, true)
                        LauncherArouterHelper.launchLoginForGuest()
                    }
                    return
                } else if (bean.getId() == -885) {
                    showSortFilterPopup()
                    return
                }
                groupId = bean.getId()
                ServiceLocator.getService(IConfigServer::class.java)
                    .setFloatGroupId(groupId)

                // 设置选中
                b.forEach { item ->
                    item.check = item.getId() == bean.getId()
                }
                // The count appears in the title only when it is known (0 or more) and the entry
                // is neither an authorised group nor all devices.
                if (bean.getDeviceNum() >= 0 && !DeviceGroupChecker.isAuthGroup(bean.getId())
                    && bean.getId() != -10001
                ) {
                    mBinding?.textView?.text =
                        bean.getGroupName() + " (" + bean.getDeviceNum() + ")"
                } else {
                    mBinding?.textView?.text = bean.getGroupName()
                }
                // Same clear-then-reload order as a sort change. getPhoneList resets currentPage
                // to 1 for the new group.
                homeDeviceAdapter?.setList(null)
                homeDeviceAdapter?.removeEmptyView()
                timerDelegate?.pauseRefresh(false)
                mBinding?.refreshLayout?.autoRefresh()
                getPhoneList()
            }
        }
        PopGroup.show(anchor, b, allTotal, authTotal, myTotal, false, callback)
    }

    /**
     * This is the one place that sets isSearchActive to false. Removing the watcher while clearing
     * keeps the clear from sending a search.
     */
    private fun forceHideSearchUi(clearKeyword: Boolean) {
        val searchBinding = mBinding?.includedBinding
        val searchEt = searchBinding?.searchInput
        if (clearKeyword && searchEt != null) {
            // 清空关键字前临时移除 watcher
            val watcher = searchWatcher
            watcher?.let { searchEt.removeTextChangedListener(it) }
            searchEt.text?.clear()
            watcher?.let { searchEt.addTextChangedListener(it) }
        }
        searchBinding?.icon?.visibility = View.GONE
        searchBinding?.root?.visibility = View.GONE

        mBinding?.iconFour?.setImageResource(YunR.drawable.ic_nav_search_normal)
        mBinding?.iconFive?.setImageResource(YunR.drawable.ic_nav_menu_normal)
        if (searchEt != null) {
            KeyboardUtils.hideSoftInput(searchEt)
        }
        isSearchActive = false
    }

    /** 是否为轮播(单卡)模式 */
    private fun isCarouselMode(): Boolean {
        return homeDeviceAdapter?.layoutStyle == 1
    }

    /**
     * Sets the application-wide preview quality as well as the looper's. At initView time the
     * looper does not exist yet, so only the global value is set then.
     */
    private fun setPreviewQuantity(quantity: Int) {
        BaseApplication.curQuality = HWFactory.getQuality(quantity)
        previewLooper?.previewQuality = quantity
    }

    /**
     * Showing the fragment again resets the exposure flags the same way onResume does. Hiding it
     * only marks the page not visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) LoginTracker.pageVisible = false else {
            LoginTracker.pageVisible = true
            LoginTracker.exposureReported = false
            LoginTracker.headerExposed = false
            LoginTracker.listExposed = false
            LoginTracker.footerExposed = false
            if (LoginTracker.hasLoginStatus) {
                LoginTracker.reportPageView()
            }
        }
    }

    // 菜单栏数据
    private fun initMenuPop(view: View) {
        // A guest's menu tap saves a route to the main screen carrying autoAction showMenu, the
        // same action onStringChanged reacts to, and then opens guest login.
        if (!LoginManager2.getInstance().isLogin()) {
            LoginIntentHolder.save(
                RouteAction.RouteJump("/module_main/main", mapOf("autoAction" to "showMenu"))
            )
            LauncherArouterHelper.launchLoginForGuest()
            return
        }
        // 打开菜单时, 隐藏搜索
        if (isSearchActive) mViewModel?.exitSearch()
        val context = view.context

        val unread = mViewModel?.allDeviceTotal ?: 0
        val unsend = mViewModel?.myDeviceTotal ?: 0
        // The menu badge shows the larger of the two totals. Example: all 5 and mine 3 gives 5.
        val redNumber = max(unread, unsend)
        val vm = mViewModel ?: return
        val menuItems = vm.menuItems
        // When the all-devices total is not positive (including the -1 default), the menu item
        // with id 8 is left out.
        val i2 = if ((mViewModel?.allDeviceTotal ?: -1) > 0) {
            menuItems
        } else {
            menuItems.filter { it.id != 8 }
        }
        i2?.let {
            PopMenu.Companion.showAttached(context, view, redNumber, it) {
                onMenuStyleClick(this)
            }
        }
    }

    // 切换列表样式
    private fun showStyleDialog() {
        val dialog = HomeListStyleDialog()
        dialog.showOneStyle = showSingletonItem
        // The chosen style goes through showSudokuView, which also saves it.
        dialog.onStyleSelected = {
            showSudokuView(it)
        }
        dialog.show(childFragmentManager, "list_style")
    }

    private fun showSortFilterPopup() {
        if (isSearchActive) mViewModel?.exitSearch()
        // When the view model has no sort type, the popup opens on name ascending.
        val type = mViewModel?.currentSortType() ?: HomeSortType.SORT_NAME_ASC
        PopSortFilter.show(requireContext(), type) { selectedSort -> onSortTypeSelected(this, selectedSort) }
    }

    // 用户选择样式
    @SuppressLint("NotifyDataSetChanged")
    private fun showSudokuView(sudoku: Int) {
        // 应用切换样式时, 隐藏搜索
        if (isSearchActive) mViewModel?.exitSearch()
        val helper = homeModelDelegate ?: run {
            ServiceLocator.logTag("init home-model delegate first pls")
            return
        }

        val sp = KeyValueStore.getInstance()
        val curGroup = groupId
        val renewView = mBinding?.topIconOne ?: return

        // 保存用户选择的样式
        helper.userCustomized = if (sudoku == 3 || sudoku == 4 || sudoku == 5) {
            sp.remove("model_user_self_setting")
            false
        } else {
            sp.putBoolean("model_user_self_setting", true)
            true
        }

        sp.putInt(sudoku, "ld_sudoku")
        helper.savedMode = sudoku
        ServiceLocator.logTag(
            "hmdel",
            "当前选中(保存):${sudoku}" + ", 当前正在应用模式:${helper.currentMode}"
        )
        // Nothing is re-laid-out when the pick equals the current mode or the helper has no
        // current mode yet (-1). In that case only the saved value changes. currentMode moves only
        // for styles that isSpanMode accepts.
        if (sudoku != helper.currentMode) {
            if (helper.currentMode != -1) {
                helper.applyLayoutMode(sudoku)
                helper.adapter.groupId = curGroup
                if (helper.adapter.data.isNotEmpty()) {
                    renewView.showView()
                }
                ServiceLocator.logTag("hmdel", "changeConfig: $sudoku")
                if (DeviceListModeHelper.isSpanMode(sudoku)) {
                    helper.currentMode = sudoku
                    ServiceLocator.logTag("hmdel", "更改当前模式为:$sudoku")
                }
            }
        }
        syncSearchUiByMode()
    }

    private fun syncSearchUiByMode() {
        // The search icon shows exactly when the list container is visible, so it is hidden while
        // the empty page covers the screen.
        val isEmptyState = mBinding?.refreshLayout?.visibility == View.VISIBLE
        mBinding?.iconFour?.visibility = if (isEmptyState) View.VISIBLE else View.GONE

        // The overlay anchoring is used only in the carousel style while searching. Every other
        // state gets the normal below-the-bar anchoring.
        applySearchOverlayConstraints(isCarouselMode() && isSearchActive)
    }

    private fun applySearchOverlayConstraints(overlay: Boolean) {
        val binding = mBinding ?: return
        val params = binding.refreshLayout.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (overlay) {
            // In overlay mode the list is anchored below the root id and the bar is brought to
            // front so it draws over the list. Otherwise the list sits below the search bar.
            // Writing layoutParams back is what applies the change.
            params.topToTop = -1
            params.topToBottom = YunR.id.root

            mBinding?.includedBinding?.root?.bringToFront()
        } else {
            params.topToTop = -1
            params.topToBottom = YunR.id.search_bar
        }
        binding.refreshLayout.layoutParams = params
    }

    /**
     * The single authorised-devices entry has count -1. Group titles show its name only, and the
     * authorised branch of setGroupDevicesNumber writes the real total.
     */
    private fun getAuthorizeGroupList(): MutableList<GroupRsps.DataBean> {
        val result = ArrayList<GroupRsps.DataBean>()
        val bean = GroupRsps.DataBean()
        bean.setGroupName(getString(R.string.auth_friends_devices))
        bean.setId(-999)
        bean.setDeviceNum(-1)
        result.add(bean)
        return result
    }

    /**
     * A ViewStub can be inflated only once; a second inflate throws. The binding is therefore
     * created on the first call and reused after that.
     */
    private fun ensureNoDeviceInflated(): GalleryBinding? {
        if (noDeviceBinding == null) {
            val binding = mBinding ?: return null
            noDeviceBinding = GalleryBinding.bind(binding.viewStub.inflate())
        }
        return noDeviceBinding
    }

    /**
     * trackListState false, used when signed out, skips the LoginTracker list update. The
     * authorised group keeps the list visible with its empty views. Other groups show the empty
     * page, with the trial card only for users with no devices at all who qualify.
     */
    fun showNoPhone(trackListState: Boolean = true) {
        if (mViewModel == null) return
        lastTrialQualified = if (mViewModel != null) DeviceCacheViewModel.isTrialQualified() else null
        if (trackListState) {
            LoginTracker.deviceNum = 0
            LoginTracker.listEmpty = true
            LoginTracker.hasLoginStatus = true
            if (LoginTracker.pageVisible && !LoginTracker.exposureReported) {
                LoginTracker.reportPageView()
            }
        }
        setBuyVisible(View.VISIBLE)
        // For the authorised group, the list's empty views show the search-empty icon and borrow
        // text, and the adapter gets an empty list.
        if (groupId == -999) {
            phoneList.clear()
            mBinding?.refreshLayout?.visibility = View.VISIBLE
            mBinding?.linearLayout?.visibility = View.VISIBLE
            noDeviceBinding?.root?.visibility = View.GONE
            mBinding?.rowLayout?.visibility = View.GONE
            layoutManagerSwitcher?.let { CenteredListController.resetCenteredLayout(it, 1) }
            val emptyText = R.string.borrow_empty_content
            emptyPickerViewBinding?.emptyIcon?.let {
                it.setImageResource(YunR.drawable.ic_search_empty)
                it.visibility = View.VISIBLE
            }
            emptyPickerViewBinding?.emptyText?.setText(emptyText)
            emptyRcyViewBinding?.emptyIcon?.let {
                it.setImageResource(YunR.drawable.ic_search_empty)
                it.visibility = View.VISIBLE
            }
            emptyRcyViewBinding?.emptyText?.setText(emptyText)
            homeDeviceAdapter?.setList(phoneList)
            syncSearchUiByMode()
            return
        }
        val vm = mViewModel
        val noDevice = if (vm != null) {
            val allTotal = vm.allDeviceTotal
            // No device means allDeviceTotal is 0 or less, including the -1 set before any total
            // is known. That case hides the group bar and shows the row layout with the trial
            // card.
            val hasDevice = allTotal > 0
            ServiceLocator.logInfo(
                "home-newbie",
                "hasDevice=$hasDevice, allDeviceTotal=$allTotal, myDeviceTotal=${vm.myDeviceTotal}"
            )
            !hasDevice
        } else {
            false
        }
        ensureNoDeviceInflated()?.root?.visibility = View.VISIBLE
        mBinding?.refreshLayout?.visibility = View.GONE
        // Until bindGameZone has run, the content stays INVISIBLE behind its skeleton.
        if (!gameZoneLoaded) {
            noDeviceBinding?.nsvNoDeviceContent?.visibility = View.INVISIBLE
            noDeviceBinding?.flNoDeviceSkeleton?.visibility = View.VISIBLE
        }
        if (noDevice) {
            mBinding?.linearLayout?.visibility = View.GONE
            mBinding?.rowLayout?.visibility = View.VISIBLE
            val qualified = mViewModel != null && DeviceCacheViewModel.isTrialQualified()
            trialCardShown = qualified
            noDeviceBinding?.clTrialCardPlaceholder?.visibility = if (qualified) View.VISIBLE else View.GONE
            if (qualified) {
                val displayMetrics = resources.displayMetrics
                val dp2px = AutoSizeUtils.dp2px(requireContext(), 86f)
                noDeviceBinding?.ivTrialCardBg?.let {
                    ImageLoader.loadFitted(YunR.drawable.bg_home_trial_card_bg, it, displayMetrics.widthPixels, dp2px)
                }
                noDeviceBinding?.ivTrialCardText?.let {
                    ImageLoader.load(it.context, YunR.drawable.bg_home_trial_card_text, it)
                }
                // While the page is not visible, the welfare entry report is left pending.
                // Otherwise it is sent once per view, guarded by welfareRequested.
                if (!LoginTracker.pageVisible) {
                    LoginTracker.welfarePending = true
                } else if (!LoginTracker.welfareRequested) {
                    LoginTracker.welfareRequested = true
                    LoginTracker.reportEntryClick("welfare", null) { it.put("rx_status", "success") }
                }
            }
        } else {
            mBinding?.linearLayout?.visibility = View.VISIBLE
            mBinding?.rowLayout?.visibility = View.GONE
            noDeviceBinding?.clTrialCardPlaceholder?.visibility = View.GONE
            trialCardShown = false
        }
        // A cached game list binds at once. Otherwise a request is made and the custom-list
        // observer binds the result.
        val customListCache = ServiceLocator.getStrategyCompatServer().getCustomListCache()
        if (customListCache != null) {
            bindGameZone(customListCache)
        } else {
            ServiceLocator.getStrategyCompatServer().requestCustomList()
        }
        // Click listeners are set again on every call, replacing the previous ones rather than
        // adding more.
        noDeviceBinding?.clMoreDeviceWrap?.setOnClickListener { showNoPhoneMore(this) }
        noDeviceBinding?.clTrialCardPlaceholder?.setOnClickListener { onTrialClick(this, it) }
        noDeviceBinding?.tvSelectGame?.setOnClickListener {
            LoginTracker.reportSiteView("custom_game", "buy_custom") {}
            AdjustTracker.trackPlain("click_首页游戏区去购买")
            RenewNavigator.openShopFromCustomStore(null)
        }
        noDeviceBinding?.clAddDeviceCard?.setOnClickListener {
            LoginTracker.reportSiteView("top_toolbar", "add_device_top") {}
            RenewNavigator.openShop("home_no_device_add")
        }
        syncSearchUiByMode()
    }

    /** 空态页底部"更多设备"点击 */
    private fun showNoPhoneMore(fragment: HomeFragment) {
        LoginTracker.reportSiteView("bottom_buy", "more_device_bottom") {}
        RenewNavigator.openShop("home_no_device_more")
    }

    /**
     * Swaps the game-zone skeleton for content, with a fade only when the skeleton was visible. It
     * fills exactly four slots and then updates the add-device card. An empty list hides the whole
     * zone.
     */
    private fun bindGameZone(games: List<CustomAppBean>) {
        val nd = noDeviceBinding ?: return
        val skeleton = nd.flNoDeviceSkeleton
        if (skeleton.visibility == View.VISIBLE) {
            (skeleton.parent as? ViewGroup)?.let {
                TransitionManager.beginDelayedTransition(it, gameZoneFadeTransition)
            }
        }
        gameZoneLoaded = true
        skeleton.visibility = View.GONE
        nd.nsvNoDeviceContent.visibility = View.VISIBLE
        val placeholder = nd.clGameZonePlaceholder
        gameZoneShown = games.isNotEmpty()
        if (games.isEmpty()) {
            placeholder.visibility = View.GONE
            updateAddDeviceCard()
            return
        }
        placeholder.visibility = View.VISIBLE
        LoginTracker.selectedApp = games.firstOrNull()
        // While the page is not visible the report is left pending. Otherwise it is sent once per
        // view, guarded by customGameRequested.
        if (!LoginTracker.pageVisible) {
            LoginTracker.customGamePending = true
        } else if (!LoginTracker.customGameRequested) {
            LoginTracker.customGameRequested = true
            LoginTracker.reportEntryClick("custom_game", "game_icon") { StoreAppIdLogger().invoke(it) }
        }
        val gameList = nd.llGameList
        if (gameZoneAdapter == null) {
            gameZoneAdapter = HomeGameZoneAdapter(object : OnGameClickListener {
                override fun onHomeGameClick(bean: CustomAppBean, position: Int) {
                    LoginTracker.reportSiteView("custom_game", "game_icon") { AppIndexLogger(bean, position).invoke(it) }
                    AdjustTracker.trackPlain("click_首页游戏区游戏")
                    RenewNavigator.openShopFromCustomStore(bean.storeAppId)
                }
            })
            gameList.layoutManager = LinearLayoutManager(gameList.context, LinearLayoutManager.HORIZONTAL, false)
            // Each game icon is 44 dp wide. GameZoneItemDecoration spaces four such icons across
            // the list's width.
            val itemWidth = (gameList.resources.displayMetrics.density * 44f).toInt()
            gameList.addItemDecoration(GameZoneItemDecoration(itemWidth))
            gameList.isNestedScrollingEnabled = false
            gameList.itemAnimator = null
        }
        gameZoneAdapter?.let { adapter ->
            // 固定 4 个位置, 不足补空
            val list = ArrayList<CustomAppBean?>(4)
            // The new slots are built first: games past the fourth are dropped and missing slots
            // stay null. Example: two games give [g0, g1, null, null].
            for (i in 0 until 4) {
                list.add(null)
            }
            for (i in 0 until 4) {
                list[i] = games.getOrNull(i)
            }
            // The diff is computed from the adapter and the new slot list before adapter.games is
            // overwritten. The result is then dispatched as item-level changes.
            val diff = DiffUtil.calculateDiff(GameDiffCallback(adapter, list))
            for (i in 0 until 4) {
                adapter.games[i] = list[i]
            }
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
        }
        if (gameList.adapter == null) {
            // The list only gets its adapter once it has a width. Otherwise that is posted, which
            // also lets the decoration measure a non-zero width.
            if (gameList.width > 0) {
                gameList.adapter = gameZoneAdapter
            } else {
                gameList.post { updateRecyclerView(gameList, this) }
            }
        }
        updateAddDeviceCard()
    }

    private fun updateAddDeviceCard() {
        val nd = noDeviceBinding ?: return
        // The add-device card fills the space only when there is neither a trial card nor any game
        // to show.
        nd.clAddDeviceCard.visibility = if (!trialCardShown && !gameZoneShown) View.VISIBLE else View.GONE
    }

    private fun refreshAfterExitSearch() {
        val binding = mBinding ?: return
        val root = binding.constraintContainer

        // Only the latest exit keeps a task. Removing the earlier one and bumping the version both
        // guard against a stale rebind.
        pendingSearchExitRefresh?.let { pending ->
            root.removeCallbacks(pending)
        }

        val version = ++searchExitRefreshVersion
        val task = Runnable { onSearchExitRefresh(this, version) }
        pendingSearchExitRefresh = task
        root.post(task)
    }

    private fun logSearchCarouselDebug(message: String) {
    }

    private fun initRxBus() {
        // A scroll-to-top is applied only when the list has more than three rows. In that case it
        // also starts a pull refresh.
        val scrollTop = EventCenter.subscribe(22)
        scrollTop.consumer = Consumer<Any> {
            val size = homeDeviceAdapter?.data?.size ?: 0
            if (size > 3) {
                mBinding?.recyclerView?.scrollToPosition(0)
                mBinding?.refreshLayout?.autoRefresh()
            }
        }
        addDisposable(scrollTop.build())
        val refreshGroup = EventCenter.subscribe(21)
        refreshGroup.consumer = Consumer<Any> { mViewModel?.fetchGroupList() }
        addDisposable(refreshGroup.build())
        val restart = EventCenter.subscribe(28)
        // A single-device restart updates that row's status and starts the delegate's restart
        // timer. isInterRestart is set before the update.
        restart.consumer = Consumer<Any> { o ->
            isInterRestart = true
            notifyUpdate(true, o.toString().toInt())
        }
        addDisposable(restart.build())
        val reset = EventCenter.subscribe(29)
        reset.consumer = Consumer<Any> { o -> notifyUpdate(false, o.toString().toInt()) }
        addDisposable(reset.build())
        val batchRestart = EventCenter.subscribe(30)
        batchRestart.consumer = Consumer<Any> { o -> onBatchRestartEvent(this, o) }
        addDisposable(batchRestart.build())
        val batchReset = EventCenter.subscribe(31)
        batchReset.consumer = Consumer<Any> { o ->
            notifyBatchUpdate(false, o.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray())
        }
        addDisposable(batchReset.build())
        val refreshList = EventCenter.subscribe(11)
        // Non-numeric payloads are ignored. Types 0, 3 and 4 switch back to all devices and reload
        // groups as well. Types 1, 2 and 5 reload only the list, and other types do nothing.
        refreshList.consumer = Consumer<Any> { o ->
            val type = o.toString().toIntOrNull() ?: return@Consumer
            ServiceLocator.log("REFRESH_YUN_LIST ：$type")
            when (type) {
                0, 3, 4 -> {
                    groupId = -10001
                    ServiceLocator.getService(IConfigServer::class.java).setFloatGroupId(groupId)
                    getPhoneList()
                    mViewModel?.fetchGroupList()
                }
                1, 2, 5 -> getPhoneList()
            }
        }
        // An error calls initRxBus again, which subscribes all of this method's events anew.
        refreshList.onError = Consumer<Throwable> { initRxBus() }
        addDisposable(refreshList.build())
        val batchRestart2 = EventCenter.subscribe(43)
        batchRestart2.consumer = Consumer<Any> { o ->
            notifyBatchUpdate(true, o.toString().split(",").dropLastWhile { it.isEmpty() }.toTypedArray())
        }
        addDisposable(batchRestart2.build())
        val previewQuality = EventCenter.subscribe(45)
        // Only Int payloads change the preview quality; any other type is ignored.
        previewQuality.consumer = Consumer<Any> { o ->
            if (o is Int) {
                setPreviewQuantity(o)
            }
        }
        addDisposable(previewQuality.build())
    }

    /**
     * A negative count means "use the adapter's row count". Only the first checked group gets the
     * new count and title, and the my-devices group (-1) also updates the stored total.
     */
    fun onHomeCountChanged(deviceCount: Int) {
        var count = deviceCount
        if (count < 0) {
            count = homeDeviceAdapter?.data?.size ?: 0
        }
        val iterator = listGroup.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (!bean.check) {
                continue
            }
            if (bean.getId() == -1) {
                mViewModel?.myDeviceTotal = count
            }
            bean.setDeviceNum(count)
            mBinding?.textView?.text = bean.getGroupName() + " (" + bean.getDeviceNum() + ")"
            ServiceLocator.logTag("当前分组:" + bean.getGroupName().toString() + ",count:" + bean.getDeviceNum()
            )
            break
        }
    }

    private fun notifyUpdate(isRestart: Boolean, deviceID: Int) {
        val adapter = homeDeviceAdapter ?: return
        val adapterRecords = adapter.data ?: return
        // The status written depends on isLDYun and on whether this is a restart: 4 or 3 for
        // isLDYun records, 5 or 7 otherwise. The restart timer starts even when no row matches the
        // id.
        val p1 = adapterRecords.indexOfFirst {
            it.deviceId == deviceID
        }

        if (p1 >= 0) {
            val item = adapterRecords[p1]
            if (item.isLDYun()) {
                item.deviceStatus = if (isRestart) 4 else 3
            } else {
                item.deviceStatus = if (isRestart) 5 else 7
            }
            adapter.notifyItemChanged(p1)
        }
        timerDelegate?.startRestartTimer(true)
    }

    /**
     * Every row matching each id is updated. Each changed index is redrawn once, even if an id is
     * repeated. Example: ids "12,15" with device 12 at row 0 and device 15 at row 3 redraw rows 0
     * and 3.
     */
    fun notifyBatchUpdate(isRestart: Boolean, split: Array<String>) {
        val adapter = homeDeviceAdapter ?: return
        val adapterData = adapter.data ?: return
        val modifyIndexes: MutableList<Int> = ArrayList()
        for (r in split) {
            ServiceLocator.log("notifyBatchUpdate ids --> $r")
            val id = r.toIntOrNull() ?: continue
            var itemIndex = 0
            for (item in adapterData) {
                if (item.deviceId == id) {
                    if (item.isLDYun()) {
                        item.deviceStatus = if (isRestart) 4 else 3
                    } else {
                        item.deviceStatus = if (isRestart) 5 else 7
                    }
                    modifyIndexes.add(itemIndex)
                }
                itemIndex++
            }
        }
        for (index in modifyIndexes.distinct()) {
            adapter.notifyItemChanged(index)
        }
        timerDelegate?.startRestartTimer(true)
    }

    override fun onDestroyView() {
        // The skeleton, tracking flags and empty-page state are reset first. The pending
        // search-exit and deferred-startup runnables are removed from constraintContainer before
        // super.onDestroyView() is called.
        hideSkeleton()
        LoginTracker.pageVisible = false
        LoginTracker.hasLoginStatus = false
        LoginTracker.exposureReported = false
        LoginTracker.welfareRequested = false
        LoginTracker.customGameRequested = false
        LoginTracker.headerExposed = false
        LoginTracker.listExposed = false
        LoginTracker.footerExposed = false
        LoginTracker.welfarePending = false
        LoginTracker.customGamePending = false
        LoginTracker.deviceNum = 0
        LoginTracker.listEmpty = true
        // 空态资源清空
        noDeviceBinding = null
        gameZoneAdapter = null
        gameZoneLoaded = false
        trialCardShown = false
        gameZoneShown = false
        lastTrialQualified = null
        searchWatcher = null
        pendingSearchExitRefresh?.let { pending -> mBinding?.constraintContainer?.removeCallbacks(pending) }
        pendingSearchExitRefresh = null
        startupDeferredTask?.let { pending -> mBinding?.constraintContainer?.removeCallbacks(pending) }
        startupDeferredTask = null
        startupDeferredDataLoaded = false
        super.onDestroyView()
        // 取消适配器挂起的异步任务
        homeDeviceAdapter?.run {
            // The adapter outlives the view, so its pending job and lifecycle scope are dropped
            // here to stop them using the destroyed view.
            updateJob?.cancel()
            updateJob = null
            lifecycleScope = null
        }
        homeDeviceAdapter?.clearDisposable()
        // 释放布局切换器挂在列表上的监听与装饰
        layoutManagerSwitcher?.let { switcher ->
            val rv = switcher.recyclerView

            // The snap helper is detached from the list before the listener is removed, so the
            // list keeps no reference back to the switcher.
            switcher.scrollListener?.let { centerScaler ->
                centerScaler.snapHelper?.attachToRecyclerView(null)
                centerScaler.snapHelper = null
                rv.removeOnScrollListener(centerScaler)
            }
            switcher.scrollListener = null
            switcher.itemDecoration?.let {
                rv.removeItemDecoration(it)
            }
            switcher.itemDecoration = null
        }
        layoutManagerSwitcher = null
        mSudokuList.clear()
        listGroup.clear()

        if (mCurRecordBean != null) {
            mCurRecordBean = null
        }
    }

    /** 游戏区固定宽度图标之间的间距 */
    private class GameZoneItemDecoration(private val itemWidth: Int) : RecyclerView.ItemDecoration() {
        /**
         * The gap splits the width left after four icons into three equal spaces, and the first
         * item gets no left offset. Example: 1000 px available with 132 px icons gives (1000 −
         * 528) / 3 = 157 px. If the icons do not fit, the gap is 0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val available = parent.width - parent.paddingLeft - parent.paddingRight
            if (available <= 0) return
            val gap = ((available - itemWidth * 4) / 3).coerceAtLeast(0)
            outRect.left = if (parent.getChildAdapterPosition(view) > 0) gap else 0
        }
    }

    private class MsgListObserver : Observer<List<MessageInfo>> {

        /**
         * Only writes log lines. A non-empty list adds a second log entry, and nothing on screen
         * changes.
         */
        override fun onChanged(value: List<MessageInfo>) {
            ServiceLocator.log("icon-1")
            if (value?.isEmpty() == false) {
                ServiceLocator.log("icon-2")
            }
        }
    }
}
