/*
 * Declares one call that fetches shop commodity categories; the body is an okhttp3.RequestBody
 * imported as AwardReceiveBody, so the caller builds and encodes it.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.third_party.LdShopCategory

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import okhttp3.RequestBody as AwardReceiveBody

interface LdShopApi {

    /**
     * These three fixed headers go out on every call, alongside the per-call language header.
     */
    @Headers("channel:brireria-pc", "source:pc", "shareuid:838383")
    @POST("api/distributes/union/v2/categoryCommodity")
    suspend fun obtainCommodity(
        @Header("language") language: String,
        @Body body: AwardReceiveBody
    ): LDResultWrapper<List<LdShopCategory>>
}
