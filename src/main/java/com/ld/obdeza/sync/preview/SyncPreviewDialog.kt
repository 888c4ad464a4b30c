/*
 * Hosts a live stream of a cloud device inside a dialog and builds the controller coordinator that
 * drives input, rotation and group sync for it. Once the view exists, the dialog finds the player,
 * status and virtual-key views and then creates one coordinator from the device, the play
 * parameters and those views. The coordinator is started in onStart, stopped in onStop and
 * released in onDestroyView. SDK media and event callbacks update the status views and the screen
 * geometry and are then passed on to the listener. The device ID, play parameters and group-sync
 * flag go into saved state, so a recreated dialog can find its device again.
 */
package com.ld.obdeza.sync.preview

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.ld.lib_sdk.log.BrireRiaLog

import com.ld.cloudsdk.Device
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
import com.ld.common.R as CommonR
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
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.lib_sdk.preview.ObdeZaDialog
import com.ld.obdeza.R

import app.caldevel.PreviewKeyListener
import app.caldevel.PreviewTouchDownListener
import app.caldevel.ScaleCalculator

/** Base preview dialog that streams a cloud device and coordinates its controllers. */
abstract class SyncPreviewDialog : DialogFragment(),
    DeviceMediaHost,
    UsesDeviceInput,
    DeviceEventHost,
    DeviceRotationHost,
    UsesDeviceGroup {
    /**
     * Set by attachDevice, by restore from saved state, or by the retry loop in
     * scheduleDeviceRestore. When it is null, initializeControllers shows an unavailable status
     * instead of building a coordinator.
     */
    var device: Device? = null
    /**
     * Kept beside device because only the ID can go into saved state; onCreate and
     * scheduleDeviceRestore look the device up by this value.
     */
    protected var deviceId: String? = null
    /**
     * Must be non-null before initializeControllers builds a coordinator. It is rebuilt field by
     * field from saved state in onCreate when it was not set first.
     */
    protected var realPlayParam: RealPlayParam? = null
    protected var playerView: AVPlayerView? = null
    protected var playerContainer: FrameLayout? = null
    /**
     * With the default options the local keyboard and cancel-on-outside-touch are on, rotation
     * mode is DISABLED and there is no virtual key bar.
     */
    protected var options: PreviewOptions = PreviewOptions.Builder().build()
    var listener: ObdeZaDialog.Listener? = null
    @JvmField
    var backInterceptor: ObdeZaDialog.BackInterceptor? = null
    @JvmField
    var keyInterceptorArmed: Boolean = false
    /**
     * Starting geometry used by createScaleCalculator until onScreenChanged or a successful
     * queryScreen reports the real size.
     */
    private var screenWidth = 9
    private var screenHeight = 16
    private var loadingView: ProgressBar? = null
    private var statusView: TextView? = null
    var virtualKeysLayout: FrameLayout? = null
    var virtualKeyView: View? = null
    /**
     * Width derived from the home key position once the virtual key bar is laid out. It stays 0
     * when there is no bar, and it is reset whenever the view is rebuilt or destroyed.
     */
    private var baseSize = 0
    /**
     * Counts the retries done by scheduleDeviceRestore. Once it reaches 10, no further retries are
     * posted.
     */
    private var restoreAttempts = 0
    /**
     * Exists only between a successful initializeControllers and onDestroyView. Every call on it
     * is null-safe, so calls made before the view exists do nothing.
     */
    var coordinator: ControllerCoordinator? = null

    /** Whether the dialog is being recreated from saved state. */
    private var restoring = false
    /**
     * These three group fields hold the group state while no coordinator exists, and
     * initializeControllers replays them onto each new coordinator.
     */
    private var groupFollowerIds: Set<String> = emptySet()
    private var groupSyncEnabled = true
    private var groupCallbacks: DeviceGroupController.Callbacks? = null

    /**
     * Inflated by onCreateView. The layout is expected to contain the sync_preview_* IDs looked up
     * in onViewCreated, and findViewById yields null for any that are absent.
     */
    protected abstract fun getPreviewLayoutResId(): Int

    /** Gives subclasses a window reference after the dialog shell is attached. */
    protected open fun onPreviewWindowReady(window: Window) = Unit

    /** Lets subclasses attach their own listeners before optional controllers start. */
    protected open fun onPreviewViewCreated(root: View) = Unit

    /** Lets subclasses refresh independent controllers after screen or rotation changes. */
    protected open fun onPreviewGeometryChanged(
        screenWidth: Int,
        screenHeight: Int,
        rotationIndex: Int
    ) = Unit

    /** Called once the virtual key bar has been measured, or right away when there is none. */
    protected open fun onPreviewVirtualKeyMeasured() = Unit

    /** Lets subclasses notify independent controllers before their views become invalid. */
    protected open fun onPreviewViewDestroying() = Unit

    /** Lets subclasses refresh their own UI after group sync is paused or resumed. */
    protected open fun onGroupSyncStateChanged(enabled: Boolean) = Unit

    /**
     * Only the first device is kept: once device is set, later calls return without changing
     * device or deviceId.
     */
    internal fun attachDevice(device: Device) {
        if (this.device != null) return
        this.device = device
        deviceId = DeviceManager.getDeviceId(device)
    }

    /**
     * Holds 0 to 3, and applyPlayerRotation maps each value to a player rotation; indexes 1 and 3
     * count as landscape in createScaleCalculator.
     */
    protected var rotationIndex = 0

    /** Set by [requestDismiss] while the dialog is not started; a subclass carries it out in onStart. */
    var dismissPending = false

    /** Dismisses now when started, otherwise marks the dismiss as pending. */
    fun requestDismiss() {
        // Dismissing with state loss avoids an exception when state is already saved; before
        // STARTED the flag is set and a subclass acts on it later.
        if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) dismissAllowingStateLoss() else dismissPending = true
    }

    /** Applies the current rotation index to the player view. */
    private fun applyPlayerRotation() {
        // Index 1 maps to 270 degrees and index 3 to 90. Any value outside 0..3 returns without
        // touching the player.
        val rotation = when (rotationIndex) {
            1 -> Rotation.kRotation_270
            2 -> Rotation.kRotation_180
            3 -> Rotation.kRotation_90
            0 -> Rotation.kRotation_0
            else -> return
        }
        // The player view is null before onViewCreated and after onDestroyView, so the rotation is
        // simply skipped then.
        playerView?.setRotation(rotation, false, false)
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; at density 2.75, dp(360) gives 360 ×
     * 2.75 + 0.5 = 990.5, which truncates to 990.
     */
    fun dp(value: Int): Int {
        val density = resources.displayMetrics.density
        return (value * density + 0.5f).toInt()
    }

    /** Builds a scale calculator from the current screen geometry and rotation. */
    protected fun createScaleCalculator(): ScaleCalculator = ScaleCalculator(
        screenWidth,
        screenHeight,
        rotationIndex == 1 || rotationIndex == 3,
        dp(360),
        baseSize
    )

    private val eventCallbacks = object : DeviceEventCallbacks() {
        // Event callbacks simply forward to the listener except in the cases below; with no
        // listener set, a callback does nothing.
        override fun onDeviceReady() = listener?.onDeviceReady() ?: Unit

        override fun onDeviceStatus(code: Long, description: String?) {
            listener?.onDeviceStatus(code, description)
        }

        override fun onDeviceError(code: Long, error: String?) {
            // Shows the SDK error text, or the generic request-failed string when the text is
            // null, and hides the loading spinner.
            showStatus(error ?: getString(CommonR.string.lib_sdk_preview_request_failed), false)
            listener?.onDeviceError(code, error)
        }

        override fun onScreenChanged(width: Int, height: Int) {
            // Sizes of zero or less leave the stored geometry unchanged, but they are still
            // forwarded to the listener.
            if (width > 0 && height > 0) {
                screenWidth = width
                screenHeight = height
                onPreviewGeometryChanged(screenWidth, screenHeight, rotationIndex)
            }
            listener?.onScreenChanged(width, height)
        }

        override fun onKickOut(kickOut: KickOut) = listener?.onKickOut(kickOut) ?: Unit

        override fun onRecordStart(result: Long, start: RecordStart) {
            listener?.onRecordStart(result, start)
        }

        override fun onRecordStop(result: Long, stop: RecordStop) {
            listener?.onRecordStop(result, stop)
        }

        override fun onCameraStart(result: Long, start: CameraStart) {
            listener?.onCameraStart(result, start)
        }

        override fun onCameraStop(result: Long, stop: CameraStop) {
            listener?.onCameraStop(result, stop)
        }

        override fun onClipboardChanged(clipData: ClipData) {
            val context = context
            val text = clipData.content
            // The device clipboard content is copied into the local clipboard only when it has
            // text; empty text is skipped but still reported to the listener.
            if (context != null && !TextUtils.isEmpty(text)) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(android.content.ClipData.newPlainText("obdeza", text))
            }
            listener?.onClipboardChanged(clipData)
        }

        override fun onOrientationChanged(orientation: Int) =
            listener?.onOrientationChanged(orientation) ?: Unit

        override fun onServerPushMessage(content: String) =
            listener?.onServerPushMessage(content) ?: Unit
    }

    private val mediaCallbacks = object : DeviceMediaCallbacks() {
        override fun onStarting() {
            // Shows the loading string with the spinner until onFirstVideoFrame or an error
            // replaces it.
            showStatus(getString(CommonR.string.lib_sdk_preview_loading), true)
        }

        override fun onStreamReady() {
            // The rotation is applied again here and on the first frame so the stored index takes
            // effect once the stream exists.
            applyPlayerRotation()
            val currentContext = context
            val currentDevice = device
            // Context and device are captured now, so the clipboard sync 1000 ms later uses these
            // values even if the fields change in between.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (currentContext != null && currentDevice != null) {
                        DeviceManager.syncClipboard(currentContext, currentDevice)
                    }
                },
                1000
            )
            listener?.onStreamReady()
        }

        override fun onFirstVideoFrame() {
            applyPlayerRotation()
            // A null message hides both the status text and the spinner, so the first frame clears
            // the loading state.
            showStatus(null, false)
        }

        override fun onStreamStatus(code: Long, description: String?) {
            listener?.onStreamStatus(code, description)
        }

        override fun onStreamError(code: Long, error: String?) {
            // Stream errors are only logged and forwarded; unlike device errors, they change
            // nothing on screen.
            BrireRiaLog.i(
                "SyncPreviewDialog",
                "onStreamError->code: $code, message: ${error ?: ""}"
            )
            listener?.onStreamError(code, error)
        }

        override fun onVideoInfoChange(info: StreamVideoInfo) =
            listener?.onVideoInfoChange(info) ?: Unit

        override fun onNetworkStuck() = listener?.onNetworkStuck() ?: Unit

        override fun onOperationFailed(operation: String, code: Long) {
            // Shows the request-failed text followed by the code, for example "… (42)" for code
            // 42. This callback is not forwarded to the listener.
            showStatus(
                "${getString(CommonR.string.lib_sdk_preview_request_failed)} ($code)",
                false
            )
        }

        override fun onFrameRate(statistic: FrameRateStatistic) =
            listener?.onFrameRate(statistic) ?: Unit

        override fun onNetStatistic(statistic: NetStatistic) =
            listener?.onNetStatistic(statistic) ?: Unit

        override fun onNoOperation() = listener?.onNoOperation() ?: Unit
    }

    /**
     * These two properties expose the callback objects above to the controller host interfaces.
     */
    override val deviceMediaCallbacks: DeviceMediaCallbacks get() = mediaCallbacks

    override val deviceEventCallbacks: DeviceEventCallbacks get() = eventCallbacks

    override fun onApplyDeviceRotation(degrees: Int) {
        // Only indexes 0 to 3 are accepted, despite the parameter name; other values are ignored.
        if (degrees !in 0..3) return
        rotationIndex = degrees
        applyPlayerRotation()
        onPreviewGeometryChanged(screenWidth, screenHeight, rotationIndex)
        // The screen size is queried again after a rotation, so that geometry listeners get the
        // device's current dimensions.
        device?.let { queryDeviceScreenSize(it) }
    }

    /** Creates the controller coordinator once the device and play parameters are available. */
    private fun initializeControllers(root: View) {
        // Guards against a second coordinator: the view callbacks and each retry of
        // scheduleDeviceRestore can reach this method.
        if (coordinator != null) return
        val targetDevice = device
        if (targetDevice == null) {
            showStatus(getString(CommonR.string.lib_sdk_preview_device_unavailable), false)
            // Without a device there is nothing to bind, so the device is looked up again by ID
            // later, and this method runs again from that retry.
            scheduleDeviceRestore()
            return
        }
        // Missing play parameters end setup here with no status and no retry.
        val param = realPlayParam ?: return
        val targetPlayerView = playerView
        if (targetPlayerView == null) {
            showStatus(getString(CommonR.string.lib_sdk_preview_device_unavailable), false)
        }
        // The screen size query starts before the coordinator exists, so geometry can arrive from
        // the device right away.
        queryDeviceScreenSize(targetDevice)
        val companion = ControllerCoordinator.Companion
        val bindingBuilder = ControllerCoordinator.Bindings.Builder()
            .playerView(targetPlayerView)
            .inputView(root.findViewById<EditText>(R.id.sync_preview_input))
        val bindings = bindingBuilder
            .window(getDialog()?.window)
            .realPlayParam(param)
            .useLocalKeyboard(options.useLocalKeyboard)
            .rotationMode(options.rotationMode)
            .fixedRotation(0)
            .build()
        // forHost gets this dialog as the media, event and rotation host, so the coordinator
        // reports back through the two callback objects above.
        coordinator = companion.forHost(this, targetDevice, bindings)
        // State set before the coordinator existed is replayed here, so follower IDs, group
        // callbacks and a paused sync survive view recreation.
        coordinator?.setGroupFollowerDeviceIds(groupFollowerIds)
        // Paused sync is stored only as groupSyncEnabled = false, so a new coordinator must be
        // told to pause again.
        if (!groupSyncEnabled) {
            coordinator?.pauseGroupSync()
        }
        // The success callback is always reset to null on a new coordinator, while the group
        // callbacks come from the stored field.
        coordinator?.setGroupOperationSuccessCallback(null)
        coordinator?.setGroupCallbacks(groupCallbacks)
    }

    /** Retries resolving the device from its saved ID, up to ten times. */
    private fun scheduleDeviceRestore() {
        // Nothing is retried without a saved ID. The 10 attempts at 250 ms give up after about 2.5
        // seconds.
        val id = deviceId ?: return
        if (restoreAttempts >= 10) return
        restoreAttempts++
        view?.postDelayed(
            {
                if (device == null) {
                    device = DeviceManager.getDevice(id)
                }
                view?.let { initializeControllers(it) }
            },
            250
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records whether state is being restored; it is set here and not read in this class.
        restoring = savedInstanceState != null
        if (savedInstanceState != null) {
            // Play parameters set before recreation take priority over the saved copy.
            if (realPlayParam == null) {
                savedInstanceState.getBundle(STATE_REAL_PLAY_PARAM)?.let { saved ->
                    realPlayParam = RealPlayParam().apply {
                        video_codec_id = saved.getInt(STATE_VIDEO_CODEC)
                        forceSoftDecode = saved.getBoolean(STATE_FORCE_SOFT_DECODE)
                        fps = saved.getInt(STATE_FPS)
                        bit_rate = saved.getInt(STATE_BIT_RATE)
                        videoStreamTimeoutMs = saved.getLong(STATE_TIMEOUT)
                        noOperationTimeoutMs = saved.getLong(STATE_NO_OPERATION_TIMEOUT)
                        isMute = saved.getBoolean(STATE_MUTE)
                        frameRateIntervalMs = saved.getLong(STATE_FRAME_RATE_INTERVAL)
                        // The capture and client sizes are optional nested bundles. A missing
                        // bundle leaves the size null, and the same "width" and "height" keys are
                        // used as in onSaveInstanceState.
                        capture_size = saved.getBundle(STATE_CAPTURE_SIZE)?.let {
                            Size(
                                it.getInt("width"),
                                it.getInt("height")
                            )
                        }
                        client_size = saved.getBundle(STATE_CLIENT_SIZE)?.let {
                            Size(
                                it.getInt("width"),
                                it.getInt("height")
                            )
                        }
                    }
                }
            }
            // The saved flag is read only when it is present, so the default true remains
            // otherwise.
            if (savedInstanceState.containsKey(STATE_GROUP_SYNC_ENABLED)) {
                groupSyncEnabled = savedInstanceState.getBoolean(STATE_GROUP_SYNC_ENABLED)
            }
            // The device is restored through the shared device registry.
            if (device == null && deviceId == null) {
                deviceId = savedInstanceState.getString(STATE_DEVICE_ID)
                    ?.takeIf { it.isNotBlank() }
                device = deviceId?.let { DeviceManager.getDevice(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(getPreviewLayoutResId(), container, false)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.sync_preview_player)
        playerContainer = view.findViewById(R.id.sync_preview_player_container)
        loadingView = view.findViewById(R.id.sync_preview_loading)
        statusView = view.findViewById(R.id.sync_preview_status)
        val layout: FrameLayout? = view.findViewById(R.id.sync_preview_virtual_keys)
        virtualKeysLayout = layout
        if (layout != null) {
            // Clears views from any earlier inflation so the virtual key bar is built fresh for
            // each new view.
            layout.removeAllViews()
            virtualKeyView = null
            baseSize = 0
            // A layout resource of 0 means no virtual key bar. Measurement is reported at once so
            // subclasses do not wait for a layout pass.
            if (options.virtualKeyLayoutRes == 0) {
                layout.visibility = View.GONE
                onPreviewVirtualKeyMeasured()
            } else {
                val keyboard = layoutInflater.inflate(
                    options.virtualKeyLayoutRes,
                    layout,
                    false
                )
                // A configured key bar must contain all three key views, and a missing one throws
                // when the view is created.
                val taskView = keyboard.findViewById<View>(options.taskKeyId)
                    ?: throw IllegalArgumentException(
                        "Task key view was not found in virtual key layout"
                    )
                val homeView = keyboard.findViewById<View>(options.homeKeyId)
                    ?: throw IllegalArgumentException(
                        "Home key view was not found in virtual key layout"
                    )
                val backView = keyboard.findViewById<View>(options.backKeyId)
                    ?: throw IllegalArgumentException(
                        "Back key view was not found in virtual key layout"
                    )
                // The task key sends kSelect. Each key goes to this device and to the group
                // followers through dispatchVirtualKey.
                taskView.setOnClickListener { dispatchVirtualKey(FunctionKey.kSelect) }
                homeView.setOnClickListener { dispatchVirtualKey(FunctionKey.kHome) }
                backView.setOnClickListener { dispatchVirtualKey(FunctionKey.kBack) }
                val keyboardParams = keyboard.layoutParams as? FrameLayout.LayoutParams
                    ?: FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // The bar is fixed at 360 dp wide, the same width passed to createScaleCalculator.
                keyboardParams.width = dp(360)
                layout.addView(keyboard, keyboardParams)
                virtualKeyView = keyboard
                layout.visibility = View.VISIBLE
                // Positions are known only after layout, so baseSize is computed in a post. With a
                // 1080 px wide display and the home key at left 200, it is (540 − 100) × 2 = 880.
                keyboard.post {
                    val boundary = resources.displayMetrics.widthPixels / 2
                    baseSize = (boundary -
                        homeView.left / 2) * 2
                    onPreviewVirtualKeyMeasured()
                }
            }
        }
        // Touches on the player go to a listener built around this dialog, set before controllers
        // are created.
        playerView?.setOnTouchListener(PreviewTouchDownListener(this))
        onPreviewViewCreated(view)
        // Runs after the subclass hook so its listeners exist before the coordinator starts.
        initializeControllers(view)
    }

    override fun onStart() {
        super.onStart()
        // These dialog settings are applied on each start, since onDestroyView clears the key
        // listener.
        dialog?.setCanceledOnTouchOutside(options.cancelOnTouchOutside)
        dialog?.setOnKeyListener(PreviewKeyListener(this))
        dialog?.window?.run {
            // The window is attached to the coordinator before the window styling and the subclass
            // hook run.
            coordinator?.attachWindow(this)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            onPreviewWindowReady(this)
        }
        // Starts the coordinator each time the dialog becomes visible; onStop stops it.
        coordinator?.start(dialog?.window)
        val currentContext = context
        val currentDevice = device
        // The clipboard sync is repeated 1000 ms after each start with the captured context and
        // device, as in onStreamReady.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (currentContext != null && currentDevice != null) {
                    DeviceManager.syncClipboard(currentContext, currentDevice)
                }
            },
            1000
        )
    }

    override fun onStop() {
        // The coordinator is stopped before the fragment finishes its own stop.
        coordinator?.stop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_GROUP_SYNC_ENABLED, groupSyncEnabled)
        // The device object itself is not saved, only its ID, which onCreate resolves through
        // DeviceManager.
        deviceId?.let { outState.putString(STATE_DEVICE_ID, it) }
        // Each field of the play parameters is written under its own key so onCreate can rebuild
        // it; sizes become nested bundles only when non-null.
        realPlayParam?.let { param ->
            outState.putBundle(
                STATE_REAL_PLAY_PARAM,
                Bundle().apply {
                    putInt(STATE_VIDEO_CODEC, param.video_codec_id)
                    putBoolean(STATE_FORCE_SOFT_DECODE, param.forceSoftDecode)
                    putInt(STATE_FPS, param.fps)
                    putInt(STATE_BIT_RATE, param.bit_rate)
                    putLong(STATE_TIMEOUT, param.videoStreamTimeoutMs)
                    putLong(STATE_NO_OPERATION_TIMEOUT, param.noOperationTimeoutMs)
                    putBoolean(STATE_MUTE, param.isMute)
                    putLong(STATE_FRAME_RATE_INTERVAL, param.frameRateIntervalMs)
                    param.capture_size?.let { size ->
                        putBundle(
                            STATE_CAPTURE_SIZE,
                            Bundle().apply {
                                putInt("width", size.width)
                                putInt("height", size.height)
                            }
                        )
                    }
                    param.client_size?.let { size ->
                        putBundle(
                            STATE_CLIENT_SIZE,
                            Bundle().apply {
                                putInt("width", size.width)
                                putInt("height", size.height)
                            }
                        )
                    }
                }
            )
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // The subclass hook runs first so it can still reach the views before they are released.
        onPreviewViewDestroying()
        dialog?.setOnKeyListener(null)
        // Releasing and clearing the coordinator lets the next onViewCreated build a new one bound
        // to the new views.
        coordinator?.release()
        coordinator = null
        playerView = null
        playerContainer = null
        loadingView = null
        statusView = null
        virtualKeysLayout = null
        virtualKeyView = null
        baseSize = 0
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class finishes the dismiss.
        listener?.onClosed()
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // Clears the external hooks so nothing is called on them after the fragment is destroyed.
        listener = null
        backInterceptor = null
        keyInterceptorArmed = false
        super.onDestroy()
    }

    fun pauseGroupSync() {
        // Pause and resume act only on a real change, so repeated calls fire no duplicate
        // callbacks. The flag is kept even without a coordinator.
        if (!groupSyncEnabled) return
        groupSyncEnabled = false
        coordinator?.pauseGroupSync()
        onGroupSyncStateChanged(false)
        listener?.onGroupSyncChanged(false)
    }

    fun resumeGroupSync() {
        // The same guard as in pauseGroupSync, in the opposite direction.
        if (groupSyncEnabled) return
        groupSyncEnabled = true
        coordinator?.resumeGroupSync()
        onGroupSyncStateChanged(true)
        listener?.onGroupSyncChanged(true)
    }

    /** Kept so a coordinator built later, after the view is created, gets the same callbacks. */
    fun setGroupCallbacks(callbacks: DeviceGroupController.Callbacks?) {
        groupCallbacks = callbacks
        coordinator?.setGroupCallbacks(callbacks)
    }

    fun setGroupFollowerDeviceIds(followerDeviceIds: Collection<String>?) {
        // A null collection is stored as an empty set, and the stored copy is what a later
        // coordinator receives; the current coordinator gets the argument as passed.
        groupFollowerIds = followerDeviceIds.orEmpty().toSet()
        BrireRiaLog.i(
            "SyncPreviewDialog",
            "set group followers: followers=$groupFollowerIds, coordinatorReady=${coordinator != null}"
        )
        coordinator?.setGroupFollowerDeviceIds(followerDeviceIds)
    }

    /** A virtual key goes to the previewed device itself and, through the coordinator, to the group followers. */
    private fun dispatchVirtualKey(key: FunctionKey) {
        device?.sendFunctionKey(key)
        coordinator?.sendGroupFunctionKey(key)
    }

    protected fun queryDeviceScreenSize(currentDevice: Device) {
        // runCatching discards any exception thrown by starting the query.
        runCatching {
            currentDevice.queryScreen { result, _, payload ->
                if (result != 0L || payload == null) return@queryScreen
                screenWidth = payload.width
                screenHeight = payload.height
                onPreviewGeometryChanged(screenWidth, screenHeight, rotationIndex)
            }
        }
    }

    /** Shows or hides the loading indicator and the status text. */
    protected fun showStatus(message: String?, loading: Boolean) {
        // The spinner and the text are set on their own: loading with a null message shows only
        // the spinner.
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        statusView?.text = message.orEmpty()
        statusView?.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Immutable settings read while the view is created and when the coordinator is built.
     */
    class PreviewOptions(
        val useLocalKeyboard: Boolean,
        val cancelOnTouchOutside: Boolean,
        val rotationMode: RotationMode,
        val virtualKeyLayoutRes: Int,
        val taskKeyId: Int,
        val homeKeyId: Int,
        val backKeyId: Int
    ) {
        class Builder {
            private var useLocalKeyboard = true
            private var cancelOnTouchOutside = true
            private var rotationMode = RotationMode.DISABLED
            private var virtualKeyLayoutRes = 0
            private var taskKeyId = 0
            private var homeKeyId = 0
            private var backKeyId = 0

            fun useLocalKeyboard(enabled: Boolean) = apply { useLocalKeyboard = enabled }

            fun cancelOnTouchOutside(enabled: Boolean) = apply {
                cancelOnTouchOutside = enabled
            }

            fun rotationMode(mode: RotationMode) = apply { rotationMode = mode }

            /**
             * All three key IDs must be given together with the layout; build checks them.
             */
            fun virtualKeyboard(
                layoutRes: Int,
                taskKeyId: Int,
                homeKeyId: Int,
                backKeyId: Int
            ) = apply {
                virtualKeyLayoutRes = layoutRes
                this.taskKeyId = taskKeyId
                this.homeKeyId = homeKeyId
                this.backKeyId = backKeyId
            }

            fun build(): PreviewOptions {
                // A key bar layout with any key ID of 0 fails with IllegalArgumentException; with
                // no layout, the IDs are not checked.
                require(
                    virtualKeyLayoutRes == 0 || (
                        taskKeyId != 0 &&
                            homeKeyId != 0 &&
                            backKeyId != 0
                        )
                ) { "task, home and back view IDs are required" }
                return PreviewOptions(
                    useLocalKeyboard = useLocalKeyboard,
                    cancelOnTouchOutside = cancelOnTouchOutside,
                    rotationMode = rotationMode,
                    virtualKeyLayoutRes = virtualKeyLayoutRes,
                    taskKeyId = taskKeyId,
                    homeKeyId = homeKeyId,
                    backKeyId = backKeyId
                )
            }
        }
    }

    companion object {
        /**
         * Keys for saved state; the same keys must be used for writing in onSaveInstanceState and
         * reading in onCreate.
         */
        private const val STATE_DEVICE_ID = "device_id"
        private const val STATE_REAL_PLAY_PARAM = "real_play_param"
        private const val STATE_VIDEO_CODEC = "video_codec_id"
        private const val STATE_FORCE_SOFT_DECODE = "force_soft_decode"
        private const val STATE_FPS = "fps"
        private const val STATE_BIT_RATE = "bit_rate"
        private const val STATE_TIMEOUT = "video_stream_timeout_ms"
        private const val STATE_NO_OPERATION_TIMEOUT = "no_operation_timeout_ms"
        private const val STATE_MUTE = "is_mute"
        private const val STATE_FRAME_RATE_INTERVAL = "frame_rate_interval_ms"
        private const val STATE_CAPTURE_SIZE = "capture_size"
        private const val STATE_CLIENT_SIZE = "client_size"
        private const val STATE_GROUP_SYNC_ENABLED = "group_sync_enabled"
    }
}
