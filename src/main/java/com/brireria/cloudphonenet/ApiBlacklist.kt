/*
 * Retrofit endpoints for a device error list: one POST fetches the entries for a device model, and
 * the other POST saves a model's video standard, Android version and SDK version.
 */
package com.brireria.cloudphonenet

import com.ld.network.entity.Result

import retrofit2.http.POST
import retrofit2.http.Query

interface ApiBlacklist {

    @POST("api/rest/cph/device/error/list")
    suspend fun queryBlacklist(@Query("model") model: String): Result<List<BlacklistBean>>

    @POST("api/rest/cph/device/error/save")
    suspend fun saveToBlacklist(
        @Query("videoStandard") standard: String,
        @Query("androidVersion") androidVersion: String,
        @Query("sdkVersion") sdkVersion: String,
        @Query("model") model: String
    ):Result<Boolean>
}
