/*
 * Shows one cloud device's preview: its name, ID, remaining time, area, OS, root flag, share
 * badge, status overlays and a screenshot or background image, with buttons for restart, reset,
 * rename, renew, replace, screenshot and refresh. Data enters in initView from
 * HomeFragment.mCurRecordBean, and later from mViewModel.records. An interval started in onStart
 * calls loadDeviceInfo, whose result comes back through updatePreview into bindRecord, and then
 * into startScreenCapture and ScreenshotCallback, which draws or saves the image. currentRecord,
 * deviceId and groupId are shared by the binding, click and refresh paths, and refreshDisposable
 * ties the timer to onStart and onStop. The lateinit views must be assigned in butterKnifeCompat
 * before bindRecord touches them.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.viewModelScope
import app.region.AreaNames
import ui.binding3.ScreenControlBinding
import app.bootstrap.ToastUtils2
import app.callbacks2.DeleteConfirmClickListener
import app.callbacks2.PreviewBinder
import app.callbacks2.RemarkConfirmListener
import app.callbacks2.SaveScreenshotTask
import app.click.ModeClickListener
import com.blankj.utilcode.util.ThreadUtils
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.cloudsdk.entity.Size
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.PhoneRsp
import com.ld.common.listener.SmileCallback
import com.ld.common.ui.SelectDialog
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.service.HWFactory
import com.ld.obdeza.view.CustomEditTextDialog
import com.ld.obdeza.view.ScreenImageView
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.helper.RTextViewHelper
import com.tbruyelle.rxpermissions3.RxPermissions
import app.click.ClickDebounce
import app.device.DeviceApiConfig
import app.device2.DeviceTrack
import app.devicelist.DeviceRequestCoroutine
import app.devicelist.ProxyDeviceViewModel
import app.dispatch.ClickDispatcher2
import event.EventCenter
import icon.IconLoader
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import login.LoginManager2
import org.json.JSONObject
import io.reactivex.Observable
import app.scheduling.SchedulerTransformer
import app.track.PageTrackStore
import app.track.Tracker
import app.util.AdjustTracker
import app.util.BusinessKit
import app.util.ClipboardUtils
import app.util.DeviceGroupChecker

/**
 * Activity whose view binding comes from PreviewBinder(0), cast to ScreenControlBinding, and whose
 * view model is ProxyDeviceViewModel; the view model's state streams are consumed in
 * initViewObservable.
 */
class PreViewActivity : BaseViewBindingActivity<ProxyDeviceViewModel, ScreenControlBinding>({ PreviewBinder(0).invoke(it) as ScreenControlBinding }) {

    // Target of the background image, the rotating loading animation and decoded screenshot bytes;
    // ScreenshotCallback reaches it only through a weak reference.
    lateinit var screenView: ScreenImageView

    lateinit var nameText: RTextView

    lateinit var idText: AppCompatTextView

    lateinit var remainTimeText: AppCompatTextView

    // Rotated once by updatePreview while a screenshot is requested.
    lateinit var loadingIcon: AppCompatImageView

    // Made visible by updatePreview before a capture and hidden again by ScreenshotCallback when
    // the capture returns or fails.
    lateinit var loadingLayout: FrameLayout

    lateinit var statusText: AppCompatTextView

    lateinit var subStatusText: AppCompatTextView

    // Corner badge shown for authorized or group devices; its colour and top-left radius are set
    // on every bind.
    lateinit var shareLayout: RLinearLayout

    lateinit var shareIcon: AppCompatImageView

    lateinit var authorizeText: AppCompatTextView

    lateinit var areaText: AppCompatTextView

    // Receives the OS name looked up by card type; it keeps its previous text when no device info
    // is found.
    lateinit var osText: RTextView

    // Its top icon switches between root on and root off drawables according to record.isRoot.
    lateinit var rootText: RTextView

    // Latest record shown on screen; initView and updatePreview replace it, and several observers
    // and click branches dereference it with !!, so they rely on it having been set.
    var currentRecord: PhoneRsp.RecordsBean? = null
    // Copied from the bound record in bindRecord; used for refresh requests, the clipboard copy
    // and the screenshot file prefix. The getter is exposed to Java under the name
    // deviceIdProperty.
    @get:JvmName("deviceIdProperty")
    var deviceId = 0
    // Read from the "groupId" intent extra, staying -1 when the extra is absent; passed to
    // DeviceGroupChecker to decide group membership and forbidden actions.
    var groupId = -1
    // Holds the callback of the most recent capture; each startScreenCapture call replaces it.
    var screenshotCallback: ScreenshotCallback? = null
    // Periodic refresh subscription created in onStart and disposed in onStop, or earlier when the
    // records stream reports empty.
    var refreshDisposable: Disposable? = null

    // Assigns the lateinit view fields from the binding and attaches a ClickDispatcher2 to every
    // clickable view, so this must run before initView binds a record.
    override fun butterKnifeCompat() {
        val layout = mBinding.relativeInner
        val backIcon = mBinding.icon1
        screenView = mBinding.screenImage
        nameText = mBinding.button3
        idText = mBinding.text1
        remainTimeText = mBinding.text3
        val actionText = mBinding.button6
        loadingIcon = mBinding.icon3
        loadingLayout = mBinding.frameOne
        statusText = mBinding.text5
        subStatusText = mBinding.text4
        shareLayout = mBinding.rowLayout
        shareIcon = mBinding.icon2
        authorizeText = mBinding.text6
        areaText = mBinding.text7
        osText = mBinding.button11
        rootText = mBinding.button10
        mBinding.icon1.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button3.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button6.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button12.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button2.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button4.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button9.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button8.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button7.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button5.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.screenImage.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button1.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.linearLayout.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button10.setOnClickListener(ClickDispatcher2(this, 5))
        mBinding.button7.setOnClickListener(ClickDispatcher2(this, 5))
    }

    // Uses the whole top system inset as the top padding for the content.
    override fun resetPaddingTop(insets: Insets): Int {
        return insets.top
    }

    override fun initData() {

    }

    // Binds the record already chosen on the home screen so the page shows data before the first
    // refresh returns; with no record the views keep their layout defaults.
    override fun initView(savedInstanceState: Bundle?) {

        if (intent != null)
            groupId = intent.getIntExtra("groupId", -1)

        val record = HomeFragment.mCurRecordBean

        currentRecord = record

        if (record != null) {
            bindRecord(record) {
                // Runs only when bindRecord finds the device in none of the special states; with a
                // null bg the image view is left as it is until a capture arrives.
                val bg = currentRecord!!.bg
                if (bg != null) {
                    HWFactory.setImage(
                        this,
                        bg,
                        screenView,
                        com.ld.common.R.drawable.bg_phone_error_round_preview
                    )
                }
            }
        }


    }

    // Registers the view model observers and event subscriptions; every observer is bound to this
    // activity's lifecycle through observeState(this, ...).
    override fun initViewObservable() {
        // 订阅设备信息
        mViewModel.records.observeState(this, object : StateLiveData2.StateListener<PhoneRsp.RecordsBean> {
            override fun onComplete() {
                super.onComplete()
            }

            // A refreshed record goes through updatePreview, which rebinds the views and may start
            // a new screenshot.
            override fun onSuccess(t: PhoneRsp.RecordsBean) {

                val phoneRecord = t as PhoneRsp.RecordsBean
                updatePreview(phoneRecord)
            }

            override fun onFailed(code: Int?, msg: String?) {
                super.onFailed(code, msg)
            }

            override fun onException(e: Throwable) {
                super.onException(e)
            }

            // An empty result stops the periodic refresh, so no further requests are made until
            // onStart creates a new interval.
            override fun onEmpty() {
                refreshDisposable?.let {
                    if (!it.isDisposed) {
                        it.dispose()
                    }
                }
            }

        })

        mViewModel.selected.observeState(this, object : StateLiveData2.StateListener<PhoneRsp.RecordsBean> {
            override fun onComplete() {
                super.onComplete()
            }

            // A device change counts as done on both success and empty: a toast, event code 11
            // with value 1, then the page closes.
            override fun onSuccess(t: PhoneRsp.RecordsBean) {
                val record = t as PhoneRsp.RecordsBean
                showToast(getString(com.ld.common.R.string.toast_change_device_succeed))
                EventCenter.getInstance().send(11, 1)
                finish()
            }

            override fun onFailed(code: Int?, msg: String?) {
                showToast(msg.orEmpty())
            }

            override fun onException(e: Throwable) {
                super.onException(e)
            }

            override fun onEmpty() {
                showToast(getString(com.ld.common.R.string.toast_change_device_succeed))
                EventCenter.getInstance().send(11, 1)
                finish()
            }
        })

        mViewModel.state.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onComplete() {
                super.onComplete()
            }

            // A remark change shows the success toast; only the empty outcome also sends event
            // code 11 with value 5.
            override fun onSuccess(t: Any) {
                showToast(getString(com.ld.common.R.string.toast_modify_remark_succeed))
            }

            override fun onFailed(code: Int?, msg: String?) {
                super.onFailed(code, msg)
            }

            override fun onException(e: Throwable) {
                super.onException(e)
            }

            override fun onEmpty() {
                showToast(getString(com.ld.common.R.string.toast_modify_remark_succeed))
                EventCenter.getInstance().send(11, 5)

            }
        })

        mViewModel.loadingState.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onComplete() {
                super.onComplete()
            }

            // Success and empty both send event code 28 with the current device ID and close the
            // page; currentRecord must be non-null here.
            override fun onSuccess(t: Any) {
                EventCenter.getInstance().send(28, currentRecord!!.deviceId)
                finish()
            }

            override fun onFailed(code: Int?, msg: String?) {
                super.onFailed(code, msg)
            }

            override fun onException(e: Throwable) {
                super.onException(e)
            }

            override fun onEmpty() {
                EventCenter.getInstance().send(28, currentRecord!!.deviceId)
                finish()
            }

        })

        mViewModel.errorState.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onComplete() {
                super.onComplete()
            }

            // Same pattern as loadingState but with event code 29.
            override fun onSuccess(t: Any) {
                EventCenter.getInstance().send(29, currentRecord!!.deviceId)
                finish()
            }

            override fun onFailed(code: Int?, msg: String?) {
                super.onFailed(code, msg)
            }

            override fun onException(e: Throwable) {
                super.onException(e)
            }

            override fun onEmpty() {
                EventCenter.getInstance().send(29, currentRecord!!.deviceId)
                finish()
            }

        })

        //订阅事件
        val refreshBuilder = EventCenter.builder(11)
        // Any event with code 11 reloads the device info through loadDeviceInfo.
        refreshBuilder.consumer = Consumer<Any> {
            loadDeviceInfo()
        }
        addDisposable(refreshBuilder.build())
        //截图返回
        val screenshotBuilder = EventCenter.builder(44)
        // Event code 44 carries the screenshot quality; the cast to Int throws if the payload is
        // another type. The capture is a saving one (isAction true) at 720x1280 and is skipped
        // while no record is bound.
        screenshotBuilder.consumer = Consumer<Any> { quality ->
            val size = Size()
            size.width = 720
            size.height = 1280
            currentRecord?.let {
                startScreenCapture(true, it, quality as Int, size)
            }
        }
        addDisposable(screenshotBuilder.build())

        val deviceBuilder = EventCenter.builder(11)
        deviceBuilder.consumer = Consumer<Any> {
            loadDeviceInfo()
        }
        addDisposable(deviceBuilder.build())


    }

    // Refreshes the current device: with no record it does nothing; for a group device, as judged
    // by groupId and lenderUid, it only rebinds the record already held; otherwise it starts
    // DeviceRequestCoroutine with deviceId, whose result arrives through the records observer.
    fun loadDeviceInfo() {
        val record = currentRecord ?: return
        val lenderUid = record.lenderUid
        if (DeviceGroupChecker.isGroupDevice(groupId, lenderUid)) {
            updatePreview(currentRecord)
            return
        }
        val viewModel = mViewModel
        viewModel.viewModelScope.launch(block = DeviceRequestCoroutine(viewModel, deviceId, null))
    }

    // Marks the preview as hidden for tracking and drops every runtime event key starting with
    // "preview||"; any tracking error is logged and never stops the pause.
    override fun onPause() {
        super.onPause()
        runCatching {
            DeviceTrack.runtimeStarted = false
            DeviceTrack.previewSent = false
            DeviceTrack.runtimeEventKeys.removeAll { it.startsWith("preview||") }
        }.onFailure {
            DeviceTrack.logTrackError("previewHidden", it)
        }

    }


    /**
     * 开启一次定时刷新任务, 刷新实例时间
     */
    override fun onStart() {
        // The first tick's delay depends on the record: a running device with a background waits
        // 30 s, since its image is already shown, while any other waits 1 s. Later ticks come
        // every 30 s, for example at 1 s, 31 s, 61 s, or at 30 s, 60 s, 90 s.
        super.onStart()
        //初始化刷新时长
        var period: Long = 1
        currentRecord?.let {
            if (it.bg != null && it.isRunning) {
                period = 30
            }
        }
        // Each onStart builds a new interval; onStop disposes it, so only one timer runs while the
        // page is visible.
        refreshDisposable = Observable.interval(
            period,
            30,
            TimeUnit.SECONDS
        )
            .compose(SchedulerTransformer())
            .subscribe {
                loadDeviceInfo()
            }
    }

    override fun onStop() {
        super.onStop()
        refreshDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    // Marks the runtime as started with the preview not yet reported, sets the business ID unless
    // the page name is "device_running", and reports the preview page when a record is present;
    // failures only log.
    override fun onResume() {
        super.onResume()
        val record = currentRecord
        runCatching {
            DeviceTrack.runtimeStarted = true
            DeviceTrack.previewSent = false
            if (PageTrackStore.pageName != "device_running") {
                PageTrackStore.putBusinessId("device_runtime")
            }
            if (record != null) {
                DeviceTrack.previewDevice = record
                DeviceTrack.reportPreviewPage()
            }
        }.onFailure {
            DeviceTrack.logTrackError("previewVisible", it)
        }
    }

    // Applies a refreshed record: null is ignored, otherwise it becomes currentRecord before
    // binding, so bindRecord's share badge reads the new values.
    fun updatePreview(record: PhoneRsp.RecordsBean?) {
        if (record == null) return
        currentRecord = record
        runCatching {
            DeviceTrack.previewDevice = record
            // Reports the preview page only while the runtime is marked started and no preview has
            // yet been marked sent in DeviceTrack.
            if (DeviceTrack.runtimeStarted && !DeviceTrack.previewSent) {
                DeviceTrack.reportPreviewPage()
            }
        }.onFailure {
            DeviceTrack.logTrackError("previewInfo", it)
        }
        bindRecord(record) {
            if (loadingIcon == null || loadingLayout == null) return@bindRecord
            loadingLayout.setVisibility(View.VISIBLE)
            // One full turn about the icon's centre, linear, 1000 ms, run once after a 10 ms
            // offset and held at its end state.
            val animation: Animation = RotateAnimation(
                0f,
                360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )

            // 设置插值器
            val lir = LinearInterpolator()
            animation.interpolator = lir

            // 设置重复次数
            animation.repeatCount = 0
            // 设置动画执行时间
            animation.duration = 1000

            // 设置动画播放完之后是否是原始大小
            animation.fillAfter = true

            // 延迟时间
            animation.startOffset = 10

            //调用View对象animation方法
            loadingIcon.setAnimation(animation)
            //设备截图

            if (record.isLDYun()) {
                // Only records for which isLDYun() is true request a screenshot; it is not saved
                // (isAction false) and uses the app-wide BaseApplication.curQuality at 720x1280.
                val size = Size()
                size.width = 720
                size.height = 1280
                startScreenCapture(false, record, BaseApplication.curQuality, size)
            }
        }
    }

    // Requests one screen capture of record.deviceId through HWFactory. The callback holds weak
    // references to this activity, the image and the loading layout, so a pending capture does not
    // keep them alive. isAction decides whether the result is saved as a file or drawn into
    // screenView, and deviceId is stored in the callback as the file name prefix.
    fun startScreenCapture(
        isAction: Boolean,
        record: PhoneRsp.RecordsBean,
        quality: Int,
        size: Size?
    ) {
        val layout = loadingLayout
        val image = screenView
        val id = deviceId
        val callback = ScreenshotCallback()
        callback.activityRef = WeakReference(this@PreViewActivity)
        callback.imageView = WeakReference(image)
        callback.save = isAction
        callback.loadingLayout = WeakReference(layout)
        callback.initVar = id
        screenshotCallback = callback
        // The returned disposable is handed to addDisposable together with the activity's other
        // subscriptions.
        addDisposable(
            HWFactory.getInstance()
                .screenCap(
                    record.deviceId.toString(), quality, size, true, 0, callback
                )
        )
    }

    // Writes every field of the record into the views, then runs function only when the device is
    // in none of the special states.
    @SuppressLint("SetTextI18n")
    fun bindRecord(record: PhoneRsp.RecordsBean, function: () -> Unit) {

        // Card type 101 greys out button7 at 0.4 alpha and disables it; other types restore full
        // alpha and enable it.
        if (BusinessKit.isCardType101(record.cardType)) {
            mBinding.button7.alpha = 0.4f
            mBinding.button7.isEnabled = false
        } else {
            mBinding.button7.alpha = 1f
            mBinding.button7.isEnabled = true
        }

        // Updated here so later refreshes, copies and captures use the ID of the record last
        // bound.
        deviceId = record.deviceId
        nameText.text = BusinessKit.getDeviceDisplayName(record)
        idText.text = "ID ${record.deviceId}"
        remainTimeText.text = BusinessKit.formatDuration(record.remainTime)

        val countryMapping =
            BusinessKit.parseArea(record.area, null)
        // An unknown area hides the label with INVISIBLE, so it keeps its space in the layout.
        if (countryMapping != null) {
            areaText.visibility = View.VISIBLE
            areaText.text = AreaNames.displayName(countryMapping)
        } else {
            areaText.visibility = View.INVISIBLE
        }
        val deviceInfo = ServiceLocator.getStrategyCompatServer()
            .getDeviceInfoByCardType(record.cardType)
        if (deviceInfo != null) {
            osText.text = deviceInfo.os
        }

        // Maintenance notice: an empty maintainInfo falls back to the default tip with its
        // newlines replaced by spaces, so it fits one line.
        if (record.isSysMaintainComing) {
            mBinding.button13.visibility = View.VISIBLE
            val text =
                if (TextUtils.isEmpty(record.maintainInfo)) getString(com.ld.common.R.string.tips_device_maintenance_coming).replace(
                    Regex("\\n"),
                    " "
                ) else record.maintainInfo
            mBinding.button13.text = text
        } else if (mBinding.button13.visibility != View.GONE) {
            mBinding.button13.visibility = View.GONE
        }

        // Load image
        if (record.isRestarting) {
            // The states are checked in a fixed order and the first match wins, so a record that
            // is both restarting and faulting shows the restart overlay and texts.
            IconLoader.load(this, R.mipmap.bg_restart, screenView)
            statusText.text = getString(com.ld.common.R.string.device_restart_status)
            subStatusText.text = getString(com.ld.common.R.string.device_restart_timeout_status)
            statusText.setVisibility(View.VISIBLE)
            subStatusText.setVisibility(View.VISIBLE)
        } else if (record.isResetting) {
            IconLoader.load(this, R.mipmap.bg_restart, screenView)
            statusText.text = getString(com.ld.common.R.string.device_reset_status)
            subStatusText.text = getString(com.ld.common.R.string.device_reset_timeout_status)
            statusText.setVisibility(View.VISIBLE)
            subStatusText.setVisibility(View.VISIBLE)
        } else if (record.isDataRecovering) {
            IconLoader.load(this, R.mipmap.bg_restore, screenView)
            statusText.text = getString(com.ld.common.R.string.device_optimize_status)
            subStatusText.text = getString(com.ld.common.R.string.device_optimize_timeout_status)
            statusText.setVisibility(View.VISIBLE)
            subStatusText.setVisibility(View.VISIBLE)
        } else if (record.isSysMaintaining) {
            IconLoader.load(this, R.mipmap.bg_maintain, screenView)
            statusText.text = getString(com.ld.common.R.string.device_maintain_status)
            subStatusText.text = getString(com.ld.common.R.string.device_notice_facebook_status)
            statusText.setVisibility(View.VISIBLE)
            subStatusText.setVisibility(View.VISIBLE)
        } else if (record.isFaulting) {
            IconLoader.load(this, R.mipmap.bg_fault, screenView)
            statusText.text =
                getString(com.ld.common.R.string.device_device_fail_notice_facebook_status)
            subStatusText.text =
                getString(com.ld.common.R.string.device_device_fail_sub_notice_facebook_status)
            statusText.setVisibility(View.VISIBLE)
            subStatusText.setVisibility(View.VISIBLE)
        } else {
            // Normal state: hide both status texts and let the caller load the image or start a
            // capture.
            statusText.setVisibility(View.GONE)
            subStatusText.setVisibility(View.GONE)
            function.invoke()
        }
        //判断是否展示共享我的或转借给他人展示
        currentRecord?.let {
            // The badge reads currentRecord rather than the record parameter; both callers set
            // currentRecord to that record before binding.
            val useStatus = it.useStatus
            //已授权
            if (DeviceGroupChecker.isAuthorized(useStatus)) {
                // Authorized devices get the green badge with the authorize label.
                shareLayout.visibility = View.VISIBLE
                shareIcon.setImageResource(R.mipmap.ic_share_with_friends_new)
                shareLayout.helper.setCornerRadiusTopLeft(10f)
                shareLayout.helper.setBackgroundColorNormal(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        com.ld.common.R.color.color_37D087
                    )
                )
                authorizeText.text = getString(com.ld.common.R.string.auth_authorize)
            } else {
                val lenderUid = it.lenderUid
                //他人借来
                if (DeviceGroupChecker.isGroupDevice(groupId, lenderUid)) {
                    // A group device, per groupId and lenderUid, gets the orange badge with the
                    // authorized label.
                    shareLayout.visibility = View.VISIBLE
                    shareLayout.helper.setCornerRadiusTopLeft(10f)
                    shareIcon.setImageResource(R.mipmap.ic_share_with_me_new)
                    shareLayout.helper.setBackgroundColorNormal(
                        ContextCompat.getColor(
                            BaseApplication.getInstance(),
                            com.ld.common.R.color.color_FF9C40
                        )
                    )
                    authorizeText.text = getString(com.ld.common.R.string.auth_authorized)
                } else {
                    shareLayout.visibility = View.GONE

                }
            }
        } ?: run {
            // No current record hides the badge.
            shareLayout.visibility = View.GONE
        }
        val helper: RTextViewHelper = rootText.helper
        if (record.isRoot) {
            helper.setIconNormalTop(ContextCompat.getDrawable(this, com.ld.common.R.drawable.ic_discovery_root_on))
        } else {
            helper.setIconNormalTop(
                ContextCompat.getDrawable(this, com.ld.common.R.drawable.ic_discovery_root_off)
            )
        }
    }

    // Handles every click in two passes: first a "device_preview" tracking event, then the action
    // for the view ID. Tracking failures are logged and never block the action.
    fun onViewClicked(view: View) {
        val id = view.id
        // Entering the device, from the button or the image, is tracked with view_id
        // "enter_device".
        if (id == R.id.into_device || id == R.id.img) {
            val record = currentRecord
            runCatching {
                if (record != null) {
                    DeviceTrack.previewDevice = record
                }
                val json = JSONObject()
                DeviceTrack.addPreviewRefs(json)
                json.put("trace_id", PageTrackStore.traceId("device_runtime"))
                json.put("obj", DeviceTrack.buildDeviceProps(DeviceTrack.previewDevice))
                json.put("view_id", "enter_device")
                Tracker.trackClick("device_preview", json)
                PageTrackStore.setPageTag("enter_device")
            }.onFailure {
                DeviceTrack.logTrackError("previewEnterDevice", it)
            }
        } else {
            // Maps each tool button to its tracking name; IDs not listed, such as root, are not
            // tracked.
            val viewId: String? = when (id) {
                R.id.back -> "back"
                R.id.renew -> "renew"
                R.id.change_name -> "edit_remark"
                R.id.restart -> "restart"
                R.id.reset -> "factory_reset"
                R.id.upload -> "upload"
                R.id.replace_device -> "replace"
                R.id.authorize_manage -> "share"
                R.id.screenshot -> "screenshot"
                R.id.refresh -> "refresh"
                R.id.line_copy -> "copy_device_id"
                else -> null
            }
            if (viewId != null) {
                val record = currentRecord
                if (viewId.length != 0) {
                    runCatching {
                        if (record != null) {
                            DeviceTrack.previewDevice = record
                        }
                        val json = JSONObject()
                        DeviceTrack.addPreviewRefs(json)
                        json.put("trace_id", PageTrackStore.traceId("device_runtime"))
                        json.put("obj", DeviceTrack.buildDeviceProps(DeviceTrack.previewDevice))
                        json.put("view_id", viewId)
                        Tracker.trackClick("device_preview", json)
                        PageTrackStore.setPageTag(viewId)
                    }.onFailure {
                        DeviceTrack.logTrackError("previewTool", it)
                    }
                }
            }
        }

        // Action dispatch. into_device and img skip the middle branch and reach the final else,
        // which opens the device.
        if (id == R.id.back) {
            finishAfterTransition()
        } else if (id == R.id.restart) {
            showRestartOrResetDialog(true)
        } else if (id == R.id.reset) {
            showRestartOrResetDialog(false)
        } else if (id == R.id.replace_device) {
            val record = currentRecord
            if (record != null) {
                val replace = com.ld.common.R.string.replace
                // Replace is allowed only when neither the use status nor the group forbids the
                // lowercase "replace" string and the activity is not finishing; a device under
                // maintenance gets a toast instead.
                if (!DeviceGroupChecker.isStatusForbidden(
                        record.useStatus,
                        getString(replace).lowercase(Locale.getDefault())
                    ) && !DeviceGroupChecker.isGroupForbidden(
                        groupId,
                        getString(replace).lowercase(Locale.getDefault())
                    ) && !isFinishing
                ) {
                    val record2 = currentRecord
                    if (record2 != null) {
                        if (record2.isSysMaintaining) {
                            showToast(com.ld.common.R.string.toast_system_maintenance)
                        } else {
                            AdjustTracker.trackPlain("click_\u8be6\u60c5\u66f4\u6362\u8bbe\u5907")
                            LauncherArouterHelper.launcherChangeDevice(1, currentRecord)
                        }
                    }
                }
            }
        } else if (id == R.id.renew) {
            val record3 = currentRecord
            if (record3 != null) {
                // Logs the card type, device ID and area before opening the renew page.
                ServiceLocator.logBusinessLdap(
                    "renew-flow >>> PreViewActivity \u8df3\u8f6c\u7eed\u8d39\u9875, cardType=" + record3.cardType +
                            ", deviceId=" + record3.deviceId +
                            ", area=" + record3.area
                )
                // RenewActivity receives the card type, the single ID as a string and a
                // one-element parcelable list holding this record.
                val list = ArrayList<PhoneRsp.RecordsBean>()
                list.add(record3)
                val cardType = record3.cardType
                val ids = record3.deviceId.toString()
                val intent =
                    Intent(this@PreViewActivity, RenewActivity::class.java)
                intent.putExtra("cardType", cardType)
                intent.putExtra("ids", ids)
                intent.putParcelableArrayListExtra("phoneBeanList", list)
                startActivity(intent)
            }
        } else if (id == R.id.change_name) {
            if (!isFinishing) {
                val modifyRemark = com.ld.common.R.string.modify_remark
                if (!DeviceGroupChecker.isGroupForbidden(
                        groupId,
                        getString(modifyRemark).lowercase(Locale.getDefault())
                    )
                ) {
                    val customEditTextDialog =
                        CustomEditTextDialog(this@PreViewActivity)
                    // An empty current name shows a hint in the dialog; otherwise the name is used
                    // as the initial text.
                    if (TextUtils.isEmpty(nameText.getText().toString())) {
                        customEditTextDialog.hintText = getString(com.ld.common.R.string.tip_input_remark)
                    } else {
                        customEditTextDialog.initialText = nameText.getText().toString()
                    }
                    customEditTextDialog.titleText = getString(modifyRemark)
                    customEditTextDialog.sureListener =
                        RemarkConfirmListener(
                            this@PreViewActivity,
                            customEditTextDialog
                        )
                    customEditTextDialog.show()
                }
            }
        } else if (id == R.id.screenshot) {
            if (currentRecord != null) {
                val size = Size()
                size.width = 720
                size.height = 1280
                // Above API 32 the capture starts at once with quality 100; on older versions it
                // first asks for WRITE_EXTERNAL_STORAGE and captures only if that is granted. In
                // both cases only records for which isLDYun() is true are captured.
                if (Build.VERSION.SDK_INT > 32) {
                    if (currentRecord!!.isLDYun()) {
                        startScreenCapture(
                            true,
                            currentRecord!!,
                            100,
                            size
                        )
                    }
                } else {
                    val permissions = RxPermissions(this)
                    addDisposable3(
                        permissions
                            .request("android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe { granted ->
                                if (granted && currentRecord!!.isLDYun()) {
                                    startScreenCapture(true, currentRecord!!, 100, size)
                                }
                            }
                    )
                }
            }
        } else if (id != R.id.into_device && id != R.id.img) {
            // Refresh needs a login. It shares ClickDebounce.lastClickTime with other users of
            // that field and ignores clicks less than 500 ms after the last accepted one: with a
            // click accepted at 1000 ms, a click at 1300 ms is dropped and one at 1500 ms goes
            // through.
            if (id == R.id.refresh) {
                if (LoginManager2.getInstance().isLogged()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - ClickDebounce.lastClickTime >= 500L) {
                        ClickDebounce.lastClickTime = currentTimeMillis
                        loadDeviceInfo()
                    }
                } else {
                    LauncherArouterHelper.launchLogin()
                }
            } else if (id == R.id.authorize_manage) {
                // Authorized devices open the lend list, group devices the borrow list, and any
                // other device opens the share page for this record.
                val record6 = currentRecord
                if (record6 != null) {
                    if (DeviceGroupChecker.isAuthorized(record6.useStatus)) {
                        LauncherArouterHelper.launcherAuthorizeRecord(
                            DeviceApiConfig.lendListUrl
                        )
                    } else {
                        val lender = record6.lenderUid
                        if (DeviceGroupChecker.isGroupDevice(groupId, lender)) {
                            LauncherArouterHelper.launcherAuthorizeRecord(
                                DeviceApiConfig.borrowListUrl
                            )
                        } else {
                            LauncherArouterHelper.launcherObdeZaShare(record6)
                        }
                    }
                }
            } else if (id == R.id.line_copy) {
                // Copies deviceId, the ID set by the last bind, as plain digits.
                ClipboardUtils.copyText(this, deviceId.toString())
            } else if (id == R.id.root) {
                val record = currentRecord
                if (record != null) {
                    LauncherArouterHelper.launcherMulOperation(
                        DeviceApiConfig.modeHigh,
                        DeviceApiConfig.errorCode,
                        record.deviceId
                    )
                }
            } else if (id == R.id.upload) {
                LauncherArouterHelper.launcherCloudDisk()
            }
        } else {
            val record7 = currentRecord
            if (record7 != null) {
                // Opening the device requires remaining time above zero and a use status other
                // than 0; otherwise a failure toast is shown, event code 11 is sent with value 0
                // and the page closes.
                if (record7.remainTime > 0L && record7.useStatus != 0) {
                    // Running devices open the preview only when isLDYun() is true; any other
                    // running device does nothing. Non-running states each get their own message.
                    if (record7.isRunning) {
                        if (record7.isLDYun()) {
                            LauncherArouterHelper.launchObdeZaForPreview(
                                this,
                                record7.phoneId,
                                record7
                            )
                        }
                    } else if (record7.isResetting) {
                        showToast(getString(com.ld.common.R.string.toast_factory_reset1))
                    } else if (record7.isRestarting) {
                        showToast(getString(com.ld.common.R.string.toast_device_restart))
                    } else if (record7.isDataRecovering) {
                        // Data recovery shows a confirm-only dialog whose right button uses
                        // ModeClickListener(1).
                        val selectDialog2 = SelectDialog(false, true)
                        selectDialog2.title = getString(com.ld.common.R.string.tip)
                        selectDialog2.content = getString(com.ld.common.R.string.tip_data_recovering)
                        selectDialog2.rightText = getString(com.ld.common.R.string.confirm)
                        selectDialog2.rightClickListener = ModeClickListener(1)
                        selectDialog2.show(supportFragmentManager, TAG)
                    } else if (record7.isSysMaintaining) {
                        showToast(getString(com.ld.common.R.string.tip_system_maintenance))
                    } else if (record7.isFaulting) {
                        showToast(getString(com.ld.common.R.string.toast_device_fault))
                    } else {
                        showToast(getString(com.ld.common.R.string.toast_device_abnormal))
                    }
                } else {
                    showToast(getString(com.ld.common.R.string.toast_device_failure))
                    EventCenter.getInstance().send(11, 0)
                    finish()
                }
            }
        }
    }


    /**
     * 显示重启或重置的对话框
     *
     * @param isRestart 是否是重启, true : 重启, false : 重置
     */
    fun showRestartOrResetDialog(isRestart: Boolean) {
        // Does nothing while finishing. With no record it shows the restart or reset failure
        // toast. A device that is resetting, restarting, recovering or under maintenance gets that
        // state's toast, checked in that order, and no dialog.
        if (isFinishing) {
            return
        }
        val record = currentRecord ?: run {
            if (isRestart) {
                showToast(getString(com.ld.common.R.string.toast_restart_failed))
            } else {
                showToast(getString(com.ld.common.R.string.toast_reset_failed))
            }
            return
        }

        if (record.isResetting) { //当前重置中
            showToast(getString(com.ld.common.R.string.toast_factory_reset1))
            return
        }
        if (record.isRestarting) { //当前重启中
            showToast(getString(com.ld.common.R.string.toast_device_restart))
            return
        }
        if (record.isDataRecovering) {
            showToast(getString(com.ld.common.R.string.toast_reoptimizing))
            return
        }
        if (record.isSysMaintaining) { //当前在系统维护中
            showToast(getString(com.ld.common.R.string.tip_system_maintenance))
            return
        }

        // Confirmation dialog with cancel and confirm. The text and the confirm handling depend on
        // isRestart.
        val selectDialog = SelectDialog()
        selectDialog.showIcon = false
        selectDialog.title = getString(com.ld.common.R.string.tip)
        selectDialog.content = getString(if (isRestart) com.ld.common.R.string.yun_phone_restart_tips else com.ld.common.R.string.yun_phone_reset_tips)
        selectDialog.rightText = getString(com.ld.common.R.string.confirm)
        selectDialog.leftText = getString(com.ld.common.R.string.cancel)

        // Reset only: the dialog stays open after the right button is pressed and runs a countdown
        // of 5100 ms.
        if (!isRestart) {
            selectDialog.dismissOnRightClick = false
            selectDialog.countDownMillis = 5100L //重置对话框 默认显示5秒
        }
        // DeleteConfirmClickListener gets this activity, the dialog and the restart flag to carry
        // out the chosen action.
        selectDialog.rightClickListener =
            DeleteConfirmClickListener(
                this,
                selectDialog,
                isRestart
            )
        selectDialog.show(supportFragmentManager, TAG)
    }

    /**
     * 截图结果回调, 保存截图或刷新预览图
     */
    class ScreenshotCallback : SmileCallback<ByteArray> {

        /**
         * True for user-requested captures, which are saved as files; false for preview refreshes,
         * which are drawn into imageView.
         */
        var save = false

        var loadingLayout: WeakReference<FrameLayout>? = null

        var imageView: WeakReference<ImageView>? = null

        var activityRef: WeakReference<Activity>? = null

        /**
         * Device ID used as the file name prefix of saved screenshots.
         */
        var initVar = 0

        /**
         * Handles a capture result on four paths: saved file, drawn preview, save failure and
         * preview failure. Each path stops silently once its weak reference has been cleared.
         */
        override fun done(bytes: ByteArray?, error: Throwable?) {
            val layoutRef = loadingLayout
            val save = save
            val activityRef = activityRef
            if (error == null) {
                if (save) {
                    val context = activityRef!!.get()
                    // A save with non-empty bytes writes a file named
                    // "<initVar>_<yyyyMMddHHmmss>.png", for example device 123 gives "123_"
                    // followed by 14 digits and ".png", on an IO thread; empty or null bytes show
                    // a failure toast.
                    if (bytes != null && bytes.size != 0) {
                        if (context != null) {
                            // Uses the default locale, since no Locale is passed.
                            val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                            val format = simpleDateFormat.format(Date())
                            val appContext = context.applicationContext
                            val sb = StringBuilder()
                            sb.append(initVar)
                            sb.append("_")
                            sb.append(format)
                            sb.append(".png")
                            ThreadUtils.executeByIo(SaveScreenshotTask(appContext, bytes, sb.toString()))
                            return
                        }
                    } else if (context != null) {
                        ToastUtils2.show(context.getString(com.ld.common.R.string.toast_screenshot_failed1))
                        return
                    }
                } else {
                    // Preview path: stops the rotation, shows the view, hides the loading layout
                    // and decodes the bytes into the view, with the round error drawable as
                    // fallback.
                    val view = imageView!!.get()
                    if (view != null) {
                        view.clearAnimation()
                        view.invalidate()
                        view.visibility = View.VISIBLE
                        if (layoutRef!!.get() != null) {
                            layoutRef.get()!!.visibility = View.GONE
                        }
                        HWFactory.setImage(
                            activityRef!!.get(),
                            bytes,
                            view,
                            com.ld.common.R.drawable.bg_phone_error_round_preview
                        )
                        return
                    }
                }
            } else {
                // On error, a save shows the failure text followed by the error message, while a
                // preview refresh hides the loading layout and shows the request-too-frequent
                // toast.
                val context = activityRef!!.get()
                if (context != null) {
                    if (save) {
                        ToastUtils2.show(
                            context.getString(com.ld.common.R.string.toast_screenshot_failed2) + error.message
                        )
                        return
                    }
                    layoutRef?.get()?.visibility = View.GONE
                    ToastUtils2.show(context.getString(com.ld.common.R.string.toast_request_frequently))
                    return
                }
            }
        }
    }

    // DEFAULT_INDEX is 0 and, through @JvmField, is visible to Java as a static field.
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
