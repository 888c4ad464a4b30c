/*
 * Holds one install-offer task read from JSON, with server keys mapped onto local names, and turns
 * its link into a ready URL. Equality and hashing use only packageName, partner and country, so
 * offers differing only in id or reward count as one in sets and maps.
 */
package com.ld.welfare.bean

import androidx.annotation.Keep
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.annotations.SerializedName
import app.util.ChannelConfig
import java.math.BigDecimal
import app.log.ServiceLocator

@Keep
data class CpiBean(
    @SerializedName("id") val taskId: String,
    @SerializedName("offerId") val cpiId: String,
    @SerializedName("rewardStatus") var status: Int,
    @SerializedName("iconUrl") val icon: String,
    @SerializedName("titleName") val taskName: String,
    @SerializedName("link") val cpiLink: String?,
    @SerializedName("diamond") val taskDiamond: BigDecimal,
    @SerializedName("income") val income: BigDecimal,
    val packageName: String,
    val partner: String, //渠道
    var isInstall: Boolean = false,
    var country: String = "", //国家
    var deepLink: String?
) {

    /**
     * country is a var, so setting it changes both equality and hash; set it before the object
     * goes into a hashed collection.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CpiBean) {
            return other.packageName == packageName && other.partner == partner && other.country == country
        }
        return false
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + partner.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }


    /**
     * Returns "" when no link exists or any replacement step throws; otherwise, e.g.
     * "x?a={advertising_id}" with adid "abc" gives "x?a=abc".
     */
    fun replacePlaceholder(adid: String): String {
        // Only null falls back to cpiLink, so an empty deepLink yields "".
        val url = (deepLink ?: cpiLink)
        if (url.isNullOrEmpty()) return ""
        return try {
            val androidId = DeviceUtils.getAndroidID()
            // Braced tokens and bare ldp_ tokens are swapped in sequence; {click_id} takes the
            // current time in milliseconds.
            url.replace("{android_id}", androidId)
                .replace("{advertising_id}", adid)
                .replace("{mechine_id}", "8889")
                .replace("ldp_position", "cloud_phone_cpi")
                .replace("ldp_openid", "999999999")
                .replace("ldp_adid", cpiId)
                .replace("{placement_id}", "999999999")
                .replace("{click_id}", System.currentTimeMillis().toString())
                .replace("ldp_version", AppUtils.getAppVersionCode().toString())
                .replace("ldp_gclid", ChannelConfig.Holder.get().gclid)
        } catch (e: Exception) {
            ServiceLocator.logDefaultMessage(
                "cpi_link_exp"
            )
            ""
        }
    }
}
