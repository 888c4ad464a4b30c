package com.ld.smile.login

/**
 * Email校验返回
 */
data class LDCheckEmailInfo(
    val email : String?,
    val exists : Boolean?,
    val relationThirdPartyList : List<String>?
)
