package com.ld.common.server

import android.view.MotionEvent
import com.ld.cloudsdk.view.AVPlayerView

/**
 * Touch handling for the player view.
 */
interface IDecodeServer {
    /**
     * 记录RenderView触发的触屏事件
     *
     * @param renderView 播放器视图
     * @param block      触屏事件处理
     */
    fun setOnRenderTouchEvent(renderView: AVPlayerView?, block: (MotionEvent) -> Unit)

    /**
     * Query of every blacklist entry, returns nothing directly.
     */
    fun queryAllBlacklist()
}
