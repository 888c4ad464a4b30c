/*
 * Carries a typed message with nullable config fields; only start is non-null.
 */
package com.ld.common.bean

data class LdSdkServerPushMsgInfo(
    //camera: 开启摄像头
    val typestr: String?,
    val facing: Int?,
    val start: Int,
    //config参数
    val width: Int?, val height: Int?, val devtype: Int?,
    val bits_per_smaple: Int?, val channels: Int?, val sample_rate: Int?,
) {
    fun isCameraInfo(): Boolean {
        // A null typestr yields false; letter case is ignored.
        return this.typestr.equals("camera", ignoreCase = true)
    }
}
