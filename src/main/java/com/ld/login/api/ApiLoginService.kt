/*
 * Retrofit service that declares the login, phone registration, verification code, password and
 * account deactivation endpoints as suspend functions, so each call must run inside a coroutine.
 * Most calls return the ApiResponse wrapper, but the email login returns MiddleResultBean, so its
 * result has to be read differently.
 */
package com.ld.login.api

import com.ld.common.bean.LoginBean
import com.ld.common.bean.LogoutBean
import com.ld.common.bean.MiddleResultBean
import com.ld.common.bean.MiddlegroundLoginBean
import com.ld.network.entity.ApiResponse
import okhttp3.RequestBody as AwardReceiveBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiLoginService {

    /**
     * Form-encoded, so each map entry becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun userLogin(@FieldMap map: Map<String, String>): ApiResponse<LoginBean>

    @POST("api/user/phone/register")
    suspend fun phoneRegister(@Body map: AwardReceiveBody): ApiResponse<LoginBean>

    @POST("api/user/phone/login")
    suspend fun phoneLogin(@Body map: AwardReceiveBody): ApiResponse<LoginBean>

    @GET("api/user/send/code")
    suspend fun sendVerifyCode(
        @Query("type") type: Int,
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("deviceId") deviceId: String
    ): ApiResponse<Any>

    /**
     * Uses the same endpoint as the overload above, but the caller chooses the query keys, and
     * every map entry becomes one query parameter.
     */
    @GET("api/user/send/code")
    suspend fun sendVerifyCode(
        @QueryMap map: Map<String, String>
    ): ApiResponse<Any>

    @POST("api/user/phone/sms/valid")
    suspend fun checkCode(@Body map: AwardReceiveBody): ApiResponse<Any>

    @PUT("api/user/phone/password/update")
    suspend fun updatePwd(@Body map: AwardReceiveBody): ApiResponse<Any>

    /**
     * The absolute URL overrides Retrofit's base URL, so this request goes to a different host
     * than the other calls.
     */
    @POST("https://usersdk.example/user/login")
    suspend fun loginWithEmail(@Body param: AwardReceiveBody): MiddleResultBean<MiddlegroundLoginBean>

    /**
     * The uid and token are sent as query parameters even though the method is POST, and no body
     * is attached.
     */
    @POST("api/user/login/invalid")
    suspend fun logoutAccount(
        @Query("uid") uid: String,
        @Query("token") token: String
    ): ApiResponse<LogoutBean>
    @POST("api/user/login/invalid/cancel")
    suspend fun cancelLogoutAccount(
        @Query("uid") uid: String,
        @Query("token") token: String
    ): ApiResponse<Boolean?>
}
