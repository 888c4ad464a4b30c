/*
 * Retrofit service with suspend calls for the mine module: device list and search, version check,
 * global config, screen lock, QR login, messages, articles and orders. Most calls send uid and
 * token as query parameters, while the two @FormUrlEncoded calls put some values in a form body,
 * which Retrofit only allows together with that annotation. Most responses come wrapped in
 * ApiResponse, but appUpdateVersion returns a nullable UpdateRsp directly. The device list path
 * has a {local} segment filled by the caller, whereas search posts to the fixed rest segment.
 */
package com.ld.mine.api

import com.ld.comm.api.bean.global.GlobalData
import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.bean.CommentBean
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.RechargeRsp
import com.ld.common.bean.UpdateRsp
import com.ld.network.entity.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiMineService {
    /**
     * 获取自己的云手机列表
     * @param local String?
     * @param uid String?
     * @param token String?
     * @param size Int
     * @param current Int
     * @param cardType Int?
     * @param groupId Int
     * @param orderby String?
     * @return ApiResponse<PhoneRsp>
     */
    @POST("api/{local}/cph/device/my-device")
    suspend fun getYunPhonelist(
        @Path("local") local: String?,
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("size") size: Int,
        @Query("current") current: Int,
        @Query("cardType") cardType: Int?,
        @Query("groupId") groupId: Int,
        @Query("orderby") orderby: String?
    ): ApiResponse<PhoneRsp>

    /**
     * 版本升级
     * @param system String
     * @return UpdateRsp
     */
    @GET("api/en/sys/version-json")
    suspend fun appUpdateVersion(
        @Query("system") system: String
    ): UpdateRsp?

    /**
     *全局配置
     */
    @POST("api/rest/sys/global-data")
    suspend fun getGlobalData(
        @Query("page") page: String?,
        @Query("uid") uid: String?
    ): ApiResponse<GlobalData>


    /**
     * 搜索设备
     * @param uid String?
     * @param token String?
     * @param size Int
     * @param current Int
     * @param cardType Int?
     * @param groupId Int
     * @param search String?
     * @return ApiResponse<PhoneRsp>
     */
    @POST("api/rest/cph/device/my-device")
    suspend fun searchDevice(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("size") size: Int,
        @Query("current") current: Int,
        @Query("cardType") cardType: Int?,
        @Query("groupId") groupId: Int,
        @Query("search") search: String?
    ): ApiResponse<PhoneRsp>

    @FormUrlEncoded
    @POST("api/rest/user/lock-screen")
    suspend fun lockScreen(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Field("tradePwd") tradePwd: String,
        @Query("lockScreen") lockScreen: Int,
    ): ApiResponse<Boolean>

    /**
     * Sends the scanned uuid together with the user's uid and token; the body type is Any, so only
     * the ApiResponse wrapper carries typed information.
     */
    @POST("api/rest/user/qrcode-login")
    suspend fun scanLogin(@Query("uuid") uuid: String?, @Query("uid") uid: String?,@Query("token") token: String?):ApiResponse<Any>

    @POST("api/rest/content/action-msg/list")
    suspend fun commentMsgList(@Query("token") token: String?,
                                    @Query("uid") uid: String?):ApiResponse<MutableList<CommentBean>>

    /**
     * The kind of list returned is chosen by msgType, which is passed through unchanged as a query
     * value.
     */
    @POST("api/rest/sys/msg/list")
    suspend fun getMsgList(@Query("uid")uid: String?,
                           @Query("token")token: String?,
                           @Query("msgType")msgType:Int):ApiResponse<MutableList<MessageInfo>>

    @POST("api/rest/content/article")
    suspend fun getArticleDetail(@Query("id")id:String,@Query("uid")uid:String):ApiResponse<ArticleDetailRsp>

    /**
     * Paged order list, with current as the page index and size as the page length; note the
     * parameter order is current then size, unlike the device calls.
     */
    @POST("api/rest/cph/order/my")
    suspend fun consumeRecord(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("current") current: Int,
        @Query("size") size: Int
    ): ApiResponse<RechargeRsp>

    /**
     * Unlike lockScreen, every value here, uid and token included, goes into the form-encoded body
     * rather than the query string.
     */
    @FormUrlEncoded
    @POST("api/rest/cph/order/cancel")
    suspend fun cancelPayOrder(
        @Field("uid") uid: String?,
        @Field("token") token: String?,
        @Field("id") id: String
    ):ApiResponse<Any>
}
