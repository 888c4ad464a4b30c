/*
 * Retrofit interface for the payment backend, with seven POST endpoints: grade lists, channels,
 * order page setup, Google Play purchase notify and supplement, and exchange lookup.
 */
package com.ld.smile.pay.model;

import com.ld.smile.bean.LDResult;
import com.ld.smile.pay.LDChannelQueryInfo;
import com.ld.smile.pay.LDExchangeInfo;
import com.ld.smile.pay.LDGradeProductInfo;
import com.ld.smile.pay.LDGradeQueryInfo;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDOrderInfo;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Every call sends the same sdk_version header and a JSON RequestBody; all results come
 * wrapped in LDResult.
 */
public interface LDPayService {
    /**
     * The paths are relative, so they resolve against the base URL of the Retrofit instance that
     * creates this service.
     */
    @Headers("sdk_version:1.2.5")
    @POST("client/pay/grades/query")
    @NotNull
    Call<LDResult<List<LDGradeQueryInfo>>> queryGrades(@Body @NotNull RequestBody body);

    @Headers("sdk_version:1.2.5")
    @POST("client/pay/grades/app-product")
    @NotNull
    Call<LDResult<List<LDGradeProductInfo>>> queryGradesByProductId(@Body @NotNull RequestBody body);

    /**
     * Unlike the grade endpoints, which return lists, this result is a map keyed by String.
     */
    @Headers("sdk_version:1.2.5")
    @POST("client/pay/channels/query")
    @NotNull
    Call<LDResult<Map<String, LDChannelQueryInfo>>> queryChannels(@Body @NotNull RequestBody body);

    @Headers("sdk_version:1.2.5")
    @POST("client/pay/order/init-page")
    @NotNull
    Call<LDResult<LDOrderInfo>> initPage(@Body @NotNull RequestBody body);

    /**
     * Returns LDNotifyInfo, the same type handed to LDInPayListener's pay and repair notify
     * callbacks.
     */
    @Headers("sdk_version:1.2.5")
    @POST("client/pay/google-pay/notify")
    @NotNull
    Call<LDResult<LDNotifyInfo>> notify(@Body @NotNull RequestBody body);

    /**
     * The payload is typed as Object, so callers get it untyped and must check or cast it
     * themselves.
     */
    @Headers("sdk_version:1.2.5")
    @POST("client/pay/google-pay/purchase/supplement")
    @NotNull
    Call<LDResult<Object>> supplement(@Body @NotNull RequestBody body);

    @Headers("sdk_version:1.2.5")
    @POST("client/pay/exchange/query")
    @NotNull
    Call<LDResult<LDExchangeInfo>> exchange(@Body @NotNull RequestBody body);
}
