/*
 * Declares seven POST endpoints whose replies are all wrapped in LDResult. Five return a Call that
 * the caller must execute or enqueue; getAdAwardInfo and getAwardResult take a Continuation and
 * return Object, the shape of Kotlin suspend functions, so they must be called from a coroutine.
 */
package com.ld.growing.model;

import com.ld.device.timer2.LDAdAwardInfo;
import com.ld.device.timer2.LDAwardResult;
import com.ld.device.timer2.LDBatchAwardResult;
import com.ld.device.timer2.LDGameList;
import com.ld.device.timer2.LDReportResult;
import com.ld.smile.bean.LDResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Retrofit service for the award and ad endpoints. Every call posts the same RequestBody and
 * sends a fixed sdk_version header, so a header change must be made on each method.
 */
public interface LDGrowingService {

    /**
     * The path is relative, so Retrofit appends it to the base URL, which must end with a slash. A
     * Call runs only once; clone it to retry.
     */
    @POST("client/cpi/ad/list")
    @Headers("sdk_version:1.0.0")
    @NotNull
    Call<LDResult<LDGameList>> getAdList(@Body @NotNull RequestBody body);

    @POST("client/ad/award/info")
    @Headers("sdk_version:1.0.0")
    @Nullable
    Object getAdAwardInfo(@Body @NotNull RequestBody body, @NotNull Continuation<? super LDResult<LDAdAwardInfo>> continuation);

    /**
     * This path lacks the cpi segment that receiveAward uses, though both return LDAwardResult, so
     * the two are not interchangeable.
     */
    @POST("client/ad/award/receive")
    @Headers("sdk_version:1.0.0")
    @NotNull
    Call<LDResult<LDAwardResult>> receiveAdAward(@Body @NotNull RequestBody body);

    @POST("client/cpi/award/result")
    @Headers("sdk_version:1.0.0")
    @Nullable
    Object getAwardResult(@Body @NotNull RequestBody body, @NotNull Continuation<? super LDResult<LDAwardResult>> continuation);

    /**
     * Returns LDBatchAwardResult rather than LDAwardResult.
     */
    @POST("client/cpi/award/receive/batch")
    @Headers("sdk_version:1.0.0")
    @NotNull
    Call<LDResult<LDBatchAwardResult>> batchReceiveAward(@Body @NotNull RequestBody body);

    @POST("client/cpi/award/receive")
    @Headers("sdk_version:1.0.0")
    @NotNull
    Call<LDResult<LDAwardResult>> receiveAward(@Body @NotNull RequestBody body);

    /**
     * 事件上报
     */
    @POST("client/cpi/event/report")
    @Headers("sdk_version:1.0.0")
    @NotNull
    Call<LDResult<LDReportResult>> reportEvent(@Body @NotNull RequestBody body);
}
