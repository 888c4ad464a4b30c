/*
 * Declares two Retrofit suspend endpoints, both POST requests that send their arguments as query
 * parameters and return a wrapped Result: a Boolean per device and an Int count.
 */
package com.ld.common.api

import me.kang.engine.http.Result
import retrofit2.http.POST
import retrofit2.http.Query

interface IDeviceApi {

    //检查机器是否有定时任务
    @POST(value = "api/rest/cph/device/task/check-devices")
    suspend fun checkDeviceTimerTask(
        @Query("deviceId") deviceId:String,
        @Query("uid") uid:String,
    ): Result<Boolean>

    //获取即将过期的机器
    @POST(value = "api/rest/cph/device/count")
    suspend fun obtainExpiringCount(@Query("uid") uid: String,@Query("token")token: String): Result<Int>
}
