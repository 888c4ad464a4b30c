/*
 * Maps the balance response keys usableMoney, isWhiteUser and limitMoney onto local properties.
 * The bean can convert itself into the wallet MyBalanceBean.
 */
package com.ld.common.bean

import com.google.gson.annotations.SerializedName
import com.ld.comm.api.bean.wallet.MyBalanceBean
import money.MoneyUtils
import java.math.BigDecimal

/**
 * 用户余额实体
 */
data class ApiMyBalanceBean(
    @SerializedName("usableMoney") var usableDiamond: Float,
    //是否为白名单用户。
    @SerializedName("isWhiteUser") private var isWhiteUser: Int?,
    @SerializedName("limitMoney") var transferLimitCent: BigDecimal?
) {
    /**
     * usableDiamond is converted through MoneyUtils.fromFloat. The whitelist flag and the transfer
     * limit are passed through unchanged, and either may be null.
     */
    fun convertMyBlance(): MyBalanceBean {
        return MyBalanceBean(
            usableMoney = MoneyUtils.fromFloat(this.usableDiamond),
            isWhiteUser = this.isWhiteUser,
            limitMoney = this.transferLimitCent,
        )
    }

    /**
     * 是否为白名单用户。
     */
    fun enableTransferModule() = isWhiteUser != null && isWhiteUser == 1

}
