/*
 * Groups device queries and commands, each a suspend call that hands its arguments straight to one
 * apiService method through the inherited executeHttp wrapper.
 */
package com.ld.obdeza.model

import com.google.gson.JsonArray
import com.ld.obdeza.base.BaseHomeModel

class ObdeZaDDYModel : BaseHomeModel() {

    suspend fun getPhoneInfo(uid: String?, token: String?, deviceId: Int) =
        executeHttp { apiService.getObdeZaInfo(uid, token, deviceId) }

    /**
     * Paging values size and current go to getYunPhonelist as given, and cardType may be null.
     */
    suspend fun getObdeZaList(
        uid: String?, token: String?, size: Int, current: Int, cardType: Int?, groupId: Int
    ) =
        executeHttp { apiService.getYunPhonelist(uid, token, size, current, cardType, groupId) }

    suspend fun getYunInstall(joa: JsonArray) =
        executeHttp { apiService.getYunInstall(joa) }

    /**
     * 重启
     */
    suspend fun restart(uid: String?, token: String?, deviceIds: String, cardType: Int) =
        executeHttp { apiService.batchReboot(uid, token, deviceIds, cardType) }
}
