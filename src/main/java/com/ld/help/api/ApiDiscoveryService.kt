/*
 * Declares the Retrofit endpoints this module calls for content cards, article categories, article
 * lists and details, order cancellation, device card-type changes and card-type weights. Each call
 * is a suspend function whose server reply comes back wrapped in ApiResponse. The interface also
 * inherits the members of IDeviceApi, so one Retrofit proxy serves both sets of calls.
 */
package com.ld.help.api

import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.api.IDeviceApi
import com.ld.common.bean.ArticleDetailRsp
import com.ld.help.bean.ArticleCategoryBean
import com.ld.help.bean.ArticleItemBean
import com.ld.help.bean.ChangeCardTypeWeightBean
import com.ld.network.entity.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit runs each suspend call asynchronously, so a coroutine on the main thread can await
 * these methods without blocking it.
 */
interface ApiDiscoveryService: IDeviceApi {

    /**
     * The POST verb is used, but every argument is sent in the URL query string. Retrofit leaves
     * out a query parameter whose value is null, so a null page or type is simply not sent.
     */
    @POST("api/reset/content/card/list")
    suspend fun getCardList(
        @Query("page")
        page: String?,
        @Query("type")
        type: String?,
        @Query("platform")
        platform: String,
        @Query("channelId")
        channel: String,
        @Query("pchannelId")
        pChannel: String,
    ): ApiResponse<MutableList<CardRsp>>

    /**
     * Form encoding puts uid, token and id in the request body rather than the URL, and a null
     * orderId drops the id field entirely.
     */
    @FormUrlEncoded
    @POST("api/rest/cph/order/cancel")
    suspend fun cancelOrder(
        @Field("uid")
        uid: String,
        @Field("token")
        token: String,
        @Field("id")
        orderId: String?,
    ): ApiResponse<Any>
    /**
     * 设备转区/更换卡类型接口。
     */
    @Deprecated("仅支持钱包支付的更换")
    @POST("api/rest/cph/device/batch-replace")
    suspend fun requestChangeDevice(
        @Query("uid")
        uid: String?,
        @Query("token")
        token: String?,
        @Query("deviceIds")
        deviceIds: String?,
        @Query("cardType")
        cardType: Int,
        @Query("area")
        area: String,
    ): ApiResponse<ChangeDeviceRsp>
    //文章详情
    @POST("api/rest/content/article")
    suspend fun getArticleDetail(
        @Query("id")
        id: String,
        @Query("uid")
        uid: String,
    ): ApiResponse<ArticleDetailRsp>

    //文章分类列表
    @POST("api/rest/content/category/list")
    suspend fun requestArticleCategoryList(): ApiResponse<MutableList<ArticleCategoryBean>>

    //文章列表
    @POST("api/rest/content/article/list")
    suspend fun requestArticleList(
        @QueryMap
        map: Map<String, String>
    ): ApiResponse<ArticleItemBean>?
    //内容投放卡片点击上报
    @POST("api/rest/content/card/click")
    suspend fun cardClick(@Query("id")
                          cardId: Int,
                          @Query("uid")
                          uid: String,
                          @Query("token")
                          token: String): ApiResponse<Any>

    //换卡类型权重值
    @POST("api/rest/cph/device/card-type")
    suspend fun getChangeSortList(
        @Query("ver")
        ver: Int
    ): ApiResponse<MutableList<ChangeCardTypeWeightBean>>
}
