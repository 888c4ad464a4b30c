/*
 * Declares form-encoded calls that bind an email to a third-party login and update that binding.
 * Both send the platform type, platform uid, email code, language, email, token and uid. Only the
 * first also sends a password, in the field bindEmailPwd.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.poly.ThirdBindResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PolyApi {
    /**
     * The method stays callable, but each Kotlin call site compiles with a deprecation warning.
     */
    @Deprecated(
        "明文绑定邮箱接口已加密: 端点由 EndpointEncryptInterceptor 自动改写为加密版 " +
            "api/user/third/bind2, 调用方无需改动(参数照常传); 请勿绕过加密层新增明文调用",
    )
    @FormUrlEncoded
    @POST("api/user/third/bind")
    suspend fun bindThirdEmail(
        @Field("pltType") loginType: String,
        @Field("pltUid") pltUid: String,
        @Field("emailCode") verifyCode: String,
        @Field("language") language: String,
        @Field("bindEmailPwd") passwd: String,
        @Field("bindLoginEmail") email: String,
        @Field("token") token: String,
        @Field("uid") uid: String
    ): LDResultWrapper<ThirdBindResult>

    /**
     * Sends the same fields as bindThirdEmail except bindEmailPwd, and decodes into the same
     * ThirdBindResult type.
     */
    @FormUrlEncoded
    @POST("api/user/third/update-bind")
    suspend fun updateThirdBindEmail(
        @Field("pltType") loginType: String,
        @Field("pltUid") pltUid: String,
        @Field("emailCode") verifyCode: String,
        @Field("language") language: String,
        @Field("bindLoginEmail") email: String,
        @Field("token") token: String,
        @Field("uid") uid: String
    ): LDResultWrapper<ThirdBindResult>
}
