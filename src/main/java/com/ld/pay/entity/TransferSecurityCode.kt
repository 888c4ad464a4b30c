/*
 * Named transfer and password errors paired with their integer codes.
 */
package com.ld.pay.entity

enum class TransferSecurityCode(val code: Int) {
    WALLET_NOT_ENOUGH(3001),
    WALLET_TRANSFER_ERROR(3101),
    WALLET_TRANSFER_LIMIT(3102),
    WALLET_USER_STATE_ABNORMAL(-4),

    SECONDARY_PASSWORD_ERROR(1001),
    LOCK_PASSWORD(1002)
}
