/*
 * Builds a coordinator that owns optional input, event, group, media and rotation controllers,
 * created from the capabilities resolved for a host, and routes the host's calls to them. forHost
 * creates each enabled controller and registers the event, group, input and media ones with a
 * lifecycle registry. It then wires callbacks so that event and media notifications also reach the
 * input and rotation controllers, and it may attach preview and input views. start, stop and
 * release drive the registry; after release most methods throw IllegalStateException, while
 * onKeyEvent returns false and stop and release do nothing. Rotation sits outside the registry and
 * can be replaced at any time through updateRotationMode.
 */
package com.ld.lib_sdk.controller

import android.view.KeyEvent
import android.view.Window
import android.widget.EditText
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.lib_sdk.device.DeviceEventController
import com.ld.lib_sdk.device.DeviceGroupController
import com.ld.lib_sdk.input.DeviceInputController
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.media.DeviceMediaController

/**
 * Lifecycle manager for SDK controllers selected by [ControllerCapability].
 *
 * Use [Bindings.Builder.realPlayParam] or [updateRealPlayParam] to configure real-play settings.
 */
class ControllerCoordinator private constructor(
    private val input: DeviceInputController?,
    private val events: DeviceEventController?,
    private val group: DeviceGroupController?,
    private val media: MediaPlaybackController?,
    private var rotation: DeviceRotationController?,
    private val lifecycleRegistry: ControllerLifecycleRegistry,
    private val host: ControllerCapability
) {
    /** Optional input, preview display, and rotation configuration for host-managed views. */
    class Bindings private constructor(
        val playerView: AVPlayerView?,
        val inputView: EditText?,
        val window: Window?,
        val realPlayParam: RealPlayParam?,
        val useLocalKeyboard: Boolean,
        val rotationMode: RotationMode,
        val fixedRotation: Int
    ) {
        /**
         * The defaults are no views, no window and no realPlayParam, in which case forHost falls
         * back to DeviceMediaController.defaultRealPlayParam(). The local keyboard is on, and
         * rotation is AUTO with a fixed angle of 0.
         */
        class Builder {
            private var playerView: AVPlayerView? = null
            private var inputView: EditText? = null
            private var window: Window? = null
            private var realPlayParam: RealPlayParam? = null
            private var useLocalKeyboard = true
            private var rotationMode: RotationMode = RotationMode.AUTO
            private var fixedRotation: Int = 0

            /**
             * Each setter returns this same builder through apply, so calls can be chained before
             * build.
             */
            fun playerView(value: AVPlayerView?) = apply { playerView = value }
            fun inputView(value: EditText?) = apply { inputView = value }
            fun window(value: Window?) = apply { window = value }
            fun realPlayParam(value: RealPlayParam?) = apply { realPlayParam = value }
            fun useLocalKeyboard(value: Boolean) = apply { useLocalKeyboard = value }
            fun rotationMode(value: RotationMode) = apply { rotationMode = value }
            fun fixedRotation(value: Int) = apply { fixedRotation = value }

            /**
             * Each call copies the builder's current values into immutable vals, so setter calls
             * made afterwards do not change a Bindings that was already built.
             */
            fun build() = Bindings(
                playerView = playerView,
                inputView = inputView,
                window = window,
                realPlayParam = realPlayParam,
                useLocalKeyboard = useLocalKeyboard,
                rotationMode = rotationMode,
                fixedRotation = fixedRotation
            )
        }
    }

    /**
     * Set only by release and never cleared; checkReleased, onKeyEvent and stop all read it.
     */
    private var released = false

    /**
     * Registers internal controller callbacks together with the callbacks provided by the host.
     */
    private fun bindHostCallbacks() {
        // Any delegate becomes null when the host does not implement the matching host interface,
        // so the internal steps are then the only handlers.
        BrireRiaLog.d(TAG, "bind host callbacks")
        // These lambdas read rotation and input at call time instead of capturing them. A
        // controller swapped in by updateRotationMode receives later orientation values, and after
        // release has nulled rotation they are dropped.
        events?.setCallbacks(
            DeviceEventCallbackAdapter(
                delegate = (host as? DeviceEventHost)?.deviceEventCallbacks,
                beforeOrientationChanged = { value -> rotation?.updateRotation(value) },
                beforeImeStatus = { status: IMEStatus -> input?.onImeStatus(status) }
            )
        )
        media?.setCallbacks(
            DeviceMediaCallbackAdapter(
                delegate = (host as? DeviceMediaHost)?.deviceMediaCallbacks,
                beforeStreamReady = { input?.onStreamReady() }
            )
        )
        // Group callbacks come straight from the host; setGroupCallbacks can replace them later.
        group?.setCallbacks((host as? DeviceGroupHost)?.deviceGroupCallbacks)
        // Input receives the group reference even when it is null, that is, when group capability
        // is off.
        input?.setDeviceGroupController(group)
    }

    fun attachInput(editText: EditText, window: Window?) {
        checkReleased()
        BrireRiaLog.d(TAG, "attach input: windowPresent=${window != null}")
        input?.attach(editText, window)
    }

    fun attachPreview(playerView: AVPlayerView) {
        checkReleased()
        BrireRiaLog.d(
            TAG,
            "attach preview: groupEnabled=${group != null}, mediaEnabled=${media != null}"
        )
        // One player view feeds both group and media; either of them may be disabled, making its
        // call a no-op.
        group?.attach(playerView)
        media?.attach(playerView)
    }

    fun attachWindow(window: Window?) {
        checkReleased()
        input?.attachWindow(window)
    }

    /**
     * Returns false instead of throwing after release. Comparing with true also maps a disabled
     * input (null) to false, meaning the event was not consumed.
     */
    fun onKeyEvent(event: KeyEvent?): Boolean {
        if (released) return false
        return input?.onKeyEvent(event) == true
    }

    fun pauseGroupSync() {
        checkReleased()
        group?.pauseSync()
    }

    fun pausePlayback() {
        checkReleased()
        BrireRiaLog.d(TAG, "pause playback: mediaEnabled=${media != null}")
        media?.pause()
    }

    fun release() {
        // A second call returns immediately, so release is idempotent.
        if (released) return
        BrireRiaLog.i(TAG, "release")
        // The flag is set before the registry release, so even if that release throws, the
        // coordinator still counts as released and later calls are rejected.
        released = true
        try {
            lifecycleRegistry.release()
        } finally {
            // Runs even when the registry release throws. Rotation is not registered with the
            // registry, so dropping the reference here is its only teardown.
            rotation = null
        }
    }

    fun restartPlayback() {
        checkReleased()
        BrireRiaLog.d(TAG, "restart playback: mediaEnabled=${media != null}")
        media?.restart()
    }

    fun resumeGroupSync() {
        checkReleased()
        group?.resumeSync()
    }

    fun resumePlayback() {
        checkReleased()
        BrireRiaLog.d(TAG, "resume playback: mediaEnabled=${media != null}")
        media?.resume()
    }

    fun sendGroupFunctionKey(functionKey: FunctionKey) {
        checkReleased()
        BrireRiaLog.d(
            TAG,
            "send group function key: key=$functionKey, value=${functionKey.value}, " +
                "groupEnabled=${group != null}"
        )
        // This only logs a warning; the safe call below then does nothing, and no exception
        // reaches the caller.
        if (group == null) {
            BrireRiaLog.w(
                TAG,
                "send group function key ignored: host does not enable group capability"
            )
        }
        group?.sendFunctionKey(functionKey)
    }

    fun sendGroupSystemKey(systemKey: Int) {
        checkReleased()
        BrireRiaLog.d(
            TAG,
            "send group system key: keyCode=$systemKey, groupEnabled=${group != null}"
        )
        if (group == null) {
            BrireRiaLog.w(
                TAG,
                "send group system key ignored: host does not enable group capability"
            )
        }
        group?.sendSystemKey(systemKey)
    }

    fun setGroupCallbacks(callbacks: DeviceGroupController.Callbacks?) {
        checkReleased()
        group?.setCallbacks(callbacks)
    }

    /**
     * A null collection is logged as an empty list, but it is passed to the group controller as
     * null unchanged.
     */
    fun setGroupFollowerDeviceIds(deviceIds: Collection<String>?) {
        checkReleased()
        BrireRiaLog.i(
            TAG,
            "set group followers: groupEnabled=${group != null}, followers=" +
                "${deviceIds ?: emptyList<String>()}"
        )
        if (group == null) {
            BrireRiaLog.w(
                TAG,
                "set group followers ignored: host does not enable group capability"
            )
        }
        group?.setFollowerDeviceIds(deviceIds)
    }

    /**
     * Like setGroupCallbacks, this is silently ignored when group capability is off.
     */
    fun setGroupOperationSuccessCallback(
        callback: DeviceGroupController.OperationSuccessCallback?
    ) {
        checkReleased()
        group?.setOperationSuccessCallback(callback)
    }

    fun setUseLocalKeyboard(useLocalKeyboard: Boolean) {
        checkReleased()
        BrireRiaLog.d(
            TAG,
            "set local keyboard: enabled=$useLocalKeyboard, inputEnabled=${input != null}"
        )
        input?.setUseLocalKeyboard(useLocalKeyboard)
    }

    /**
     * Attaches the optional window and starts the registered controllers. Calling it after
     * [release] throws [IllegalStateException].
     */
    fun start(window: Window? = null) {
        // The window is handed to input before the registry starts. The default null is passed
        // through as well, which can clear a window attached earlier.
        checkReleased()
        BrireRiaLog.d(TAG, "start: windowPresent=${window != null}")
        input?.attachWindow(window)
        lifecycleRegistry.start()
    }

    fun stop() {
        // Unlike most methods here, stop after release returns silently instead of throwing.
        if (released) return
        BrireRiaLog.i(TAG, "stop")
        lifecycleRegistry.stop()
    }

    fun updateRealPlayParam(param: RealPlayParam) {
        checkReleased()
        BrireRiaLog.d(TAG, "update real play param: mediaEnabled=${media != null}")
        media?.updateRealPlayParam(param)
    }

    fun updateRotation(value: Int) {
        checkReleased()
        BrireRiaLog.d(TAG, "update rotation: value=$value, enabled=${rotation != null}")
        rotation?.updateRotation(value)
    }

    /**
     * Replaces the active rotation controller; it becomes null when the host is not a
     * [DeviceRotationHost]. [fixedRotation] must be a RotationAngle value (0..3).
     */
    fun updateRotationMode(mode: RotationMode, fixedRotation: Int = 0) {
        checkReleased()
        // The released check runs first, so after release this throws IllegalStateException, not
        // the range error. Before release, fixedRotation = 4 fails this require with
        // IllegalArgumentException.
        require(fixedRotation in 0..3) { "fixed rotation must be a RotationAngle value" }
        // A new controller is built on each call and the old one is simply dropped, since rotation
        // has no registry entry to stop it. Hosts that are not a DeviceRotationHost end up with
        // rotation null, and updateRotation becomes a no-op.
        rotation = (host as? DeviceRotationHost)?.let { rotationHost ->
            DeviceRotationController(
                mode = mode,
                fixedRotation = fixedRotation,
                listener = rotationListener(rotationHost)
            )
        }
    }

    fun updateTouchPosition(x: Float, y: Float) {
        checkReleased()
        input?.updateTouchPosition(x, y)
    }

    /**
     * Throws IllegalStateException; every method that mutates state or attaches views calls it
     * first.
     */
    private fun checkReleased() {
        check(!released) { "ControllerCoordinator is released" }
    }

    companion object {
        private const val TAG = "ControllerCoordinator"

        /** Hands the filtered rotation to the host. */
        private fun rotationListener(host: DeviceRotationHost) = object : DeviceRotationController.Listener {
            // Passes the controller's filtered value straight to the host with no further mapping.
            override fun onRotationChanged(rotation: Int) = host.onApplyDeviceRotation(rotation)
        }

        /**
         * Creates and binds controllers for the capabilities resolved from [host]. Constructing the
         * coordinator registers callbacks but does not start the controllers; [bindings] may
         * immediately attach optional input and preview references to the coordinator.
         */
        @JvmStatic
        @JvmOverloads
        fun forHost(
            host: ControllerCapability,
            device: Device,
            bindings: Bindings = Bindings.Builder().build()
        ): ControllerCoordinator {
            val capabilities = resolveControllerCapabilities(host)
            BrireRiaLog.i(
                TAG,
                "create: host=${host.javaClass.name}, media=${capabilities.media}, " +
                    "input=${capabilities.input}, events=${capabilities.events}, " +
                    "rotation=${capabilities.rotation}, group=${capabilities.group}"
            )
            // Controllers are registered in the order events, group, input, media; rotation never
            // is.
            val lifecycleRegistry = ControllerLifecycleRegistry()
            // Events is registered with only start and release, with no stop, so the named release
            // argument skips the stop slot.
            val events = if (capabilities.events) DeviceEventController(device) else null
            events?.let {
                lifecycleRegistry.register(
                    ControllerLifecycle("events", it::start, release = it::release)
                )
            }

            // The group controller takes no device; it gets views through attachPreview and
            // callbacks through bindHostCallbacks.
            val group = if (capabilities.group) DeviceGroupController() else null
            group?.let {
                lifecycleRegistry.register(
                    ControllerLifecycle("group", it::start, it::stop, it::release)
                )
            }

            val input = if (capabilities.input) {
                // The builder's useLocalKeyboard value sets the initial keyboard mode;
                // setUseLocalKeyboard changes it later.
                DeviceInputController(device, bindings.useLocalKeyboard)
            } else {
                null
            }
            input?.let {
                lifecycleRegistry.register(ControllerLifecycle("input", it::start, it::stop, it::release))
            }

            val media = if (capabilities.media) {
                // The device media controller is wrapped in MediaPlaybackController, which is what
                // the coordinator's pause, resume, restart and updateRealPlayParam calls reach.
                MediaPlaybackController(
                    DeviceMediaController(
                        device = device,
                        realPlayParam = bindings.realPlayParam
                            ?: DeviceMediaController.defaultRealPlayParam()
                    )
                )
            } else {
                null
            }
            media?.let {
                lifecycleRegistry.register(ControllerLifecycle("media", it::start, it::stop, it::release))
            }

            // The host is cast here only when the resolved capabilities report rotation. The
            // controller is built with the same listener that updateRotationMode uses, so hosts
            // get one path for rotation changes.
            val rotation = if (capabilities.rotation) {
                (host as DeviceRotationHost).let { rotationHost ->
                    DeviceRotationController(
                        mode = bindings.rotationMode,
                        fixedRotation = bindings.fixedRotation,
                        listener = rotationListener(rotationHost)
                    )
                }
            } else {
                null
            }
            val coordinator = ControllerCoordinator(
                input = input,
                events = events,
                group = group,
                media = media,
                rotation = rotation,
                lifecycleRegistry = lifecycleRegistry,
                host = host
            )
            // Callbacks are bound before any view is attached. The controllers are still not
            // started, so the host must call start.
            coordinator.bindHostCallbacks()
            bindings.playerView?.let(coordinator::attachPreview)
            // bindings.window is used only together with inputView; when inputView is null, the
            // window is ignored here until start or attachWindow is called.
            bindings.inputView?.let { coordinator.attachInput(it, bindings.window) }
            return coordinator
        }

    }
}
