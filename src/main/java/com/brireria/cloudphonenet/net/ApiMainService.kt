/*
 * Declares the Retrofit endpoints of the main backend: update checks, global data and activity
 * cards, rewards, upload credentials, cph price lists, recall orders and device purchase, login
 * log reporting, and remote JSON lists. Relative paths resolve against the Retrofit base URL. Full
 * https URLs in @GET, and the @Url of reportLoginLog, are used as they stand. Responses come back
 * in different wrappers (ApiResponse, Result, or a bare bean), so each caller unwraps its own way.
 */
package com.brireria.cloudphonenet.net

import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.HevcBean
import com.ld.common.bean.RegionParentBean
import com.ld.common.bean.RewardStateBean
import com.ld.common.bean.UpdateRsp
import com.ld.network.entity.ApiResponse
import com.brireria.cloudphonenet.ui.recall.RecallBody
import okhttp3.RequestBody as AwardReceiveBody
import me.kang.engine.http.Result
import app.reportsync.LoginLogBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import app.util.ChannelConfig

/**
 * As suspend functions with non-Response return types, these calls throw HttpException on a
 * non-2xx status, so callers need to catch it. reportLoginLog returns Unit and ignores the body.
 */
interface ApiMainService {

    // 获取App Update升级
    @GET("api/en/sys/version-json")
    suspend fun appUpdateVersion(@Query("system") system: String): UpdateRsp

    @POST("api/rest/sys/global-data")
    suspend fun getGlobalData(
        @Query("page") page: String?,
        @Query("uid") uid: String?
    ): ApiResponse<GlobalData>


    /**
     * Kotlin default arguments are computed at each call, so a caller that passes only page and
     * type gets the channel values of the ChannelConfig that is current at that moment.
     */
    @POST("api/reset/content/card/list")
    suspend fun getCardList(
        @Query("page") page: String?,
        @Query("type") type: String?,
        @Query("platform") platform: String = ChannelConfig.current().platform,
        @Query("channelId") channel: String = ChannelConfig.current().channelId,
        @Query("pchannelId") pChannel: String = ChannelConfig.current().pChannelId,
    ): ApiResponse<List<CardRsp>>

    //获取新用户的注册的奖励
    @POST("api/rest/user/reward/regist")
    suspend fun getNewUserReward(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("mid") deviceId: String,
    ): ApiResponse<RewardStateBean>


    /**
     * 获取阿里的token
     */
    @POST("api/rest/aliyun/oss/token")
    suspend fun obtainAliToken(
        @Query("name") name: String,
        @Query("ver") version: String
    ): Result<AliStsBean>

    //cph设备价格列表
    @POST("api/rest/cph/price/list")
    suspend fun getYPPRecallList(
        @Query("uid") uid: String,
        @Query("cardType") cardType: Int,
        @Query("minNum") minNum: Int,
        @Query("category") category: Int,
        @Query("payType") payType: Int,
        @Query("priceType") priceType: Int,
        @Query("channelId") channelId: String,
        @Query("pchannelId") pCahnnelId: String,
        // 设备标识透传
        @Header("X-Android-Id") androidId: String,
        @Header("X-Device-Uuid") deviceUuid: String,
        @Header("X-Device-Sign") deviceSign: String,
    ): Result<List<RecallBody>>

    /**
     * Recall packages of [cardType] for a returning user (the recall page asks for 34); the same
     * cph price list as [getYPPRecallList], without the pay and channel filters.
     */
    @POST("api/rest/cph/price/list")
    suspend fun getRecallPackage(
        @Query("uid") uid: String,
        @Query("cardType") cardType: Int,
    ): Result<List<RecallBody>>

    /**
     * Creates the order of recall package [packageId] in [area]; a null pay channel is left out of
     * the query. (Path assumed from the recall calls; check it against the server.)
     */
    @POST("api/rest/cph/recall/order")
    suspend fun createRecallOrder(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("package_id") packageId: String?,
        @Query("pay_channel") pay_channel: String?,
        @Query("area") area: String?,
    ): Result<ObdeZaPayBean>

    //上报登录日志
    @POST
    suspend fun reportLoginLog(@Url url: String, @Body body: LoginLogBody)

    /**
     * 购买cph设备
     */
    @Deprecated(
        "明文下单接口已加密下线: 端点由 EndpointEncryptInterceptor 自动改写为加密版 cph/device/buy2, " +
                "调用方无需改动(参数照常传); 请勿绕过加密层新增明文调用",
        level = DeprecationLevel.WARNING
    )
    /**
     * The nullable query values (uid, token, priceId, ipPriceId, area, timeZone) are left out when
     * they are null. The three device headers are non-null and always sent.
     */
    @POST("api/rest/cph/device/buy")
    suspend fun buyRecallDevice(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("priceId") priceId: String?,
        @Query("num") num: Int,
        @Query("ipPriceId") ipPriceId: Int?,
        @Query("area") area: String?,
        @Query("source") source: Int,
        @Query("timeZone") timeZone: String?,
        // 设备标识透传
        @Header("X-Android-Id") androidId: String,
        @Header("X-Device-Uuid") deviceUuid: String,
        @Header("X-Device-Sign") deviceSign: String,
    ): Result<ObdeZaPayBean>

    /**
     * The body is an okhttp3 RequestBody under an import alias, so Retrofit sends it as is without
     * a converter. The signature, key, timestamp, nonce and version headers must describe that
     * same body.
     */
    @POST("api/rest/storage/getCredential")
    suspend fun getUploadInfo(
        @Header("X-Encrypt-Key") key: String,
        @Header("X-Timestamp") time: String,
        @Header("X-Nonce") nonce: String,
        @Body body: AwardReceiveBody,
        @Header("X-Signature") signature: String,
        @Header("X-Encrypt-Version") version: String,
    ): ApiResponse<String>

    /**
     * 更新编解码黑名单
     */
    @GET("https://update-bucket.storage.example/update/hevc/hevc_blacklist.json")
    suspend fun updateHevcBlacklist(
    ): Result<HevcBean>

    /**
     * 获取系统时间
     */
    @POST("api/rest/getSystemTimestampMillis")
    suspend fun getSystemTimestampMillis(): ApiResponse<String>

    /**
     * 更新串流服务器
     */
    @GET("https://update-bucket.storage.example/update/regionEip/regionEip.json")
    suspend fun updateLdStreamServer(): RegionParentBean
}
