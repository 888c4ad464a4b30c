/*
 * An open base class of media stream hooks that all do nothing. They cover the stream lifecycle,
 * first frame, status and error codes, video info changes, and frame rate and network statistics,
 * so a subclass overrides only the hooks it needs.
 */
package com.ld.lib_sdk.controller

import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.StreamVideoInfo

open class DeviceMediaCallbacks {
    open fun onStarting() = Unit
    open fun onStreamReady() = Unit
    open fun onStopped() = Unit
    open fun onNoOperation() = Unit
    open fun onOperationFailed(operation: String, code: Long) = Unit
    open fun onFirstVideoFrame() = Unit
    open fun onStreamStatus(code: Long, message: String?) = Unit
    open fun onStreamError(code: Long, message: String?) = Unit
    open fun onVideoInfoChange(info: StreamVideoInfo) = Unit
    open fun onFrameRate(statistic: FrameRateStatistic) = Unit
    open fun onNetStatistic(statistic: NetStatistic) = Unit
    open fun onNetworkStuck() = Unit

}
