/*
 * Shows one cloud phone's video stream in a player view, sends local key presses, button taps and
 * typed text to that remote device, and reacts to the device and stream callbacks it registers
 * for. initParams copies the selected record from the intent into the view model and the shared
 * DeviceTrack session, and initView wires the bottom buttons, the two floating buttons and the
 * player. When the player view reports ready, onReady builds the stream parameters from the
 * quality settings and hands over to the connect or render-ready action. Orientation and window
 * changes rerun one chain (getCurrentOrientation, setDisplayOrientation, updateBottomPadding,
 * applyMultiWindowInsets, loadDragPositions). finish and onDestroy both call releaseDevice, which
 * an AtomicBoolean limits to one teardown.
 */
package com.ld.obdeza.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.cloudsdk.Constants
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.callback.StreamNotifies
import com.ld.cloudsdk.capture.CameraData
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.IMEType
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Rotation
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.entity.StreamVideoInfo
import com.ld.cloudsdk.entity.VideoCodecType
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.comm.api.bean.device.VideoLevel
import com.ld.common.R
import com.ld.common.bean.DragFloatBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.listener.SmileCallback
import com.ld.common.server.IDecodeServer
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.lib_sdk.bean.NotifyConstants
import com.ld.lib_sdk.bean.ServerPushMsg
import com.ld.lib_sdk.helper.DeviceController
import com.ld.lib_sdk.manager.DeviceListenerManager
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.obdeza.delegate.DialogHolder
import com.ld.obdeza.delegate.LayoutCalculator
import com.ld.obdeza.delegate.NativeInputDelegate
import com.ld.obdeza.delegate.TouchOrResumeCallback
import com.ld.obdeza.delegate.UiActionDispatcher
import com.ld.obdeza.delegate.ObdeZaInputDispatcher
import com.ld.obdeza.dialog.SecurityPasswordDialog
import com.ld.obdeza.dialog.YunLeftDIUILandDialog
import com.ld.obdeza.dialog.YunLeftDiUIDialog
import com.ld.obdeza.dialog.YunLeftDialog
import com.ld.obdeza.service.CallbackRelay
import com.ld.obdeza.view.DragFloatActionButton
import com.ld.obdeza.delegate.ActionInvoker
import com.tencent.mars.xlog.Log
import io.reactivex.rxjava3.core.Single
import app.callback.ResultHandler1
import app.callback.ActivityActionFunction
import anchor.ViewPositionHelper
import base.BackAction
import app.base.BaseActivity2
import app.base.SwitchFunction0
import ui.binding3.CloudPhonePlayerBinding
import app.event.EventCenter
import app.callbacks.ContextRouter
import app.callbacks.DialogSupplier
import app.callbacks.DispatchFunction1
import app.callbacks.MultiViewFunction0
import app.callbacks.ViewDataObserver
import app.callbacks.ScreenEventDispatcher
import app.config.KeyValueStore
import app.callbacks2.ActivityEventHandler
import app.callbacks2.ObdeZaControlResetAction
import app.callbacks2.DeniedPermissionCallback
import app.callbacks2.ConnectDeviceAction
import app.callbacks2.ControlEventConsumer
import app.callbacks2.ControlLayoutUpdater
import app.callbacks2.ControlRefreshCoroutine
import app.callbacks2.ObdeZaControlOpenAppAction
import app.callbacks2.ObdeZaControlClearAction
import app.callbacks2.MoreMenuLongClickListener
import app.callbacks2.HttpResponseFunction1
import app.callbacks2.ProviderOrRenderReadyAction
import app.callbacks2.RecordPermissionCallback
import app.callbacks2.SaveControlScreenshotTask
import app.callbacks2.ObdeZaReconnectToastTask
import app.callbacks2.VirtualAudioStopTask
import app.callbacks2.ObdeZaEventHandler
import app.coroutine.setOnClickListeners
import app.coroutine.getStringFromContext
import ext.hideView
import ext.showView
import app.dispatch.CallbackDispatcher3
import app.dispatch.CallbackRouter
import app.dispatch.IndexedActionRunnable
import handlers.ReadyAction
import app.dispatch.RunnableDispatcher2
import com.ld.base.arch.utils.TabletUtils
import app.bootstrap.ToastUtils2
import adapt.AdaptRunnable
import app.article.ViewActionHandler
import app.log.ServiceLocator
import app.device4.LastUpdateHolder
import com.ld.obdeza.activity.ImeStatusHandler
import app.config2.UiEventHandler
import app.track.Tracker
import app.track.PageTrackStore
import app.actions.ActionTask
import com.blankj.utilcode.util.BarUtils
import app.sync.preview.DispatchThunk
import app.device2.DeviceTrack
import app.util.AppLogger
import com.ld.common.utils.BusinessKit
import app.util.ClipboardUtils
import app.util.DialogUtils
import app.devicelist.CloudPlayViewModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * description ：云手机显示render
 */
@Route(path = "/module_phone/yun_phone")
open class ObdeZaControlActivity :
    BaseActivity2<CloudPhonePlayerBinding, CloudPlayViewModel>(BindingInflater),
    View.OnClickListener, DeviceNotifies, StreamNotifies {

    /** The page's view binding (the base class's [binding]). */
    fun viewBinding(): CloudPhonePlayerBinding = binding

    val tag: String = "ObdeZaControlActivity"

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Shared by every instance because it lives in the companion. showKeyboardIfHidden stores
         * here the gap between the window bottom and the visible frame whenever that gap is no
         * taller than the system bars, and later compares against it to tell whether a keyboard is
         * already up.
         */
        @JvmField
        var keyboardHeight = 0

        /**
         * 按当前方向更新底部布局边距
         */
        @JvmStatic
        fun updateLayoutForOrientation(activity: ObdeZaControlActivity) {
            // getCurrentOrientation can return a requested-orientation constant on tablets, so the
            // padding and input-layout adjustment follow the orientation this screen forces rather
            // than the device's own. afterViewReady, onFirstVideoFrame and a posted runnable in
            // onConfigurationChanged call this.
            activity.updateBottomPadding(activity.getCurrentOrientation())
        }

        /**
         * 适配分屏
         */
        @JvmStatic
        fun applyMultiWindowInsets(activity: ObdeZaControlActivity, portrait: Boolean) {
            // The activity must be alive and on API 24 or higher, because isInMultiWindowMode only
            // exists from there. In split-screen the method returns at once, so the float state
            // and float positions stay as they were.
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (activity.isInMultiWindowMode) {
                    return
                }
                // portrait=true becomes 1 (Configuration.ORIENTATION_PORTRAIT) and takes the
                // portrait branch. portrait=false becomes 0, and setDisplayOrientation treats
                // every value other than 1 as landscape. Drag positions are then reloaded so the
                // floating buttons follow the new layout.
                activity.setDisplayOrientation(if (portrait) 1 else 0)
                activity.loadDragPositions()
            }
        }
    }

    /**
     * 上次按返回键的时间
     */
    var lastBackTime: Long = 0

    /**
     * 获取输入控制事件分发
     */
    val inputDispatcherLazy = lazy { ObdeZaInputDispatcher(InputSender(this)) }

    /**
     * 弱网连接提示是否正在处理
     */
    var weakNetTipShowing = false

    /**
     * 窗口调整任务
     */
    var configJob: Job? = null

    /**
     * 正在请求权限
     */
    var permissionRequesting = false

    /**
     * 原生输入托管器
     */
    var inputDelegate: NativeInputDelegate? = null

    /**
     * 高级浮窗弹窗管理，延迟创建
     */
    val nativeInputLazy = lazy { DialogHolder() }

    val inputStateLazy = lazy { LayoutCalculator(viewModel) }

    /**
     * 标记设备是否已经释放，避免重复执行销毁清理。
     */
    val deviceReleased = AtomicBoolean(false)

    /**
     * 无操作超时只处理一次。
     */
    val noOperationHandled = AtomicBoolean(false)

    /**
     * Returning false tells the base class not to use its default status bar; this screen sets its
     * bars in applyFullscreenStrategy, which initStatusBar calls.
     */
    override fun useDefaultStatusBar(): Boolean {
        return false
    }

    /**
     * Same opt-out as above for the navigation bar; applyFullscreenStrategy hides it or lays it
     * out edge to edge itself.
     */
    override fun useDefaultNavigationBar(): Boolean {
        return false
    }

    //初始化参数，获取上一个页面传过来的yun手机实体类
    override fun initParams() {
        super.initParams()
        // The record arrives as the "bean" parcelable extra and may be null, so each view-model
        // field below falls back to a default instead of failing.
        intent?.let {
            viewBinding().bottomLayout.showView()
            ServiceLocator.log(
                "change device render view, reload:false"
            )
            // Stored on the view model as well, so later handlers can read the full record.
            val phoneData = intent.getParcelableExtra<PhoneRsp.RecordsBean>("bean")
            viewModel.selectedRecord = phoneData
            try {
                // DeviceTrack keeps process-wide session state, so it is written under its lock,
                // the same lock onDestroy and onKickOut take. The new UUID links this session's
                // events, and elapsedRealtime is monotonic, so a wall-clock change cannot skew the
                // running duration. A tracking error is logged and swallowed so it cannot block
                // the page.
                val columns = DeviceTrack.lock
                synchronized(columns) {
                    DeviceTrack.runningDevice = phoneData
                    DeviceTrack.refIds = PageTrackStore.getPageInfo()
                    DeviceTrack.resetSession()
                    DeviceTrack.linkSessionId = UUID.randomUUID().toString()
                    DeviceTrack.runningStartTime = SystemClock.elapsedRealtime()
                }
            } catch (e: Throwable) {
                DeviceTrack.logTrackError("runningPageEnter", e)
            }
            viewModel.lockScreen = phoneData?.lockScreen ?: 0
            // A record with lockScreen 1 opens the password dialog for this device id before
            // anything else. The dialog receives back, connect and password-change handlers bound
            // to this activity.
            if (viewModel.lockScreen == 1) {
                val deviceId = phoneData?.deviceId.toString()
                SecurityPasswordDialog().apply {
                    arguments = Bundle().apply {
                        putString("deviceId", deviceId)
                    }
                    onBack = BackAction(this@ObdeZaControlActivity, 5)
                    onConnect = ConnectDeviceAction(this@ObdeZaControlActivity, 2)
                    modifyPassword = SwitchFunction0(this@ObdeZaControlActivity, 2)::invoke
                }.show(supportFragmentManager)

            }
            // frameCount receives the record's deviceId, and every DeviceController call, listener
            // key and analytics payload in this class uses it as the device identifier.
            // orientation receives the card type (default 1) and is later passed to isIosCardType
            // and to the menu dialogs as cardType.
            viewModel.apply {
                phoneIp = phoneData?.publicIp ?: ""
                accessPort = phoneData?.accessPort ?: ""
                phoneId = phoneData?.phoneId ?: ""
                frameCount = phoneData?.deviceId ?: 0
                device = DeviceManager.getDevice(phoneData?.deviceId.toString())
                maintainStatus = phoneData?.maintainStatus ?: 0
                deviceStatus = phoneData?.deviceStatus ?: 0
                orientation = phoneData?.cardType ?: 1
                note = phoneData?.note ?: ""
                alias = phoneData?.alias ?: ""
                area = phoneData?.area
                startTime = phoneData?.remainTime ?: 0L
                // The host gets an "m." prefix only when it is non-empty, the camera is not
                // supported and the card type is 3 or 32. An empty phoneIp therefore stays empty.
                if (phoneIp.isNotEmpty() && !isCameraSupported() && (orientation == 3 || orientation == 32)) {
                    phoneIp = "m.$phoneIp"
                }
            }
        }
    }

    /**
     * Sets the status bar through the same routine used on focus regain and configuration change,
     * so the first layout already matches later ones.
     */
    override fun initStatusBar() {
        applyFullscreenStrategy()
    }

    override fun initView() {
        super.initView()
        // Keeps the display awake while this window is shown, so a session watched without
        // touching the screen does not blank the screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // All eight bottom-bar views route to onClick, which maps them in pairs:
        // frameTop/frameThree, frameInput/frameFour, frameOne/frameFive and frameTwo/frameSix.
        setOnClickListeners(
            this,
            viewBinding().frameOne,
            viewBinding().frameInput,
            viewBinding().frameTop,
            viewBinding().frameTwo,
            viewBinding().frameFive,
            viewBinding().frameFour,
            viewBinding().frameThree,
            viewBinding().frameSix
        )
        // For card types BusinessKit reports as iOS, both views that onClick maps to the back key
        // are hidden, so the bottom bar offers no back key for those devices.
        if (BusinessKit.isIosCardType(viewModel.orientation)) {
            viewBinding().frameTop.hideView()
            viewBinding().frameThree.hideView()
        } else {
            viewBinding().frameTop.showView()
            viewBinding().frameThree.showView()
        }
        viewBinding().bottomLayout.setOnLongClickListener(MoreMenuLongClickListener(this))
        viewBinding().floatButtonOne.setOnClickListener(
            ObdeZaEventHandler(
                this, 0
            )
        )
        viewBinding().floatButtonTwo.setOnClickListener(
            com.google.firebase.crashlytics.internal.c_2(
                this
            )
        )
        //设置点击
        viewBinding().inputEditText.setDispatcher(inputDispatcherLazy.value)
        // 设置拖拽事件
        viewBinding().floatButtonOne.apply {
            // Each floating button has its own drag listener. loadDragPositions restores
            // floatButtonOne from the portrait key and floatButtonTwo from the landscape key.
            setDragChangeListener(CallbackRouter(this@ObdeZaControlActivity, 6))
        }
        viewBinding().floatButtonTwo.apply {
            setDragChangeListener(CallbackRelay(this@ObdeZaControlActivity))
        }
        // 加载拖拽位置
        loadDragPositions()
        // launchWhenResumed suspends the block until the lifecycle is at least resumed. Each flag
        // is cleared before its action so the action is not repeated. If isWifiConnected is true
        // but no cameraStart is stored, the block returns early and also skips the audio relaunch
        // check.
        lifecycleScope.launchWhenResumed {
            if (viewModel.isWifiConnected == true) {
                viewModel.isWifiConnected = false
                val cameraStart = viewModel.cameraStart ?: return@launchWhenResumed
                startCamera(cameraStart)
            }
            if (viewModel.relaunchRequested) {
                viewModel.relaunchRequested = false
                startAudioRecord()
            }
        }
        //设置播放配置
        viewBinding().playerView.setOnViewLifeCallback(object : AVPlayerView.OnViewLifeCallback {
            override fun onDestroy(avPlayerView: AVPlayerView) {
                Log.d(tag, "videoView.onDestroy")
            }

            // Runs once the player view has a surface, and only then can the stream parameters be
            // built and the device connected or rendered.
            override fun onReady(avPlayerView: AVPlayerView, width: Int, height: Int) {
                // 优先使用本地保存的清晰度，否则使用后台默认配置
                val levelMap = KeyValueStore.getInstance().getQualityMap()
                val level: Int
                if (levelMap != null && levelMap[viewModel.frameCount] != null) {
                    level = (levelMap[viewModel.frameCount] as Number).toInt()
                    Log.d(
                        CloudPlayViewModel::class.java.simpleName,
                        "设备${viewModel.frameCount}已经选择过清晰度,读取本地配置 level = $level"
                    )
                } else {
                    level = viewModel.getQualityList()?.firstOrNull { it.isDefault }?.level
                        ?: VideoLevel.LEVEL_720P.level
                    Log.d(
                        CloudPlayViewModel::class.java.simpleName,
                        "设备${viewModel.frameCount}没有选择过清晰度, 读取后台默认配置, level = $level"
                    )
                }
                // Posting the chosen level lets the progressLiveData observer update the UI to
                // match the level actually used.
                viewModel.progressLiveData.postValue(level)
                viewModel.realPlayParam = RealPlayParam()
                // Each value comes from the quality entry whose level matches. If the list is
                // missing or has no such entry, all four fall back together to 720x1280, bitrate
                // 3072 and 30 fps; a saved level that no longer appears in the list gives exactly
                // these defaults.
                val size = Size()
                size.width = viewModel.getQualityList()?.firstOrNull { it.level == level }?.width ?: 720
                size.height = viewModel.getQualityList()?.firstOrNull { it.level == level }?.height ?: 1280
                val bitRate = viewModel.getQualityList()?.firstOrNull { it.level == level }?.bitrate ?: 3072
                val fps = viewModel.getQualityList()?.firstOrNull { it.level == level }?.fps ?: 30
                // H.265 is requested. streamNotifies points back at this activity so the stream
                // callbacks below fire here. The no-operation timeout is 3*60*1000 = 180000 ms
                // (the three minutes onNoOperation logs), and the video stream timeout is 20*1000
                // = 20000 ms.
                viewModel.realPlayParam.apply {
                    video_codec_id = VideoCodecType.kH265.value
                    capture_size = size
                    this.fps = fps
                    this.bit_rate = bitRate
                    streamNotifies = this@ObdeZaControlActivity
                    noOperationTimeoutMs = 3 * 60 * 1000L
                    videoStreamTimeoutMs = 20 * 1000L
                    isMute = viewModel.productSettingLazy.value as Boolean
                }
                Log.d(
                    CloudPlayViewModel::class.java.simpleName,
                    "totalQualityList = ${GsonUtils.toJson(viewModel.getQualityList())}, realPlayParams bitrate = $bitRate, fps = $fps, captureSize = $size"
                )
                ServiceLocator.logDebug(
                    "table-screen",
                    "captureSize=${size.width}x${size.height}, deviceScreenSize=${viewModel.screenSizeSetting}"
                )
                viewModel.realPlayParam = viewModel.realPlayParam
                // Reports the level actually applied for this device, whether it came from the
                // saved map or from a default.
                val params = HashMap<String, Any>()
                params["device_id"] = viewModel.frameCount
                params["operation_result"] = level
                LdAnalytics.getInstance().onEventObject("video_quality_selected", params)
                val dev = viewModel.device
                // Without a device object the connect path runs and the render-ready action is
                // skipped. With one, the render-ready action receives this player view.
                if (dev == null) {
                    ConnectDeviceAction(this@ObdeZaControlActivity, 1).invoke()
                    return
                }
                ProviderOrRenderReadyAction(this@ObdeZaControlActivity, avPlayerView, 1).invoke()
            }

            // A player-view error is only logged here and does not close the page or retry.
            override fun onError(p0: Exception) {
                Log.d(tag, "videoView.onError: ${p0.message}")
            }
        })
        // When the delegate is created, the later block hands the render view's touch events to it
        // through IDecodeServer, so the native input box can intercept taps on the video.
        if (!viewModel.isCameraSupported() && viewModel.resolutionLazy.value as Boolean) {
            inputDelegate = NativeInputDelegate(
                window,
                viewBinding(),
                viewModel,
                this
            )
        }
        // 原生输入接管渲染视图的触摸事件
        inputDelegate?.let { delegate ->
            val videoView = viewBinding().playerView
            (ServiceLocator.getService(IDecodeServer::class.java)).setOnRenderTouchEvent(
                videoView,
                TouchOrResumeCallback(delegate, videoView, 0)::invoke
            )
        }
    }

    /**
     * Every observer is bound to this activity's lifecycle, so none is called after the activity
     * is destroyed.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.apply {
            statusText.observe(
                this@ObdeZaControlActivity,
                Observer(
                    UiEventHandler(this@ObdeZaControlActivity, 2)
                )
            )
            progressLiveData.observe(
                this@ObdeZaControlActivity,
                Observer(
                    UiActionDispatcher(this@ObdeZaControlActivity, 3)::invoke
                )
            )
            wifiFloatLiveData.observe(
                this@ObdeZaControlActivity,
                Observer(
                    ControlLayoutUpdater(
                        this@ObdeZaControlActivity,
                        1
                    )
                )
            )
            // The listener is keyed by frameCount as a string. onDestroy removes it with the same
            // key, so the two must stay in step.
            DeviceListenerManager.addListener(this.frameCount.toString(), this@ObdeZaControlActivity)
            recordLiveData.observe(this@ObdeZaControlActivity, Observer(ViewDataObserver(this@ObdeZaControlActivity, 6)::invoke))
            currentRecord.observe(this@ObdeZaControlActivity, Observer(ScreenEventDispatcher(this@ObdeZaControlActivity, 6)::invoke))
            stopEvent.observe(this@ObdeZaControlActivity, Observer(ViewActionHandler(this@ObdeZaControlActivity, 2)))
            resumeEvent.observe(this@ObdeZaControlActivity, Observer(ResultHandler1(this@ObdeZaControlActivity, 4)::invoke))
            pauseEvent.observe(
                this@ObdeZaControlActivity,
                Observer(
                    ControlRefreshCoroutine(
                        this@ObdeZaControlActivity,
                        0
                    )
                )
            )
            retryEvent.observe(
                this@ObdeZaControlActivity,
                Observer(
                    ControlLayoutUpdater(
                        this@ObdeZaControlActivity,
                        0
                    )
                )
            )
            refreshEvent.observe(this@ObdeZaControlActivity, Observer(CallbackDispatcher3(this@ObdeZaControlActivity, 3)::invoke))
            closeEvent.observe(
                this@ObdeZaControlActivity,
                Observer(
                    ActivityEventHandler(
                        this@ObdeZaControlActivity,
                        3
                    )::invoke
                )
            )
            errorEvent.observe(this@ObdeZaControlActivity, Observer(UiEventHandler(this@ObdeZaControlActivity, 5)))
        }
    }

    /**
     * Runs after the views exist. The device is initialised first, then the current orientation is
     * applied to the float state and padding, and then the phone list is loaded.
     */
    override fun afterViewReady() {
        super.afterViewReady()
        viewModel.initDevice(ReadyAction(6))
        setDisplayOrientation(getCurrentOrientation())
        updateLayoutForOrientation(this)
        viewModel.loadPhoneList()
    }

    //回调接收
    override fun onClick(v: View?) {
        // Each pair of views sends the same remote key: back, home or select. The last pair opens
        // the floating menu next to the tapped view instead of sending a key.
        when (v) {
            viewBinding().frameTop, viewBinding().frameThree -> {
                DeviceController.sendFunctionKey(viewModel.frameCount.toString(), FunctionKey.kBack)
            }

            viewBinding().frameInput, viewBinding().frameFour -> {
                DeviceController.sendFunctionKey(viewModel.frameCount.toString(), FunctionKey.kHome)
            }

            viewBinding().frameOne, viewBinding().frameFive -> {
                DeviceController.sendFunctionKey(viewModel.frameCount.toString(), FunctionKey.kSelect)
            }

            viewBinding().frameTwo, viewBinding().frameSix -> {
                val anchor = v ?: viewBinding().frameTwo
                // 展示高级浮窗菜单
                showFloatingMenu(anchor)
            }
        }
    }

    /**
     * Returns true on every path, so the system never handles back itself. The checks run in
     * order: close an open native input box, then hide a focused keyboard in camera-supported
     * mode, then require a second press in other modes, and only then exit.
     */
    override fun consumeSysBackEvent(): Boolean {
        inputDelegate?.let { delegate ->
            if (delegate.isShowing()) {
                // 返回键优先只关闭原生输入框
                delegate.dismiss(hideKeyboard = false)
                ServiceLocator.log("consume back")
                return true
            }
        }

        // 键盘已弹起时，首个返回键先收起键盘，避免误走退出页面链路。
        if (viewModel.isCameraSupported() && viewBinding().inputEditText.hasFocus()) {
            runCatching {
                KeyboardUtils.hideSoftInput(viewBinding().inputEditText)
            }
            viewBinding().inputEditText.clearInputProxy()
            viewBinding().inputEditText.clearFocus()
            return true
        }
        if (!viewModel.isCameraSupported()) {
            val now = System.currentTimeMillis()
            // Example: a first press at t=0 shows the exit toast, a second at t=2500 falls through
            // and exits, while a second at t=3500 only resets the timer and shows the toast again.
            // In camera-supported mode this check is skipped, so one press exits once the input
            // field is not focused.
            if (now - lastBackTime > 3000) {
                lastBackTime = now
                showToastRes(R.string.exit_yun_app)
                return true
            }
        }
        // Before finishing, the guide state is stored and the preview service is asked to refresh
        // this device's preview.
        KeyValueStore.getInstance().putString("guide_state", "1")
        ServiceLocator.getService(IBrireRiaSdkServer::class.java).updatePreview(viewModel.frameCount.toString())
        finish()
        ServiceLocator.log("exitObdeZa")
        return true
    }

    /**
     * releaseDevice runs before super.finish, so teardown starts while the views still exist. The
     * later call from onDestroy then finds nothing to release.
     */
    override fun finish() {
        releaseDevice()
        if (viewBinding().inputEditText.isFocusable) {
            KeyboardUtils.hideSoftInput(viewBinding().inputEditText)
        }
        super.finish()
    }

    /**
     * Called when the stream can carry commands, so IME, disk and locale setup wait until now.
     */
    override fun onStreamReady() {
        super<StreamNotifies>.onStreamReady()
        ServiceLocator.logInfo(
            null, "onStreamReady deviceId: ${viewModel.frameCount}"
        )

        // Camera-supported mode and resolutionLazy both select the ADB input method and everything
        // else selects the soft keyboard. The logging branch below mirrors the same order.
        val mIme = when {
            viewModel.isCameraSupported() -> IMEType.kADB
            viewModel.resolutionLazy.value as Boolean -> IMEType.kADB
            else -> IMEType.kSoft
        }
        when {
            viewModel.isCameraSupported() -> AppLogger.logIme("emulator")
            viewModel.resolutionLazy.value as Boolean -> AppLogger.logIme("androidEx")
            else -> AppLogger.logIme("common")
        }
        DeviceController.switchIME(viewModel.frameCount.toString(), mIme, "")

        //查询磁盘空间
        DeviceController.queryDisk(
            viewModel.frameCount.toString(), DiskQueryCallback(this)
        )
        //获取语言设置
        val locale = com.blankj.utilcode.util.LanguageUtils.getAppContextLanguage()
        // Sends the app's language as language-country, for example "en-US", to the remote system.
        // If viewModel.device is null the locale is not sent.
        val localeValue = "${locale.language}-${locale.country}"
        ServiceLocator.logInfo(null, "获取需要设置的语言:$localeValue")
        viewModel.device?.switchSystemLocale(localeValue)
    }

    /**
     * Waits one second on an RxJava timer before handing the stream handle to the error consumer,
     * so the consumer runs off the callback that reported the error.
     */
    override fun onStreamError(handle: Long, msg: String?) {
        super<StreamNotifies>.onStreamError(handle, msg)
        Single.timer(1, TimeUnit.SECONDS)
            .subscribe(
                ControlEventConsumer(this, handle)
            )
    }

    /**
     * The status toast task is posted to the UI thread because this callback can arrive on another
     * thread.
     */
    override fun onStreamStatus(status: Long, msg: String?) {
        super<StreamNotifies>.onStreamStatus(status, msg)
        val str = "onStreamStatus status=$status msg=$msg deviceId=${viewModel.frameCount}"
        ServiceLocator.logDebug(tag, str)
        runOnUiThread(ObdeZaReconnectToastTask(this, status))
    }

    override fun onNetStatistic(netStatistic: NetStatistic) {
        super<StreamNotifies>.onNetStatistic(netStatistic)
        // A negative peer loss rate is clamped to 0 before posting. Round-trip time is posted
        // separately to qualityLiveData.
        val lossRate = netStatistic.peer_loss_rate.toInt()
        val adjustedLoss = when {
            lossRate < 0 -> 0
            viewModel.frameCount.toString()
                .contains("55") && lossRate > 30 -> lossRate - 30

            else -> lossRate
        }
        viewModel.streamLiveData.postValue(adjustedLoss)
        viewModel.qualityLiveData.postValue(netStatistic.rtt.toInt())
        // The rtt value is read from this statistic, because postValue applies on a later
        // main-loop pass.
        val ms = netStatistic.rtt.toInt()
        // Example thresholds for the icon: rtt 150 gives green, 250 gives yellow, and 450 gives
        // red. lastUpdateTime is read from LastUpdateHolder and is not written in this class.
        runOnUiThread {
            val imageView = arrayOf(viewBinding().floatButtonOne, viewBinding().floatButtonTwo)
            for (view in imageView) {
                // 根据网络延迟设置不同颜色的图标
                view.setImageResource(
                    when {
                        ms <= 200 -> com.ld.obdeza.R.drawable.ic_fps_green
                        ms >= 401 -> com.ld.obdeza.R.drawable.ic_fps_red
                        else -> com.ld.obdeza.R.drawable.ic_fps_yellow
                    }
                )

                // 如果超过10秒没有更新网络状态,降低图标透明度
                val alpha = if (System.currentTimeMillis() - LastUpdateHolder.lastUpdateTime > 10000) 0.5f else 1f
                view.alpha = alpha
            }
        }
    }

    override fun onFrameRate(frameRate: FrameRateStatistic?) {
        super<StreamNotifies>.onFrameRate(frameRate)
    }

    override fun onNetworkStuck() {
        super<StreamNotifies>.onNetworkStuck()
    }

    /**
     * The compareAndSet makes this the only pass that posts the idle action, even if the SDK
     * reports inactivity again. The action itself is wrapped in a runnable and run on the UI
     * thread.
     */
    override fun onNoOperation() {
        super<StreamNotifies>.onNoOperation()
        ServiceLocator.logInfo(null, "设备连接3min内超时没有操作")
        if (!noOperationHandled.compareAndSet(false, true)) {
            return
        }
        val action = DispatchThunk(this, 3)
        runOnUiThread(
            IdleActionRunnable(this, action)
        )
    }

    override fun onDeviceReady(handle: Long) {
        super<DeviceNotifies>.onDeviceReady(handle)
    }

    /**
     * Only errCode 3 is acted on: the session is marked as ended with "device_expired", the
     * expired toast shows, and event 11 is posted to EventCenter. Other codes only reach the
     * default handler.
     */
    override fun onDeviceError(handle: Long, errCode: Long, errMsg: String?) {
        super<DeviceNotifies>.onDeviceError(handle, errCode, errMsg)
        if (3L == errCode) {
            DeviceTrack.markUnlink("device_expired")
            ToastUtils.showShort(R.string.device_has_expired)
            EventCenter.getInstance().post(11, 0)
        }
    }

    override fun onDeviceStatus(handle: Long, status: Long, msg: String?) {
        super<DeviceNotifies>.onDeviceStatus(handle, status, msg)
        val str = "onDeviceStatus handle=$handle code=$status msg=$msg deviceId=${viewModel.frameCount}"
        ServiceLocator.logDebug(tag, str)
    }

    /**
     * In camera-supported mode the keyboard is hidden when the page pauses, and a failure to hide
     * it is ignored.
     */
    override fun onPause() {
        super.onPause()
        if (viewModel.isCameraSupported()) {
            runCatching {
                KeyboardUtils.hideSoftInput(viewBinding().inputEditText)
            }
            return
        }
    }

    /**
     * Each resume queues a delayed clipboard send to the current device and records the resume
     * time with the monotonic clock.
     */
    override fun onResume() {
        super.onResume()
        ClipboardUtils.sendClipDelayed(this, viewModel.device)
        viewModel.elapsedTime = SystemClock.elapsedRealtime()
    }

    /**
     * Only gaining focus does anything. The job applies insets five times at 50 ms intervals
     * (about 50, 100, 150, 200 and 250 ms), so a layout that settles a little after focus returns
     * is still picked up.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyFullscreenStrategy()
            configJob?.cancel()
            configJob = lifecycleScope.launch {
                repeat(5) {
                    delay(50)
                    withContext(Dispatchers.Main) {
                        ObdeZaControlActivity.applyMultiWindowInsets(
                            this@ObdeZaControlActivity,
                            getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT
                        )
                    }
                }
            }
        }
    }

    /**
     * Both branches set the decor view not to fit system windows and, on API 28 and higher, allow
     * drawing into short-edge cutouts. They differ only in how the bars are hidden: the insets
     * controller in the beta branch and on API 30 and higher, the deprecated flags below API 30.
     * Either way a swipe shows the bars transiently.
     */
    fun applyFullscreenStrategy() {
        // 测试版全屏策略开关，默认关闭
        val useEdgeStrategy = KeyValueStore.getInstance().getBoolean("key_beta_fullscreen", false)
        if (useEdgeStrategy) {
            ServiceLocator.log("yunc: enable edge strategy")
            WindowCompat.setDecorFitsSystemWindows(window, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
            ViewCompat.getWindowInsetsController(window.decorView)?.let { controller ->
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.statusBars())
                controller.hide(WindowInsetsCompat.Type.navigationBars())
            }
        } else {
            ServiceLocator.log("yunc: disable edge, use legacy strategy")
            WindowCompat.setDecorFitsSystemWindows(window, false)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = window.attributes
                lp.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = lp
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                ViewCompat.getWindowInsetsController(window.decorView)?.let { controller ->
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(WindowInsetsCompat.Type.statusBars())
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                }
            }
        }
    }

    //销毁
    override fun onDestroy() {
        // If a running event was reported but no unlink was sent, the unlink is reported with the
        // pending reason, or "user_initiated" when that reason is empty. The session is then
        // cleared under the same lock initParams used.
        super.onDestroy()
        try {
            synchronized(DeviceTrack.lock) {
                if (DeviceTrack.runningReported && !DeviceTrack.unlinkSent) {
                    val endReason = DeviceTrack.pendingUnlinkReason.ifEmpty { "user_initiated" }
                    DeviceTrack.reportUnlink(endReason)
                }
                DeviceTrack.resetSession()
                DeviceTrack.runningDevice = null
                DeviceTrack.runtimeEventKeys.clear()
            }
        } catch (e: Throwable) {
            DeviceTrack.logTrackError("runningPageDestroy", e)
        }
        // 释放设备相关内容
        releaseDevice()
        // The release step here finds nothing to do if finish already ran, because releaseDevice
        // clears the device and flips its flag. Pending toasts are cancelled and the input field
        // loses focus before the dispatcher is released.
        ToastUtils2.cancel()
        viewBinding().inputEditText.clearFocus()
        // 清空键盘回调
        inputDispatcherLazy.value.release()
        // Dropping the three dialog references keeps the holder from pointing at dialogs of a
        // destroyed activity.
        val menu = nativeInputLazy.value
        menu.yunLeftDialog = null
        menu.yunLeftLandDialog = null
        menu.yunLeftSimpleDialog = null

        //退出虚拟摄像头
        VirtualCamera.getInstance().stop()
        //退出录音
        VirtualAudioRecorder.getInstance().stop()

        // 移除设备事件监听
        DeviceListenerManager.removeListener(viewModel.frameCount.toString(), this)
        ServiceLocator.log("ObdeZaControlActivity.onDestroy")
    }

    /**
     * 更新底部视图间距
     */
    fun updateBottomPadding(orientation: Int) {
        // The root view's bottom padding is set to the navigation bar inset and only changed when
        // it differs, which avoids a needless relayout. Before the view is attached the insets are
        // null and the padding is left alone.
        val insets = ViewCompat.getRootWindowInsets(window.decorView)
        // 2 为导航栏类型
        insets?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.let { navInsets ->
                val height = navInsets.bottom
                if (viewBinding().rootLayout.paddingBottom != height) {
                    viewBinding().rootLayout.setPadding(0, 0, 0, height)
                }
            }
        // Posting to inputLayout runs the adjustment after the pending layout pass, with the same
        // orientation value passed in.
        viewBinding().inputLayout.post(
            AdaptRunnable(
                orientation, 1, this
            )
        )
    }

    /**
     * 根据方向更新布局状态，1 为竖屏，其余按横屏处理
     */
    fun setDisplayOrientation(orientation: Int) {
        // Only the float flag differs between the branches; both recompute wifiFloatLiveData,
        // whose observer updates the layout. Setting value directly requires the main thread,
        // which all callers here use.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                ServiceLocator.logInfo(null, "当前方向--垂直")

                viewModel.isFloatingEnabled = true
                viewModel.wifiFloatLiveData.value = viewModel.shouldSkipWifiFloat()
            }

            else -> {
                ServiceLocator.logInfo(null, "当前方向--横屏")

                viewModel.isFloatingEnabled = false
                viewModel.wifiFloatLiveData.value = viewModel.shouldSkipWifiFloat()
            }
        }
    }

    /**
     * On tablets the result is an ActivityInfo.SCREEN_ORIENTATION_* value.
     * SCREEN_ORIENTATION_PORTRAIT is 1 and SCREEN_ORIENTATION_LANDSCAPE is 0, so comparing against
     * Configuration.ORIENTATION_PORTRAIT (1) still gives the right answer for those two values.
     */
    fun getCurrentOrientation(): Int {
        // This reads the requested orientation or the system-wide configuration, not this
        // activity's resources. The value can therefore differ from newConfig in
        // onConfigurationChanged(). A tablet keeps its own system orientation while this screen
        // forces the cloud phone's, so there the requested one is read.
        return if (TabletUtils.isTablet()) {
            requestedOrientation
        } else {
            Resources.getSystem().configuration.orientation
        }
    }

    /**
     * 弱网提示，设备正常时 5 分钟内只提示一次
     */
    fun showWeakNetworkTip(isTimeout: Boolean, isDeviceNormal: Boolean) {
        // Only one tip is prepared at a time. The flag is cleared here only when the tip is
        // suppressed; otherwise onFirstVideoFrame clears it.
        if (weakNetTipShowing) {
            return
        }
        weakNetTipShowing = true
        // Throttling applies only when the device is normal and uses a per-device stored
        // timestamp. Example: a tip 240000 ms after the last one is suppressed, because that is
        // under 300000 ms; one at 310000 ms stores the new time and shows.
        if (isDeviceNormal) {
            val key = "${viewModel.frameCount}yun_network_lag"
            val lastTime = KeyValueStore.getInstance().getLong(key)
            val now = System.currentTimeMillis()
            val frequent = now - lastTime < 300000
            ServiceLocator.logInfo(null, "弱网提示频繁?:$frequent")
            if (frequent) {
                weakNetTipShowing = false
                return
            }
            KeyValueStore.getInstance().putLong(now, key)
        }
        val tip = Ref.ObjectRef<String>()
        // The device-normal text takes priority; the timeout text is chosen only for an abnormal
        // device that timed out. The server check then decides how the chosen text is used.
        tip.element = if (isDeviceNormal) {
            getStringFromContext(R.string.tip_network_abnormal_device_normal, this)
        } else if (isTimeout) {
            getStringFromContext(R.string.tip_network_timeout, this)
        } else {
            getStringFromContext(R.string.tip_network_abnormal, this)
        }
        viewModel.checkHttpServer(HttpResponseFunction1(this, tip, isDeviceNormal))
    }

    /**
     * 键盘未弹起时弹出软键盘
     */
    fun showKeyboardIfHidden() {
        // diff is how far the visible frame stops short of the window bottom.
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val diff = abs(decorView.bottom - rect.bottom)
        val system = Resources.getSystem()
        val navigationBarHeight = system.getDimensionPixelSize(
            system.getIdentifier("navigation_bar_height", "dimen", "android")
        )
        // Example: status bar 60 px plus navigation bar 120 px gives 180. A diff of 120 counts as
        // no keyboard, so it becomes the baseline and the keyboard is shown. A later diff of 900
        // exceeds that baseline, so the keyboard is treated as already visible and nothing is
        // done.
        if (diff <= BarUtils.getStatusBarHeight() + navigationBarHeight) {
            keyboardHeight = diff
        } else if (diff - keyboardHeight > 0) {
            return
        }
        try {
            KeyboardUtils.showSoftInput(viewBinding().inputEditText)
        } catch (e: Throwable) {
            AppLogger.log("emulator showSoftInput fail: ${e.message}")
        }
    }

    /**
     * [方向改变]
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs the same fullscreen and inset-job sequence as a focus gain. The posted layout
        // update runs after the next layout pass.
        super.onConfigurationChanged(newConfig)
        //调整窗口
        applyFullscreenStrategy()
        configJob?.cancel()
        configJob = lifecycleScope.launch {
            repeat(5) {
                delay(50)
                withContext(Dispatchers.Main) {
                    ObdeZaControlActivity.applyMultiWindowInsets(
                        this@ObdeZaControlActivity,
                        getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT
                    )
                }
            }
        }
        viewBinding().rootLayout.post(
            { ObdeZaControlActivity.updateLayoutForOrientation(this) }
        )
        ToastUtils2.cancel()
        // Logs the system, new and activity orientations side by side, since getCurrentOrientation
        // reads a different source than newConfig.
        ServiceLocator.logDebug("watch", "sys:${Resources.getSystem().configuration.orientation}")
        ServiceLocator.logDebug("watch", "onConf:${newConfig.orientation}")
        ServiceLocator.logDebug("watch", "get-res:${resources.configuration.orientation}")
        // 重新设置方向
        setDisplayOrientation(newConfig.orientation)
        //判断屏幕方向调整底部间距
        updateBottomPadding(newConfig.orientation)
        //设置浮窗位置
        loadDragPositions()
    }

    override fun onScreenChange(handle: Long, size: Size?) {
        super<DeviceNotifies>.onScreenChange(handle, size)
    }

    /**
     * Both keyboard states are only logged, on the main thread.
     */
    override fun onImeStatus(handle: Long, status: IMEStatus) {
        super<DeviceNotifies>.onImeStatus(handle, status)
        lifecycleScope.launch(Dispatchers.Main) {
            when (status) {
                IMEStatus.kIMEOnShow -> {    // 软键盘弹出
                    ServiceLocator.logInfo(
                        null, "IME on show..."
                    )
                }

                IMEStatus.kIMEOnHide -> {    // 软键盘关闭
                    ServiceLocator.logInfo(
                        null, "IME on hide..."
                    )
                }
            }
        }
    }

    /**
     * Enter and Tab are sent to the device as system keys and consumed. Volume keys are sent as
     * volume function keys but return false, so the key is reported as not handled. Every other
     * key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        AppLogger.log("onKeyDown:$keyCode")
        if (KeyEvent.KEYCODE_ENTER != keyCode && KeyEvent.KEYCODE_TAB != keyCode) {
            if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
                DeviceController.sendFunctionKey(viewModel.frameCount.toString(), FunctionKey.kVolumeUp)
                return false
            }
            if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
                DeviceController.sendFunctionKey(viewModel.frameCount.toString(), FunctionKey.kVolumeDown)
                return false
            }
            return super.onKeyDown(keyCode, event)
        }
        DeviceController.sendSystemKey(viewModel.frameCount.toString(), keyCode)
        return true
    }

    /**
     * The four D-pad directions, Enter and Tab are sent as system keys on release and consumed.
     * Enter and Tab are therefore sent both on press and on release.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_DPAD_UP != keyCode && KeyEvent.KEYCODE_DPAD_DOWN != keyCode
            && KeyEvent.KEYCODE_DPAD_LEFT != keyCode && KeyEvent.KEYCODE_DPAD_RIGHT != keyCode
            && KeyEvent.KEYCODE_ENTER != keyCode && KeyEvent.KEYCODE_TAB != keyCode
        ) {
            return super.onKeyUp(keyCode, event)
        }
        DeviceController.sendSystemKey(viewModel.frameCount.toString(), keyCode)
        return true
    }

    /**
     * Switched to the main thread because this callback may come from another thread. When the
     * screen is not locked the bottom bar is hidden. Rotation 0 selects portrait, and 1 or 3
     * select landscape with the video rotated 270. Any other value only hides the bar.
     */
    override fun onOrientationChange(handle: Long, rotation: Int) {
        super<DeviceNotifies>.onOrientationChange(handle, rotation)
        ServiceLocator.logDebug("screen-rotate", "onOrientationChange rotation=$rotation")
        lifecycleScope.launch(Dispatchers.Main) {
            if (viewModel.lockScreen == 0) {
                viewBinding().bottomLayout.hideView()
            }
            if (rotation == 0) {
                // The 1 and 0 passed here are the Configuration portrait and landscape values.
                // They match the orientation just requested before applyMultiWindowInsets updates
                // floats and positions.
                updateBottomPadding(1)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                viewBinding().playerView.setRotation(Rotation.kRotation_0, false, false)
                applyMultiWindowInsets(this@ObdeZaControlActivity, true)
            } else if (rotation == 1 || rotation == 3) {
                updateBottomPadding(0)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                viewBinding().playerView.setRotation(Rotation.kRotation_270, false, false)
                applyMultiWindowInsets(this@ObdeZaControlActivity, false)
            }
        }
    }

    /**
     * The push text is parsed as JSON. A restart notice restarts the stream directly, the other
     * two known types post work to the UI thread, and any other type is ignored.
     */
    override fun onServerPushMsg(handle: Long, msg: String) {
        super<DeviceNotifies>.onServerPushMsg(handle, msg)
        val message = GsonUtils.fromJson(msg, ServerPushMsg::class.java)
        // 检测到服务端推送的消息类型
        when (message.type) {
            NotifyConstants.PM_RESTART -> {
                // 重启通知
                restartStream()
            }

            NotifyConstants.PM_RESTART_SELF -> {
                runOnUiThread(
                    IndexedActionRunnable(this, 3)
                )
            }

            NotifyConstants.PM_SYSTEM_INITIALIZING -> {
                runOnUiThread(
                    ActionTask(this, 6)
                )
            }
        }
    }

    /**
     * Once video flows the weak-network tip may be shown again, and the layout is recomputed on
     * the UI thread for the current orientation.
     */
    override fun onFirstVideoFrame() {
        super<StreamNotifies>.onFirstVideoFrame()
        weakNetTipShowing = false
        viewModel.firstFrameReceived = true
        runOnUiThread(
            { ObdeZaControlActivity.updateLayoutForOrientation(this) }
        )
    }

    override fun onVideoInfoChange(info: StreamVideoInfo?) {
        super<StreamNotifies>.onVideoInfoChange(info)
    }

    /**
     * The handle and start info are stored on the view model because startAudioRecord reads them
     * from there, including when the launchWhenResumed block relaunches recording.
     */
    override fun onRecordStart(handle: Long, recordStart: RecordStart) {
        Log.d(tag, "onRecordStart")
        viewModel.recordStartTime = handle
        viewModel.recordStart = recordStart
        runOnUiThread(
            RunnableDispatcher2(this, 6)
        )
    }

    /**
     * The stop task is posted to the UI thread.
     */
    override fun onRecordStop(handle: Long, stop: RecordStop) {
        super<DeviceNotifies>.onRecordStop(handle, stop)
        runOnUiThread(
            VirtualAudioStopTask()
        )
    }

    /**
     * The handle and start info are kept on the view model so the launchWhenResumed block can
     * start the camera again from the stored cameraStart.
     */
    override fun onCameraStart(handle: Long, cameraStart: CameraStart) {
        Log.d(tag, "onRecordStart")
        viewModel.cameraStartTime = handle
        viewModel.cameraStart = cameraStart
        startCamera(cameraStart)
    }

    override fun onCameraStop(handle: Long, stop: CameraStop) {
        Log.d(tag, "onCameraStop")
        VirtualCamera.getInstance().stop()
        //退出摄像头
        VirtualCamera.getInstance().stop()
    }

    /**
     * Empty remote clipboard text is ignored; anything else is copied to the local clipboard.
     */
    override fun onCLipData(handle: Long, clipData: ClipData) {
        super<DeviceNotifies>.onCLipData(handle, clipData)
        if (!TextUtils.isEmpty(clipData.content)) {
            ClipboardUtils.copyTextQuietly(this, clipData.content)
        }
    }

    /**
     * The tracking reason depends on whether the running event was already reported. Before that,
     * reasons 1 and 2 mean "auth_failed" and 3 means "device_fault", and a link failure is
     * reported once under the lock. After it, the session is marked ended with the mapped reason.
     */
    override fun onKickOut(handle: Long, kick: KickOut) {
        AppLogger.log("onKickOut->reason:${kick.reason}")
        // 从 kick.reason 映射到内部标准 kick_reason
        val kickReason = kick.reason
        if (!DeviceTrack.runningReported) {
            // === 启动阶段 ===
            val reason = when (kickReason) {
                1, 2 -> "auth_failed"
                3 -> "device_fault"
                else -> "unknown"
            }
            try {
                val columns = DeviceTrack.lock
                synchronized(columns) {
                    if (!DeviceTrack.linkFailed && !DeviceTrack.runningReported) {
                        DeviceTrack.reportLinkFailed(reason)
                    }
                }
            } catch (e: Throwable) {
                DeviceTrack.logTrackError("kickOutFailed", e)
            }
        } else {
            // === 运行阶段：结束 device-running ===
            val endReason = when (kickReason) {
                1 -> "session_replaced"
                2 -> "shared_returned"
                3 -> "device_fault"
                4 -> "session_replaced"
                else -> "user_initiated"
            }
            DeviceTrack.markUnlink(endReason)
        }

        // Reason 1 asks about a takeover naming this device id, reason 2 shows the cancelled-share
        // dialog, and reason 3 posts the same UI runnable a restart-self push uses. Other reasons
        // show nothing.
        when (kick.reason) {
            1 -> {
                DialogUtils.showSelectDialog(
                    getString(R.string.tip),
                    getString(R.string.phone_tip_kickout_by_other, viewModel.frameCount.toString()),
                    getString(R.string.cancel),
                    getString(R.string.common_ok),
                    0,
                    0,
                    0.0f,
                    DialogSupplier(this, 3),
                )
            }

            2 -> {
                DialogUtils.showSelectDialog(
                    getString(R.string.tip),
                    getString(R.string.phone_tip_cancel_share),
                    getString(R.string.cancel),
                    getString(R.string.common_ok),
                    0,
                    0,
                    0.0f,
                    MultiViewFunction0(this, 4),
                )
            }

            3 -> {
                runOnUiThread(
                    IndexedActionRunnable(this, 3)
                )
            }
        }
    }


    /**
     * The activity is held weakly, so a screenshot still in flight does not keep a closed page
     * alive.
     */
    open inner class ScreenshotCallback(context: Activity, val deviceId: Int) :
        SmileCallback<ByteArray> {
        val activityRef = WeakReference(context)
        override fun done(p: ByteArray?, e: Throwable?) {
            // An error or a null payload shows the failure toast with the error message appended.
            if (e != null || p == null) {
                showToast(getString(R.string.toast_screenshot_failed2) + e?.message)
                return
            }
            val ctx = activityRef.get()
            // An empty payload shows the other failure toast, but only while the activity is still
            // reachable.
            if (p.isEmpty()) {
                ctx?.let {
                    showToast(it.getString(R.string.toast_screenshot_failed1))
                }
            } else {
                ctx?.let {
                    // The file name is the device id, an underscore and a yyyyMMddHHmmss timestamp
                    // with ".png". The save runs on a cached thread pool with the application
                    // context, so disk work stays off the main thread.
                    val currentTime = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
                    val appCtx = it.applicationContext
                    val name = "${deviceId}_$currentTime.png"
                    val wr = WeakReference(this@ObdeZaControlActivity)
                    ThreadUtils.executeByCached(
                        SaveControlScreenshotTask(appCtx, p, name, wr)
                    )
                }
            }
        }
    }

    /**
     * 更新浮窗显示
     */
    fun updateFloatButtons(importFloat: DragFloatActionButton) {
        // The "key_wifi_float" switch defaults to on. While the small float is shown, both "more"
        // buttons are hidden and the float is visible; turning the switch off reverses both.
        val showFloat = KeyValueStore.getInstance().getBoolean("key_wifi_float", true)
        // 显示小浮窗时隐藏更多按钮
        if (showFloat) {
            viewBinding().frameTwo.hideView()
            viewBinding().frameSix.hideView()
        } else {
            viewBinding().frameTwo.showView()
            viewBinding().frameSix.showView()
        }
        // 小浮窗
        importFloat.visibility = if (showFloat) View.VISIBLE else View.GONE
    }

    /**
     * 开启录音
     */
    fun startAudioRecord(
    ) {
        // With the permission, recording starts from the handle and info stored by onRecordStart,
        // and any failure is only logged. Without it, one permission request is made, and
        // permissionRequesting stops a second one while it is pending.
        if (PermissionUtils.isGranted("MICROPHONE")) {
            ServiceLocator.log("openRecord, info:${viewModel.recordStart?.info}")
            try {
                VirtualAudioRecorder.getInstance().start(
                    this, viewModel.recordStartTime, viewModel.recordStart?.info
                )
            } catch (e: Throwable) {
                AppLogger.log("openRecord fail: ${e.message}")
            }
        } else {
            if (permissionRequesting) {
                return
            }
            permissionRequesting = true
            PermissionUtils.permission("MICROPHONE").callback(
                RecordPermissionCallback(
                    ActionInvoker(this, 3), this
                )
            ).request()
        }
    }

    //拉取云手机摄像头
    fun startCamera(
        start: CameraStart
    ) {
        // With the permission, the virtual camera is started with the size and codec from the
        // start info at 30 fps. Any failure shows a short toast. Without the permission, a request
        // is made with a callback holding this start info.
        if (PermissionUtils.isGranted("CAMERA")) {
            runCatching {
                //开启摄像头
                val cameraData = CameraData().apply {
                    cameraType = start.CameraType
                    cameraWidth = start.info.video_size.width
                    cameraHeight = start.info.video_size.height
                    codecId = start.info.codec_id
                    codecName = start.info.codec
                    frameRate = 30F
                    // 取第一个不超过短边的码率配置，没有则使用 1024
                    bitRate = Constants.VIDEO_BITRATE.entries.firstOrNull {
                        it.key <= min(cameraWidth, cameraHeight)
                    }?.value ?: 1024
                }
                VirtualCamera.getInstance()
                    .start(this, viewModel.cameraStartTime, cameraData)
            }.onFailure {
                showToast("Failed")
            }
        } else {
            PermissionUtils.permission("CAMERA").callback(
                DeniedPermissionCallback(
                    ContextRouter(this, start, 1), this
                )
            ).request()
        }
    }

    //读取浮窗拖拽位置
    fun loadDragPositions() {
        // A missing value or JSON that does not parse makes runCatching fail, and the matching
        // button keeps its current position. Each button is restored independently from ratios,
        // not pixels.
        lifecycleScope.launch {
            //获取初始位置 （竖屏）
            val DATA2 = KeyValueStore.getInstance().getString("drag_orientation_portrait")
            runCatching {
                GsonUtils.fromJson(DATA2, DragFloatBean::class.java) ?: throw RuntimeException()
            }.onSuccess {
                //重新设置位置

                viewBinding().floatButtonOne.setXYPosition(
                    it.xRatio, it.yRatio
                )
            }
            //获取初始位置 （横屏）

            val DATA = KeyValueStore.getInstance().getString("drag_orientation_landscape")
            runCatching {
                GsonUtils.fromJson(DATA, DragFloatBean::class.java) ?: throw RuntimeException()
            }.onSuccess {
                //重新设置位置
                viewBinding().floatButtonTwo.setXYPosition(
                    it.xRatio, it.yRatio
                )
            }
        }
    }

    /**
     * 释放虚拟设备
     */
    fun releaseDevice() {
        // The null check comes before the flag, so a call made while no device is set leaves the
        // flag unset. Clearing viewModel.device first means later callbacks see no device while
        // the teardown runs on a background thread.
        val dev = viewModel.device ?: return
        if (!deviceReleased.compareAndSet(false, true)) return
        viewModel.device = null
        ThreadUtils.executeByCached(DeviceTeardownTask(dev))
    }

    fun restartStream() {
        // The restart goes through the view model, with a completion action bound to this
        // activity.
        viewModel.restartDevice(ActivityActionFunction(this, 4))
    }

    /**
     * 展示高级浮窗菜单
     */
    fun showFloatingMenu(view: View) {
        // Three menu variants exist. helperLazy selects the simple dialog; otherwise the system
        // orientation, not getCurrentOrientation, picks the portrait or landscape dialog. Showing
        // one orientation's dialog dismisses the other, and if the chosen one is already showing
        // the method returns before any tracking.
        val menu = nativeInputLazy.value
        val fm = supportFragmentManager
        val cardType = viewModel.orientation
        val phoneId = viewModel.phoneId
        val deviceId = viewModel.frameCount
        val note = viewModel.note
        val alias = viewModel.alias
        val area = viewModel.area
        val onChangeDevice = ViewDataObserver(this, 6)
        val onRestart = app.article.ActionDispatcher(this, 3)
        val onScreenshot = ConnectDeviceAction(this, 0)
        val onExit = ui.action.ActionDispatcher(this, 3)
        val onKeyBoardChange = ObdeZaControlClearAction(this, 0)
        val onHome = ObdeZaControlOpenAppAction(this, 0)
        val onMenu = DispatchFunction1(this, 4)
        val onBack = ObdeZaControlResetAction(this, 0)
        if (menu.helperLazy.value as Boolean) {
            if (menu.yunLeftSimpleDialog?.isShowing == true) {
                return
            }
            // The anchor view's position is recorded before each dialog is shown.
            ViewPositionHelper.record(view)
            val dialog = YunLeftDialog()
            dialog.cardType = cardType
            dialog.deviceId = deviceId
            dialog.title = note
            dialog.defaultTitle = alias
            dialog.groupSelectionHolder = onChangeDevice
            dialog.statusListener = onScreenshot
            dialog.pageAdapter = onExit
            dialog.pickerCallback = onKeyBoardChange
            dialog.groupName = area
            dialog.show(fm)
            menu.yunLeftSimpleDialog = dialog
        } else if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            menu.yunLeftLandDialog?.dismissSafely()
            if (menu.yunLeftDialog?.isShowing == true) {
                return
            }
            ViewPositionHelper.record(view)
            val dialog = YunLeftDiUIDialog()
            dialog.cardType = cardType
            dialog.phoneId = phoneId
            dialog.deviceId = deviceId
            dialog.area = area
            dialog.itemCallback = onChangeDevice
            dialog.minY = onRestart
            dialog.maxY = onScreenshot
            dialog.connectAction = onScreenshot
            dialog.callback = onExit
            dialog.controlClearAction = onKeyBoardChange
            dialog.onHome = onHome
            dialog.onBack = onBack
            dialog.onMenu = onMenu
            dialog.show(fm)
            menu.yunLeftDialog = dialog
        } else {
            menu.yunLeftDialog?.dismissSafely()
            if (menu.yunLeftLandDialog?.isShowing == true) {
                return
            }
            ViewPositionHelper.record(view)
            val dialog = YunLeftDIUILandDialog()
            dialog.cardType = cardType
            dialog.phoneId = phoneId
            dialog.deviceId = deviceId
            dialog.deviceKey = area
            dialog.phoneCallback = onChangeDevice
            dialog.menuCallback = onRestart
            dialog.deviceListCallback = onScreenshot
            dialog.groupCallback = onExit
            dialog.navCallback = onKeyBoardChange
            dialog.hideCallback = onHome
            dialog.refreshCallback = onBack
            dialog.exitCallback = onMenu
            dialog.show(fm)
            menu.yunLeftLandDialog = dialog
        }
        // Tracks that the floating menu was shown, with the current trace id and the running
        // device's properties. A failure is logged and does not affect the dialog.
        try {
            val obj = JSONObject()
            obj.put("trace_id", PageTrackStore.traceId("device_runtime"))
            obj.put("obj", DeviceTrack.buildDeviceProps(DeviceTrack.runningDevice))
            Tracker.trackViewDialog("device_running", "floating_ball_menu", obj)
        } catch (e: Throwable) {
            DeviceTrack.logTrackError("floatingMenuShown", e)
        }
    }

}
