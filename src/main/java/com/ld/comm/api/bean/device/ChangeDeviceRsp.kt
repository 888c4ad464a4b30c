/*
 * Holds a parcelable device-change order response, including any failed entries, and can turn its
 * order fields into an ObdeZaPayBean, filling missing values with defaults.
 */
package com.ld.comm.api.bean.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class ChangeDeviceRsp(
    val ctime: String?,
    val deviceId: String?,
    val failList: List<Fail>?,
    val id: String?,
    val ip: String?,
    val num: Int?,
    val orderType: Int?,
    val payAmount: Float?,
    val priceId: Int?,
    val statusDesc: String?,
    val uid: String,
    var msg: String,

    var combineOrderBalance: BigDecimal?,

    var payId: String?,
) : Parcelable {



    /**
     * Passes values to ObdeZaPayBean by position: a null id becomes an empty string, a null num
     * becomes 1 and a null payAmount becomes 0f, while the fourth and fifth arguments are always 0
     * and null.
     */
    fun convertObdeZaPayBean(): ObdeZaPayBean {
        return ObdeZaPayBean(
            id?:"",
            uid,
            priceId.toString(),
            0,
            null,
            num?:1,
            payAmount?:0f,
            this.combineOrderBalance,
            this.payId
        )
    }
}
