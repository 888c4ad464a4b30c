package com.ld.smile.login

/**
 * 当前支持的登录方式
 */
data class LDSupportLoginModel(val appId: String?= "", val extAppId: String?= "", val loginModelSet: List<String>?= null)
