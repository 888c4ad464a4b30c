package com.ld.smile.login

/**
 * 用户信息
 */
data class LDUserInfo(
        val uid: String? = "",
        val headPortraitUrl: String? = "",
        val nickname: String? = "",
        val status: Int? = LDUserStatus.NORMAL.code,
        val email: String? = ""
)
