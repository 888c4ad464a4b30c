package com.ld.comm.api.bean.poly

/**
 * Poly三方账号绑定结果
 */
data class ThirdBindResult(
    val bindLoginEmail: String?
)
