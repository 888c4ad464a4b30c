/*
 * Declares one call that reports a paid order with advertising and analytics identifiers, all as
 * query parameters.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper

import retrofit2.http.POST
import retrofit2.http.Query

interface IReportApi {

    /**
     * firebaseInstanceId is sent as appInstanceId; all six values are non-null, so each is always
     * in the URL.
     */
    @POST("api/rest/report/order-pay/info/collect")
    suspend fun s2sEventReport(
        @Query("uid") uid: String, @Query("token") token: String,
        @Query("orderId") orderId: String,
        @Query("gpsAdid") gpsAdId: String,
        @Query("adid") adId: String,
        @Query("appInstanceId") firebaseInstanceId: String
    ): LDResultWrapper<Any>
}
