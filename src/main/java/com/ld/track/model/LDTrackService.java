/*
 * Retrofit interface declaring two POST calls: one uploads a batch of track requests, the other
 * fetches event configuration for an app id.
 */
package com.ld.track.model;

import com.ld.track.LDEventConfig;
import com.ld.track.LDResponse;
import com.ld.track.LDTrackRequest;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LDTrackService {

    @NotNull
    @POST
    Call<LDResponse<Object>> uploadData(@NotNull @Url String url, @NotNull @HeaderMap Map<String, String> headers,
                                        @NotNull @Body List<LDTrackRequest> requests);


    /**
     * The two fixed headers go on every config request, and appId is sent as a form field.
     */
    @NotNull
    @FormUrlEncoded
    @POST("collection/config")
    @Headers({"sdkVersion:1.0.4", "terminal:ANDROID"})
    Call<LDResponse<List<LDEventConfig>>> getConfig(@NotNull @Field("appId") String appId);

}
