package com.ld.obdeza.api

import com.ld.network.entity.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody

/**
 * Unlike ApiHomeService, the user SDK calls keep their paths relative to a separate base URL.
 */
interface ApiUserSdkService {
    /**
     * Sends the whole RequestBody map as the body.
     */
    @POST("user/sendEmail")
    suspend fun sendEmail(@Body map:RequestBody):ApiResponse<Boolean>
}
