/*
 * Forwards each media call unchanged to the wrapped Device and returns that call's Long result.
 */
package com.ld.lib_sdk.media

import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.view.AVPlayerView

/**
 * 直接代理到底层 `Device` 的媒体操作实现。
 */
internal class SdkDeviceMediaOperations(
    private val device: Device,
) : DeviceMediaOperations {
    override fun startRealPlay(param: RealPlayParam): Long = device.startRealPlay(param)

    override fun stopRealPlay(): Long = device.stopRealPlay()

    /**
     * requireNotNull throws IllegalArgumentException on a null view, so the Device never receives
     * null.
     */
    override fun bindRenderView(view: AVPlayerView?): Long = device.bindRenderView(requireNotNull(view))

    override fun unbindRenderView(): Long = device.unbindRenderView()
}
