/*
 * Builds and runs a full-screen left-side dialog for a cloud device session. The dialog holds a
 * current-device panel, a video quality list, a paged device-group browser, navigation keys and
 * four reorderable menu feature buttons. The host sets the public ids and lambda fields before the
 * dialog is shown. onCreateDialog inflates the binding once, wires the clickable views to onClick
 * and the feature views to onLongClick, and fills the panels from the activity-scoped
 * CloudPlayViewModel and IConfigServer. Navigation, connect, renew and exit clicks hand a host
 * action to dismissWith, while a long press on a feature view switches MenuFeatureDragDelegate
 * into edit mode until the next click.
 */
package com.ld.obdeza.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.base.arch.base.android.SwitchAction
import com.ld.comm.api.bean.device.VideoQualityInfo
import com.ld.common.R as CommonR
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.IConfigServer
import com.ld.obdeza.R
import com.ld.obdeza.delegate.MenuFeatureDragDelegate
import com.ld.obdeza.fragment.DeviceGroupNewFragment
import com.ld.obdeza.pop.PopLeftFPSAdapter
import app.log.ServiceLocator
import com.ld.obdeza.databinding.PopYunLeftDialogDiUiBinding
import views.hideView
import views.showView
import app.bootstrap.ResourceStrings
import me.kang.engine.setOnClickListeners
import app.dispatch.CallableDispatcher
import app.callback2.DismissLambda
import app.callback2.MultiActionLambda
import app.dialog.tabs.DeviceGroupNavAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.banner.DeviceGroupPagerAdapter
import app.device2.DeviceTrack
import app.region.AreaNames
import app.util.ClipboardUtils
import app.util.CardTypeFormatter
import app.util.BusinessKit
import app.config.KeyValueStore
import app.devicelist.CloudPlayViewModel
import app.callbacks2.ConnectDeviceAction
import app.callbacks2.ObdeZaControlClearAction
import app.callbacks.ViewDataObserver
import app.buy.price.ClickActionFunction

class YunLeftDiUIDialog : BaseDialogFragment(), View.OnClickListener, View.OnLongClickListener{
    var groupIndex: Int = 0
    /**
     * deviceId is copied to the clipboard, shown in the device label and compared with a tapped
     * list record; a match closes the dialog instead of switching devices.
     */
    var deviceId: Int = 0
    /**
     * deviceModel goes through BusinessKit.parseArea in onCreateDialog to build the prefix of the
     * device label.
     */
    var deviceModel: String? = null
    var cardType: Int = 0
    var phoneId: String? = null
    var area: String? = null
    // Host actions the activity sets: device change (DiUiCallback), exit (ui.action.ActionDispatcher case 8),
    // renew (app.article.ActionDispatcher case 5), and the nav keys.
    @JvmField var itemCallback: ViewDataObserver? = null
    var callback: (() -> Any?)? = null
    @JvmField var actionCallback: (() -> Any?)? = null
    var onHome: (() -> Any?)? = null
    var onMenu: (() -> Any?)? = null
    var onBack: (() -> Any?)? = null

    /** Card type (the view model keeps it in orientation) that ViewFactory case 8 hands to the menu delegate. */
    val menuView: Int get() = viewModel.orientation
    // Menu actions for switch, reboot, upload and screenshot, in MenuFeatureDragDelegate's order.
    var minX: (() -> Any?)? = null
    var minY: (() -> Any?)? = null
    var maxX: (() -> Any?)? = null
    var maxY: (() -> Any?)? = null
    // Host actions the dispatchers run: connect (PreviewLambda case 4) and clear (SyncCleanupAction).
    @JvmField var connectAction: ConnectDeviceAction? = null
    @JvmField var controlClearAction: ObdeZaControlClearAction? = null

    companion object {
        /**
         * Page index the group pager falls back to when the group list is null.
         */
        const val initialValue: Int = 0
    }

    lateinit var binding: PopYunLeftDialogDiUiBinding
    /**
     * Cached dialog: onCreateDialog returns it on later calls, so the binding, listeners and
     * observers set up the first time stay in use.
     */
    private var dialog: Dialog? = null
    /**
     * Built on first access and reads minX and maxX at that moment; menuView reads the activity
     * view model, so first access needs an attached activity.
     */
    val dragDelegate by lazy(LazyThreadSafetyMode.NONE) {
        MenuFeatureDragDelegate(menuView, false, minX, minY, maxX, maxY)
    }

    /**
     * Scoped to the host activity, so quality level, device details and flags come from the
     * activity's shared state.
     */
    val viewModel by activityViewModels<CloudPlayViewModel>()

    // 切换视图
    fun toggleLeftPage(leftView: Boolean) {
        // The host may call this before onCreateDialog; without the guard, reading the lateinit
        // binding would throw.
        if (!this::binding.isInitialized) return
        if (leftView) {
            hideView(binding.popLeftDeviceContainer)
            showView(binding.popLeftInitPage)
        } else {
            showView(binding.popLeftDeviceContainer)
            hideView(binding.popLeftInitPage)
        }
    }

    // 独立初始化函数，负责绑定菜单功能性按钮
    fun bindMenuFeatureViews(q: PopYunLeftDialogDiUiBinding) {
        // The two lists are index-aligned, so icon n and text n belong to the same feature slot.
        dragDelegate.setViews(
            // 功能按钮图标
            imageViews=listOf(
                q.popMenuFeatureImage1,
                q.popMenuFeatureImage2,
                q.popMenuFeatureImage3,
                q.popMenuFeatureImage4,
            ),
            // 功能按钮文字
            titleViews=listOf(
                q.popMenuFeatureText1,
                q.popMenuFeatureText2,
                q.popMenuFeatureText3,
                q.popMenuFeatureText4,
            )
        )
    }

    // 点击处理
    override fun onClick(v: View?) {
        v ?: return
        // Guards against a click arriving before the lateinit binding is set, which would
        // otherwise throw.
        if (!this::binding.isInitialized) return
        val inner = binding.popLeftConnectContainer

        // Edit mode takes precedence: any click, even on a feature button, first saves the new
        // order, restores the alphas dimmed in onLongClick and returns without running the clicked
        // action.
        if (dragDelegate.isEditMode()) {
            dragDelegate.saveCurrentOrder()
            // 退出菜单拖动模式
            with(binding) {
                hideView(popMenuFeatureEdit)
                popLeftConnectContainer.alpha = 1f
                rlPopLeftRemainTips.alpha = 1f
                rlPopLeftFpsContainer.alpha = 1f
                popMenuContainer.alpha = 1f
                popNavContainer.alpha = 1f
            }
            // 刷新按钮图标
            bindMenuFeatureViews(binding)
            return
        }
        // Views are matched by identity against the binding; the connect container is matched
        // through the local inner.
        when (v) {
            binding.popCopyDeviceId -> {
                DeviceTrack.report(0, "copy_device_id", null)
                // 复制设备id
                ClipboardUtils.copyText(v.context, deviceId.toString())
            }

            binding.popMenuFeatureText1,
            binding.popMenuFeatureText2,
            binding.popMenuFeatureText3,
            binding.popMenuFeatureText4,
            binding.popMenuFeatureImage1,
            binding.popMenuFeatureImage2,
            binding.popMenuFeatureImage3,
            binding.popMenuFeatureImage4 -> {
                // A failing feature action is logged and swallowed, so the click handler does not
                // crash the dialog.
                try {
                    dragDelegate.onItemClick(v)
                } catch (e: Throwable) {
                    ServiceLocator.logInfo("yunMobile di-dialog: convert feature-view fail:${e.message}")
                }
            }

            binding.popNavHomeContainer -> {
                DeviceTrack.report(0, "home", null)
                //主界面
                dismissWith { onHome?.invoke() }
            }

            binding.popNavMenuContainer -> {
                DeviceTrack.report(0, "menu", null)
                //菜单
                dismissWith { onMenu?.invoke() }

            }

            binding.popNavBackContainer -> {
                DeviceTrack.report(0, "back", null)
                // 返回键
                dismissWith { onBack?.invoke() }
            }

            binding.popLeftDeviceContainer -> {
                // 切换到初始页
                toggleLeftPage(true)
            }

            inner -> {
                dismissWith { connectAction?.invoke() }
            }

            binding.popNavOutNavContainer -> {
                DeviceTrack.report(0, "hide", null)
                dismissWith { controlClearAction?.invoke() }
            }

            // Tapping the initial page closes the dialog without running any host action.
            binding.popLeftInitPage -> {
                dismissSafely()
            }

            binding.ivPopLeftClose -> {
                // 隐藏连接容器
                hideView(inner)
            }

            binding.tvPopLeftRemainText -> {
                // 续费
                DeviceTrack.report(0, "renew", null)
                dismissWith { actionCallback?.invoke() }
            }

            binding.popMenuFeatureBottomQuit -> {
                // 退出
                DeviceTrack.report(0, "exit", null)
                dismissWith { callback?.invoke() }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Second and later calls reuse the cached dialog and skip all the setup below.
        dialog?.let { return it }
        // Inflated only when a new dialog is built, so binding matches the dialog's content.
        binding = PopYunLeftDialogDiUiBinding.inflate(LayoutInflater.from(requireActivity()))
        val newDialog = Dialog(requireActivity(), CommonR.style.leftDialog)
        dialog = newDialog
        newDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(CommonR.color.transparent)
            // Full-size window with a half-strength dim behind it; the window!! relies on a newly
            // built Dialog already having a window.
            val attributes = window!!.attributes.apply {
                gravity = Gravity.CENTER
                height = WindowManager.LayoutParams.MATCH_PARENT
                width = WindowManager.LayoutParams.MATCH_PARENT
                dimAmount = 0.5f
            }
            window?.attributes = attributes
        }

        // Only the eight feature views take long clicks, the same set that onLongClick checks.
        listOf(
            binding.popMenuFeatureImage1,
            binding.popMenuFeatureImage2,
            binding.popMenuFeatureImage3,
            binding.popMenuFeatureImage4,
            binding.popMenuFeatureText1,
            binding.popMenuFeatureText2,
            binding.popMenuFeatureText3,
            binding.popMenuFeatureText4
        ).forEach {
            it.setOnLongClickListener(this)
        }

        val remainText = getString(CommonR.string.yun_left_remain_tips)
        // The tips string is parsed as HTML, so its markup renders as styled text.
        binding.tvPopLeftRemainText.text = HtmlCompat.fromHtml(remainText, HtmlCompat.FROM_HTML_MODE_COMPACT)

        setOnClickListeners(
            this,
            binding.popCopyDeviceId, binding.popNavHomeContainer, binding.popNavMenuContainer,
            binding.popNavBackContainer, binding.popMenuFeatureImage1, binding.popMenuFeatureImage2,
            binding.popMenuFeatureImage3, binding.popMenuFeatureImage4,
            binding.popMenuFeatureText1, binding.popMenuFeatureText2, binding.popMenuFeatureText3, binding.popMenuFeatureText4,
            binding.popLeftDeviceContainer, binding.popLeftConnectContainer, binding.popNavOutNavContainer, binding.popLeftInitPage,
            binding.ivPopLeftClose, binding.tvPopLeftRemainText, binding.popMenuFeatureBottomQuit
        )

        // 初始化拖拽功能
        minX = keyListener
        // These assignments come before bindMenuFeatureViews first touches dragDelegate, so the
        // lazy delegate receives keyListener and closeListener; moving them below would hand it
        // the earlier values.
        maxX = closeListener
        bindMenuFeatureViews(binding)

        dragDelegate.setup(true, binding.popMenuFeatureEditList)
        // 剩余时长小于1440时显示提示
        if (viewModel.startTime < 1440L) {
            showView(binding.rlPopLeftRemainTips)
        } else {
            hideView(binding.rlPopLeftRemainTips)
        }
        // The area label starts hidden; the regularClientData observer below only toggles whether
        // it is enabled.
        hideView(binding.tvLeftDialogArea)

        val model = BusinessKit.parseArea(deviceModel, null)
        val modelText = if (model != null) "${AreaNames.displayName(model)} - " else ""
        // Example: with deviceId 123 and no parsed area the label is " ID 123"; with an area it
        // reads "<area name> -  ID 123".
        binding.tvPopLeftDeviceId.text = "$modelText ID $deviceId"

        // A missing key counts as true, so the show/hide nav entry is visible by default.
        if (!KeyValueStore.getInstance().getBoolean("key_wifi_float", true)) {
            hideView(binding.popNavOutNavContainer)
        } else {
            showView(binding.popNavOutNavContainer)
        }
        // 同步“显示/隐藏”按钮的文案与图标
        if (viewModel.shouldSkipWifiFloat()) {
            binding.ivDeviceNavIcon.setImageResource(R.drawable.ic_nav_hide)
            binding.tvDeviceNavText.text = context?.getString(CommonR.string.menu_nav_hide)?:ResourceStrings.getString(CommonR.string.menu_nav_hide)
        } else {
            binding.ivDeviceNavIcon.setImageResource(R.drawable.ic_nav_show)
            binding.tvDeviceNavText.text = context?.getString(CommonR.string.menu_nav_show)?:ResourceStrings.getString(CommonR.string.menu_nav_show)
        }
        // 默认显示初始页
        toggleLeftPage(true)

        // 清晰度切换 adapter
        binding.leftDialogFpsList.adapter = fpsAdapter.value
        // Example: with levels 1, 2 and 3 and a progress value of 2, only level 2 is marked;
        // tapping it is ignored, while tapping level 3 dismisses with a ClickActionFunction
        // carrying that item.
        fpsAdapter.value.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? VideoQualityInfo ?: return@setOnItemClickListener
            if (item.isSelect) return@setOnItemClickListener
            dismissWith(ClickActionFunction(2, this, item))
        }
        val fpsData = viewModel.getQualityList()
        // The selection flags are set before setList, so the adapter receives them together with
        // the data.
        fpsData?.forEach { config ->
            config.isSelect = config.level == viewModel.progressLiveData.value
        }
        fpsAdapter.value.setList(fpsData)


        // A non-record item is ignored; a different device's record is passed to itemCallback
        // through dismissWith.
        deviceAdapter.value.setOnItemClickListener { adapter, _, position ->
            val records = adapter.getItem(position) as? PhoneRsp.RecordsBean ?: return@setOnItemClickListener
            // 点击的是当前设备时直接关闭
            if (records.deviceId == deviceId) {
                dismissSafely()
                return@setOnItemClickListener
            }
            dismissWith { itemCallback?.invoke(records) }
        }

        // The observers are tied to the fragment's own lifecycle and only flip enabled states on
        // the area label and nav icon.
        viewModel.regularClientData.observe(this) { isRegularClient ->
            binding.tvLeftDialogArea.isEnabled = isRegularClient
        }

        viewModel.hmsDeviceData.observe(this) { }
        // 注册拖拽代理的数据观察
        dragDelegate.observeState(this)

        viewModel.wifiFloatLiveData.observe(this) { open ->
            binding.ivDeviceNavIcon.isEnabled = open
        }


        // A null group list leaves both the pager and the tab navigator with no pages.
        val groups = (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).groupList()
        val groupFragments = mutableListOf<Fragment>()
        val tabData = mutableListOf<String>()
        groups?.forEach { group ->
            val fragment = DeviceGroupNewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("group", group)
                }
            }
            groupFragments.add(fragment)
            tabData.add(group.groupName)
        }

        val pagerAdapter = DeviceGroupPagerAdapter(ArrayList(groupFragments), this)
        val navigator = CommonNavigator(BaseApplication.instance).apply {
            adapter = DeviceGroupNavAdapter(ArrayList(tabData), this@YunLeftDiUIDialog)
        }
        binding.vpPhoneGroup.adapter = pagerAdapter
        binding.phoneGroup.navigator = navigator
        binding.vpPhoneGroup.registerOnPageChangeCallback(pageChangeListener)

        val floatGroupId = (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).getFloatGroupId()
        // indexOfFirst finds the page of the float group; the elvis falls back to initialValue
        // only when groups is null.
        val index = groups?.indexOfFirst { it.id == floatGroupId }
        // false jumps straight to the page without a scroll animation.
        binding.vpPhoneGroup.setCurrentItem(index ?: initialValue, false)

        // Without a selected record, the fallback icon is chosen from orientation, which is also
        // logged as the card type.
        val phoneRsp = viewModel.selectedRecord
        if (phoneRsp != null) {
            BusinessKit.bindDeviceIcon(phoneRsp, binding.ivCurrentDevice)
        } else {
            ServiceLocator.log("YunLeftDiUIDialog", "icon fallback(reason=phoneRspNull, cardType=${viewModel.orientation}, deviceId=${viewModel.frameCount})")
            CardTypeFormatter.showFallbackIcon(
                binding.ivCurrentDevice,
                viewModel.orientation
            )
        }
        binding.tvCurrentDeviceName.text = viewModel.deviceName
        // frameCount is shown as the current device id, matching the log line above.
        binding.tvCurrentDeviceId.text = "(ID ${viewModel.frameCount})"
        return newDialog
    }

    private val fpsAdapter = lazy {
        PopLeftFPSAdapter()
    }

    private val deviceAdapter = lazy {
        YunLeftDeviceAdapter()
    }
    /**
     * Forwards every ViewPager2 callback to the tab indicator so its highlight follows swipes; it
     * reads binding, so it is registered only after inflation.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.phoneGroup.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.phoneGroup.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.phoneGroup.onPageScrollStateChanged(state)
        }
    }

    override fun isFullDialog(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the drag delegate and drops the host lambdas; later ?.invoke calls on them then
        // do nothing.
        dragDelegate.clear2()
        itemCallback = null
        callback = null
        actionCallback = null
        onHome = null
        onMenu = null
        onBack = null
    }

    override fun onLongClick(v: View?): Boolean {
        if (!this::binding.isInitialized) return false
        if (v == binding.popMenuFeatureImage1 || v == binding.popMenuFeatureImage2 || v == binding.popMenuFeatureImage3 || v == binding.popMenuFeatureImage4
        || v == binding.popMenuFeatureText1||v == binding.popMenuFeatureText2||v == binding.popMenuFeatureText3||v == binding.popMenuFeatureText4
        ) {
            // Shows the edit list, dims the surrounding panels to 0.3 and hides the menu container
            // at alpha 0; the edit-mode branch of onClick restores all of these to 1.
            dragDelegate.enterEditMode()
            with(binding) {
                showView(popMenuFeatureEdit)
                popLeftConnectContainer.alpha = 0.3f
                rlPopLeftRemainTips.alpha = 0.3f
                rlPopLeftFpsContainer.alpha = 0.3f
                popMenuContainer.alpha = 0f
                popNavContainer.alpha = 0.3f
            }
            // Returning true consumes the long press, so the same touch does not also fire
            // onClick, which would leave edit mode at once.
            return true
        } else {
            return false
        }
    }

    /**
     * Action objects are built with the fragment and fixed codes when the fragment is constructed;
     * keyListener and closeListener feed minX and maxX in onCreateDialog.
     */
    private val keyListener = MultiActionLambda(this, 7)
    private val exitListener = DismissLambda(this, 2)
    private val closeListener = SwitchAction(this, 5)
    private val longPressListener = CallableDispatcher(this, 4)
}
