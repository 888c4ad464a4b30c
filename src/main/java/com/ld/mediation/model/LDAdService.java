package com.ld.mediation.model;

import com.ld.mediation.bean.AdConfig;
import com.ld.mediation.bean.LDAwardResult;
import com.ld.smile.bean.LDResult;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

/**
 * Retrofit 请求接口定义
 */
public interface LDAdService {

    /** 初始化配置 */
    @POST("/client/ad/poly/config")
    @Headers("sdk_version:1.0.5.0-SNAPSHOT")
    @NotNull Call<LDResult<AdConfig>> initAdConfig();

    /** 领取广告奖励 */
    @POST("client/ad/award/receive")
    @Headers("sdk_version:1.0.5.0-SNAPSHOT")
    @NotNull Call<LDResult<LDAwardResult>> receiveAdAward(@NotNull @Body RequestBody body);
}
