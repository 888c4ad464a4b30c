package com.ld.common.bean

import java.io.Serializable

/**
 * Every server field is nullable; isSelect is local, mutable selection state starting false.
 */
data class VideoQuality(
    val bitrate: Int?, //码率
    val fps: Int?, //帧率
    val height: Int?, //分辨率高度
    val isDefault: Boolean?, //是否默认选中
    val level: Int?, //等级
    val width: Int?, //分辨率宽度
    val levelDesc: String?, //清晰度等级描述
    var isSelect: Boolean = false
): Serializable
