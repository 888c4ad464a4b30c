/*
 * Carries a file-transfer result over LiveEventBus; code defaults to -1 and every other field to
 * null.
 */
package app.log

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 功能：传输文件结果
 */
data class CloudTransferFileEvent(
    val deviceId: Int? = null,
    val url: String? = null,
    val code: Long = -1,
    val msg: String? = null
) : LiveEvent {
    override fun toString(): String {
        return "BrireRiaTransferFileEvent(deviceId=$deviceId, url=$url, code=$code, msg=$msg)"
    }
}
