package com.ld.lib_sdk.media

import com.ld.cloudsdk.entity.RealPlayParam
import com.ld.cloudsdk.view.AVPlayerView

/**
 * 媒体业务能力抽象。
 */
interface DeviceMediaOperations {
    // 直播启动业务直接收 `RealPlayParam`。
    fun startRealPlay(param: RealPlayParam): Long

    fun stopRealPlay(): Long

    // 渲染绑定显式包含 `AVPlayerView` 类型，传入 null 时抛出异常。
    fun bindRenderView(view: AVPlayerView?): Long

    /**
     * Returns the device result code, as the other operations do.
     */
    fun unbindRenderView(): Long
}
