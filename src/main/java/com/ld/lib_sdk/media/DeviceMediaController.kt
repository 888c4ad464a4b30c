/*
 * Drives live playback of one device stream into an AVPlayerView, with every public call checked
 * to be on the main thread. attach registers a lifecycle listener on the view and start marks a
 * start request and puts a forwarding StreamNotifies into the current RealPlayParam. When both the
 * request and the view's ready signal are present, startIfReady rebinds the render view and calls
 * startRealPlay. Stream events go to any notifies that was in the param before, on the thread that
 * raised them, and to the host callbacks on the main thread. stop, detach and release each undo
 * one more layer, and after release every call except release and stop throws.
 */
package com.ld.lib_sdk.media

import android.os.Handler
import android.os.Looper
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.StreamNotifies
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.entity.StreamVideoInfo
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.lib_sdk.controller.DeviceMediaCallbacks
import com.ld.lib_sdk.log.BrireRiaLog

/**
 * 设备实时预览媒体管理入口。
 */
class DeviceMediaController internal constructor(
    private val mediaOperations: DeviceMediaOperations,
    realPlayParam: RealPlayParam = defaultRealPlayParam()
) {
    /**
     * Builds the SDK-backed operations from a Device, so callers never supply
     * DeviceMediaOperations themselves.
     */
    constructor(
        device: Device,
        realPlayParam: RealPlayParam = defaultRealPlayParam()
    ) : this(
        mediaOperations = SdkDeviceMediaOperations(device),
        realPlayParam = realPlayParam
    )

    companion object {
        private const val TAG = "DeviceMediaController"

        /** 默认实时预览参数。 */
        @JvmStatic
        fun defaultRealPlayParam(): RealPlayParam = RealPlayParam
            .getByQuality(2).apply {
                // Both timeouts are in milliseconds: 20,000 is 20 seconds and 180,000 is 3
                // minutes.
                videoStreamTimeoutMs = 20_000L
                noOperationTimeoutMs = 180_000L
            }
    }

    /**
     * Used only by postToMain, to queue work that arrives off the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced by updateRealPlayParam; its streamNotifies field is swapped in and out by
     * installStreamNotifies and restoreStreamNotifies.
     */
    private var realPlayParam: RealPlayParam = realPlayParam
    /**
     * Holds whatever notifies the param had before installation, so events still reach it and it
     * can be put back.
     */
    private var originalStreamNotifies: StreamNotifies? = null
    private var playerView: AVPlayerView? = null
    private var callbacks: DeviceMediaCallbacks? = null

    /**
     * Set by start and cleared by stop and detach; startIfReady does nothing while it is false.
     */
    private var startRequested = false
    /**
     * True only after the currently attached view reports onReady; reset on attach, detach and
     * view destroy.
     */
    private var viewReady = false
    /**
     * True only when the last startRealPlay returned 0.
     */
    private var playing = false
    /**
     * Records that startRealPlay was called even if it failed, so stopPlayback still calls
     * stopRealPlay after a failed start.
     */
    private var playbackAttempted = false
    private var released = false

    private val streamNotifies = object : StreamNotifies {
        override fun onStreamReady() {
            BrireRiaLog.i(TAG, "stream event: onStreamReady")
            dispatchStreamEvent({ it.onStreamReady() }) { it.onStreamReady() }
        }

        override fun onFirstVideoFrame() {
            BrireRiaLog.i(TAG, "stream event: onFirstVideoFrame")
            dispatchStreamEvent({ it.onFirstVideoFrame() }) { it.onFirstVideoFrame() }
        }

        override fun onNetStatistic(statistic: NetStatistic) {
            dispatchStreamEvent({ it.onNetStatistic(statistic) }) { it.onNetStatistic(statistic) }
        }

        override fun onFrameRate(statistic: FrameRateStatistic) {
            dispatchStreamEvent({ it.onFrameRate(statistic) }) { it.onFrameRate(statistic) }
        }

        override fun onNetworkStuck() {
            dispatchStreamEvent({ it.onNetworkStuck() }) { it.onNetworkStuck() }
        }

        override fun onStreamError(code: Long, message: String?) {
            BrireRiaLog.e(TAG, "stream event: onStreamError, code=$code, message=$message")
            dispatchStreamEvent({ it.onStreamError(code, message) }) {
                it.onStreamError(code, message)
            }
        }

        override fun onStreamStatus(code: Long, message: String?) {
            BrireRiaLog.i(TAG, "stream event: onStreamStatus, code=$code, message=$message")
            dispatchStreamEvent({ it.onStreamStatus(code, message) }) {
                it.onStreamStatus(code, message)
            }
        }

        override fun onNoOperation() {
            dispatchStreamEvent({ it.onNoOperation() }) { it.onNoOperation() }
        }

        override fun onVideoInfoChange(info: StreamVideoInfo) {
            BrireRiaLog.i(TAG, "stream event: onVideoInfoChange, info=$info")
            dispatchStreamEvent({ it.onVideoInfoChange(info) }) {
                it.onVideoInfoChange(info)
            }
        }
    }

    /**
     * The original listener runs synchronously on the SDK thread. The host lambda is posted and
     * reads callbacks when it runs, so callbacks cleared before then receive nothing.
     */
    private fun dispatchStreamEvent(
        original: (StreamNotifies) -> Unit,
        host: (DeviceMediaCallbacks) -> Unit
    ) {
        originalStreamNotifies?.apply(original)
        postToMain {
            callbacks?.let(host)
        }
    }

    private val viewLifeCallback = object : AVPlayerView.OnViewLifeCallback {
        override fun onReady(view: AVPlayerView, width: Int, height: Int) {
            BrireRiaLog.i(TAG, "player view ready: width=$width, height=$height")
            postToMain {
                // Filters out a late ready signal from a view that a later attach replaced, or one
                // that arrives after release.
                if (released || view !== playerView) {
                    BrireRiaLog.d(
                        TAG,
                        "player view ready ignored: released=$released, isCurrent=${view === playerView}"
                    )
                    return@postToMain
                }
                viewReady = true
                startIfReady()
            }
        }

        override fun onDestroy(view: AVPlayerView) {
            BrireRiaLog.i(TAG, "player view destroyed: isCurrent=${view === playerView}")
            postToMain {
                if (view !== playerView) {
                    return@postToMain
                }
                viewReady = false
                // Goes through stop(), which clears startRequested, so a recreated view will not
                // start playing until start is called again.
                stop()
            }
        }

        override fun onError(exception: Exception) {
            BrireRiaLog.e(TAG, "player view error: message=${exception.message}")
            postToMain {
                // View errors are reported as stream errors with code -1 and are not passed to the
                // original notifies.
                callbacks?.onStreamError(-1L, exception.message)
            }
        }
    }

    /**
     * 绑定播放视图。允许在启动请求之前调用，并在重新 attach 时切换播放视图。
     */
    fun attach(playerView: AVPlayerView) {
        assertMainThread()
        check(!released) { "DeviceMediaController is already released" }
        // Re-attaching the same instance is a no-op and keeps viewReady as it is.
        if (this.playerView === playerView) {
            BrireRiaLog.d(TAG, "attach skipped: same player view")
            return
        }
        BrireRiaLog.i(TAG, "attach player view")

        // detach clears startRequested, so switching to a new view after start needs another
        // start() call.
        detach()
        this.playerView = playerView
        viewReady = false
        // The new view counts as not ready until its own onReady arrives.
        playerView.setOnViewLifeCallback(viewLifeCallback)
    }

    /**
     * 释放当前播放视图与底层播放资源。
     */
    fun detach() {
        assertMainThread()
        check(!released) { "DeviceMediaController is already released" }
        BrireRiaLog.i(
            TAG,
            "detach: attempted=$playbackAttempted, playing=$playing"
        )

        startRequested = false
        stopPlayback(unbindAfterStop = true)
        // Unregisters the listener so the old view's ready or destroy events no longer reach this
        // controller.
        playerView?.setOnViewLifeCallback(null)
        playerView = null
        viewReady = false
    }

    /**
     * 释放控制器内部安装的资源并恢复原始 [StreamNotifies]。
     */
    fun release() {
        assertMainThread()
        if (released) return
        BrireRiaLog.i(TAG, "release")

        // detach runs before released is set because detach throws once released is true; the
        // forwarding notifies is removed only after playback has stopped.
        detach()
        restoreStreamNotifies()
        callbacks = null
        released = true
    }

    /**
     * 使用当前已 attach 的播放视图重新执行一次完整启动流程。
     */
    fun restart() {
        assertMainThread()
        check(!released) { "DeviceMediaController is already released" }
        BrireRiaLog.i(
            TAG,
            "restart: requested=$startRequested, attempted=$playbackAttempted, playing=$playing"
        )

        if (!startRequested) {
            BrireRiaLog.d(TAG, "restart skipped: start was not requested")
            return
        }
        // Nothing has been started yet, so this takes the normal path, which also binds the render
        // view.
        if (!playbackAttempted && !playing) {
            startIfReady()
            return
        }

        // Stops without unbinding so the existing render binding can be reused, then starts again
        // directly without checking viewReady.
        stopPlayback(unbindAfterStop = false)
        if (startRequested && !released) {
            playbackAttempted = true
            startPlayback()
        }
    }

    /**
     * 设置或清除媒体事件回调。
     */
    fun setCallbacks(callbacks: DeviceMediaCallbacks?) {
        assertMainThread()
        check(!released) { "DeviceMediaController is already released" }
        this.callbacks = callbacks
        BrireRiaLog.d(TAG, "setCallbacks: present=${callbacks != null}")
    }

    /**
     * 请求启动实时播放。若当前尚未 ready，会在 ready 后自动启动。
     */
    fun start() {
        assertMainThread()
        check(!released) { "DeviceMediaController is already released" }
        BrireRiaLog.i(TAG, "start: viewReady=$viewReady, playing=$playing")

        startRequested = true
        installStreamNotifies()
        startIfReady()
    }

    /**
     * 停止播放并释放当前播放视图绑定，但保留 [attach] 绑定的视图以便重新 [start]。
     */
    fun stop() {
        assertMainThread()
        BrireRiaLog.i(
            TAG,
            "stop: attempted=$playbackAttempted, playing=$playing"
        )

        // Leaves the view, viewReady and the installed notifies as they are, so a later start()
        // with a ready view begins playback at once.
        startRequested = false
        stopPlayback(unbindAfterStop = true)
    }

    /**
     * 替换实时播放参数。
     *
     * - 已启动或已尝试启动时先执行一次停止；
     * - 未请求启动时仅替换参数；
     * - 已请求启动且播放视图仍已准备好时，以新参数再次启动。
     */
    fun updateRealPlayParam(param: RealPlayParam) {
        assertMainThread()
        check(!released) { "DeviceMediaController is already released" }
        BrireRiaLog.i(
            TAG,
            "updateRealPlayParam: requested=$startRequested, viewReady=$viewReady, playing=$playing"
        )

        // Both values are read before stopPlayback resets the playback flags.
        val shouldRestart = startRequested
        val needStopOldPlayback = playbackAttempted || playing

        if (needStopOldPlayback) {
            stopPlayback(unbindAfterStop = false)
        }

        // The old param gets its original listener back before it is replaced. For example, if
        // param A held listener L and the wrapper W was installed, A is set back to L, and W is
        // then installed into the new param B with B's own listener saved.
        restoreStreamNotifies()
        realPlayParam = param

        if (!shouldRestart) {
            BrireRiaLog.d(TAG, "updateRealPlayParam completed without restart")
            return
        }
        installStreamNotifies()
        // If the view is not ready yet, the later onReady goes through startIfReady instead.
        if (viewReady && !released) {
            playbackAttempted = true
            startPlayback()
        }
    }

    private fun installStreamNotifies() {
        // Without this check, a second install would save the wrapper itself as the original, and
        // every event would then call itself without end.
        if (realPlayParam.streamNotifies === streamNotifies) {
            BrireRiaLog.d(TAG, "install stream notifies skipped: already installed")
            return
        }
        BrireRiaLog.d(
            TAG,
            "install stream notifies: hasOriginal=${realPlayParam.streamNotifies != null}"
        )
        originalStreamNotifies = realPlayParam.streamNotifies
        realPlayParam.streamNotifies = streamNotifies
    }

    private fun restoreStreamNotifies() {
        BrireRiaLog.d(
            TAG,
            "restore stream notifies: installed=${realPlayParam.streamNotifies === streamNotifies}"
        )
        if (realPlayParam.streamNotifies === streamNotifies) {
            realPlayParam.streamNotifies = originalStreamNotifies
        }
        // Cleared even when the wrapper was not installed, so a stale original never carries over
        // to the next param.
        originalStreamNotifies = null
    }

    private fun startIfReady() {
        // All four conditions must hold. This makes repeated start calls and repeated onReady
        // signals harmless while playback is running.
        if (!startRequested || !viewReady || playing || released) {
            BrireRiaLog.d(
                TAG,
                "startIfReady skipped: requested=$startRequested, viewReady=$viewReady, " +
                    "playing=$playing, released=$released"
            )
            return
        }
        BrireRiaLog.i(TAG, "startIfReady: bind render view and start playback")

        callbacks?.onStarting()
        // Any earlier binding is cleared before the current view is bound. A failure in either
        // step is reported but does not stop the startRealPlay attempt.
        reportOperationResult("unbindRenderView", mediaOperations.unbindRenderView())
        reportOperationResult("bindRenderView", mediaOperations.bindRenderView(playerView))
        playbackAttempted = true
        startPlayback()
    }

    private fun startPlayback() {
        BrireRiaLog.i(TAG, "startPlayback: begin")
        var result = mediaOperations.startRealPlay(realPlayParam)
        BrireRiaLog.i(TAG, "startPlayback: result=$result")
        // 10005: 播放已在进行，先停止后重试一次
        if (result == 10005L) {
            mediaOperations.stopRealPlay()
            result = mediaOperations.startRealPlay(realPlayParam)
            BrireRiaLog.i(TAG, "startPlayback: retry result=$result")
        }
        // Only 0 counts as success. A second 10005 or any other code after the retry is reported
        // as a startRealPlay failure.
        playing = result == 0L
        BrireRiaLog.i(TAG, "startPlayback: playing=$playing")
        if (!playing) {
            callbacks?.onOperationFailed("startRealPlay", result)
        }
    }

    private fun stopPlayback(unbindAfterStop: Boolean) {
        val wasPlaying = playing
        // Nothing was started since the last stop, so the SDK stop and the unbind calls are
        // skipped.
        if (!playbackAttempted && !wasPlaying) {
            BrireRiaLog.d(TAG, "stopPlayback skipped: no playback attempt")
            return
        }

        BrireRiaLog.i(
            TAG,
            "stopPlayback: unbind=$unbindAfterStop, playing=$wasPlaying"
        )
        reportOperationResult("stopRealPlay", mediaOperations.stopRealPlay())
        if (unbindAfterStop) {
            reportOperationResult("unbindRenderView", mediaOperations.unbindRenderView())
        }
        playing = false
        playbackAttempted = false
        // onStopped fires only if playback had been running, so stopping after a failed start
        // gives no stop event.
        if (wasPlaying) {
            callbacks?.onStopped()
        }
    }

    private fun reportOperationResult(operation: String, code: Long) {
        BrireRiaLog.d(TAG, "operation result: operation=$operation, code=$code")
        // Any nonzero code is treated as a failure and passed to the host with the operation name.
        if (code != 0L) {
            callbacks?.onOperationFailed(operation, code)
        }
    }

    private fun postToMain(action: () -> Unit) {
        // Code that is already on the main thread runs inline so events keep their order. Work
        // from other threads is queued through the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    private fun assertMainThread() {
        // Every public entry point except the lifecycle listeners goes through this check, so the
        // flags are only changed on the main thread.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "DeviceMediaController must be used on the main thread"
        }
    }
}
