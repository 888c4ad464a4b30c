/*
 * Holds one transfer record in which every field may be null, and exposes the amount in cents
 * through safeMoneyCent.
 */
package com.ld.comm.api.bean.wallet

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Description: 转账记录
 *
 */
@Keep
data class TransferRecordBean(
    var  ctime: String?,
    var  id: Int?,
    var  money: BigDecimal?,  //分
    var  note: String?,
    var  receiveUid: String?,
    var  status: Int?,
    var  transferUid: String?,
) {
    /**
     * 安全的获取分：( money != null ? money : 0)
     */
    val safeMoneyCent: BigDecimal
        get() {
            // Evaluated on each read, so a reassigned money shows up at once; a null money gives
            // 0.
            return  money ?: BigDecimal.ZERO
        }
}
