package com.ld.comm.api.bean.wallet

import androidx.annotation.Keep
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 钱包余额返回的 bean
 *
 * @param usableMoney 可用资金，单位（分）
 * @param isWhiteUser 是否白名单用户，1 为是
 * @param limitMoney  单次转账额度，单位（分）
 */
@Keep
data class MyBalanceBean(
    /**
     * 可用资金，单位（分）
     */
    private val usableMoney: BigDecimal?,

    /**
     * 是否白名单用户，1 为是
     */
    val isWhiteUser: Int?,

    /**
     * 单次转账额度，单位（分）
     */
    val limitMoney: BigDecimal?
) {

    /**
     * 是否启用转账模块，仅白名单用户（isWhiteUser == 1）启用
     */
    fun enableTransferModule(): Boolean {
        // A null flag or any value other than 1 disables transfers.
        return isWhiteUser == 1
    }

    /**
     * 可用余额，单位（分），为空时返回 0
     */
    val centBalance: BigDecimal
        get() = usableMoney ?: BigDecimal.ZERO

    /**
     * 单次转账额度，单位（分）
     */
    val centTransferLimit: BigDecimal?
        get() = limitMoney

    /**
     * 可用余额，单位（元），保留两位小数并向下取整
     */
    val dollarBalance: BigDecimal
        get() = centBalance.divide(BigDecimal_100, 2, RoundingMode.DOWN)

    /**
     * 单次转账额度，单位（元），保留两位小数并向下取整
     */
    val dollarTransferLimit: BigDecimal?
        get() = centTransferLimit?.divide(BigDecimal_100, 2, RoundingMode.DOWN)
}
