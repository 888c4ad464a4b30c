/*
 * Declares Retrofit POST endpoints for emailing a verification code and then checking it. Each
 * method takes a trailing Continuation and returns Object, so Kotlin callers suspend until an
 * LDResultWrapper<Boolean> arrives.
 */
package com.ld.comm.api;

import com.ld.comm.api.bean.LDResultWrapper;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface MainLayerApi {


    /**
     * 邮箱验证码
     */
    @POST("user/sendEmail")
    @Nullable
    Object sendVerificationCode(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super LDResultWrapper<Boolean>> continuation);

    @POST("user/verifyEmailVerifyCode")
    @Nullable
    Object verifyEmailCode(@HeaderMap @NotNull Map<String, String> headers,@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super LDResultWrapper<Boolean>> continuation);


}
