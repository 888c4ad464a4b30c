/*
 * Requests the update version with argument "0" and throws RuntimeException when the service
 * returns null.
 */
package com.brireria.cloudphonenet.service

import com.ld.common.bean.UpdateRsp

class AppVersionFetcher(private val config: ConfigServiceImpl) {
    suspend operator fun invoke(): UpdateRsp{
        return config.getApiServiceOf().appUpdateVersion("0") ?: throw RuntimeException("rsp null")
    }

}
