package com.ld.common.bean

import androidx.annotation.Keep

/**
 * @description 三方登录帳號
 */
@Keep
data class ThirdPartyAccountBean(
    // 登录方式
    val loginType: Int,
    val sort: Int

    )
