package com.ld.mine.bean

import androidx.annotation.Keep

/**
 * Result of api/rest/user/invalid/check: whether logging the account out must first check its
 * devices ([checkDevice]) and its wallet ([checkWallet]).
 */
@Keep
data class AccountInvalidBean(
    val checkDevice: Boolean = false,
    val checkWallet: Boolean = false,
)
