package com.ld.obdeza.api

import com.ld.network.entity.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import zn.a0_2

/**
 * Unlike ApiHomeService, the user SDK calls keep their paths relative to a separate base URL.
 */
interface ApiUserSdkService {
    /**
     * Sends the whole a0_2 map as the body.
     */
    @POST("user/sendEmail")
    suspend fun sendEmail(@Body map:a0_2):ApiResponse<Boolean>
}
