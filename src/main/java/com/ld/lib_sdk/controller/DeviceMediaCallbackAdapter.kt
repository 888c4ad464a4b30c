/*
 * Wraps an optional DeviceMediaCallbacks and forwards every media event to it unchanged, doing
 * nothing when the delegate is null. Only stream ready adds behaviour: a supplied hook runs before
 * the delegate is told.
 */
package com.ld.lib_sdk.controller

import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.StreamVideoInfo

internal class DeviceMediaCallbackAdapter(
    private val delegate: DeviceMediaCallbacks?,
    private val beforeStreamReady: () -> Unit,
) : DeviceMediaCallbacks() {
    override fun onStarting() {
        delegate?.onStarting()
    }

    /**
     * The hook runs even when the delegate is null and always before the delegate's onStreamReady,
     * so the delegate sees whatever that hook has already done.
     */
    override fun onStreamReady() {
        beforeStreamReady()
        delegate?.onStreamReady()
    }

    override fun onStopped() {
        delegate?.onStopped()
    }

    override fun onNoOperation() {
        delegate?.onNoOperation()
    }

    override fun onOperationFailed(operation: String, code: Long) {
        delegate?.onOperationFailed(operation, code)
    }

    override fun onFirstVideoFrame() {
        delegate?.onFirstVideoFrame()
    }

    override fun onStreamStatus(code: Long, message: String?) {
        delegate?.onStreamStatus(code, message)
    }

    override fun onStreamError(code: Long, message: String?) {
        delegate?.onStreamError(code, message)
    }

    override fun onVideoInfoChange(info: StreamVideoInfo) {
        delegate?.onVideoInfoChange(info)
    }

    override fun onFrameRate(statistic: FrameRateStatistic) {
        delegate?.onFrameRate(statistic)
    }

    override fun onNetStatistic(statistic: NetStatistic) {
        delegate?.onNetStatistic(statistic)
    }

    override fun onNetworkStuck() {
        delegate?.onNetworkStuck()
    }
}
