/*
 * Gates a DeviceMediaController with two flags, host started and playback paused. start, stop and
 * release set the host flag, while pause and resume set the paused flag. The delegate is started
 * only when the host is started and playback is not paused, and either flag can hold it off.
 * Callbacks, play parameters and the player view pass straight through.
 */
package com.ld.lib_sdk.controller

import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.media.DeviceMediaController

internal class MediaPlaybackController(
    private val delegate: DeviceMediaController,
) {
    private var isHostStarted: Boolean = false
    private var isPlaybackPaused: Boolean = false

    fun setCallbacks(callbacks: DeviceMediaCallbacks?) {
        BrireRiaLog.d(TAG, "setCallbacks: present=${callbacks != null}")
        delegate.setCallbacks(callbacks)
    }

    fun updateRealPlayParam(param: RealPlayParam) {
        BrireRiaLog.d(
            TAG,
            "updateRealPlayParam: hostStarted=$isHostStarted, paused=$isPlaybackPaused"
        )
        delegate.updateRealPlayParam(param)
    }

    fun attach(playerView: AVPlayerView) {
        BrireRiaLog.d(TAG, "attach player view")
        delegate.attach(playerView)
    }

    fun start() {
        isHostStarted = true
        BrireRiaLog.d(TAG, "start: paused=$isPlaybackPaused")
        if (!isPlaybackPaused) {
            delegate.start()
        } else {
            BrireRiaLog.d(TAG, "start skipped: playback is paused")
        }
    }

    fun restart() {
        BrireRiaLog.d(TAG, "restart: hostStarted=$isHostStarted, paused=$isPlaybackPaused")
        // restart does nothing while the host is stopped or playback is paused, so after pause() a
        // restart() is ignored until resume().
        if (isHostStarted && !isPlaybackPaused) {
            delegate.restart()
        } else {
            BrireRiaLog.d(TAG, "restart skipped")
        }
    }

    fun stop() {
        isHostStarted = false
        BrireRiaLog.i(TAG, "stop")
        delegate.stop()
    }

    fun pause() {
        isPlaybackPaused = true
        BrireRiaLog.i(TAG, "pause")
        delegate.stop()
    }

    /**
     * The flag is cleared even when the host is not started, so a later start() can still begin
     * the stream.
     */
    fun resume() {
        isPlaybackPaused = false
        BrireRiaLog.d(TAG, "resume: hostStarted=$isHostStarted")
        if (isHostStarted) {
            delegate.start()
        } else {
            BrireRiaLog.d(TAG, "resume skipped: host is not started")
        }
    }

    fun release() {
        isHostStarted = false
        BrireRiaLog.i(TAG, "release")
        delegate.release()
    }

    private companion object {
        const val TAG = "MediaPlaybackController"
    }
}
