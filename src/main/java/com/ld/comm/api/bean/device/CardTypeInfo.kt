/*
 * Holds one card type's device and video settings as an immutable, Java-serializable record; only
 * sdkVersion, slogan, videoLevel and videoQuality may be null.
 */
package com.ld.comm.api.bean.device

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CardTypeInfo(
    val adbRebootFlag: Int,
    val adbRootFlag: Int,
    val bitrate: String,
    val cardCategory: String,
    val cardImage: String,
    val cardName: String,
    val cardType: Int,
    val core: String,
    val fps: String,
    val id: Int,
    val os: String,
    val sdkVersion: Int?,
    val ramM: String,
    val ramV: String,
    val replaceWeight: Int,
    val resolution: String,
    val rom: String,
    val sort: Int,//排序用
    val supportGame: String,
    val slogan: String?,
    val videoDefaultLevel: Int,
    val videoLevel: String?,
    val videoQuality: MutableList<VideoQualityInfo>?,
) : Serializable {
    companion object {
        /**
         * A fixed ID keeps serialized instances readable after the class is recompiled.
         */
        private const val serialVersionUID = 4724886116095647242L
    }
}
