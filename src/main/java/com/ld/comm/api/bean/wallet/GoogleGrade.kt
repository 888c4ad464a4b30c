/*
 * Holds one payment channel option read from JSON by Gson. It has a name, icon, channel code and
 * type, integer flags, and a list of supported grades. Every field is nullable, so any missing
 * JSON key arrives as null.
 */
package com.ld.comm.api.bean.wallet

import com.google.gson.annotations.SerializedName

data class GoogleGrade(
    @SerializedName("icon") val icon: String?,
    @SerializedName("inAppPurchaseType") val inAppPurchaseType: String?,
    @SerializedName("isGroup") val isGroup: Int?,
    @SerializedName("isOutGroupView") val isOutGroupView: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("osWeb") val osWeb: Int?,
    @SerializedName("payChannelCode") val payChannelCode: String?,
    @SerializedName("payChannelType") val payChannelType: String?,
    @SerializedName("supportGrades") val supportGrades: List<SupportGrade>?
)
