package com.ld.track.model;

import com.ld.track.LDEventConfig;
import com.ld.track.LDResponse;
import com.ld.track.LDTrackRequest;

import java.util.List;
import java.util.Map;

import o0OoOo0O.o0O00oO0_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit service for uploading tracking events and fetching event configuration.
 */
public interface LDTrackService {

    @o0O00oO0_2
    @POST
    Call<LDResponse<Object>> uploadData(@o0O00oO0_2 @Url String url, @o0O00oO0_2 @HeaderMap Map<String, String> headers,
                                        @o0O00oO0_2 @Body List<LDTrackRequest> requests);


    /**
     * Posts appId as a form field and sends fixed sdkVersion and terminal headers with every
     * config request.
     */
    @o0O00oO0_2
    @FormUrlEncoded
    @POST("collection/config")
    @Headers({"sdkVersion:1.0.4", "terminal:ANDROID"})
    Call<LDResponse<List<LDEventConfig>>> getConfig(@o0O00oO0_2 @Field("appId") String appId);

}
