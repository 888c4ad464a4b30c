package com.ld.mine.viewmodel

import androidx.annotation.Keep

// 注销校验条件
@Keep
data class LogoutCondition(
    val checkDevice: Boolean, // 设备绑定
    val checkWallet: Boolean // 钱包地址绑定
)
