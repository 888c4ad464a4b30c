/*
 * Retrofit describes two SDK-level endpoints here: SDK initialization and captcha refresh. Both
 * POST a caller-built RequestBody to a path under sdk/ and return an unexecuted Call that wraps
 * the payload in LDResult.
 */
package com.ld.smile.model;

import com.ld.smile.bean.CaptchaBean;
import com.ld.smile.bean.InitBean;
import com.ld.smile.bean.LDResult;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface LDBaseService {

    /**
     * Only initSdk adds SKIP_SID:0, and its sdk_version of 1.0.28 differs from the 1.1.4 used by
     * LDLoginService.
     */
    @Headers({"SKIP_SID:0", "sdk_version:1.0.28"})
    @POST("sdk/initSdk")
    @NotNull
    Call<LDResult<InitBean>> initSdk(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.0.28"})
    @POST("sdk/refreshCaptcha")
    @NotNull
    Call<LDResult<CaptchaBean>> refreshCaptcha(@Body @NotNull RequestBody body);

}
