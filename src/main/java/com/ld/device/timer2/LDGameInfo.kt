/*
 * Describes one game offer with its links, icon, title, reward amount and a mutable status, and
 * builds tracking URLs for it. replaceUrlArgs rewrites each known placeholder in turn, taking
 * values from device utilities, identifiers, LDGrowing and the offer id.
 */
package com.ld.device.timer2

import com.ld.smile.internal.LDIdentifiers
import com.ld.smile.util.LDDeviceUtils

data class LDGameInfo(
    val clickUrl: String?,
    val directLink: String?,
    val iconUrl: String,
    val isAndroidUrl: String,
    val offerId: Int,
    val packageName: String,
    val partner: String,
    val regionCode: String,
    val titleName: String,
    val highlightText: String?,
    val awardAmount: String,
    var status: Int = 0
) {

    /**
     * Fills the placeholders in [url] with device, user and offer values.
     * Returns an empty string for an empty input or when substitution fails.
     */
    fun replaceUrlArgs(url: String): String {
        if (url.isEmpty()) return ""
        // Each token is compiled as a regex, and each value is used as a replacement string, where
        // a dollar sign or backslash has special meaning; any exception thrown here yields an
        // empty string.
        try {
            var result = url
            result = result.replace("\\{android_id\\}".toRegex(), LDDeviceUtils.getAndroidID())
            result = result.replace("\\{advertising_id\\}".toRegex(), LDIdentifiers.advertId)
            // The ldp_ tokens have no braces, so they match anywhere in the text; for example,
            // ldp_adid becomes the offer id, such as 42.
            result = result.replace("ldp_adid".toRegex(), offerId.toString())
            result = result.replace("ldp_openid".toRegex(), LDGrowing.openId)
            result = result.replace("ldp_position".toRegex(), LDGrowing.position)
            result = result.replace("ldp_uid".toRegex(), LDGrowing.platformUserId)
            // This token and ldp_position both receive the same position value.
            result = result.replace("\\{placement_id\\}".toRegex(), LDGrowing.position)
            // The click id is the current time in milliseconds, so it differs from call to call.
            result = result.replace("\\{click_id\\}".toRegex(), System.currentTimeMillis().toString())
            result = result.replace("ldp_version".toRegex(), LDDeviceUtils.getAppVersionName())
            return result
        } catch (e: Exception) {
            return ""
        }
    }
}
