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

    /**
     * The pay channels of this type, as the server sends them (not parcelled). A type without fixed
     * amounts asks for its amounts only when it has channels.
     */
    var channelPayList: List<PayChannel>? = null

    /** Client-side state: this pay type is the chosen one. Not sent by the server. */
    var isSelected: Boolean = false

    /** The amounts offered for this pay type. */
    val payMoneyList: ArrayList<ApiPayMoneyList>?
        get() = priceList

    /** The amount marked selected, if any. */
    val selectPayMoneyList: ApiPayMoneyList?
        get() = priceList?.firstOrNull { it.isSelect }

    /** The amounts come with the pay type itself, so no separate money-list request is needed. */
    val isFixedPayList: Boolean
        get() = !priceList.isNullOrEmpty()

    /** Pay currency of the amounts (each amount carries it; the first one is taken). */
    val currency: String?
        get() = priceList?.firstOrNull()?.currency
}
