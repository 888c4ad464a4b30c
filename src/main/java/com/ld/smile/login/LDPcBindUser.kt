/*
 * Wraps a nullable list of third-party user infos, null by default.
 */
package com.ld.smile.login

data class LDPcBindUser(
    val thirdUserInfos : List<LDThirdUserInfo>? = null
)
