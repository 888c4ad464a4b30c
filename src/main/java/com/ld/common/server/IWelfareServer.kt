/*
 * Welfare contract: a first-recharge check that may return null, and share-reward callback
 * registration.
 */
package com.ld.common.server

interface IWelfareServer {

    /**
     * 是否是首充用户
     */
    suspend fun isFirstRecharge(): Boolean?

    /**
     * 注册分享成功回调
     */
    fun registerShareRewardId(platformType: Int,notify:(Int) -> Unit)

}
