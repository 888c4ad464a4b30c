/*
 * Retrofit describes the user-account HTTP API here, covering SMS and email codes, login and
 * logout, profile and binding changes, upload authorizations, account cancellation and PC QR-code
 * login. Each method issues a POST to a path under user/, relative to the base URL of the Retrofit
 * instance that creates it. Every method except getLoginCustomizeConfigByAppId takes a prebuilt
 * RequestBody, so callers choose the encoding and field layout. Each returns an unexecuted Call
 * that wraps the payload in LDResult, and nothing is sent until the caller runs execute or
 * enqueue.
 */
package com.ld.smile.login.model;

import com.ld.smile.bean.LDResult;
import com.ld.smile.login.LDCheckEmailInfo;
import com.ld.smile.login.LDPcBindUser;
import com.ld.smile.login.LDSupportLoginModel;
import com.ld.smile.login.LDUploadAuth;
import com.ld.smile.login.LDUser;
import com.ld.smile.login.LDUserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface LDLoginService {

    /**
     * Every method carries this same header value, which equals LDLoginVersion.BUILD; if the
     * version changes, update all of these annotations together.
     */
    @Headers({"sdk_version:1.1.4"})
    @POST("user/sendSms")
    @NotNull
    Call<LDResult<Object>> sendSms(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/sendEmail")
    @NotNull
    Call<LDResult<Object>> sendEmail(@Body @NotNull RequestBody body);

    /**
     * The server payload is LDUser, the same type pcLogin returns, so both login paths yield the
     * same user model.
     */
    @Headers({"sdk_version:1.1.4"})
    @POST("user/login")
    @NotNull
    Call<LDResult<LDUser>> userLogin(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/logout")
    @NotNull
    Call<LDResult<Object>> logout(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/getUserInfo")
    @NotNull
    Call<LDResult<LDUserInfo>> getUserInfo(@Body @NotNull RequestBody body);

    /**
     * The result is a list of strings rather than a typed model, so callers compare the raw
     * values.
     */
    @Headers({"sdk_version:1.1.4"})
    @POST("user/getBindTypes")
    @NotNull
    Call<LDResult<List<String>>> getBindTypes(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/bindUser")
    @NotNull
    Call<LDResult<Object>> bindUser(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/cancelOut")
    @NotNull
    Call<LDResult<Object>> cancelOut(@Body @NotNull RequestBody body);

    /**
     * The method name has no suffix but the path ends in V2; the request goes to the path exactly
     * as written.
     */
    @Headers({"sdk_version:1.1.4"})
    @POST("user/genLogUploadAuthV2")
    @NotNull
    Call<LDResult<LDUploadAuth>> genLogUploadAuth(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/genProfileImgUploadAuth")
    @NotNull
    Call<LDResult<LDUploadAuth>> genProfileImgUploadAuth(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/updateUser")
    @NotNull
    Call<LDResult<Object>> updateUser(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/updateUserBasicInfo")
    @NotNull
    Call<LDResult<Object>> updateUserBasicInfo(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/verifyEmailVerifyCode")
    @NotNull
    Call<LDResult<Object>> verifyEmailVerifyCode(@Body @NotNull RequestBody body);

    /**
     * The server returns a bare string here rather than a model object.
     */
    @Headers({"sdk_version:1.1.4"})
    @POST("user/querySid")
    @NotNull
    Call<LDResult<String>> querySid(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/getLoginCustomizeConfigByAppId")
    @NotNull
    Call<LDResult<LDSupportLoginModel>> getLoginCustomizeConfigByAppId();

    @Headers({"sdk_version:1.1.4"})
    @POST("user/checkEmailAccount")
    @NotNull
    Call<LDResult<LDCheckEmailInfo>> checkEmailAccount(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/changePwd")
    @NotNull
    Call<LDResult<Object>> changePwd(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/changeEmail")
    @NotNull
    Call<LDResult<Object>> changeEmail(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/getPcBindUser")
    @NotNull
    Call<LDResult<LDPcBindUser>> getPcBindUser(@Body @NotNull RequestBody body);

    /**
     * The path case differs between endpoints (QRCode here, QRcode in the next two), and Retrofit
     * sends each path exactly as annotated.
     */
    @Headers({"sdk_version:1.1.4"})
    @POST("user/loginQRCodeVerify")
    @NotNull
    Call<LDResult<Object>> loginQRCodeVerify(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/loginQRcodeScan")
    @NotNull
    Call<LDResult<Object>> loginQRcodeScan(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/loginQRcodeRefuse")
    @NotNull
    Call<LDResult<Object>> loginQRcodeRefuse(@Body @NotNull RequestBody body);

    @Headers({"sdk_version:1.1.4"})
    @POST("user/pcLogin")
    @NotNull
    Call<LDResult<LDUser>> pcLogin(@Body @NotNull RequestBody body);

}
