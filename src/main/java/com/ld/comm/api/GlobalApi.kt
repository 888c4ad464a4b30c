/*
 * Declares Retrofit calls for app-wide data and trade-account settings: messages, content cards,
 * global page data, a layout visibility flag, and three form calls that set a trade password,
 * change the trade email and check an email code. The query-style calls put every argument in the
 * URL. The @FormUrlEncoded calls send theirs as an application/x-www-form-urlencoded body, which
 * Retrofit builds only from @Field parameters.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.comm.api.bean.global.MsgInfoBean
import com.ld.comm.api.bean.wallet.ActivationCodeAccessBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface GlobalApi {

    @POST("api/rest/sys/msg/list")
    suspend fun getMsgList(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("msgType") msgType: Int
    ): LDResultWrapper<List<MsgInfoBean>>

    @POST("api/reset/content/card/list")
    suspend fun obtainCardList(
        @Query("page") page: String, @Query("type") type: String,
        @Query("platform") platform: String,
        @Query("channelId") channel: String,
        @Query("pchannelId") pChannel: String
    ): LDResultWrapper<List<CardRsp>>

    /**
     * The Kotlin parameter type is sent under the query key page.
     */
    @POST("api/rest/sys/global-data")
    suspend fun obtainGlobalData(
        @Query("page") type: String,
        @Query("uid") uid: String
    ): LDResultWrapper<GlobalData>


    /**
     * Takes no uid or token; each entry of the caller-built map becomes a request header.
     */
    @POST("api/tw/cph/client/ovs-layout/visibility")
    suspend fun layoutVisibility(
        @HeaderMap headers: Map<String, String>,
    ): LDResultWrapper<ActivationCodeAccessBean>

    /**
     * Sends seven non-null form fields; hasTradePwd is text, and verifyCode goes out under the
     * field name code.
     */
    @FormUrlEncoded
    @POST("api/rest/user/add-trade-pwd")
    suspend fun updateTradEmailPwd(
        @Field("uid") uid: String, @Field("token") token: String,
        @Field("tradePwd") tradePwd: String, @Field("tradeAccount") tradeAccount: String,
        @Field("code") verifyCode: String, @Field("hasTradePwd") hasTradePwd: String,
        @Field("appId") appId: String
    ): LDResultWrapper<Boolean>

    @FormUrlEncoded
    @POST("api/rest/user/update-trade-account")
    suspend fun updateTradEmailAccount(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("tradeAccount") email: String,
        @Field("code") code: String,
        @Field("appId") appId: String
    ): LDResultWrapper<Any>

    /**
     * Sends no uid or token, only appId, the email as tradeAccount and the code.
     */
    @FormUrlEncoded
    @POST("api/rest/user/verify/email-code")
    suspend fun validateVerifyCode(
         @Field("appId") appId: String,
        @Field("tradeAccount") email: String,
        @Field("code") code: String,
    ): LDResultWrapper<Any>

}
