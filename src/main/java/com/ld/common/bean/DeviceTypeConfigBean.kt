/*
 * Holds one device card type's configuration, and every field is nullable. Gson fills the quality
 * list from the videoQuality key, and toString prints the list under that same name.
 */
package com.ld.common.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceTypeConfigBean(
    val adbRebootFlag: Int?,
    val cardImage: String?,
    val cardName: String?,
    val cardType: Int?,
    val os: String?,
    val sdkVersion: Int?,
    val sort: Int?,
    val replaceWeight: Int?,
    val cardCategory:String?,
    @SerializedName("videoQuality") val videoQualityList: List<VideoQuality>?
):Serializable {

    // The quality list is printed under its serialized name
    override fun toString(): String =
        "DeviceTypeConfigBean(adbRebootFlag=$adbRebootFlag, cardImage=$cardImage, cardName=$cardName, " +
            "cardType=$cardType, os=$os, sdkVersion=$sdkVersion, sort=$sort, replaceWeight=$replaceWeight, " +
            "cardCategory=$cardCategory, videoQuality=$videoQualityList)"
}
