package com.ld.common.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ApiPayTypeList(
    var id: String,
    var icon: String?,
    var payUrl: String?,
    var name: String?,
    var customAmount: Int? = 0,
    var priceList: ArrayList<ApiPayMoneyList>?,

    var isExpand: Boolean = false,
) : Parcelable {
    /**
     * True for any id containing the character 3 anywhere, such as "13" or "3002", not only ids
     * equal to 3.
     */
    fun isPayerMaxChannel() = id.contains("3") //是否是PayerMax渠道

    fun isPayerMaxWebp() = id == "3002"
}
