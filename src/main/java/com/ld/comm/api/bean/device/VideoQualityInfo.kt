/*
 * Describes one video quality option; only isSelect can change, and @Keep with a fixed
 * serialVersionUID keeps its name and serialized form stable.
 */
package com.ld.comm.api.bean.device

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VideoQualityInfo(
        val bitrate: Int?,
        val fps: Int,
        val height: Int,
        val isDefault: Boolean,
        val level: Int,
        val levelDesc: String,
        val width: Int,
        var isSelect: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = 5572979881243231975L
    }
}
