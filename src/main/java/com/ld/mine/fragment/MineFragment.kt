/*
 * Drives the "mine" page: a profile header, a set of shortcut buttons with badge counters and, on
 * devices that can run virtual apps, a paged grid of multi-open apps that can be added, launched
 * and removed. Values arrive through LiveData observers on the DeviceViewModel, InAppMsg counters,
 * an EventCenter subscription and LiveEventBus keys, and the observers hand them to small
 * view-updating methods. The multi-open grid keeps its state in multiAdapter, the shared pgl
 * layout manager and the view model's deviceList and editMode, and updateMultiLayout recomputes
 * its height after adapter changes. The initial load runs once, from initData, prewarmForStartup
 * or onResume, guarded by isDataInitialized.
 */
package com.ld.mine.fragment

import analytics.reportEvent
import android.annotation.SuppressLint
import android.content.Context
import com.ld.base.rvadapter.BaseBinderAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingFragment
import com.ld.base.mui.utils.DensityUtils
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.cloud.sdk.report.ktx.LdAnalyticsEvent
import com.ld.cloud.sdk.report.ktx.LdOperationProperties
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.msg.InAppMsg
import com.ld.common.perf.StartupTabPrewarmable
import com.ld.common.server.IApiServer
import com.ld.common.server.IConfigServer
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ILoginServer
import com.ld.common.ui.widget.PagerGridLayoutManager
import com.ld.library.virtual.LocaleApp
import com.ld.library.virtual.PopVaTips
import com.ld.mine.R as MineR
import com.ld.mine.activity.AppActivity
import com.ld.mine.activity.BuyRecordActivity
import com.ld.mine.activity.NewMineDeviceActivity
import com.ld.mine.activity.ScanLoginActivity
import com.ld.mine.activity.SettingActivity
import com.ld.mine.adapter.MultiAppAdapter
import com.ld.mine.pop.PopRedemptionCode
import com.ld.mine.view.CustomCircleNavigator
import com.tbruyelle.rxpermissions3.RxPermissions
import app.config.KeyValueStore
import event.EventCenter
import app.image.loadImage
import app.ui2.applyWindowInsetTop
import app.install.IntentUtils
import app.install.VirtualAppManager
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import login.LoginManager2
import com.ld.login.interfaces.ILoginObserve
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.virtual.export.VirtualBoxCore
import org.json.JSONObject
import app.track.PageTrackStore
import app.track.Tracker
import app.log.ServiceLocator
import snap.PagerGridSnapHelper
import startup.StartupSwitches
import app.bootstrap.ToastUtils2
import track.MineTrack
import app.util.BusinessKit
import app.util.ClipboardUtils
import app.util.TransferListUtils
import app.viewbinding.MinePageBinding
import app.device3.DeviceViewModel
import views.hideView
import views.setOnClickListeners
import views.showView

/**
 * Registered under a router path so other modules can open it. As an ILoginObserve it receives
 * login changes through observeLoginStatus, and as a View.OnClickListener it handles every button
 * bound in initView through the single onClick.
 */
@Route(path = "/module_mine/mine")
class MineFragment : ViewBindingFragment<DeviceViewModel, MinePageBinding>(MinePageBinding::inflate), StartupTabPrewarmable, View.OnClickListener, ILoginObserve {

    /**
     * Built on first use by the companion factory. NONE mode does no locking, so the first access
     * must not happen on two threads at once.
     */
    private val multiAdapter by lazy(LazyThreadSafetyMode.NONE) { createMultiAdapter() }

    private var currentPage = 0
    /**
     * Shared by initMultiView (page listener and snapping), updateMultiLayout (its rows and
     * columns cap the list height and decide whether the page indicator shows) and handleReadyPkgs
     * (its page count picks the page to scroll to).
     */
    private val pgl = PagerGridLayoutManager(2, 4)
    /**
     * Because the flag is set before the work starts, every later call from initData,
     * prewarmForStartup or onResume returns at once.
     */
    private var isDataInitialized = false // 数据初始化标志，确保只执行一次

    /** 多开列表最近一次设置的高度 */
    private var lastHeight = 0
    /**
     * Read lazily because context exists only once the fragment is attached. 172dp is the list
     * height for two or more rows and 90dp the height for one row; see updateMultiLayout.
     */
    private val dp172 by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 172f) }
    private val dp90 by lazy(LazyThreadSafetyMode.NONE) { AutoSizeUtils.dp2px(context, 90f) }

    /**
     * Loads eagerly only when credentials exist and the tab is not lazily loaded. In lazy mode,
     * onResume or prewarmForStartup does the load instead.
     */
    override fun initData() {
        if (LoginManager2.getInstance().hasCredentials() && !StartupSwitches.isTabLazyLoad()) {
            loadInitialData()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.mineBar.applyWindowInsetTop()
        mBinding.tvRedDot.hideView()
        // Fills the header for the current login state; the observer registered next redraws it on
        // later changes.
        updateView()
        // The header follows each login, log-out and account switch
        LoginManager2.getInstance().getState().observer = this
        mBinding.run {
            setOnClickListeners(
                this@MineFragment,
                copyButton, deviceButton, orderButton, settingButton,
                walletButton, scanButton, messageButton, activationButton,
                ipProxyButton, rlBusinessCooperation, customerService, rlOfficialCommunity,
                cloudButton, shareButton, transferButton, actionButton,
                multiRemove, closeButton, helpButton
            )
        }
        // The multi-open area stays hidden unless the device can run virtual apps now. If the
        // virtual space finishes a deferred init later, the observer below shows the area then.
        if (VirtualAppManager.canRunVirtual(requireContext())) {
            ServiceLocator.logQueue("device support multi va feature")
            mBinding.clMultiContainer.showView()
            initMultiView()
        }

        // 虚拟空间延迟初始化完成后，再显示多开区域
        VirtualAppManager.initEvent.observe(viewLifecycleOwner) {
            // The visibility check stops initMultiView from running a second time when the area
            // was already set up by the branch above or by an earlier event.
            if (VirtualAppManager.isInitialized() && mBinding.clMultiContainer.visibility != View.VISIBLE) {
                ServiceLocator.logQueue("va deferred init complete, refresh UI")
                mBinding.clMultiContainer.showView()
                initMultiView()
            }
        }
        // Registered after the views are bound so the listener sees both cards on their first
        // layout.
        equalizePromoCardsHeight()
    }

    /**
     * Empty state of the multi-open grid. With isLoading=true the progress spinner shows, which is
     * how initMultiView starts before the first query returns. With false, the hint text shows. In
     * both cases the list, its remove button and its background are hidden.
     */
    private fun applyVAListEmptyUI(isLoading: Boolean = false) {
        if (isLoading) {
            mBinding.multiLoadProgress.showView()
            mBinding.tvMultiHintText.hideView()
        } else {
            mBinding.multiLoadProgress.hideView()
            mBinding.tvMultiHintText.showView()
        }
        mBinding.rvMultiList.hideView()
        mBinding.multiRemove.hideView()
        mBinding.multiBg.hideView()
    }

    /**
     * Shows the list and its remove button and background. The spinner and the hint text are left
     * as they are.
     */
    private fun applyVAListUI() {
        mBinding.rvMultiList.showView()
        mBinding.multiRemove.showView()
        mBinding.multiBg.showView()
    }

    /**
     * Normal-mode styling: the left button offers removal in orange, and the right button adds an
     * app on a filled orange background. clickMultiLeftBtn and clickMultiRightBtn decide what a
     * tap does from editMode, not from these labels.
     */
    private fun applyDefaultUI() {
        mBinding.apply {
            multiRemove.apply {
                helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
                setTextColor(ColorUtils.getColor(R.color.color_FF9900))
                text = context.getString(R.string.remove_application)
            }
            actionButton.apply {
                helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
                helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FFB83D))
                setTextColor(ColorUtils.getColor(R.color.white))
                text = context.getString(R.string.add_application)
            }
        }
    }

    /**
     * Edit-mode styling: the left button turns grey and reads cancel, and the right button turns
     * red on white and confirms removal. The right button is also made visible here.
     */
    private fun applyEditUI() {
        mBinding.apply {
            multiRemove.apply {
                helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_DFDFDF))
                setTextColor(ColorUtils.getColor(R.color.color_999999))
                text = context.getString(R.string.cancel)
            }
            actionButton.apply {
                showView()
                helper.setBorderColorNormal(ColorUtils.getColor(R.color.color_F14040))
                helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.white))
                setTextColor(ColorUtils.getColor(R.color.color_F14040))
                text = context.getString(R.string.remove_application)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateView() {
        // When logged in, the header shows the uid, the device key as the name, and an avatar
        // loaded from sessionKey with default_header as placeholder and error image. When logged
        // out, it falls back to login prompt texts and a default icon with a 1dp border.
        if (LoginManager2.getInstance().isLogged) {
            mBinding.uidText.text = "ID " + LoginManager2.getInstance().getUid()
            mBinding.nameText.text = LoginManager2.getInstance().getDeviceKey()
            mBinding.avatar.visibility = View.VISIBLE
            val avatarUrl = LoginManager2.getInstance().sessionKey
            mBinding.iconHeader.setBorderWidth(0)
            loadImage(
                avatarUrl!!,
                mBinding.iconHeader,
                MineR.drawable.default_header,
                MineR.drawable.default_header
            )
        } else {
            mBinding.avatar.visibility = View.GONE
            mBinding.nameText.text = getString(R.string.log_in_register)
            mBinding.uidText.text = getString(R.string.str_enjoy_your_yun_phone)
            mBinding.iconHeader.setImageResource(MineR.drawable.default_header)
            mBinding.iconHeader.setBorderWidth(DensityUtils.dp2px(context, 1))
        }
    }

    /**
     * 底部两个推广卡片标题内容动态高度，将较短的一个等高到较高的那个。
     * 在布局稳定后（GlobalLayout）执行，仅处理单向等高（把短者拉高）。
     */
    private fun equalizePromoCardsHeight() {
        val coop = mBinding.rlBusinessCooperation
        val community = mBinding.rlOfficialCommunity

        // The listener fires on every global layout. After the shorter card has been stretched,
        // both heights match and neither branch runs. A zero height means the cards are not
        // measured yet, so that pass is skipped.
        coop.viewTreeObserver.addOnGlobalLayoutListener {
            val coopHeight = coop.height
            val commHeight = community.height
            if (coopHeight <= 0 || commHeight <= 0) return@addOnGlobalLayoutListener

            // Only the shorter card changes. Example: cooperation at 120px and community at 96px
            // sets the community card's height to 120px.
            if (coopHeight > commHeight) {
                val lp = community.layoutParams
                lp.height = coopHeight
                community.layoutParams = lp
            } else if (commHeight > coopHeight) {
                val lp = coop.layoutParams
                lp.height = commHeight
                coop.layoutParams = lp
            }
        }
    }

    /**
     * Binds every source of badge and grid data to its view method. Each LiveData-style observer
     * here is bound to viewLifecycleOwner, so none outlives the view, while the wallet
     * subscription is passed to addDisposable.
     */
    override fun initViewObservable() {
        // 设备到期消息提示
        InAppMsg.observe(viewLifecycleOwner, "device-expire") { count ->
            if (count == 0) {
                mBinding.rtvExpireCount.hideView()
            } else {
                mBinding.rtvExpireCount.showView()
            }
            // Any change of the device-expire count also asks InAppMsg to recompute the total
            // across modules, which reaches updateRedDot through observeTotal.
            InAppMsg.notifyTotalChanged()
            ServiceLocator.log("notify >>> device expire count: $count")
        }

        // 观察未读数（所有消息模块合计）
        InAppMsg.observeTotal(viewLifecycleOwner, InAppMsg.Module.entries.map { it.key }) { total ->
            updateRedDot(total)
        }

        //钱包提示
        val walletEvent = EventCenter.subscribe(58)
        // Wallet events may carry any type. updateWalletTips treats anything but a positive Int as
        // having no tip.
        walletEvent.consumer = Consumer<Any> { updateWalletTips(it) }
        addDisposable(walletEvent.build())

        //观察是否有到期的设备
        ServiceLocator.getService(IDeviceServer::class.java).observeExpiringDeviceCount(viewLifecycleOwner) {
            // showExpireCount compares the count with the last stored value before showing the
            // badge.
            showExpireCount(it)
        }

        //多开应用列表
        mViewModel.deviceList.observe(viewLifecycleOwner) {
            // A null or empty list switches the grid to its empty state. updateMultiLayout pushes
            // null here when the adapter becomes empty.
            onMultiListChanged(it)
        }
        //编辑模式
        mViewModel.editMode.observe(viewLifecycleOwner) {
            onEditModeChanged(it)
        }
        // 多开应用安装完成
        LiveEventBus.get<String>("multi_app_installed_key").observe(viewLifecycleOwner) { pkg ->
            onPkgInstalled(pkg)
        }
        // 待安装的多开应用
        LiveEventBus.get<List<LocaleApp>>("multi_app_ready_install_key").observe(viewLifecycleOwner) {
            // Apps to install arrive as a list. handleReadyPkgs installs them one by one and adds
            // a loading placeholder for each.
            handleReadyPkgs(it)
        }
    }

    /**
     * 获取离线消息未读显示提示
     */
    private fun checkGetMsgDotData() {
        // Only signed-out users post here, sending 0 under EventCenter code 26. Signed-in users
        // post nothing.
        if (!LoginManager2.getInstance().isLogged) {
            EventCenter.getInstance().post(26, 0)
        }
    }

    // -------------------- 第三方绑定引导提示 --------------------
    /**
     * 进入“我的”页面，如果是第三方登录用户并且未绑定邮箱：
     * - 在设置按钮右侧展示红点
     * - 条件不满足时按用户维度记录，之后不再展示
     */
    private fun checkThirdBindTips() {
        // The flag is kept per uid, so another account on the same device gets its own check.
        val key = LoginManager2.getInstance().getUid() + "_third_account_bind_email"
        // Once the flag is set, the dot is hidden for good and no login checks run.
        if (KeyValueStore.getInstance().getBoolean(key, false)) {
            mBinding.rtvMineSettingTips.hideView()
            ServiceLocator.log("guide-ui show, mine setting red-point gone")
            return
        }
        val isThird = ServiceLocator.getService(ILoginServer::class.java).isThirdLoginType()
        val isUnBind = LoginManager2.getInstance().getLoginBean()?.bindLoginEmail.isNullOrEmpty()

        // While the user is a third-party login without a bound email, the dot shows and the flag
        // stays unset, so the check repeats on each resume. As soon as either condition fails, the
        // flag is written and the dot never returns for this uid.
        if (isThird && isUnBind) {
            mBinding.rtvMineSettingTips.showView()
            ServiceLocator.log("third & unbind >>> mine setting red-point visible")
        } else {
            mBinding.rtvMineSettingTips.hideView()
            ServiceLocator.log("isThird:($isThird), isUnBind:$isUnBind, mine setting red-point gone")
            KeyValueStore.getInstance().putBoolean(key, true)
            // Refreshes the shared message badge after this dot has been dropped.
            TransferListUtils.updateMessageBadge()
        }
    }

    private fun loadInitialData() {
        if (isDataInitialized) {
            return
        }
        isDataInitialized = true

        // loadVAData returns early on devices that cannot run virtual apps; the activation code
        // request below runs either way.
        loadVAData()

        requestActivationCodeAccess()
    }

    private fun requestActivationCodeAccess() {
        ServiceLocator.getService(IConfigServer::class.java).requestActivationCodeAccess()
    }

    fun updateWalletTips(data: Any?) {
        // Null or non-Int data counts as 0, so only a positive Int shows the wallet dot. Example:
        // 2 shows it, while the String "2" hides it.
        if (((data as? Int) ?: 0) > 0) {
            mBinding.rtvMineWalletTips.showView()
        } else {
            mBinding.rtvMineWalletTips.hideView()
        }
    }

    /**
     * Startup prewarm path; it shares the one-time guard with initData and onResume.
     */
    override fun prewarmForStartup() {
        loadInitialData()
    }

    /**
     * On supported devices, initializes the virtual app engine with the application and asks the
     * view model to query the installed multi-open apps. The result comes back through deviceList
     * to onMultiListChanged.
     */
    fun loadVAData() {
        val multiSupport = VirtualAppManager.canRunVirtual(requireContext())
        if (!multiSupport) {
            return
        }
        val app = requireActivity().application
        VirtualAppManager.initVirtualApp(app)
        mViewModel.queryMultiApps()
    }

    private fun openQiyukfService() {
        val context = getContext()
        // Skips the customer service call when the fragment is detached and has no context.
        context?.let {
            ServiceLocator.getConfigServer().contactService(it, "mine")
        }
    }

    /**
     * Each selected app is uninstalled in turn. A success removes it from the adapter, while a
     * failure shows a toast and leaves it listed. Edit mode is left and the selection cleared even
     * when some removals fail.
     */
    fun uninstallSelectedApps(selected: List<LocaleApp>) {
        for (app in selected) {
            val removed = VirtualAppManager.uninstall(app)
            if (removed) {
                multiAdapter.remove(app)
            } else {
                showToast("remove fail")
            }
            ServiceLocator.log("multi remove pkg:${app.packageName}, res:$removed")
        }
        exitEditMode()
        multiAdapter.clearSelection()
    }

    /**
     * Checks the add-on first, then reports the click and launches. A thrown launch error is
     * logged with the package, exception class and message, and the user sees a retry toast.
     */
    private fun openVAAppItem(context: Context, bean: LocaleApp) {
        // 需要 32 位附加包且未安装时，引导去下载
        if (VirtualAppManager.is32BitApp(context, bean) && !AppUtils.isAppInstalled("com.ld.virtual.addon.arm64")) {
            PopVaTips.launch(
                context,
                title = R.string.tip,
                content = R.string.multi_launch_need_32bit,
                rightBtn = R.string.multi_to_download_32bit,
                onRightBlock = {
                    BusinessKit.openAppMarket(context, "com.ld.virtual.addon.arm64") {
                        showToast("Open GooglePlay failed")
                    }
                },
            )
            // Returning here keeps a 32-bit app from launching without the add-on.
            return
        }

        // Reported only after the add-on check passes, so prompts for a missing add-on are not
        // counted as clicks.
        LdAnalytics.getInstance().reportEvent(
            LdAnalyticsEvent.USER_OPERATION,
            LdOperationProperties.OPERATION_EVENT to "multipleapp_click",
            LdOperationProperties.PACKAGE_NAME to bean.packageName
        )

        // 启动插件
        try {
            // launchApp takes two callbacks, one showing the setting guide and one the permission
            // guide. Each popup's right button opens the system settings page of VirtualBoxCore's
            // extension package.
            VirtualAppManager.launchApp(
                bean,
                {
                    PopVaTips.launch(
                        context,
                        title = R.string.tip,
                        content = R.string.multi_setting_guide,
                        onRightBlock = {
                            IntentUtils.openAppSettings(context.packageManager, context, VirtualBoxCore.getExtPackage())
                        },
                    )
                },
                {
                    PopVaTips.launch(
                        context,
                        title = R.string.tip,
                        content = R.string.multi_permission_guide,
                        onRightBlock = {
                            IntentUtils.openAppSettings(context.packageManager, context, VirtualBoxCore.getExtPackage())
                        },
                    )
                }
            )
        } catch (e: Exception) {
            // Produces, for example, "multi openVAAppItem launch failed, pkg:<package>,
            // <ExceptionClass>:<message>", with an empty tail when the exception has no message.
            val message = buildString {
                append("multi openVAAppItem launch failed")
                append(", pkg:")
                append(bean.packageName)
                append(", ")
                append(e.javaClass.simpleName) // 异常名
                append(":")
                append(e.message ?: "") // 异常正文
            }
            ServiceLocator.logErrorMessage(message)
            showToast("Launch failed, please retry")
        }
    }

    /**
     * A count of zero hides the badge and resets both the stored last count and the device-expire
     * counter, while a negative count only hides it. A positive count shows the badge and sets the
     * counter only when it differs from the stored last count; otherwise the badge is hidden.
     * Example: stored 0 and count 3 shows "3", while stored 3 and count 3 hides it.
     */
    private fun showExpireCount(count: Int) {
        ServiceLocator.log("expiring device count:$count")
        if (count <= 0) {
            mBinding.rtvExpireCount.hideView()
            if (count == 0) {
                KeyValueStore.getInstance().putInt(0, "event_last_expire_count")
                InAppMsg.setCount(0, "device-expire")
            }
            return
        }
        if (KeyValueStore.getInstance().getInt(0, "event_last_expire_count") != count) {
            mBinding.rtvExpireCount.showView()
            mBinding.rtvExpireCount.text = count.toString()
            InAppMsg.setCount(count, "device-expire")
            return
        }
        mBinding.rtvExpireCount.hideView()
    }

    /**
     * Shows the summed unread count on the red dot; zero or a negative total hides it.
     */
    fun updateRedDot(count: Int) {
        ServiceLocator.log("mine collect msg count:$count")
        if (count > 0) {
            mBinding.tvRedDot.showView()
            mBinding.tvRedDot.text = count.toString()
        } else {
            mBinding.tvRedDot.hideView()
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        // Each branch reports its click through MineTrack before acting. The device button passes
        // whether the expire badge is visible as the hasRedGot extra. The device and order buttons
        // send signed-out users to login instead of opening their pages.
        if (v == mBinding.deviceButton) {
            MineTrack.click("my_devices")
            val context = context
            mBinding.rtvExpireCount.isVisible.let {
                if (LoginManager2.getInstance().isLogged) {
                    val intent = Intent(
                        context, NewMineDeviceActivity::class.java
                    )
                    intent.putExtra("hasRedGot", it)
                    context!!.startActivity(intent)
                } else {
                    LauncherArouterHelper.launchLogin()
                }
            }
        } else if (v == mBinding.orderButton) {
            MineTrack.click("orders")
            val context = context
            if (LoginManager2.getInstance().isLogged) {
                context!!.startActivity(
                    Intent(
                        context,
                        BuyRecordActivity::class.java
                    )
                )
            } else {
                LauncherArouterHelper.launchLogin()
            }
        } else if (v == mBinding.settingButton) {
            MineTrack.click("settings")
            val context = context
            context!!.startActivity(
                Intent(
                    context,
                    SettingActivity::class.java
                )
            )
        } else if (v == mBinding.copyButton) {
            // Signed-out taps are tracked as a profile login click but copy nothing.
            MineTrack.click(if (LoginManager2.getInstance().isLogged) "copy_user_id" else "profile_login")
            if (LoginManager2.getInstance().isLogged) {
                ClipboardUtils.copyText(
                    context,
                    LoginManager2.getInstance().getUid()
                )
            }
        } else if (v == mBinding.walletButton) {
            MineTrack.click("wallet")
            LauncherArouterHelper.launcherWallet()
        } else if (v == mBinding.scanButton) {
            MineTrack.click("scan")
            // Camera permission is requested on every tap. A denial shows a toast, and an error
            // from the request falls into the empty handler.
            addDisposable3(
                RxPermissions(this).request("android.permission.CAMERA").subscribe({ granted ->
                    if (granted) {
                        val context = context
                        context!!.startActivity(
                            Intent(
                                context,
                                ScanLoginActivity::class.java
                            )
                        )
                    } else {
                        ToastUtils2.showToast(getString(R.string.tip_camera_permission))
                    }
                }, {})
            )
        } else if (v == mBinding.messageButton) {
            MineTrack.click("message")
            LauncherArouterHelper.launcherMessage(0)
        } else if (v == mBinding.activationButton) {
            MineTrack.click("activation_code")
            PopRedemptionCode.show(v.context)
        } else if (v == mBinding.ipProxyButton) {
            MineTrack.click("ip_proxy")
            LauncherArouterHelper.launchIpProxyList()
        } else if (v == mBinding.rlBusinessCooperation) {
            MineTrack.click("business_cooperation")
            // Both promo cards open the web support page on the same base web URL, differing only
            // in the category query and the title.
            val url: String =
                ServiceLocator.getService(IApiServer::class.java).getWebUrl() + "contact?category=business"
            LauncherArouterHelper.launchWebSupport(
                getString(R.string.mine_business_cooperation_desc),
                BusinessKit.buildWebActiveUrl(url),
                "",
                0,
                "mine"
            )
        } else if (v == mBinding.customerService) {
            MineTrack.click("customer_service")
            openQiyukfService()
        } else if (v == mBinding.rlOfficialCommunity) {
            MineTrack.click("official_community")
            val url: String =
                ServiceLocator.getService(IApiServer::class.java).getWebUrl() + "contact?category=community"
            LauncherArouterHelper.launchWebSupport(
                getString(R.string.mine_official_community),
                BusinessKit.buildWebActiveUrl(url),
                "",
                0,
                "mine"
            )
        } else if (v == mBinding.cloudButton) {
            MineTrack.click("upload_file")
            LauncherArouterHelper.launcherCloudDisk()
        } else if (v == mBinding.shareButton) {
            MineTrack.click("share_device")
            LauncherArouterHelper.launcherShareDevice()
        } else if (v == mBinding.transferButton) {
            MineTrack.click("transfer_device")
            LauncherArouterHelper.launcherDeviceTransfer()
        } else if (v == mBinding.multiRemove) {
            clickMultiLeftBtn()
        } else if (v == mBinding.actionButton) {
            clickMultiRightBtn()
        } else if (v == mBinding.closeButton || v == mBinding.helpButton) {
            // Both buttons open the same tutorial article, and the locale picks its id. Taiwan and
            // Hong Kong Chinese share one id, mainland Chinese has another, and every other locale
            // gets the third.
            val locale = BusinessKit.currentLocale(v.context)
            val title = v.context.getString(R.string.discovery_tutorial)
            val htmlTitle = v.context.getString(R.string.multi_how_to_use)

            val helpId = when (locale) {
                Locale.TAIWAN, Locale("zh", "HK") -> 101144   // 台湾（或中文香港）
                Locale.CHINA,
                Locale.SIMPLIFIED_CHINESE -> 101145    // 中国大陆
                else -> 101143    // 其他语言（英文等）
            }
            LauncherArouterHelper.launcherArticleDetails(
                helpId, title, htmlTitle, "2025-01-25 15:41:09"
            )
        }
    }

    /**
     * Clears the login observer before the view goes away, so later login changes no longer reach
     * updateView and the released binding.
     */
    override fun onDestroyView() {
        LoginManager2.getInstance().getState().observer = null
        super.onDestroyView()
    }

    /**
     * Any login change, in either direction, redraws the header.
     */
    override fun observeLoginStatus(isLogin: Boolean) = updateView()

    override fun onResume() {
        super.onResume()
        // Page-view tracking runs inside runCatching, so a tracking failure cannot skip the
        // loading below. A fresh page view id goes into both the top-level object and its obj
        // detail, alongside login_status 1 or 0.
        runCatching {
            val obj = JSONObject()
            MineTrack.putCommon(obj)
            obj.put("trace_id", PageTrackStore.traceId("my_page"))
            val pageViewId = PageTrackStore.newPageViewId()
            obj.put("page_view_id", pageViewId)
            val detail = JSONObject()
            detail.put("page_view_id", pageViewId)
            detail.put("login_status", if (LoginManager2.getInstance().isLogged) 1 else 0)
            obj.put("obj", detail)
            Tracker.trackViewPage("my_page", obj)
            PageTrackStore.setPageName("my_page")
        }
        // Without credentials nothing else runs: no data load, bind tip or message dot check.
        if (!LoginManager2.getInstance().hasCredentials()) {
            return
        }
        // In lazy tab mode, the first resume with credentials does the load that initData skipped.
        if (StartupSwitches.isTabLazyLoad() && !isDataInitialized) {
            loadInitialData()
        }
        checkThirdBindTips()
        checkGetMsgDotData()
    }

    override fun getImmersionTitleBar(): View? {
        return null
    }

    /**
     * In edit mode, the right button removes the selected apps after a confirm popup. The
     * selection is taken at tap time, so changes made while the popup is open are not included.
     * Outside edit mode, it starts AppActivity.
     */
    private fun clickMultiRightBtn() {
        val isEditMode = mViewModel.editMode.value ?: false
        if (isEditMode) {
            val localAppItems = multiAdapter.data.mapNotNull { it as? LocaleApp }
            val selectedApps = localAppItems.filter { it.isSelect }
            if (selectedApps.isEmpty()) {
                showToast(R.string.multi_unselect_tip)
            } else {
                PopVaTips.launch(
                    mBinding.actionButton.context,
                    title = R.string.tip,
                    content = R.string.multi_confirm_uninstall,
                    leftBtn = R.string.cancel,
                    rightBtn = R.string.multi_confirm_remove,
                    onRightBtnColor = R.color.color_F14040,
                    onRightBlock = {
                        uninstallSelectedApps(selectedApps)
                    },
                )
            }
        } else {
            ActivityUtils.startActivity(AppActivity::class.java)
        }
    }

    /**
     * Outside edit mode, the left button turns on selection mode for the whole list and enters
     * edit mode. In edit mode it acts as cancel, clearing the selection and leaving edit mode.
     */
    private fun clickMultiLeftBtn() {
        val isEditMode = mViewModel.editMode.value ?: false
        ServiceLocator.log("multi, click left, edit?:$isEditMode")
        if (isEditMode) {
            multiAdapter.clearSelection()
            exitEditMode()
        } else {
            multiAdapter.isSelectMode = true
            multiAdapter.notifyDataSetChanged()
            enableEditMode()
        }
    }

    /** 根据列表变化切换空态/有数据态 */
    fun onMultiListChanged(data: List<LocaleApp>?) {
        // A non-empty list replaces the adapter's contents. An empty or null list leaves the
        // adapter data untouched and only switches the views to the empty state.
        if (!data.isNullOrEmpty()) {
            applyVAListUI()
            multiAdapter.setList(data)
        } else {
            applyVAListEmptyUI()
        }
        ServiceLocator.log("multi query install:" + data?.map { it.packageName })
    }

    /** 观察编辑模式，切换底部按钮样式 */
    fun onEditModeChanged(isEdit: Boolean?) {
        ServiceLocator.log("multi isEdit-mode?: $isEdit")
        // Null counts as not editing.
        if (isEdit == true) applyEditUI()
        else applyDefaultUI()
    }

    /** 已安装应用加入列表，已存在的包名不重复添加 */
    fun onPkgInstalled(pkg: String) {
        // Duplicates are detected by package name alone, unlike handleReadyPkgs, which also
        // compares uid. The new entry takes its icon and name from AppUtils for the package, with
        // uid 0 and an empty path.
        ServiceLocator.log("multi observe installed pkg:$pkg")
        val existing = multiAdapter.data.firstOrNull { (it as? LocaleApp)?.packageName == pkg }
        if (existing != null) {
            ServiceLocator.log("multi ignore repeat install:$pkg")
            return
        }
        val app = LocaleApp(pkg, AppUtils.getAppIcon(pkg), AppUtils.getAppName(pkg), 0, "", installLoading = false)
        multiAdapter.addData(app)
    }

    private fun initMultiView() {
        val navigator = CustomCircleNavigator(mBinding.multiIndicator.context)
        pgl.setChangeSelectInScrolling(false)
        pgl.setAllowContinuousScroll(true)
        // Keeps the dot indicator in step with the grid: the page count sets the number of
        // circles, and page selection moves the highlighted one.
        pgl.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSizeChanged(pageSize: Int) {
                navigator.setCircleCount(pageSize)
                navigator.notifyDataSetChanged()
            }

            override fun onPageSelect(pageIndex: Int) {
                navigator.onPageSelected(pageIndex)
            }
        })
        // With no animation or item animator, item changes redraw in place.
        mBinding.rvMultiList.animation = null
        mBinding.rvMultiList.itemAnimator = null

        // 列表数据变化后重新计算高度
        multiAdapter.onDataChanged = { updateMultiLayout() }

        mBinding.rvMultiList.layoutManager = pgl
        mBinding.rvMultiList.adapter = multiAdapter
        PagerGridSnapHelper().attachToRecyclerView(mBinding.rvMultiList)
        mBinding.hintBg.showView()
        applyDefaultUI()
        // The grid starts in its loading state until the first deviceList value arrives through
        // onMultiListChanged.
        applyVAListEmptyUI(isLoading = true)

        // 底部指示器初始化
        navigator.setCircleCount(1)
        navigator.setCircleColor(ColorUtils.getColor(R.color.color_FFB83D))
        mBinding.multiIndicator.setNavigator(navigator)

        // 点击事件
        multiAdapter.setOnItemClickListener { _, view, position ->
            val app = multiAdapter.data[position] as? LocaleApp ?: return@setOnItemClickListener
            // In edit mode, a tap toggles the item's selection and redraws only that item;
            // otherwise the tap launches the app.
            val isEditMode = mViewModel.editMode.value ?: false
            ServiceLocator.log("multi isEdit: $isEditMode, enable:${multiAdapter.isSelectMode}")
            if (isEditMode) {
                ServiceLocator.log("multi pkg:${app.packageName}, intent:select, state:${app.isSelect}, pos:$position")
                app.isSelect = !app.isSelect
                multiAdapter.notifyItemChanged(position)
                return@setOnItemClickListener
            }
            ServiceLocator.log("multi pkg:${app.packageName} intent: open")
            openVAAppItem(view.context, app)
        }

        // A long press selects the pressed item, turns on selection mode and edit mode, and
        // returns true to consume the press. If the item is not a LocaleApp, the thrown error is
        // caught and false leaves the press unconsumed.
        multiAdapter.setOnItemLongClickListener { _, _, position ->
            try {
                val app = multiAdapter.data[position] as? LocaleApp ?: throw RuntimeException("app logic crash")
                app.isSelect = true
                multiAdapter.isSelectMode = true
                multiAdapter.notifyDataSetChanged()
                enableEditMode()
                true
            } catch (e: Throwable) {
                false
            }
        }
    }

    /**
     * 根据多开应用数量计算行数，更新列表高度与指示器
     */
    private fun updateMultiLayout() {
        // Rows needed is the item count divided by columns, rounded up, kept between 1 and the
        // layout manager's rows; any error falls back to 1. Example with 4 columns and 2 rows: 5
        // apps make 1 full row plus a remainder, so 2 rows and the 172dp height, while 0 apps give
        // 1 row and 90dp.
        val rows = try {
            val fullRows = multiAdapter.data.size / pgl.columns
            val hasRemainder = multiAdapter.data.size % pgl.columns != 0
            ServiceLocator.log("multi total:${multiAdapter.data.size}, columns:${pgl.columns}")
            min(max(if (hasRemainder) fullRows + 1 else fullRows, 1), pgl.rows)
        } catch (e: Throwable) {
            1
        }
        // The page indicator appears only when the items no longer fit on one page of columns ×
        // rows cells.
        if (multiAdapter.data.size <= pgl.columns * pgl.rows) {
            mBinding.multiIndicator.hideView()
        } else {
            mBinding.multiIndicator.showView()
        }
        val listHeight = if (rows > 1) dp172 else dp90
        lastHeight = listHeight
        ServiceLocator.log("multi computerRow:$rows, height:$listHeight")
        mBinding.rvMultiList.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = listHeight
        }
        mBinding.rvMultiList.requestLayout()
        // An emptied adapter pushes null into deviceList so its observer switches to the empty
        // state. setValue is used on the main thread and postValue elsewhere.
        if (multiAdapter.data.isEmpty()) {
            if (ThreadUtils.isMainThread()) mViewModel.deviceList.value = null
            else mViewModel.deviceList.postValue(null)
        }
    }

    /** 收到待安装应用后逐个安装，并在列表中展示安装中占位项 */
    private fun handleReadyPkgs(list: List<LocaleApp>) {
        ServiceLocator.log("multi observe ready pkgs:$list")
        if (list.isEmpty()) {
            return
        }
        // An app is skipped if an entry with the same package and uid is already listed, or if it
        // is 32-bit and the arm64 add-on is missing.
        for (app in list) {
            val packageName = app.packageName
            val existing = multiAdapter.data.firstOrNull {
                (it as? LocaleApp)?.packageName == packageName && (it as LocaleApp).uid == app.uid
            }
            if (existing != null) {
                ServiceLocator.log("multi ignore repeat install:[$packageName] uid:${app.uid}, continue")
                continue
            }
            if (VirtualAppManager.is32BitApp(requireContext(), app) &&
                !AppUtils.isAppInstalled("com.ld.virtual.addon.arm64")
            ) {
                ServiceLocator.log("multi host not uninstall 32bit, ignore pkg:[$packageName], continue")
                continue
            }
            // beforeInstall adds a loading placeholder, makes the list visible and scrolls to the
            // last page. The placeholder it returns comes back as beforeRes in installEnd, which
            // updates or removes that same item.
            VirtualAppManager.install(
                requireActivity().lifecycleScope,
                app,
                beforeInstall = {
                    val placeholder = LocaleApp(
                        packageName,
                        AppUtils.getAppIcon(packageName),
                        app.appName,
                        app.uid,
                        app.path,
                        installLoading = true
                    )
                    multiAdapter.addData(placeholder)
                    if (multiAdapter.data.isNotEmpty()) {
                        applyVAListUI()
                    }
                    val lastPage = max(1, pgl.getTotalPageCount())
                    if (currentPage != lastPage) {
                        // Page indexes are zero-based; max(1, …) keeps the index at 0 when the
                        // layout manager reports no pages.
                        pgl.scrollToPage(lastPage - 1)
                    }
                    ServiceLocator.log("multi install before call, pkg:" + placeholder.packageName)
                    placeholder
                },
                installEnd = { beforeRes, result ->
                    val position = multiAdapter.getItemPosition(beforeRes)
                    val isActive = viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true
                    ServiceLocator.log("multi installRes:$result, uid:${result?.userId} pos:$position, cond?:$isActive")
                    if (position != -1 &&
                        isActive
                    ) {
                        // The result is applied only while the placeholder is still in the adapter
                        // and the view lifecycle is at least CREATED. For a non-zero uid, the
                        // result's user id is appended once. Example: "Game" with uid 2 and result
                        // userId 10 becomes "Game[10]", while a name already containing "[10]"
                        // stays as it is.
                        val appName =
                            if (result != null && app.uid != 0 && !app.appName.contains("[" + result.userId + "]")) {
                                app.appName + "[" + result.userId + "]"
                            } else {
                                app.appName
                            }
                        // A success or an update turns the placeholder into a normal entry in
                        // place. Anything else, including a null result, removes it and toasts the
                        // result's error or a generic failure text.
                        if (result != null && (result.isSuccess || result.isUpdate == true)) {
                            beforeRes.installLoading = false
                            beforeRes.uid = result.userId
                            beforeRes.appName = appName
                            ServiceLocator.log("multi: result:$beforeRes, notifyItem")
                            multiAdapter.notifyItemChanged(position)
                        } else {
                            multiAdapter.removeAt(position)
                            val errorMsg = result?.errorMsg ?: ("install " + beforeRes.appName + " failed")
                            ServiceLocator.log("multi: install:" + beforeRes.packageName + " fail, remove:" + position)
                            showToast(errorMsg)
                        }
                    }
                }
            )
        }
        // A single download prompt appears when any listed app is 32-bit and the add-on is
        // missing, however many apps the loop skipped.
        val addonPkg = list.firstOrNull { VirtualAppManager.is32BitApp(requireContext(), it) }?.packageName
        if (!addonPkg.isNullOrEmpty() && !AppUtils.isAppInstalled("com.ld.virtual.addon.arm64")) {
            PopVaTips.launch(
                requireContext(),
                title = R.string.tip,
                content = R.string.multi_launch_need_32bit,
                rightBtn = R.string.multi_to_download_32bit,
                onRightBlock = {
                    BusinessKit.openAppMarket(requireContext(), "com.ld.virtual.addon.arm64") {
                        showToast("Open GooglePlay failed")
                    }
                },
            )
        }
    }

    /**
     * Uses setValue on the main thread and postValue otherwise, because LiveData's setValue must
     * not be called from a background thread.
     */
    private fun enableEditMode() {
        if (ThreadUtils.isMainThread()) mViewModel.editMode.value = true
        else mViewModel.editMode.postValue(true)
    }

    /**
     * Follows the same threading rule as enableEditMode.
     */
    private fun exitEditMode() {
        if (ThreadUtils.isMainThread()) mViewModel.editMode.value = false
        else mViewModel.editMode.postValue(false)
    }

    /**
     * Static entry points that either forward to the fragment's own members or build its helpers,
     * each taking the fragment or a context explicitly.
     */
    companion object {
        @JvmStatic
        fun createMultiAdapter(): MultiAppAdapter = MultiAppAdapter()

        /** The ready-to-install observer (LiveDataObserver case 0): hands the list to the fragment. */
        @JvmStatic
        fun handleReadyPkgs(fragment: MineFragment, list: List<LocaleApp>) = fragment.handleReadyPkgs(list)

        /**
         * The adapter of a service-entry list (ContextSupplier case 0). The Mine page has
         * no such list: its entries are the fixed rows of frag_mine, and nothing creates the
         * ContextSupplier, ActivitySupplier or ContextRouter case 0 that call this and the two below,
         * so they stay plain, with no entries of their own.
         */
        @JvmStatic
        fun createServiceAdapter(context: Context): BaseBinderAdapter = BaseBinderAdapter()

        /** The adapter of an "other entries" list (ActivitySupplier case 0, which nothing creates either). */
        @JvmStatic
        fun createOtherAdapter(context: Context): BaseBinderAdapter = BaseBinderAdapter()

        /** The page's loading popup, built on the given context. */
        @JvmStatic
        fun createLoadingPopup(context: Context, fragment: MineFragment): LoadingPopupView =
            XPopup.Builder(context).asLoading()

        /** The expiring-device count observed for the fragment (DispatchChangeObserver, ObserverRouter case 0); no value, no change. */
        @JvmStatic
        fun showExpireCount(fragment: MineFragment, count: Int?) {
            count?.let { fragment.showExpireCount(it) }
        }

        /** The initial value of the fragment's 172dp size lazy, in pixels for its context. */
        @JvmStatic
        fun createLazyValue(fragment: MineFragment): Int = AutoSizeUtils.dp2px(fragment.context, 172f)

        /** The openAppMarket failure callback (MultiViewFunction0 case 0): says Google Play did not open. */
        @JvmStatic
        fun showGooglePlayOpenFailed(fragment: MineFragment) = fragment.showToast("Open GooglePlay failed")

        /** A multi-open app long press routed from another listener; the adapter's own long-click handler does the work. */
        @JvmStatic
        fun onMultiItemLongClick(fragment: MineFragment, adapter: com.ld.base.rvadapter.BaseQuickAdapter<*, *>, view: View, position: Int): Boolean =
            fragment.multiAdapter.getOnItemLongClickListener()?.onItemLongClick(adapter, view, position) ?: false

        /** A multi-open app click routed from another listener; the adapter's own click handler does the work. */
        @JvmStatic
        fun onAdapterItemClick(fragment: MineFragment, adapter: com.ld.base.rvadapter.BaseQuickAdapter<*, *>, view: View, position: Int) {
            fragment.multiAdapter.getOnItemClickListener()?.onItemClick(adapter, view, position)
        }
    }
}
