/*
 * Builds and drives a full-screen side menu for a cloud-played device in landscape, with a device
 * header, a row of four reorderable feature shortcuts, a quality list and a pager of device
 * groups. onCreateDialog inflates the layout, wires click and long-click listeners, fills the
 * views from the activity-scoped CloudPlayViewModel and the config service, and registers LiveData
 * observers. Clicks go through onClick, which either ends drag edit mode or reports a tracking
 * event and dismisses with a deferred action. Long-pressing a shortcut row enters edit mode, and
 * restoreDragTargets undoes the dimming it applies.
 */
package com.ld.obdeza.dialog

import app.shop.DeferredAction
import app.adapter.ForwardingListener
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.region.AreaNames
import ui.binding3.HomePageBinding
import app.callback.ActionDispatcher
import app.callback.ActionDispatcherII
import app.callback.DelegateCallback0
import app.callback.DialogActionFunction
import app.callback.PopupBuilderFunction
import app.callback.SyncCallback0
import app.callbacks.DialogSupplier
import app.callbacks.DispatchFunction1
import app.callbacks.MultiDialogFunction0
import app.callbacks.MultiViewFunction0
import app.callbacks.ViewDataObserver
import com.blankj.utilcode.util.ScreenUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R.color
import com.ld.common.R.string
import com.ld.common.R.style
import com.ld.common.bean.GroupRsps
import com.ld.common.server.IConfigServer
import com.ld.obdeza.R
import com.ld.obdeza.delegate.DragAlphaCallback
import com.ld.obdeza.delegate.MenuFeatureDragDelegate
import com.ld.obdeza.delegate.UiActionDispatcher
import com.ld.obdeza.fragment.DeviceGroupNewFragment
import com.ld.obdeza.pop.PopLeftFPSAdapter
import com.qiyukf.sk0
import app.dispatch3.ActionInvoker
import app.config.KeyValueStore
import app.callbacks2.ConnectDeviceAction
import app.callbacks2.ObdeZaControlClearAction
import app.callbacks2.ObdeZaControlOpenAppAction
import app.callbacks2.ObdeZaControlResetAction
import app.dispatch.CallbackAction
import app.dispatch.ViewFactoryFunction
import ui.action.ActionDispatcher as GroupCallback
import app.log.ServiceLocator
import app.article.ActionDispatcher as MenuCallback
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.banner.DeviceGroupPagerAdapter
import app.dialog.tabs.DeviceGroupTabAdapter
import app.device2.DeviceTrack
import app.util.ClipboardUtils
import app.util.BusinessKit.bindDeviceIcon
import app.util.CardTypeFormatter
import app.util.BusinessKit.parseArea as parseRegion
import app.devicelist.CloudPlayViewModel
import views.getStringFromRes
import views.hideView
import views.setOnClickListeners
import views.showView
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

/**
 * Acts as its own click and long-click listener, so every wired view is routed through one when
 * block keyed on view identity.
 */
class YunLeftDIUILandDialog : BaseDialogFragment(), View.OnLongClickListener, View.OnClickListener {

    /**
     * Cached so that onCreateDialog builds the window only once per fragment instance.
     */
    private var dialog: Dialog? = null

    /**
     * Set in onCreateDialog; methods that read it return early while it is null.
     */
    @JvmField
    var binding: HomePageBinding? = null

    /**
     * Shown in the region/ID line and copied to the clipboard when the header card is tapped.
     */
    var deviceId = 0

    /**
     * Only parsed for a region; a key with no region yields an ID line without a prefix.
     */
    var deviceKey: String? = null

    var cardType = 0

    var phoneId: String? = null

    /**
     * Scoped to the activity's ViewModelStore, so this dialog reads the same stream, quality and
     * phone state as the host screen.
     */
    val viewModel by createViewModelLazy(
        CloudPlayViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().getDefaultViewModelProviderFactory()}
    )

    var lastDeviceCount:Int = 0

    val onDeviceChanged = MultiDialogFunction0(this, 6)
    val onGroupChanged = DialogSupplier(this, 5)
    val onStateChanged = MultiViewFunction0(this, 7)
    val onFpsChanged = DeferredAction(this, 2)
    /**
     * Unsynchronised lazy, so it is meant to be touched only from the main thread; it is created
     * on first use of dragDelegate.
     */
    val dragDelegateLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
        // The reboot and screenshot lambdas read menuCallback and deviceListCallback at call time,
        // so once those fields are nulled the lambdas do nothing.
        MenuFeatureDragDelegate(viewModel.orientation, true, onFpsChanged, onReboot = { menuCallback?.invoke() }, onUpload = onGroupChanged, onScreenshot = { deviceListCallback?.invoke() })
    }

    var phoneCallback: ViewDataObserver? = null

    @JvmField
    var menuCallback: MenuCallback? = null

    @JvmField var deviceListCallback: ConnectDeviceAction? = null

    var groupCallback: GroupCallback? = null

    @JvmField var navCallback: ObdeZaControlClearAction? = null

    var refreshCallback: ObdeZaControlResetAction? = null

    var hideCallback: ObdeZaControlOpenAppAction? = null

    var exitCallback: DispatchFunction1? = null


    /**
     * Forwards each ViewPager2 event to the tab indicator so the tab highlight follows swipes as
     * well as tab taps.
     */
    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Uses binding? because paging events can arrive after binding has been replaced or
            // while it is still null.
            binding?.tabIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding?.tabIndicator?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding?.tabIndicator?.onPageScrollStateChanged(state)
        }
    }

    /**
     * Both adapters are lazy, so nothing is allocated until the dialog is first built or an item
     * listener is attached.
     */
    val fpsAdapter = lazy { PopLeftFPSAdapter() }

    val deviceAdapter =
        lazy { YunLeftDeviceAdapter() }

    //二级菜单和设备切换
    fun switchPage(showDetail: Boolean) {
        // showDetail true shows sectionTwo and hides sectionOne; false does the opposite, so
        // exactly one section is visible after each call.
        val bind = binding ?: return
        if (showDetail) {
            bind.sectionOne.hideView()
            bind.sectionTwo.showView()
        } else {
            bind.sectionOne.showView()
            bind.sectionTwo.hideView()
        }
    }

    val dragDelegate: MenuFeatureDragDelegate
        get() = dragDelegateLazy.value

    //长按回位
    fun restoreDragTargets() {
        // Reverses onLongClick: every alpha it lowered goes back to 1 and frameOne is hidden
        // again.
        val bind = binding ?: return
        // The icon and label lists are index-aligned (One to Four), so the delegate pairs icon i
        // with label i.
        val floatingViews = listOf(bind.iconOne, bind.iconTwo, bind.iconThree, bind.iconFour)
        val labelViews = listOf(bind.labelOne, bind.labelTwo, bind.labelThree, bind.labelFour)

        bind.filterRow.alpha = 1f
        bind.frameCard.alpha = 1f
        bind.cardThree.alpha = 1f
        bind.cardTwo.alpha = 1f
        bind.frameTwo.alpha = 1f
        bind.cardOne.alpha = 1f
        bind.frameOne.hideView()

        // Rebinding after each edit session makes the delegate work on the current views, not ones
        // from a previous layout.
        dragDelegate.setViews(floatingViews, labelViews)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the delegate lets go of views from the destroyed hierarchy.
        dragDelegate.clear2()
        // Dropping these references means a reopened dialog does not call into a host that set
        // them earlier.
        this.phoneCallback = null
        this.menuCallback = null
        this.groupCallback = null
        this.navCallback = null
        this.hideCallback = null
        this.exitCallback = null
        this.refreshCallback = null
    }


    override fun isFullDialog(): Boolean {
        return true
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A cached dialog is returned at once, so the setup below runs only on the first call.
        dialog?.let { return it }
        val rootView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.pop_yun_left_dialog_di_ui_land, null, false)
        binding = HomePageBinding.bind(rootView)
        // The dialog is built once per fragment instance. A later call returns the cached dialog
        // before any view is inflated, so binding keeps pointing at the views shown in it.
        if (dialog == null) {
            // Full-screen flags, a transparent window background and MATCH_PARENT width and height
            // let the layout draw the whole panel while dimAmount 0.5 darkens what lies behind it.
            dialog = Dialog(requireActivity(), style.leftDialog)
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog!!.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            dialog!!.setContentView(binding!!.container)
            // A tap outside the content cancels the dialog.
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.window?.setBackgroundDrawableResource(color.transparent)
            val params = dialog!!.window!!.attributes
            params.gravity = Gravity.CENTER
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.dimAmount = 0.5f
            dialog!!.window?.setAttributes(params)
        }else{
            return dialog!!
        }
        binding?.let { bind ->
            val networkStatus = bind.valueEight
            val frameOne = bind.rowOne
            val frameThree = bind.rowThree
            val frameFour = bind.rowFour
            val frameTwo = bind.rowTwo
            val frameNav = bind.rowEight
            val deviceIcon = bind.backgroundImage
            val frameRestart = bind.valueThree
            val frameConnect = bind.backIcon
            val cardNetwork = bind.frameCard
            // All of these views share the single onClick handler; views left out of this list
            // never reach it.
            setOnClickListeners(
                this,
                bind.headerCard,
                bind.rowSix,
                bind.rowSeven,
                bind.rowFive,
                frameTwo,
                frameFour,
                frameThree,
                frameOne,
                bind.sectionOne,
                bind.filterRow,
                frameNav,
                bind.sectionTwo,
                bind.shareIcon,
                networkStatus,
                bind.frameTwo,
            )

            // Only these four rows accept a long press, the same set onLongClick checks before
            // entering edit mode.
            val dragViews = arrayOf(frameTwo, frameFour, frameThree, frameOne)
            for (dragView in dragViews) {
                dragView.setOnLongClickListener(this@YunLeftDIUILandDialog)
            }
            // The tip string is parsed as HTML so markup inside the resource is rendered, not
            // shown literally.
            networkStatus.text = HtmlCompat.fromHtml(getString(string.yun_left_remain_tips), HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Setup must run before restoreDragTargets, which hands the icon and label views to
            // the already configured delegate.
            dragDelegate.setup(true, bind.bottomList)
            restoreDragTargets()
            // The card shows only while startTime is below 1440 (120 * 12); at 1440 or more it is
            // hidden.
            if (viewModel.startTime < 120 * 12) {
                cardNetwork.showView()
            } else {
                cardNetwork.hideView()
            }
            val fpsSection = bind.valueFour
            fpsSection.hideView()
            val region = parseRegion(deviceKey, null)
            val regionPrefix = if (region != null) "${AreaNames.displayName(region)} - " else ""
            // With a region, a key whose display name is R gives "R -  ID 42" for deviceId 42;
            // without one the text is " ID 42".
            bind.valueSeven.text = "${regionPrefix} ${"ID"} $deviceId"

            // A missing key counts as true, so the row shows until the setting is stored as false.
            val showFrameNav = KeyValueStore.getInstance().getBoolean("key_wifi_float", true)

            if (showFrameNav) {
                frameNav.showView()
            } else {
                frameNav.hideView()
            }
            // Picks both the icon and the label from the same flag so they never disagree.
            if (viewModel.shouldSkipWifiFloat()) {
                frameConnect.setImageResource(R.drawable.ic_nav_hide)
                // Falls back to getStringFromRes when the fragment has no context attached.
                frameRestart.text = context?.getString(string.menu_nav_hide) ?: getStringFromRes(string.menu_nav_hide)
            } else {
                frameConnect.setImageResource(R.drawable.ic_nav_show)
                frameRestart.text = context?.getString(string.menu_nav_show) ?: getStringFromRes(string.menu_nav_show)
            }
            // The menu always opens with sectionTwo visible.
            switchPage(true)
            fpsAdapter.value.run {
                bind.topList.adapter = this
                setOnItemClickListener(ForwardingListener(this@YunLeftDIUILandDialog, 6))
                // A quality item is marked selected only when its level equals the current
                // progressLiveData value; with a null list nothing is marked and setList receives
                // null.
                val list = viewModel.getQualityList()
                if (list != null) {
                    for (quality in list) {
                        quality.isSelect = quality.level == viewModel.progressLiveData.value
                    }
                }
                fpsAdapter.value.setList(list)
            }
            deviceAdapter.value.setOnItemClickListener(sk0(this, 6))


            // Observers use the fragment, not its view lifecycle owner, so they stay registered
            // until the fragment itself is destroyed.
            viewModel.streamLiveData.observe(this@YunLeftDIUILandDialog, Observer(UiActionDispatcher(this@YunLeftDIUILandDialog, 5)::invoke))
            viewModel.qualityLiveData.observe(this@YunLeftDIUILandDialog, Observer(ActionDispatcher(this@YunLeftDIUILandDialog, 9)::invoke))
            dragDelegate.stateLiveData.observe(this@YunLeftDIUILandDialog, Observer(DragAlphaCallback(0)::invoke))

            viewModel.phoneLiveData.observe(this@YunLeftDIUILandDialog, Observer(ActionDispatcherII(this, 7)::invoke))



            // Group list comes from the config service; null leaves both pager and tabs empty.
            val list: List<GroupRsps.DataBean>? = run {
                val configServer = ServiceLocator.getService(IConfigServer::class.java)
                configServer.groupList()
            }

            val fragmentList: MutableList<Fragment> = ArrayList()
            val titleList: MutableList<String> = ArrayList()
            // One DeviceGroupNewFragment per group with its bean under "group", and titles are
            // added in the same loop, so tab i always names page i.
            list?.forEach {
                val fragment = DeviceGroupNewFragment()
                val bundle = Bundle()
                bundle.putSerializable("group", it)
                fragment.arguments = bundle
                fragmentList.add(fragment)
                titleList.add(it.groupName)
            }
            // Copies are passed, so later changes to the local lists do not reach the adapters.
            val pagerAdapter = DeviceGroupPagerAdapter(ArrayList(fragmentList), this@YunLeftDIUILandDialog)
            val commonNavigator = CommonNavigator(BaseApplication.getInstance())
            commonNavigator.adapter = DeviceGroupTabAdapter(ArrayList(titleList),this@YunLeftDIUILandDialog)
            bind.pager.adapter = pagerAdapter
            bind.tabIndicator.navigator = commonNavigator
            // Registered after both adapters are set, so the first forwarded events find a
            // navigator in place.
            bind.pager.registerOnPageChangeCallback(pageChangeListener)

            val targetGroupId = run {
                val configServer = ServiceLocator.getService(IConfigServer::class.java)
                configServer.getFloatGroupId()
            }

            //悬浮窗分组所在位置，找不到为 -1
            var currentItem: Int? = null
            // Finds the pager position of the group whose id matches the float group id: ids [3,
            // 7, 9] with target 7 give 1; target 5 or a null target give -1.
            if (list != null) {
                var iterator = list.iterator()
                var index = 0
                while (true) {
                    if (iterator.hasNext()) {
                        val group = iterator.next()
                        val groupId = group.id
                        if (targetGroupId != null && groupId == targetGroupId) {
                            break
                        }
                        index++
                        continue
                    }
                    // Reached only after the iterator runs out without a match.
                    index = -1
                    break
                }
                currentItem = index

            }
            // DEFAULT_INDEX (0) applies only when the group list is null; a -1 from the search is
            // passed on unchanged.
            val groupIndex = currentItem ?: DEFAULT_INDEX
            // smoothScroll false jumps straight to the page without animating through the ones
            // before it.
            bind.pager.setCurrentItem(groupIndex, false)

            // Without a selected record the icon cannot be bound, so the fallback is logged with
            // orientation and frameCount and an orientation-based icon is shown.
            val phoneRsp = viewModel.selectedRecord
            if (phoneRsp != null) {
                bindDeviceIcon(phoneRsp, deviceIcon)
            } else {
                ServiceLocator.log(
                    "YunLeftDIUILandDialog",
                    "icon fallback(reason=phoneRspNull, cardType=${viewModel.orientation}, deviceId=${viewModel.frameCount})"
                )
                CardTypeFormatter.showFallbackIcon(deviceIcon, viewModel.orientation)
            }
            bind.valueTwo.text = viewModel.deviceName
            // Shows the viewModel's frameCount in the bracketed ID, as in "(ID 7)".
            bind.valueOne.text = "(${"ID"} ${viewModel.frameCount})"
            return dialog!!
        }
        return dialog!!
    }


    override fun onClick(v: View?) {
        val v = v ?: return
        val bind = binding ?: return
        val featureOne = bind.iconOne
        val featureTwo = bind.iconTwo
        val featureThree = bind.iconThree
        val featureFour = bind.iconFour
        val filterRow = bind.filterRow
        // While reordering, any click ends the session: the order is saved and the views restored,
        // and the tapped view's own action is skipped.
        if (dragDelegate.isEditMode()) {
            dragDelegate.saveCurrentOrder()
            restoreDragTargets()
            return
        }
        when (v) {
            bind.rowTwo, bind.rowThree, bind.rowFour, bind.rowOne -> {
                // Rows map to icons out of order: rowTwo to iconOne, rowThree to iconThree,
                // rowFour to iconTwo, rowOne to iconFour; the else branch only satisfies the when.
                val target = when (v) {
                    bind.rowTwo -> featureOne
                    bind.rowThree -> featureThree
                    bind.rowFour -> featureTwo
                    bind.rowOne -> featureFour
                    else -> v
                }
                // A failure in the delegate is logged rather than thrown, so the dialog stays
                // open.
                runCatching { dragDelegate.onItemClick(target) }
                    .onFailure { ServiceLocator.logInfo("yunMobile di-lang-dialog: convert feature-view fail:${it.message}") }
            }

            // These branches report a tracking event first, then dismiss with an action that runs
            // as part of the dismissal.
            bind.rowSix -> {
                DeviceTrack.report(0, "home", null)
                dismissWith(ActionInvoker(this,2))
            }

            bind.rowSeven -> {
                DeviceTrack.report(0, "menu", null)
                dismissWith(DelegateCallback0(this,3))
            }

            bind.rowFive -> {
                DeviceTrack.report(0, "back", null)
                dismissWith(SyncCallback0(this,4))
            }

            bind.headerCard -> {
                DeviceTrack.report(0, "copy_device_id", null)
                // Copies deviceId, not the frameCount shown in the header text.
                ClipboardUtils.copyText(v.context, deviceId.toString())
            }

            bind.sectionOne -> {
                switchPage(true)
            }

            filterRow -> {
                dismissWith(CallbackAction(this,4)::invoke)
            }

            bind.rowEight -> {
                DeviceTrack.report(0, "hide", null)
                dismissWith(DialogActionFunction(this,4))
            }

            bind.sectionTwo -> {
                // sectionTwo dismisses without a deferred action and without a tracking report.
                dismissSafely()
            }

            // Hides the filter row in place without closing the dialog.
            bind.shareIcon -> {
                filterRow.hideView()
            }

            bind.valueEight -> {
                DeviceTrack.report(0, "renew", null)
                dismissWith(PopupBuilderFunction(this,5))
            }

            bind.frameTwo -> {
                DeviceTrack.report(0, "exit", null)
                dismissWith(ViewFactoryFunction(this,3))
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        val bind = binding ?: return false

        // Any other view returns false, leaving the long press unhandled.
        if (v !in listOf(bind.rowTwo, bind.rowThree, bind.rowFour, bind.rowOne)) {
            return false
        }

        dragDelegate.enterEditMode()
        bind.filterRow.alpha = 0.3f
        bind.frameCard.alpha = 0.3f
        bind.cardThree.alpha = 0.3f
        bind.cardTwo.alpha = 0.3f
        bind.frameTwo.alpha = 0.3f
        // Unlike the others, cardOne goes fully transparent, and frameOne appears for the edit
        // session.
        bind.cardOne.alpha = 0f
        bind.frameOne.showView()
        // Returning true consumes the long press, so a click is not also fired when the finger
        // lifts.
        return true
    }

    companion object {
        /**
         * Pager position used when no group list is available.
         */
        const val DEFAULT_INDEX = 0
    }
}
