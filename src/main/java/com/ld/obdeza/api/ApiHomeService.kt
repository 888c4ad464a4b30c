/*
 * Declares the Retrofit endpoints of a cloud-phone backend: price lists, device lists and details,
 * device groups, batch commands, stored files, device transfer and lending, trade passwords,
 * notices and global data. Retrofit builds the implementation from the annotations, so the
 * interface keeps no state, and each call is one independent HTTP POST. Most methods are suspend
 * functions that return the ApiResponse envelope, while the file-check, file-upload and credential
 * calls return RxJava Observables. Most calls send the user as uid and token query parameters, and
 * the custom-list calls send them as X-Uid and X-Token headers.
 */
package com.ld.obdeza.api

import com.google.gson.JsonArray
import com.ld.comm.api.bean.device.CustomDeviceWishSaveReq
import com.ld.comm.api.bean.device.CustomListReq
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.common.api.IDeviceApi
import com.ld.common.bean.AuthorizeDetailsRsp
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.common.bean.CommentBean
import com.ld.common.bean.CustomListBean
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.IpRsp
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.MineFileBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.ReserveInfo
import com.ld.common.bean.TransferHistoryRsp
import com.ld.common.bean.YunApk
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.bean.AuthorizePageLimit
import com.ld.obdeza.bean.YunPanBean
import io.reactivex.Observable
import me.kang.engine.http.Result
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.RequestBody

/**
 * Extends IDeviceApi, so the generated proxy also serves whatever endpoints that interface
 * declares. Retrofit drops a query parameter whose value is null from the URL, and the nullable
 * parameters below rely on that.
 */
interface ApiHomeService : IDeviceApi {
    /**
     * Shares its path with getYPPlist. This variant sends category and no area or autopay. The
     * three device headers are non-null Strings, so callers must produce them before the call.
     */
    @POST("api/rest/cph/price/list")
    suspend fun getNewbielist(@Query("uid") uid: String?,
                              @Query("priceType") priceType: Int,
                              @Query("cardType") cardType: Int,
                              @Query("payType") payType: Int,
                              @Query("ver") ver: Int,
                              @Query("category") category: String?,
                              @Query("channelId") channelId: String?,
                              @Query("pchannelId") pchannelId: String?,
                              @Header("X-Android-Id") androidId: String,
                              @Header("X-Device-Uuid") deviceUuid: String,
                              @Header("X-Device-Sign") deviceSign: String): ApiResponse<List<ObdeZaPriceBean>>

    /**
     * Same price endpoint as getNewbielist, but it sends area and autopay instead of category.
     * autoPay is Int?, so passing null leaves autopay out of the query entirely.
     */
    @POST("api/rest/cph/price/list")
    suspend fun getYPPlist(@Query("uid") uid: String?,
                           @Query("priceType") priceType: Int,
                           @Query("cardType") cardType: Int,
                           @Query("payType") payType: Int,
                           @Query("ver") ver: Int,
                           @Query("channelId") channelId: String?,
                           @Query("pchannelId") pchannelId: String?,
                           @Query("area") area: String?,
                           @Query("autopay") autoPay: Int?,
                           @Header("X-Android-Id") androidId: String,
                           @Header("X-Device-Uuid") deviceUuid: String,
                           @Header("X-Device-Sign") deviceSign: String
    ): ApiResponse<List<ObdeZaPriceBean>>

    /**
     * This and the next overload differ only in whether cardType is Int or Int?, which compile to
     * different JVM parameter types (int and Integer), so both can coexist. With this one,
     * cardType is always sent.
     */
    @POST("api/rest/cph/device/my-device")
    suspend fun getYunPhonelist(@Query("uid") uid: String?,
                                @Query("token") token: String?,
                                @Query("size") size: Int,
                                @Query("current") current: Int,
                                @Query("cardType") cardType: Int,
                                @Query("groupId") groupId: Int,
                                @Query("orderby") orderby: String?
    ): ApiResponse<PhoneRsp>

    /**
     * Takes a nullable cardType. For example, cardType = null with size 20 and current 1 sends
     * uid, token, size=20, current=1, groupId and orderby, but no cardType, which lets the caller
     * skip the card filter.
     */
    @POST("api/rest/cph/device/my-device")
    suspend fun getYunPhonelist(@Query("uid") uid: String?,
                                @Query("token") token: String?,
                                @Query("size") size: Int,
                                @Query("current") current: Int,
                                @Query("cardType") cardType: Int?,
                                @Query("groupId") groupId: Int,
                                @Query("orderby") orderby: String?
    ): ApiResponse<PhoneRsp>

    @POST
    suspend fun getYunPhonelist(@Url url: String,
                                @Query("uid") uid: String?,
                                @Query("token") token: String?,
                                @Query("size") size: Int,
                                @Query("current") current: Int,
                                @Query("cardType") cardType: Int,
                                @Query("groupId") groupId: Int,
                                @Query("orderby") orderby: Int?
    ): ApiResponse<PhoneRsp>

    /**
     * Has no orderby parameter, so the request never carries a sort field. A null cardType is left
     * out as in the overload above.
     */
    @POST("api/rest/cph/device/my-device")
    suspend fun getYunPhonelist(@Query("uid") uid: String?,
                                @Query("token") token: String?,
                                @Query("size") size: Int,
                                @Query("current") current: Int,
                                @Query("cardType") cardType: Int?,
                                @Query("groupId") groupId: Int
    ): ApiResponse<PhoneRsp>

    /**
     * Fetches one device by its numeric id and returns a single PhoneRsp.RecordsBean, the same
     * element type that the device-list responses carry.
     */
    @POST("api/rest/cph/device/info")
    suspend fun getObdeZaInfo(@Query("uid") uid: String?,
                                @Query("token") token: String?,
                                @Query("deviceId") deviceId: Int
    ): ApiResponse<PhoneRsp.RecordsBean>

    /**
     * Besides the user and order fields in the query, this call carries the same three device
     * headers as the price-list calls.
     */
    @Deprecated("明文下单接口已加密下线且当前无存活调用链: 端点由 EndpointEncryptInterceptor 自动改写为加密版 cph/device/buy2; 新代码请走 ServerKit.pay().placeAnOrder")
    @POST("api/rest/cph/device/buy")
    suspend fun getPhoneBuy(@Query("uid") uid: String?,
                            @Query("token") token: String?,
                            @Query("priceId") priceId: Int,
                            @Query("num") num: Int,
                            @Query("ipPriceId") ipPriceId: Int,
                            @Query("area") area: String?,
                            @Query("source") source: Int,
                            @Query("timeZone") timeZone: String?,
                            @Header("X-Android-Id") androidId: String,
                            @Header("X-Device-Uuid") deviceUuid: String,
                            @Header("X-Device-Sign") deviceSign: String): ApiResponse<ObdeZaPayBean>

    /**
     * Returns a PhoneRsp.RecordsBean for the given deviceId, the same shape that getObdeZaInfo
     * returns.
     */
    @POST("api/rest/cph/device/replace")
    suspend fun getReplace(@Query("uid") uid: String?,
                           @Query("token") token: String?,
                           @Query("deviceId") deviceId: Int): ApiResponse<PhoneRsp.RecordsBean>

    /**
     * Unlike most calls here, uid and token are non-null, so the Kotlin caller cannot send a
     * request without them.
     */
    @POST("api/rest/cph/device/my-card-type")
    suspend fun getUserCardType(@Query("uid") uid: String,
                                @Query("token") token: String): ApiResponse<List<Int>>

    /**
     * deviceIds is one string query value rather than a list, so the caller must join several ids
     * into that single value.
     */
    @POST("api/rest/cph/device/group/add-devices")
    suspend fun groupYunDevices(@Query("uid") uid: String?,
                                @Query("token") token: String?,
                                @Query("deviceIds") deviceIds: String?,
                                @Query("groupId") groupId: Int
    ): ApiResponse<Any>

    /**
     * Sends an id alongside groupName, which is how this overload differs from the one below.
     */
    @POST("api/rest/cph/device/group/save")
    suspend fun groupSave(@Query("uid") uid: String?,
                          @Query("token") token: String?,
                          @Query("groupName") groupName: String?,
                          @Query("id") id: Int
    ): ApiResponse<Any>

    /**
     * Omits the id parameter entirely, so the server receives only the user and the group name.
     */
    @POST("api/rest/cph/device/group/save")
    suspend fun groupSave(@Query("uid") uid: String?,
                          @Query("token") token: String?,
                          @Query("groupName") groupName: String?): ApiResponse<Any>

    /**
     * Removes the group given by its numeric groupId.
     */
    @POST("api/rest/cph/device/group/del")
    suspend fun groupDelete(@Query("uid") uid: String?,
                            @Query("token") token: String?,
                            @Query("groupId") groupId: Int): ApiResponse<Any>

    /**
     * groupName is nullable, and a null value leaves it out of the query.
     */
    @POST("api/rest/cph/device/group/list")
    suspend fun groupList(@Query("uid") uid: String?,
                          @Query("token") token: String?,
                          @Query("groupName") groupName: String?
    ): ApiResponse<List<GroupRsps.DataBean>>

    /**
     * alias and note are nullable, so either one can be left out of the request when it is null.
     */
    @POST("api/rest/cph/device/edit")
    suspend fun setPhoneRemark(@Query("uid") uid: String?,
                               @Query("token") token: String?,
                               @Query("deviceId") deviceId: Int,
                               @Query("alias") alias: String?,
                               @Query("note") note: String?): ApiResponse<Any>

    /**
     * The command and its content travel as URL query values, so they are URL-encoded and subject
     * to URL length limits. The response carries one string per entry.
     */
    @POST("api/rest/cph/command/execute")
    suspend fun runADBCommand(@Query("uid") uid: String?,
                              @Query("token") token: String?,
                              @Query("command") command: String?,
                              @Query("content") content: String?,
                              @Query("deviceIds") deviceIds: String?): ApiResponse<List<String>>

    /**
     * Has no uid or token parameters. Everything the endpoint receives is the JsonArray,
     * serialized by the configured converter as the request body.
     */
    @POST("api/rest/cph/install")
    suspend fun getYunInstall(@Body body: JsonArray?): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/rest/cph/device/property/batch-root")
    suspend fun switchRoot(@Field("uid") uid: String?,
                           @Field("token") token: String?,
                           @Field("deviceIds") deviceIds: String,
                           @Field("root") root: Int): ApiResponse<Any>

    /**
     * Returns the user's storage summary as a YunPanBean.
     */
    @POST("api/rest/cph/user/storage/mine")
    suspend fun getYunPan(@Query("uid") uid: String?,
                          @Query("token") token: String?
    ): ApiResponse<YunPanBean>

    /**
     * Pages the user's files of one fileType, using current for the page and size for the page
     * length.
     */
    @POST("api/rest/cph/user/file/mine")
    suspend fun getMineFile(@Query("uid") uid: String?,
                            @Query("token") token: String?,
                            @Query("fileType") fileType: Int,
                            @Query("current") current: Int,
                            @Query("size") size: Int
    ): ApiResponse<MineFileBean>

    /**
     * fid is a non-null String, so there is always a file id in the request.
     */
    @POST("api/rest/cph/user/file/del")
    suspend fun deleteFile(@Query("uid") uid: String?,
                           @Query("token") token: String?,
                           @Query("fid") fid: String): ApiResponse<Any>

    /**
     * An RxJava method, not a suspend function. Nothing is sent until the returned Observable is
     * subscribed, and the return type is nullable.
     */
    @POST("api/rest/cph/user/file/check")
    fun checkFileInObs(@Query("uid") uid: String?,
                       @Query("token") token: String?,
                       @Query("md5") md5: String?,
                       @Query("packageName") packageName: String?): Observable<ApiResponse<YunApk>>?

    @POST("api/rest/cph/user/file/upload")
    fun saveFilePath(@Query("uid") uid: String?,
                     @Query("token") token: String?,
                     @Query("md5") md5: String?,
                     @Query("appName") appName: String?,
                     @Query("path") path: String?,
                     @Query("icon") icon: String?,
                     @Query("packageName") packageName: String?,
                     @Query("size") size: Long,
                     @Query("version") version: String?,
                     @Query("fileName") fileName: String?,
                     @Query("fileType") fileType: String?): Observable<ApiResponse<Any>>?

    @POST("api/rest/cph/user/file/upload")
    fun saveFilePath(@QueryMap map: Map<String, String>?
    ): Observable<ApiResponse<Any>>?

    @POST("api/rest/cph/device/batch-reboot")
    suspend fun batchReboot(@Query("uid") uid: String?,
                            @Query("token") token: String?,
                            @Query("deviceIds") deviceIds: String?,
                            @Query("cardType") cardType: Int
    ): ApiResponse<Any>

    /**
     * Same parameter set as batchReboot, aimed at the batch-reset endpoint, with deviceIds as one
     * joined string.
     */
    @POST("api/rest/cph/device/batch-reset")
    suspend fun batchReset(@Query("uid") uid: String?,
                           @Query("token") token: String?,
                           @Query("deviceIds") deviceIds: String?,
                           @Query("cardType") cardType: Int
    ): ApiResponse<Any>

    /**
     * Returns a ReserveInfo for the given priceId.
     */
    @POST("api/rest/cph/device/reserve")
    suspend fun getReserve(@Query("uid") uid: String?,
                           @Query("token") token: String?,
                           @Query("priceId") priceId: Int
    ): ApiResponse<ReserveInfo>

    /**
     * Pages the transfer history with current as the page and size as the page length.
     */
    @POST("api/rest/cph/device/transfer/history")
    suspend fun getTransferHistory(@Query("uid") uid: String?,
                                   @Query("token") token: String?,
                                   @Query("current") current: Int,
                                   @Query("size") size: Int
    ): ApiResponse<TransferHistoryRsp>

    /**
     * The trade password travels in the form body, so it stays out of the request URL.
     */
    @FormUrlEncoded
    @POST("api/rest/cph/device/transfer")
    suspend fun transferDevice(@Query("uid") uid: String?,
                               @Query("token") token: String?,
                               @Query("deviceIds") deviceIds: String,
                               @Query("buyer") buyer: String,
                               @Field("tradePwd") tradePwd: String?
    ): ApiResponse<String>

    /**
     * Carries no user credentials. platform, channel and pChannel are non-null, so they always
     * appear in the query.
     */
    @POST("api/rest/content/card/list")
    suspend fun getCardList(@Query("page") page: String?,
                            @Query("type") type: String?,
                            @Query("platform") platform: String,
                            @Query("channelId") channel: String,
                            @Query("pchannelId") pChannel: String
    ): ApiResponse<List<CardRsp>>


    //    公告列表
    @POST("api/rest/sys/msg/list")
    suspend fun getMsgList(@Query("uid") uid: String?,
                           @Query("token") token: String?,
                           @Query("msgType") msgType: Int
    ): ApiResponse<List<MessageInfo>>

    /**
     * Takes no user parameters, so the IP price list is requested with only priceType, payType and
     * vipType.
     */
    @POST("api/rest/ip/price/list")
    suspend fun getIpList(@Query("priceType") priceType: Int,
                          @Query("payType") payType: Int,
                          @Query("vipType") vipType: Int
    ): ApiResponse<List<IpRsp>>

    /**
     * A nullable page or uid is left out of the query when it is null.
     */
    @POST("api/rest/sys/global-data")
    suspend fun getGlobalData(@Query("page") page: String?,
                              @Query("uid") uid: String?
    ): ApiResponse<GlobalData>

    @POST("api/rest/cph/device/lend/cancel")
    suspend fun cancelAuthorize(@Query("uid") uid: String,
                                @Query("token") token: String,
                                @Query("deviceIds") deviceIds: List<Int>
    ): ApiResponse<Any>

    //      添加交易密码
    @FormUrlEncoded
    @POST("api/rest/user/add-trade-pwd")
    suspend fun addTradePwd(@Query("uid") uid: String,
                            @Query("token") token: String,
                            @Query("tradeAccount") tradeAccount: String,
                            @Field("tradePwd") tradePwd: String,
                            @Query("code") code: String,
                            @Query("hasTradePwd") hasTradePwd: String,
                            @Query("appId") appId: String
    ): ApiResponse<Boolean>


    /**
     * tradePwd goes in the form body, while uid, token, noLock and deviceId stay in the URL. A
     * null deviceId is dropped from the query.
     */
    @FormUrlEncoded
    @POST("api/rest/user/check-trade-pwd")
    suspend fun verifySecurePwd(@Query("uid") uid: String,
                                @Query("token") token: String,
                                @Field("tradePwd") tradePwd: String,
                                @Query("noLock") noLock: Int,
                                @Query("deviceId") deviceId: String?
    ): ApiResponse<Any>
    /**
     * deviceIds, borrower and hours are all nullable strings, and any null one is left out of the
     * request.
     */
    @POST("api/rest/cph/device/lend")
    suspend fun lend(@Query("uid") uid: String?,
                     @Query("token") token: String?,
                     @Query("deviceIds") deviceIds: String?,
                     @Query("borrower") borrower: String?,
                     @Query("hours") hours: String?
    ): ApiResponse<Any>

    /**
     * The leading slash makes Retrofit resolve the path from the host root and ignore any path in
     * the base URL. The Array<Int> is repeated per element, so arrayOf(3, 7) with hours 2 sends
     * deviceIds=3&deviceIds=7&hours=2 along with uid and token.
     */
    @POST("/api/rest/cph/device/lend/add-time")
    suspend fun increaseTime(@Query("uid") uid: String?,
                             @Query("token") token: String?,
                             @Query("deviceIds") deviceIds: Array<Int>,
                             @Query("hours") hours: Int
    ): ApiResponse<Any>


    /**
     * Lists token before uid, but query parameters are matched by name, so the order does not
     * matter to the server.
     */
    @POST("api/rest/content/action-msg/list")
    suspend fun commentMsgList(@Query("token") token: String?,
                               @Query("uid") uid: String?
    ): ApiResponse<List<CommentBean>>

    /**
     * These headers carry the encryption key, timestamp, nonce, signature and version next to the
     * RequestBody body. The header values and the body have to be built together for the same request.
     */
    @POST("api/rest/storage/getCredential")
    fun getUploadInfo(@Header("X-Encrypt-Key") key: String,
                      @Header("X-Timestamp") time: String,
                      @Header("X-Nonce") nonce: String,
                      @Body body: RequestBody, @Header("X-Signature") signature: String,@Header("X-Encrypt-Version")version:String
    ): Observable<ApiResponse<String>>

    //查询
    @POST("api/rest/cph/price/customList")
    suspend fun queryCustomList(
        @Body req: CustomListReq,
        @Header("X-Uid") uid: String?,
        @Header("X-Token") token: String?
    ): ApiResponse<CustomListBean>

    //提交
    @POST("api/rest/cph/custom-device-wish/save")
    suspend fun saveCustomDeviceWish(
        @Body req: CustomDeviceWishSaveReq,
        @Header("X-Uid") uid: String?,
        @Header("X-Token") token: String?
    ): ApiResponse<Any>

    @POST
    suspend fun authorizeDetails(@Url url: String, @QueryMap map: Map<String,String>):ApiResponse<List<AuthorizeDetailsRsp>>

    @POST
    suspend fun authorizePhoneList(@Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any>):ApiResponse<List<AuthorizePhoneRsp>>
    /**
     * Uses the same map shape as authorizePhoneList but returns a Result wrapper instead of
     * ApiResponse, so callers must unwrap it differently from every other call here.
     */
    @POST
    suspend fun authorizeHistory(@Url url: String, @QueryMap map: Map<String, @JvmSuppressWildcards Any>):Result<AuthorizePageLimit>
}
