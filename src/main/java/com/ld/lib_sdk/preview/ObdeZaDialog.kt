/*
 * Shows one cloud phone as a floating dialog: it binds a Device and a RealPlayParam, builds a
 * ControllerCoordinator once the view, device and parameters all exist, and hands playback, input,
 * rotation and group sync to that coordinator. Settings go in through Config or the setters, are
 * mirrored into the fragment arguments while the fragment is not yet added, and are read back in
 * onCreate, so a recreated dialog gets the same setup. Stream and device events come back through
 * two callback objects and are passed on to an optional Listener. Screen size and rotation reports
 * feed configureFixedWindow, which sizes the window, the player container and the scaled virtual
 * keys.
 */
package com.ld.lib_sdk.preview

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.QueryScreenCallback
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Rotation
import com.ld.cloudsdk.entity.Size
import com.ld.cloudsdk.entity.StreamVideoInfo
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.lib_sdk.R
import com.ld.lib_sdk.controller.ControllerCoordinator
import com.ld.lib_sdk.controller.DeviceEventCallbacks
import com.ld.lib_sdk.controller.DeviceEventHost
import com.ld.lib_sdk.controller.DeviceMediaCallbacks
import com.ld.lib_sdk.controller.DeviceMediaHost
import com.ld.lib_sdk.controller.DeviceRotationHost
import com.ld.lib_sdk.controller.RotationMode
import com.ld.lib_sdk.controller.UsesDeviceGroup
import com.ld.lib_sdk.controller.UsesDeviceInput
import com.ld.lib_sdk.device.DeviceGroupController
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.lib_sdk.utils.TextCopyUtils

/**
 * 单台云手机的弹窗预览组件。
 *
 * 控制、按键、触摸和视频处理委托给控制器协调器。
 */
open class ObdeZaDialog : DialogFragment(),
    DeviceMediaHost,
    UsesDeviceInput,
    DeviceEventHost,
    DeviceRotationHost,
    UsesDeviceGroup {

    /**
     * Keys for fragment arguments and saved state, window sizes in dp, and the screen size used
     * before the device reports its own.
     */
    companion object {
        private const val TAG = "ObdeZaDialog"
        private const val ARG_DEVICE_ID = "device_id"
        private const val ARG_USE_LOCAL_KEYBOARD = "use_local_keyboard"
        private const val ARG_DISMISS_ON_TOUCH_OUTSIDE = "dismiss_on_touch_outside"
        private const val ARG_ROTATION_MODE = "rotation_mode"
        private const val ARG_FIXED_ROTATION = "fixed_rotation"
        private const val ARG_VIRTUAL_KEY_LAYOUT = "virtual_key_layout"
        private const val ARG_VIRTUAL_KEY_TASK = "virtual_key_task"
        private const val ARG_VIRTUAL_KEY_HOME = "virtual_key_home"
        private const val ARG_VIRTUAL_KEY_BACK = "virtual_key_back"
        private const val PORTRAIT_WIDTH_DP = 360
        private const val LANDSCAPE_WIDTH_DP = 640
        private const val WINDOW_EDGE_MARGIN_DP = 16
        private const val FRAME_INSET_DP = 10
        private const val STATE_REAL_PLAY_PARAM = "real_play_param"
        private const val STATE_GROUP_SYNC_ENABLED = "group_sync_enabled"
        private const val STATE_CAPTURE_SIZE = "capture_size"
        private const val STATE_CLIENT_SIZE = "client_size"
        private const val STATE_WIDTH = "width"
        private const val STATE_HEIGHT = "height"
        /**
         * 9 by 16 gives the player a portrait aspect before any queryScreen or onScreenChanged
         * result arrives.
         */
        private const val DEFAULT_SCREEN_WIDTH = 9
        private const val DEFAULT_SCREEN_HEIGHT = 16

        /**
         * Applies the config first, then the play parameters, then the device. The view does not
         * exist yet, so none of these calls can build controllers; they only fill fields and
         * arguments.
         */
        @JvmStatic
        fun newInstance(device: Device, config: Config, realPlayParam: RealPlayParam): ObdeZaDialog {
            return ObdeZaDialog().apply {
                applyConfig(config)
                setRealPlayParam(realPlayParam)
                bindDevice(device)
            }
        }

        /**
         * 在同一个 Fragment 管理器中显示或复用弹窗。
         *
         * 当管理器中已有同标签的 ObdeZaDialog 实例时，
         * 复用该实例，绑定设备并应用配置和播放参数。
         */
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            device: Device,
            config: Config,
            realPlayParam: RealPlayParam,
        ): ObdeZaDialog {
            // The fragment is found by the fixed tag, so a manager holds at most one dialog shown
            // through this method. bindDevice returns early once a device is bound, so a reused
            // dialog keeps its first device even when a different one is passed.
            val existing = fragmentManager.findFragmentByTag(TAG) as? ObdeZaDialog
            if (existing != null) {
                existing.bindDevice(device)
                existing.applyConfig(config)
                existing.setRealPlayParam(realPlayParam)
                return existing
            }
            // No dialog with this tag exists yet, so a new one is created and shown under the tag
            // that later calls look up.
            return newInstance(device, config, realPlayParam).also { dialog ->
                dialog.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * A data class, so applyConfig can compare a new config with the current one by value and skip
     * the work when they are equal.
     */
    data class Config(
        val useLocalKeyboard: Boolean = true,
        val dismissOnTouchOutside: Boolean = true,
        val rotationMode: RotationMode = RotationMode.AUTO,
        val fixedRotation: Int = 0,
        val virtualKeyLayoutResId: Int = 0,
        val taskKeyViewId: Int = 0,
        val homeKeyViewId: Int = 0,
        val backKeyViewId: Int = 0,
    ) {
        /**
         * Collects the same values as Config and checks them once in build; calling the Config
         * constructor directly skips these checks, and applyConfig repeats them.
         */
        class Builder {
            private var useLocalKeyboard = true
            private var dismissOnTouchOutside = true
            private var rotationMode = RotationMode.AUTO
            private var fixedRotation = 0
            private var virtualKeyLayoutResId = 0
            private var taskKeyViewId = 0
            private var homeKeyViewId = 0
            private var backKeyViewId = 0

            fun useLocalKeyboard(enabled: Boolean) = apply { useLocalKeyboard = enabled }

            fun dismissOnTouchOutside(enabled: Boolean) = apply { dismissOnTouchOutside = enabled }

            /**
             * fixedRotation defaults to 0 when only the mode is given; Java callers get both
             * overloads through JvmOverloads.
             */
            @JvmOverloads
            fun rotationMode(mode: RotationMode, fixedRotation: Int = 0) = apply {
                rotationMode = mode
                this.fixedRotation = fixedRotation
            }

            fun virtualKeys(
                layoutResId: Int,
                taskViewId: Int,
                homeViewId: Int,
                backViewId: Int,
            ) = apply {
                virtualKeyLayoutResId = layoutResId
                taskKeyViewId = taskViewId
                homeKeyViewId = homeViewId
                backKeyViewId = backViewId
            }

            /**
             * Rotation must be a quarter-turn index from 0 to 3, so 4 or -1 throws
             * IllegalArgumentException.
             */
            fun build(): Config {
                require(fixedRotation in 0..3) {
                    "fixed rotation must be a RotationAngle value"
                }
                // A layout ID of 0 means no virtual keys, and then the view IDs may stay 0. With a
                // layout, all three IDs must be set: layout 5 with IDs 7, 8, 0 fails.
                require(virtualKeyLayoutResId == 0 || (taskKeyViewId != 0 && homeKeyViewId != 0 && backKeyViewId != 0)) {
                    "task, home and back view IDs are required"
                }
                return Config(
                    useLocalKeyboard = useLocalKeyboard,
                    dismissOnTouchOutside = dismissOnTouchOutside,
                    rotationMode = rotationMode,
                    fixedRotation = fixedRotation,
                    virtualKeyLayoutResId = virtualKeyLayoutResId,
                    taskKeyViewId = taskKeyViewId,
                    homeKeyViewId = homeKeyViewId,
                    backKeyViewId = backKeyViewId,
                )
            }
        }
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the events it needs.
     */
    open class Listener {
        open fun onStreamReady() = Unit
        open fun onStreamError(code: Long, message: String?) = Unit
        open fun onStreamStatus(code: Long, message: String?) = Unit
        open fun onVideoInfoChange(info: StreamVideoInfo) = Unit
        open fun onDeviceReady() = Unit
        open fun onDeviceError(code: Long, message: String?) = Unit
        open fun onDeviceStatus(status: Long, message: String?) = Unit
        open fun onGroupSyncChanged(enabled: Boolean) = Unit
        open fun onScreenChanged(width: Int, height: Int) = Unit
        open fun onOrientationChanged(rotation: Int) = Unit
        open fun onClipboardChanged(clipData: ClipData) = Unit
        open fun onRecordStart(deviceHandle: Long, start: RecordStart) = Unit
        open fun onRecordStop(deviceHandle: Long, stop: RecordStop) = Unit
        open fun onCameraStart(deviceHandle: Long, start: CameraStart) = Unit
        open fun onCameraStop(deviceHandle: Long, stop: CameraStop) = Unit
        open fun onKickOut(kickOut: KickOut) = Unit
        open fun onServerPushMessage(json: String) = Unit
        open fun onNetStatistic(statistic: NetStatistic) = Unit
        open fun onFrameRate(statistic: FrameRateStatistic) = Unit
        open fun onNoOperation() = Unit
        open fun onNetworkStuck() = Unit
        open fun onClosed() = Unit
    }

    /**
     * onBack returns true to consume the back press; the default lets it pass through to the
     * coordinator.
     */
    open class BackInterceptor {
        open fun onBack(): Boolean = false
    }

    /**
     * Fields below either hold views that are cleared in onDestroyView or settings that outlive
     * the view, so a rebuilt coordinator can be set up again from them.
     */
    private var deviceId: String? = null
    private var realPlayParam: RealPlayParam? = null
    private var playerView: AVPlayerView? = null
    private var playerContainer: FrameLayout? = null
    private var loadingView: ProgressBar? = null
    private var statusView: TextView? = null
    private var virtualKeyContainer: FrameLayout? = null
    private var virtualKeyView: View? = null
    /**
     * Height of the virtual key view as measured at the portrait base width, before any scaling; 0
     * when there are no keys or they are not yet measured.
     */
    private var virtualKeyBaseHeight = 0
    private var virtualKeyLayoutResId = 0
    private var taskKeyViewId = 0
    private var homeKeyViewId = 0
    private var backKeyViewId = 0
    /**
     * Last positive size reported by the device, used with deviceRotation to compute the preview
     * geometry.
     */
    private var deviceScreenWidth = DEFAULT_SCREEN_WIDTH
    private var deviceScreenHeight = DEFAULT_SCREEN_HEIGHT
    /**
     * Quarter-turn index from 0 to 3; 1 and 3 count as landscape.
     */
    private var deviceRotation = 0
    /**
     * Number of retries in a row that scheduleDeviceRestore has done; it stops at 10 and is reset
     * only when a device is found.
     */
    private var restoreAttempt = 0
    private var useLocalKeyboard = true
    private var dismissOnTouchOutside = true
    /**
     * Remembers a pause requested through pausePreviewPlayback so that a coordinator built later
     * starts paused as well.
     */
    private var isPreviewPlaybackPaused = false
    private var controllerCoordinator: ControllerCoordinator? = null
    private var device: Device? = null
    private var config = Config()
    private var eventListener: Listener? = null
    private var backInterceptor: BackInterceptor? = null
    /**
     * Set when the interceptor consumed a back ACTION_DOWN, so the ACTION_UP of the same press is
     * swallowed too.
     */
    private var backEventIntercepted = false
    /**
     * Kept here, as are the sync flag and the group callbacks below, so they can be passed to a
     * coordinator that does not exist yet when they are set.
     */
    private var groupFollowerDeviceIds: Set<String> = emptySet()
    private var groupSyncEnabled = true
    private var groupOperationSuccessCallback: DeviceGroupController.OperationSuccessCallback? = null
    private var groupCallbacks: DeviceGroupController.Callbacks? = null

    /**
     * Subclasses may return another layout, but it must contain the preview_player,
     * preview_player_container, preview_loading, preview_status and preview_virtual_keys IDs
     * looked up in onViewCreated.
     */
    open fun getPreviewLayoutResId(): Int {
        return R.layout.dialog_device_preview
    }

    open fun onPreviewViewCreated(view: View) = Unit

    open fun onPreviewViewDestroying() = Unit

    /**
     * 弹窗窗口可用时调用，默认按预览尺寸配置窗口。
     */
    open fun onPreviewWindowReady(window: Window) {
        configureFixedWindow(window)
    }

    /**
     * 设备旋转或分辨率变化后调用。
     * 子类可通过 previewPlayerContainer 调整播放容器和虚拟按键尺寸。
     */
    open fun onPreviewGeometryChanged(width: Int, height: Int, rotation: Int) {
        dialog?.window?.let { configureFixedWindow(it) }
    }

    /** 虚拟按键完成测量或被移除后调用。 */
    open fun onPreviewVirtualKeyMeasured() {
        dialog?.window?.let { configureFixedWindow(it) }
    }

    /**
     * These accessors return null before onViewCreated and after onDestroyView.
     */
    fun getPreviewPlayerContainer(): FrameLayout? = playerContainer

    fun getPreviewVirtualKeyContainer(): FrameLayout? = virtualKeyContainer

    fun getPreviewVirtualKeyView(): View? = virtualKeyView

    fun getPreviewVirtualKeyBaseHeight(): Int = virtualKeyBaseHeight

    /**
     * Rotation 1 and 3 are quarter turns, so the device is on its side; 0 and 2 are portrait.
     */
    fun isLandscape(rotation: Int): Boolean {
        return rotation == 1 || rotation == 3
    }

    fun getPreviewDeviceRotation(): Int = deviceRotation

    open fun portraitWidthDp(): Int = PORTRAIT_WIDTH_DP

    open fun landscapeWidthDp(): Int = LANDSCAPE_WIDTH_DP

    /** 组同步状态变化后调用。 */
    open fun onGroupSyncStateChanged(enabled: Boolean) = Unit

    /**
     * A getter rather than an initializer, so the callback object is read when the coordinator
     * asks for it, even though its field is declared below.
     */
    override val deviceEventCallbacks: DeviceEventCallbacks get() = eventControllerCallbacks

    override val deviceMediaCallbacks: DeviceMediaCallbacks get() = mediaControllerCallbacks

    /**
     * Turns stream events into loading and status text on screen and passes most of them on to the
     * listener; onStarting, onFirstVideoFrame and onOperationFailed only change the status and are
     * not passed on.
     */
    private val mediaControllerCallbacks = object : DeviceMediaCallbacks() {
        override fun onStarting() {
            showStatus(getString(R.string.lib_sdk_preview_loading), true)
        }

        // Rotation is applied again once the stream is ready, and the local clipboard is pushed to
        // the device so both sides start with the same text.
        override fun onStreamReady() {
            applyPlayerRotation()
            TextCopyUtils.sendClipDataToObdeZa(context, device)
            eventListener?.onStreamReady()
        }

        override fun onStreamError(code: Long, message: String?) {
            showStatus(message ?: getString(R.string.lib_sdk_preview_request_failed), false)
            eventListener?.onStreamError(code, message)
        }

        // The first frame clears the loading indicator and any status text that was shown while
        // the stream started.
        override fun onFirstVideoFrame() {
            applyPlayerRotation()
            showStatus(null, false)
        }

        override fun onStreamStatus(code: Long, message: String?) {
            eventListener?.onStreamStatus(code, message)
        }

        override fun onVideoInfoChange(info: StreamVideoInfo) {
            eventListener?.onVideoInfoChange(info)
        }

        // Shows the generic failure text with the numeric code appended, for example "... (-3)"
        // when the code is -3.
        override fun onOperationFailed(operation: String, code: Long) {
            showStatus("${getString(R.string.lib_sdk_preview_request_failed)} ($code)", false)
        }

        override fun onNetStatistic(statistic: NetStatistic) {
            eventListener?.onNetStatistic(statistic)
        }

        override fun onFrameRate(statistic: FrameRateStatistic) {
            eventListener?.onFrameRate(statistic)
        }

        override fun onNoOperation() {
            eventListener?.onNoOperation()
        }

        override fun onNetworkStuck() {
            eventListener?.onNetworkStuck()
        }
    }

    /**
     * Device events: a screen size change updates the geometry before the listener hears of it,
     * and text on the device clipboard is copied to the local clipboard.
     */
    private val eventControllerCallbacks = object : DeviceEventCallbacks() {
        override fun onDeviceReady() {
            eventListener?.onDeviceReady()
        }

        override fun onDeviceError(code: Long, message: String?) {
            handleDeviceError(code, message)
        }

        override fun onDeviceStatus(status: Long, message: String?) {
            eventListener?.onDeviceStatus(status, message)
        }

        override fun onScreenChanged(width: Int, height: Int) {
            updateDeviceScreenSize(width, height)
            eventListener?.onScreenChanged(width, height)
        }

        override fun onOrientationChanged(rotation: Int) {
            eventListener?.onOrientationChanged(rotation)
        }

        override fun onClipboardChanged(clipData: ClipData) {
            TextCopyUtils.copyTextToClipBoard(context, clipData.content)
            eventListener?.onClipboardChanged(clipData)
        }

        override fun onRecordStart(deviceHandle: Long, start: RecordStart) {
            eventListener?.onRecordStart(deviceHandle, start)
        }

        override fun onRecordStop(deviceHandle: Long, stop: RecordStop) {
            eventListener?.onRecordStop(deviceHandle, stop)
        }

        override fun onCameraStart(deviceHandle: Long, start: CameraStart) {
            eventListener?.onCameraStart(deviceHandle, start)
        }

        override fun onCameraStop(deviceHandle: Long, stop: CameraStop) {
            eventListener?.onCameraStop(deviceHandle, stop)
        }

        override fun onKickOut(kickOut: KickOut) {
            handleKickOut(kickOut)
        }

        override fun onServerPushMessage(json: String) {
            eventListener?.onServerPushMessage(json)
        }
    }

    /**
     * Called by the coordinator with the rotation it decided on; values outside 0 to 3 are dropped
     * in applyDeviceRotation.
     */
    override fun onApplyDeviceRotation(rotation: Int) {
        applyDeviceRotation(rotation)
    }

    /**
     * 使用显式配置应用 UI 和控制器行为。
     *
     * 根据配置重建控制器，并同步 Fragment 参数。
     */
    internal fun applyConfig(config: Config) {
        // Repeats the Builder checks, because a Config built through its constructor skips them.
        require(config.fixedRotation in 0..3) {
            "fixed rotation must be a RotationAngle value"
        }
        require(
            config.virtualKeyLayoutResId == 0 ||
                config.taskKeyViewId != 0 &&
                config.homeKeyViewId != 0 &&
                config.backKeyViewId != 0,
        ) {
            "task, home and back view IDs are required"
        }
        // Once the fragment is added, an equal config changes nothing and is skipped. Before it is
        // added, every call is applied so the arguments are always written.
        if (isAdded && this.config == config) return
        // The coordinator is released and cleared so that initializeControllers, which returns
        // early while one exists, builds a new one from this config.
        view?.let { createdView ->
            controllerCoordinator?.release()
            controllerCoordinator = null
        }
        this.config = config
        useLocalKeyboard = config.useLocalKeyboard
        dismissOnTouchOutside = config.dismissOnTouchOutside
        dialog?.setCanceledOnTouchOutside(config.dismissOnTouchOutside)
        virtualKeyLayoutResId = config.virtualKeyLayoutResId
        taskKeyViewId = config.taskKeyViewId
        homeKeyViewId = config.homeKeyViewId
        backKeyViewId = config.backKeyViewId
        (arguments ?: Bundle().also { if (!isAdded) arguments = it })?.apply {
            putBoolean(ARG_USE_LOCAL_KEYBOARD, config.useLocalKeyboard)
            putBoolean(ARG_DISMISS_ON_TOUCH_OUTSIDE, config.dismissOnTouchOutside)
            putString(ARG_ROTATION_MODE, config.rotationMode.name)
            putInt(ARG_FIXED_ROTATION, config.fixedRotation)
            putInt(ARG_VIRTUAL_KEY_LAYOUT, config.virtualKeyLayoutResId)
            putInt(ARG_VIRTUAL_KEY_TASK, config.taskKeyViewId)
            putInt(ARG_VIRTUAL_KEY_HOME, config.homeKeyViewId)
            putInt(ARG_VIRTUAL_KEY_BACK, config.backKeyViewId)
        }
        // With a live view the keys are inflated again and controllers rebuilt; the new
        // coordinator is started only if the lifecycle has already passed onStart, since onStart
        // starts it otherwise.
        view?.let { createdView ->
            installVirtualKeys()
            initializeControllers(createdView)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                controllerCoordinator?.start(dialog?.window)
            }
        }
    }

    /**
     * 修改旋转模式并原地更新协调器，不重建控制器。
     */
    @JvmOverloads
    fun setRotationMode(mode: RotationMode, fixedRotation: Int = 0) {
        require(fixedRotation in 0..3) {
            "fixed rotation must be a RotationAngle value"
        }
        // Unlike applyConfig, only the rotation fields change and the existing coordinator is
        // updated in place.
        config = config.copy(rotationMode = mode, fixedRotation = fixedRotation)
        // After the fragment is added the arguments are not written, so a recreated dialog reads
        // the mode stored in them earlier.
        if (!isAdded) {
            arguments = (arguments ?: Bundle()).apply {
                putString(ARG_ROTATION_MODE, mode.name)
                putInt(ARG_FIXED_ROTATION, fixedRotation)
            }
        }
        // The coordinator exists only while there is a view, so without one the new mode is used
        // the next time controllers are built.
        if (view != null) {
            controllerCoordinator?.updateRotationMode(mode, fixedRotation)
        }
    }

    /**
     * 替换 RealPlayParam；控制器尚未创建时尝试初始化。
     */
    fun setRealPlayParam(realPlayParam: RealPlayParam) {
        this.realPlayParam = realPlayParam
        // A running coordinator takes the new parameters directly; no rebuild is done.
        if (controllerCoordinator != null) {
            controllerCoordinator?.updateRealPlayParam(realPlayParam)
            return
        }
        // Without a coordinator this may be the last missing input, because initializeControllers
        // returns early when realPlayParam is null.
        view?.let { createdView ->
            initializeControllers(createdView)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                controllerCoordinator?.start(dialog?.window)
            }
        }
    }

    /**
     * 重启当前播放会话。
     */
    fun restartPlayback() {
        controllerCoordinator?.restartPlayback()
    }

    /**
     * 配置是否使用本地键盘，并同步到当前控制器。
     */
    fun setUseLocalKeyboard(useLocalKeyboard: Boolean) {
        // The flag is kept in both the field and config, since initializeControllers reads the
        // field and a rebuild compares configs.
        this.useLocalKeyboard = useLocalKeyboard
        config = config.copy(useLocalKeyboard = useLocalKeyboard)
        controllerCoordinator?.setUseLocalKeyboard(useLocalKeyboard)
        if (!isAdded) {
            arguments = (arguments ?: Bundle()).apply {
                putBoolean(ARG_USE_LOCAL_KEYBOARD, useLocalKeyboard)
            }
        }
    }

    /**
     * 配置弹窗外部触摸是否取消。
     */
    fun setDismissOnTouchOutside(enabled: Boolean) {
        dismissOnTouchOutside = enabled
        config = config.copy(dismissOnTouchOutside = enabled)
        dialog?.setCanceledOnTouchOutside(enabled)
        if (!isAdded) {
            arguments = (arguments ?: Bundle()).apply {
                putBoolean(ARG_DISMISS_ON_TOUCH_OUTSIDE, enabled)
            }
        }
    }

    /**
     * Unlike Config, a layout of 0 is rejected here, so this setter cannot remove the keys; the
     * keys are removed by applying a Config with layout 0.
     */
    fun setVirtualKeyLayout(layoutResId: Int, taskKeyViewId: Int, homeKeyViewId: Int, backKeyViewId: Int) {
        require(layoutResId != 0) { "virtual key layout resource is required" }
        require(taskKeyViewId != 0 && homeKeyViewId != 0 && backKeyViewId != 0) {
            "task, home and back view IDs are required"
        }
        virtualKeyLayoutResId = layoutResId
        this.taskKeyViewId = taskKeyViewId
        this.homeKeyViewId = homeKeyViewId
        this.backKeyViewId = backKeyViewId
        config = config.copy(
            virtualKeyLayoutResId = layoutResId,
            taskKeyViewId = taskKeyViewId,
            homeKeyViewId = homeKeyViewId,
            backKeyViewId = backKeyViewId,
        )
        if (!isAdded) {
            arguments = (arguments ?: Bundle()).apply {
                putInt(ARG_VIRTUAL_KEY_LAYOUT, layoutResId)
                putInt(ARG_VIRTUAL_KEY_TASK, taskKeyViewId)
                putInt(ARG_VIRTUAL_KEY_HOME, homeKeyViewId)
                putInt(ARG_VIRTUAL_KEY_BACK, backKeyViewId)
            }
        }
        // Replaces any keys already on screen; before the view exists, onViewCreated installs them
        // from these fields.
        if (view != null) installVirtualKeys()
    }

    fun setEventListener(listener: Listener?) {
        // The old listener is told the dialog is closed for it when it is replaced, including by
        // null; passing the same listener again sends nothing.
        if (eventListener !== listener) eventListener?.onClosed()
        eventListener = listener
    }

    fun setBackInterceptor(interceptor: BackInterceptor?) {
        backInterceptor = interceptor
        // Clears a pending intercepted press so the next ACTION_UP is not swallowed by mistake.
        backEventIntercepted = false
    }

    /**
     * 启用组同步。
     */
    fun resumeGroupSync() {
        // Does nothing if sync is already on, so the hook and the listener hear only real changes;
        // pauseGroupSync works the same way in reverse.
        if (groupSyncEnabled) return
        groupSyncEnabled = true
        controllerCoordinator?.resumeGroupSync()
        onGroupSyncStateChanged(true)
        eventListener?.onGroupSyncChanged(true)
    }

    /**
     * 暂停组同步。
     */
    fun pauseGroupSync() {
        if (!groupSyncEnabled) return
        groupSyncEnabled = false
        controllerCoordinator?.pauseGroupSync()
        onGroupSyncStateChanged(false)
        eventListener?.onGroupSyncChanged(false)
    }

    /**
     * 返回组同步当前是否激活。
     */
    fun isGroupSyncEnabled(): Boolean = groupSyncEnabled

    fun updateDeviceScreenSize(width: Int, height: Int) {
        // A zero or negative width or height is ignored, so the last good size stays in use.
        if (width <= 0 || height <= 0) return
        deviceScreenWidth = width
        deviceScreenHeight = height
        onPreviewGeometryChanged(width, height, deviceRotation)
    }

    private fun sendVirtualKey(key: FunctionKey) {
        val currentDevice = device
        if (currentDevice == null) {
            BrireRiaLog.w(TAG, "virtual key ignored: device is unavailable, key=$key")
            return
        }
        // The key goes straight to the bound device first; the coordinator then sends it to the
        // group, and without a coordinator only the bound device gets it.
        val primaryResult = currentDevice.sendFunctionKey(key)
        BrireRiaLog.e(
            TAG,
            "virtual key sent to primary: key=$key, result=$primaryResult, groupKeyValue=${key.value}, " +
                "followers=$groupFollowerDeviceIds, coordinatorReady=${controllerCoordinator != null}",
        )
        controllerCoordinator?.sendGroupFunctionKey(key)
        if (controllerCoordinator == null) {
            BrireRiaLog.w(TAG, "group virtual key ignored: coordinator is not ready, key=$key")
        }
    }

    /**
     * Without a coordinator the request is only logged and no device receives the key.
     */
    fun sendGroupSystemKey(systemKey: Int) {
        BrireRiaLog.e(
            TAG,
            "external group key requested: keyCode=$systemKey, keyName=${KeyEvent.keyCodeToString(systemKey)}, " +
                "followers=$groupFollowerDeviceIds, coordinatorReady=${controllerCoordinator != null}",
        )
        if (controllerCoordinator == null) {
            BrireRiaLog.w(TAG, "external group key ignored: coordinator is not ready")
        }
        controllerCoordinator?.sendGroupSystemKey(systemKey)
    }

    fun sendGroupFunctionKey(functionKey: FunctionKey) {
        BrireRiaLog.e(
            TAG,
            "external group function key requested: key=$functionKey, value=${functionKey.value}, " +
                "followers=$groupFollowerDeviceIds, coordinatorReady=${controllerCoordinator != null}",
        )
        if (controllerCoordinator == null) {
            BrireRiaLog.w(TAG, "external group function key ignored: coordinator is not ready")
        }
        controllerCoordinator?.sendGroupFunctionKey(functionKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog from newInstance already has its parameters, so saved state is used only when
        // the fragment was recreated by the system.
        if (realPlayParam == null) {
            savedInstanceState?.getBundle(STATE_REAL_PLAY_PARAM)?.let { restoredParam ->
                restoreRealPlayParam(restoredParam)
            }
        }
        if (savedInstanceState?.containsKey(STATE_GROUP_SYNC_ENABLED) == true) {
            groupSyncEnabled = savedInstanceState.getBoolean(STATE_GROUP_SYNC_ENABLED)
        }
        // Arguments hold the settings written by applyConfig and the setters; this rebuilds the
        // fields and config from them after recreation.
        arguments?.let { argumentsBundle ->
            deviceId = argumentsBundle.getString(ARG_DEVICE_ID)
            // After recreation only the ID survives, so the device is looked up by it; when the
            // lookup fails, initializeControllers later starts the retries.
            if (device == null && !deviceId.isNullOrBlank()) {
                device = DeviceManager.getDevice(deviceId!!)
            }
            virtualKeyLayoutResId = argumentsBundle.getInt(ARG_VIRTUAL_KEY_LAYOUT)
            taskKeyViewId = argumentsBundle.getInt(ARG_VIRTUAL_KEY_TASK)
            homeKeyViewId = argumentsBundle.getInt(ARG_VIRTUAL_KEY_HOME)
            backKeyViewId = argumentsBundle.getInt(ARG_VIRTUAL_KEY_BACK)
            useLocalKeyboard = argumentsBundle.getBoolean(
                ARG_USE_LOCAL_KEYBOARD,
                true,
            )
            dismissOnTouchOutside = argumentsBundle.getBoolean(
                ARG_DISMISS_ON_TOUCH_OUTSIDE,
                true,
            )
            // A missing or unknown mode name falls back to the current config's mode instead of
            // throwing.
            val mode = argumentsBundle.getString(ARG_ROTATION_MODE)
                ?.let { name -> runCatching { RotationMode.valueOf(name) }.getOrNull() }
                ?: config.rotationMode
            // The rebuilt config matches the fields, so a later applyConfig with the same values
            // is still seen as equal.
            config = config.copy(
                useLocalKeyboard = useLocalKeyboard,
                dismissOnTouchOutside = dismissOnTouchOutside,
                rotationMode = mode,
                fixedRotation = argumentsBundle.getInt(ARG_FIXED_ROTATION, config.fixedRotation),
                virtualKeyLayoutResId = virtualKeyLayoutResId,
                taskKeyViewId = taskKeyViewId,
                homeKeyViewId = homeKeyViewId,
                backKeyViewId = backKeyViewId,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            getPreviewLayoutResId(),
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.preview_player)
        playerContainer = view.findViewById(R.id.preview_player_container)
        loadingView = view.findViewById(R.id.preview_loading)
        statusView = view.findViewById(R.id.preview_status)
        virtualKeyContainer = view.findViewById(R.id.preview_virtual_keys)
        installVirtualKeys()
        // Only the position of ACTION_DOWN is passed on; returning false leaves the event to the
        // player view's own handling.
        playerView?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                controllerCoordinator?.updateTouchPosition(event.x, event.y)
            }
            false
        }
        onPreviewViewCreated(view)
        // Called after the subclass hook, so the subclass sees its views before controllers are
        // built. This builds them only if a device and play parameters are already set.
        initializeControllers(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(dismissOnTouchOutside)
        // Back presses ask the interceptor on ACTION_DOWN. All other keys, and back presses it
        // lets through, go to the coordinator, and the listener returns true only when the
        // coordinator reports the key handled.
        dialog?.setOnKeyListener { _, _, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    backEventIntercepted = backInterceptor?.onBack() == true
                }
                // While a press is intercepted, both its down and up events are consumed and the
                // flag clears on ACTION_UP.
                if (backEventIntercepted) {
                    if (event.action == KeyEvent.ACTION_UP) backEventIntercepted = false
                    return@setOnKeyListener true
                }
                controllerCoordinator?.onKeyEvent(event) == true
            } else {
                controllerCoordinator?.onKeyEvent(event) == true
            }
        }
        // Clears the window background, dims what is behind it and keeps the soft keyboard from
        // resizing it; the hook then sizes the window.
        dialog?.window?.let { window ->
            controllerCoordinator?.attachWindow(window)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.6f)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            onPreviewWindowReady(window)
        }
        // Runs on every onStart and so pairs with stop in onStop; coordinators built later are
        // started by the code that builds them.
        controllerCoordinator?.start(dialog?.window)
        TextCopyUtils.sendClipDataToObdeZa(context, device)
    }

    override fun onStop() {
        // Playback stops before the fragment stops, so nothing plays while the dialog is hidden.
        controllerCoordinator?.stop()
        super.onStop()
    }

    /**
     * The listener is kept after dismiss; it is cleared in onDestroy.
     */
    override fun onDismiss(dialog: DialogInterface) {
        eventListener?.onClosed()
        super.onDismiss(dialog)
    }

    /**
     * The coordinator is released here and not in onDestroy, since it holds the views cleared
     * below; the next onViewCreated builds a new one.
     */
    override fun onDestroyView() {
        onPreviewViewDestroying()
        dialog?.setOnKeyListener(null)
        controllerCoordinator?.release()
        controllerCoordinator = null
        isPreviewPlaybackPaused = false
        playerView = null
        playerContainer = null
        loadingView = null
        statusView = null
        virtualKeyContainer = null
        virtualKeyView = null
        virtualKeyBaseHeight = 0
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Listener and interceptor live for the whole fragment, across view rebuilds, and are
        // dropped only here.
        eventListener = null
        backInterceptor = null
        backEventIntercepted = false
        super.onDestroy()
    }

    /**
     * Group sync state is saved here and read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_GROUP_SYNC_ENABLED, groupSyncEnabled)
        // RealPlayParam is saved field by field into a nested Bundle; restoreRealPlayParam reads
        // the same keys.
        realPlayParam?.let { currentParam ->
            outState.putBundle(STATE_REAL_PLAY_PARAM, Bundle().apply {
                putInt("video_codec_id", currentParam.video_codec_id)
                putBoolean("force_soft_decode", currentParam.forceSoftDecode)
                putInt("fps", currentParam.fps)
                putInt("bit_rate", currentParam.bit_rate)
                putLong("video_stream_timeout_ms", currentParam.videoStreamTimeoutMs)
                putLong("no_operation_timeout_ms", currentParam.noOperationTimeoutMs)
                putBoolean("is_mute", currentParam.isMute)
                putLong("frame_rate_interval_ms", currentParam.frameRateIntervalMs)
                // A null size writes no entry, and getCloudSize turns a missing entry back into
                // null.
                putCloudSize(STATE_CAPTURE_SIZE, currentParam.capture_size)
                putCloudSize(STATE_CLIENT_SIZE, currentParam.client_size)
            })
        }
        super.onSaveInstanceState(outState)
    }


    /**
     * The flag survives a rebuild; the pause itself reaches only the current coordinator.
     */
    fun pausePreviewPlayback() {
        isPreviewPlaybackPaused = true
        controllerCoordinator?.pausePlayback()
    }

    fun resumePreviewPlayback() {
        isPreviewPlaybackPaused = false
        controllerCoordinator?.resumePlayback()
    }

    fun setGroupCallbacks(callbacks: DeviceGroupController.Callbacks?) {
        groupCallbacks = callbacks
        controllerCoordinator?.setGroupCallbacks(callbacks)
    }

    /**
     * A null collection clears the followers; duplicate IDs collapse in the saved set.
     */
    fun setGroupFollowerDeviceIds(deviceIds: Collection<String>?) {
        groupFollowerDeviceIds = deviceIds.orEmpty().toSet()
        BrireRiaLog.e(
            TAG,
            "set group followers: followers=$groupFollowerDeviceIds, coordinatorReady=${controllerCoordinator != null}",
        )
        controllerCoordinator?.setGroupFollowerDeviceIds(deviceIds)
    }

    fun setGroupOperationSuccessCallback(callback: DeviceGroupController.OperationSuccessCallback?) {
        groupOperationSuccessCallback = callback
        controllerCoordinator?.setGroupOperationSuccessCallback(callback)
    }

    /**
     * Varargs form for callers with fixed IDs; it goes through the collection version.
     */
    fun setGroupFollowerDeviceIds(vararg deviceIds: String) {
        setGroupFollowerDeviceIds(deviceIds.asList())
    }

    fun getDeviceId(): String? = deviceId

    internal fun bindDevice(device: Device) {
        val current = this.device
        // The first bound device is kept; any later call returns without changes.
        if (current != null) return
        this.device = device
        // When the device has an ID it is stored in the arguments, or in a new Bundle if the
        // fragment is not added, so onCreate can find the device again.
        DeviceManager.getDeviceId(device)?.let { resolvedDeviceId ->
            deviceId = resolvedDeviceId
            arguments?.putString(ARG_DEVICE_ID, resolvedDeviceId)
                ?: if (!isAdded) {
                    Bundle().apply {
                        putString(ARG_DEVICE_ID, resolvedDeviceId)
                    }.also(::setArguments)
                } else {
                    Unit
                }
        }
        val createdView = view
        // Without a view, or with controllers already built, only the screen size is fetched and
        // the status is cleared; the controllers get built or keep running elsewhere.
        if (createdView == null || controllerCoordinator != null) {
            queryDeviceScreenSize(device)
            showStatus(null, false)
            return
        }
        // The dialog is on screen but had no device until now, for example after
        // scheduleDeviceRestore found one.
        initializeControllers(createdView)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            controllerCoordinator?.start(dialog?.window)
        }
    }

    private fun initializeControllers(view: View) {
        // At most one coordinator exists at a time; a rebuild needs the caller to release and
        // clear it first.
        if (controllerCoordinator != null) {
            return
        }
        val currentDevice = device
        // Without a device the screen shows that it is unavailable and retries begin.
        if (currentDevice == null) {
            showStatus(getString(R.string.lib_sdk_preview_device_unavailable), false)
            scheduleDeviceRestore()
            return
        }
        // Missing play parameters stop quietly; setRealPlayParam calls this again once they
        // arrive.
        val param = realPlayParam ?: return
        val player = playerView
        if (player == null) {
            showStatus(getString(R.string.lib_sdk_preview_device_unavailable), false)
        }
        queryDeviceScreenSize(currentDevice)
        // The coordinator gets the player, the hidden input field, the current window, the play
        // parameters and the keyboard and rotation settings as they stand at this moment.
        val bindings = ControllerCoordinator.Bindings.Builder()
            .playerView(player)
            .inputView(view.findViewById<EditText>(R.id.preview_input))
            .window(dialog?.window)
            .realPlayParam(param)
            .useLocalKeyboard(useLocalKeyboard)
            .rotationMode(config.rotationMode)
            .fixedRotation(config.fixedRotation)
            .build()
        // The dialog passes itself as host, so the coordinator reaches the callback objects and
        // onApplyDeviceRotation through the host interfaces.
        controllerCoordinator = ControllerCoordinator.forHost(this, currentDevice, bindings)
        // Pause, follower list, sync state, success and group callbacks set before the coordinator existed
        // are replayed so a rebuilt coordinator matches the dialog state.
        if (isPreviewPlaybackPaused) {
            controllerCoordinator?.pausePlayback()
        }
        controllerCoordinator?.setGroupFollowerDeviceIds(groupFollowerDeviceIds)
        if (!groupSyncEnabled) {
            controllerCoordinator?.pauseGroupSync()
        }
        controllerCoordinator?.setGroupOperationSuccessCallback(groupOperationSuccessCallback)
        controllerCoordinator?.setGroupCallbacks(groupCallbacks)
    }

    private fun restoreRealPlayParam(bundle: Bundle) {
        // Missing keys read as 0 or false, and notify settings are not saved, so streamNotifies is
        // set to null.
        realPlayParam = RealPlayParam().apply {
            video_codec_id = bundle.getInt("video_codec_id")
            forceSoftDecode = bundle.getBoolean("force_soft_decode")
            fps = bundle.getInt("fps")
            bit_rate = bundle.getInt("bit_rate")
            videoStreamTimeoutMs = bundle.getLong("video_stream_timeout_ms")
            noOperationTimeoutMs = bundle.getLong("no_operation_timeout_ms")
            isMute = bundle.getBoolean("is_mute")
            frameRateIntervalMs = bundle.getLong("frame_rate_interval_ms")
            capture_size = bundle.getCloudSize(STATE_CAPTURE_SIZE)
            client_size = bundle.getCloudSize(STATE_CLIENT_SIZE)
            streamNotifies = null
        }
    }

    /** 延迟重试设备绑定，最多重试 10 次。 */
    private fun scheduleDeviceRestore() {
        // Without a device ID nothing can be looked up, so no retry is scheduled.
        val restoredDeviceId = deviceId ?: return
        // With a limit of 10 retries spaced 250 ms apart, lookups stop about 2.5 seconds after the
        // first failure.
        if (restoreAttempt >= 10) return
        restoreAttempt += 1
        view?.postDelayed({
            // The retry is dropped if a device was bound in the meantime or the view is gone.
            if (device != null || view == null) return@postDelayed
            val restoredDevice = DeviceManager.getDevice(restoredDeviceId)
            if (restoredDevice != null) {
                restoreAttempt = 0
                bindDevice(restoredDevice)
            } else {
                scheduleDeviceRestore()
            }
        }, 250)
    }

    /**
     * runCatching discards any exception thrown by queryScreen, so a failed query leaves the last
     * known size in place.
     */
    private fun queryDeviceScreenSize(currentDevice: Device) {
        runCatching {
            currentDevice.queryScreen(object : QueryScreenCallback {
                override fun onQueryScreen(errorCode: Long, errorMessage: String?, size: Size?) {
                    // Negative error codes, a null size and non-positive width or height are
                    // ignored.
                    if (errorCode < 0 || size == null || size.width <= 0 || size.height <= 0) return
                    val createdView = view ?: return
                    // The result is applied on the view's message queue, and only if the same
                    // device is still bound when it runs.
                    createdView.post {
                        if (device === currentDevice) {
                            updateDeviceScreenSize(size.width, size.height)
                        }
                    }
                }
            })
        }
    }

    /**
     * Always removes the old key view and resets its height first, so calling this again replaces
     * the keys.
     */
    private fun installVirtualKeys() {
        val container = virtualKeyContainer ?: return
        container.removeAllViews()
        virtualKeyView = null
        virtualKeyBaseHeight = 0
        // Layout 0 hides the container and still runs the hook, so the window is sized again
        // without keys.
        if (virtualKeyLayoutResId == 0) {
            container.visibility = View.GONE
            onPreviewVirtualKeyMeasured()
            return
        }
        val keyView = layoutInflater.inflate(virtualKeyLayoutResId, container, false)
        // A layout without one of the three configured IDs throws IllegalArgumentException.
        val taskKey = keyView.findViewById<View>(taskKeyViewId)
            ?: throw IllegalArgumentException("Task key view was not found in virtual key layout")
        val homeKey = keyView.findViewById<View>(homeKeyViewId)
            ?: throw IllegalArgumentException("Home key view was not found in virtual key layout")
        val backKey = keyView.findViewById<View>(backKeyViewId)
            ?: throw IllegalArgumentException("Back key view was not found in virtual key layout")
        taskKey.setOnClickListener { sendVirtualKey(FunctionKey.kSelect) }
        homeKey.setOnClickListener { sendVirtualKey(FunctionKey.kHome) }
        backKey.setOnClickListener { sendVirtualKey(FunctionKey.kBack) }
        // The key view is laid out at the portrait base width; applyFixedContentSize later scales
        // it to the real width.
        container.addView(
            keyView,
            ((keyView.layoutParams as? FrameLayout.LayoutParams)
                ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .apply { width = dp(PORTRAIT_WIDTH_DP) },
        )
        virtualKeyView = keyView
        container.visibility = View.VISIBLE
        // Measured height is known only after layout, so it is read in a posted task and the hook
        // then sizes the window with it.
        keyView.post {
            virtualKeyBaseHeight = keyView.measuredHeight
            onPreviewVirtualKeyMeasured()
        }
    }

    private fun handleDeviceError(code: Long, message: String?) {
        showStatus(message ?: getString(R.string.lib_sdk_preview_request_failed), false)
        eventListener?.onDeviceError(code, message)
    }

    private fun handleKickOut(kickOut: KickOut) {
        eventListener?.onKickOut(kickOut)
    }

    /**
     * A null or empty message hides the text view; the spinner follows only the loading flag.
     */
    private fun showStatus(message: String?, loading: Boolean) {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        statusView?.text = message.orEmpty()
        statusView?.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun applyDeviceRotation(rotation: Int) {
        // Only a quarter-turn index from 0 to 3 is accepted.
        if (rotation !in 0..3) return
        deviceRotation = rotation
        applyPlayerRotation()
        onPreviewGeometryChanged(deviceScreenWidth, deviceScreenHeight, deviceRotation)
        // The screen size is queried again so a size reported after the turn also updates the
        // geometry.
        device?.let { currentDevice ->
            queryDeviceScreenSize(currentDevice)
        }
    }

    private fun applyPlayerRotation() {
        // Device rotation 1 sets the player to 270 degrees and 3 to 90; 0 and 2 map to the same
        // angle.
        val rotation = when (deviceRotation) {
            0 -> Rotation.kRotation_0
            1 -> Rotation.kRotation_270
            2 -> Rotation.kRotation_180
            3 -> Rotation.kRotation_90
            else -> return
        }
        playerView?.setRotation(rotation, false, false)
    }

    fun baseWidthPx(): Int = dp(PORTRAIT_WIDTH_DP)

    fun defaultWidthDp(rotation: Int): Int {
        return if (isLandscape(rotation)) landscapeWidthDp() else portraitWidthDp()
    }

    fun frameInsetPx(): Int = dp(FRAME_INSET_DP)

    private fun previewGeometry(): PreviewGeometry {
        return PreviewGeometry(
            screenWidth = deviceScreenWidth,
            screenHeight = deviceScreenHeight,
            landscape = isLandscape(deviceRotation),
            baselineWidth = baseWidthPx(),
            virtualKeyBaseHeight = virtualKeyBaseHeight,
        )
    }

    private fun applyFixedContentSize(width: Int, geometry: PreviewGeometry) {
        playerContainer?.run {
            layoutParams = layoutParams?.also {
                it.height = geometry.videoHeight(width)
            }
        }
        val keyView = virtualKeyView ?: return
        val container = virtualKeyContainer ?: return
        // Scale is the real width over the base width, for example 936 / 990 ≈ 0.945; the base is
        // kept at least 1 so the division cannot be by zero.
        val scale = width.toFloat() / baseWidthPx().coerceAtLeast(1)
        // Scaling from the top-left corner keeps the keys aligned to the container's top-left, and
        // the container height is then set to the geometry's key height.
        keyView.pivotX = 0.0f
        keyView.pivotY = 0.0f
        keyView.scaleX = scale
        keyView.scaleY = scale
        container.layoutParams = container.layoutParams.also {
            it.height = geometry.virtualKeyHeight(width)
        }
    }

    /**
     * Fits the preview into the screen minus a margin and frame inset on each side, then sets the
     * window size to the content plus the inset.
     */
    private fun configureFixedWindow(window: Window) {
        val metrics = resources.displayMetrics
        val frameInset = frameInsetPx()
        val margin = dp(WINDOW_EDGE_MARGIN_DP)
        // At density 2.75 on a 1080 by 2400 screen the margin is 44 px and the inset 28 px, so the
        // limits are 1080 - 144 = 936 and 2400 - 144 = 2256.
        val widthLimit = (metrics.widthPixels - (margin + frameInset) * 2).coerceAtLeast(1)
        val heightLimit = (metrics.heightPixels - (margin + frameInset) * 2).coerceAtLeast(1)
        val widthDp = defaultWidthDp(deviceRotation)
        // The default width is the portrait or landscape size in px, capped by the width limit:
        // 360 dp is 990 px there, so 936 is used.
        val defaultWidth = minOf(
            dp(widthDp),
            widthLimit,
        )
        val geometry = previewGeometry()
        // The geometry may narrow the width further so the height stays within heightLimit.
        val width = geometry.maxWidth(defaultWidth, heightLimit)
        window.setGravity(Gravity.CENTER)
        val attributes = window.attributes.apply {
            this.width = width + frameInset * 2
            height = geometry.windowHeight(width) + frameInset * 2
            x = 0
            y = 0
        }
        // Content views get sized before the window attributes are set.
        applyFixedContentSize(width, geometry)
        window.attributes = attributes
    }

    /**
     * Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, plus 0.5 is 26.75,
     * truncated to 26.
     */
    private fun dp(value: Int): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Stores a size as a nested Bundle with width and height keys; a null size is not written.
     */
    private fun Bundle.putCloudSize(key: String, size: Size?) {
        size?.let {
            putBundle(key, Bundle().apply {
                putInt(STATE_WIDTH, it.width)
                putInt(STATE_HEIGHT, it.height)
            })
        }
    }

    private fun Bundle.getCloudSize(key: String): Size? {
        // A missing entry gives null, so a size that was never saved comes back as null.
        val sizeBundle = getBundle(key) ?: return null
        return Size(sizeBundle.getInt(STATE_WIDTH), sizeBundle.getInt(STATE_HEIGHT))
    }

}
