/*
 * Declares the welfare service's HTTP endpoints as Retrofit suspend functions, and a nested helper
 * fills in the logged-in user's credentials. The endpoints cover CPI tasks, sign-in and video
 * rewards, the diamond balance and its history, prize exchange, sharing and the device list. Each
 * POST puts all its arguments in the query string and returns a Result. The three GETs take an
 * absolute or caller-supplied URL and return a bare body. The helpers read the uid and token from
 * LoginManager2 on every call.
 */
package com.ld.welfare

import com.ld.common.bean.PhoneRsp
import com.ld.welfare.bean.BusinessCpiConfBean
import com.ld.welfare.bean.CheckInBean
import com.ld.welfare.bean.CpiBean
import com.ld.welfare.bean.CpiRewardBean
import com.ld.welfare.bean.DiamondBalanceBean
import com.ld.welfare.bean.ExchangeRecordBean
import com.ld.welfare.bean.ExchangeState
import com.ld.welfare.bean.IpCountryBean
import com.ld.welfare.bean.KocReward
import com.ld.welfare.bean.PlayerBuiltinAdBean
import com.ld.welfare.bean.ReceiveRewardBean
import com.ld.welfare.bean.RechargeOrderBean
import com.ld.welfare.bean.ShareRewardBean
import com.ld.welfare.bean.WelRecordBean
import login.LoginManager2
import me.kang.engine.http.Result
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Relative paths resolve against the base URL of the Retrofit instance that builds this interface.
 * No POST here sends a request body. For suspend functions that return a body type, Retrofit
 * throws on a response that is not 2xx.
 */
interface WelfareApi {

    @POST("api/rest/user/reward/download/ext")
    suspend fun obtainCpiDiamondConf(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
    ): Result<BusinessCpiConfBean>

    @POST("api/rest/user/reward/download/list")
    suspend fun getCpiTaskList(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
        @Query("mid")
        mid: String,
        @Query("regionCode")
        regionCode: String,
    ): Result<List<CpiBean>>

    /**
     * The Kotlin parameter cpiId is sent under the key rewardId, the same key that
     * receiveCpiReward fills from taskId.
     */
    @POST("api/rest/user/reward/download/commit")
    suspend fun notifyServiceInstall(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
        @Query("mid")
        mid: String,
        @Query("rewardId")
        cpiId: String,
    ): Result<Boolean>

    /**
     * country is sent as regionCode and adid as gid. Renaming a Kotlin parameter leaves the
     * request unchanged, but editing an annotation string changes it.
     */
    @POST("api/rest/user/reward/download")
    suspend fun rewardDownload(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("nonce") nonce: Long,
        @Query("partner") partner: String,
        @Query("regionCode") country: String,
        @Query("packageName") packageName: String,
        @Query("mid") mid: String,
        @Query("gid") adid: String,
        @Query("ver") ver: String,
    ): Result<CpiRewardBean>

    @POST("api/rest/user/reward/download/get")
    suspend fun applyCpiOffer(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("mid") mid: String,
        @Query("packageName") packageName: String,
        @Query("partner") partner: String,
        @Query("regionCode") regionCode: String,
    ): Result<Boolean>

    @POST("api/rest/user/reward/download/check-region")
    suspend fun checkCpiRegion(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("regionCode") regionCode: String,
    ): Result<Boolean>

    @POST("api/rest/user/reward/download/diamond")
    suspend fun receiveCpiReward(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("mid") mid: String,
        @Query("rewardId") taskId: String,
    ): Result<CpiRewardBean>

    /**
     * The code argument is sent as kocCode, and the nonce is passed through as a Long query value.
     */
    @POST("api/rest/user/reward/koc/diamond")
    suspend fun kocReward(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
        @Query("kocCode")
        code: String,
        @Query("nonce")
        nonce: Long,
    ): Result<KocReward>

    /**
     * DiamondBalanceRefresher reaches this through WelfareApiCalls.fetchDiamondBalance and wraps
     * the call in runCatching.
     */
    @POST("api/rest/reward/diamond/my")
    suspend fun refreshBalance(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
    ): Result<DiamondBalanceBean>

    /**
     * rewardType is sent exactly as given. fetchWelActivityCount is the wrapper that fills in the
     * credentials.
     */
    @POST("api/rest/user/reward/time")
    suspend fun obtainWelActivityCount(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
        @Query("rewardType")
        rewardType: String
    ): Result<Int>

    @POST("api/rest/user/reward/video")
    suspend fun receiveReward(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
    ): Result<ReceiveRewardBean>

    /**
     * The video, ad sign-in and plain sign-in calls all return ReceiveRewardBean and differ only
     * in their paths.
     */
    @POST("api/rest/user/reward/signin/ad")
    suspend fun getAdSignReward(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
    ): Result<ReceiveRewardBean>

    @POST("api/rest/user/reward/signin")
    suspend fun getSignReward(
        @Query("uid") uid: String, @Query("token") token: String,
    ): Result<ReceiveRewardBean>

    @POST("api/rest/user/reward/signin/diamonds")
    suspend fun obtainSignData(
        @Query("uid") uid: String, @Query("token") token: String,
    ): Result<List<CheckInBean>>

    @POST("api/rest/reward/diamond/details")
    suspend fun obtainDiamondRecord(
        @Query("uid") uid: String,
        @Query("token") token: String,
    ): Result<List<WelRecordBean>>

    @POST("api/rest/prize/pool/list")
    suspend fun obtainRewardPoolList(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("prizeUsage") prizeUsage: String,
    ): Result<List<RechargeOrderBean>>

    /**
     * Uses the same uid, token and prizeUsage trio as the prize pool list.
     */
    @POST("api/rest/prize/log/list")
    suspend fun obtainExchangeRecordList(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("prizeUsage") prizeUsage: String,
    ): Result<List<ExchangeRecordBean>>

    /**
     * uid, token and orderby are nullable, and Retrofit leaves a null query parameter out of the
     * URL. The four Int parameters are always sent.
     */
    @POST("api/rest/cph/device/my-device")
    suspend fun getYunPhonelist(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("size") size: Int,
        @Query("current") current: Int,
        @Query("cardType") cardType: Int,
        @Query("groupId") groupId: Int,
        @Query("orderby") orderby: String?,
    ): Result<PhoneRsp>

    /**
     * prizeId and deviceId come before the credentials here, so positional callers must order
     * their arguments to match.
     */
    @POST("api/rest/reward/diamond/exchange")
    suspend fun exchangeDiamond(
        @Query("prizeId") prizeId: String,
        @Query("deviceId") deviceId: String,
        @Query("uid") uid: String,
        @Query("token") token: String,
    ): Result<ExchangeState>

    /**
     * The absolute URL replaces the base URL, and the body comes back directly rather than inside
     * a Result.
     */
    @GET("https://ad.welfare-host.example/getIpCountryJsonFile")
    suspend fun obtainIPConfigWithPlayer(): IpCountryBean

    @GET
    suspend fun obtainCpiList(@Url url:String): PlayerBuiltinAdBean

    @POST("api/rest/user/reward/share/diamond")
    suspend fun shareReward(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("id") id:Int,
        @Query("nonce") nonce: Long
    ): Result<ShareRewardBean>

    @POST("api/rest/user/reward/share/commit")
    suspend fun commitShare(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("platformType") platformType:Int
    ): Result<Int>

    /**
     * The two headers apply to this request only, and the Any? return type expects no particular
     * body shape.
     */
    @GET
    @Headers("Content-Type: text/plain", "charset: utf-8")
    suspend fun reportTrackLink(@Url url: String):Any?

    object WelfareApiCalls {
        // orEmpty turns a null uid or token into an empty string, which satisfies the non-null
        // parameters.
        suspend fun fetchWelActivityCount(api: WelfareApi, rewardType: String): Result<Int> =
            api.obtainWelActivityCount(
                LoginManager2.getInstance().getUid().orEmpty(),
                LoginManager2.getInstance().getToken().orEmpty(),
                rewardType,
            )

        // Fills in the credentials the same way for refreshBalance, and any exception from the
        // request reaches the caller.
        suspend fun fetchDiamondBalance(api: WelfareApi): Result<DiamondBalanceBean> =
            api.refreshBalance(
                LoginManager2.getInstance().getUid().orEmpty(),
                LoginManager2.getInstance().getToken().orEmpty(),
            )
    }
}
