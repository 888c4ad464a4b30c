/*
 * Declares the Retrofit endpoints of the wallet and payment module: balance, device purchase and
 * renewal, wallet orders and payment, pay types and amounts, order status, histories, cards,
 * Google Play notification and the pay center. Calls come in two shapes: suspend functions that
 * return ApiResponse, and RxJava functions that return a Flowable of Result. Some paths are
 * declared in both shapes. Form-encoded calls send their arguments as form fields, and the others
 * use query parameters or a request-body map. uid and token are passed by each caller as plain
 * parameters.
 */
package com.ld.pay.api

import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.common.bean.ApiGoogleNotifyBean
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.bean.ApiPayTypeList
import com.ld.common.bean.ApiPurchaseOrderBean
import com.ld.common.bean.ApiRechargeRecordBean
import com.ld.common.bean.CountryAmountData
import com.ld.common.bean.OrderData
import com.ld.common.bean.RecordHistory
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.Result
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and each declared return type decides whether a call is
 * suspended or wrapped in a Flowable.
 */
interface ApiPayService {

    /**
     * Suspend form of the balance query. queryMyBalance2 hits the same endpoint but returns a
     * Flowable.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/my")
    suspend fun queryMyBalance(
        @Field("uid") uid: String?,
        @Field("token") token: String?
    ): ApiResponse<ApiMyBalanceBean>

    /**
     * Result wraps the data here, whereas the suspend form above uses ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/my")
    fun queryMyBalance2(
        @Field("uid") uid: String?,
        @Field("token") token: String?
    ): Flowable<Result<ApiMyBalanceBean>>


    /**
     * Arguments go in the query string and device identity goes in three headers. The three header
     * values are non-null Strings, so a missing value must be handled before the call is made.
     */
    @Deprecated(
        message = "明文下单接口已加密下线: 端点由 EndpointEncryptInterceptor 自动改写为加密版 " +
            "cph/device/buy2, 调用方无需改动(参数照常传); 请勿绕过加密层新增明文调用"
    )
    @POST("api/rest/cph/device/buy")
    suspend fun buyDevice(
        @Query("uid")
        uid: String?,
        @Query("token")
        token: String?,
        @Query("priceId")
        priceId: String?,
        @Query("num")
        num: Int,
        @Query("ipPriceId")
        ipPriceId: Int?,
        @Query("area")
        area: String?,
        @Query("source")
        source: Int,
        @Query("timeZone")
        timeZone: String?,
        @Header("X-Android-Id") androidId: String,
        @Header("X-Device-Uuid") deviceUuid: String,
        @Header("X-Device-Sign") deviceSign: String
    ): ApiResponse<ObdeZaPayBean>


    /**
     * All device ids travel as one deviceIds query string. uid and token are non-null here, unlike
     * in buyDevice.
     */
    @POST("api/rest/cph/device/renew")
    suspend fun renewDevices(
        @Query("uid")
        uid: String,
        @Query("token")
        token: String,
        @Query("priceId")
        priceId: String?,
        @Query("deviceIds")
        deviceIds: String,
        @Query("ipPriceId")
        ipPriceId: Int?,
        @Query("area")
        area: String?,
        @Query("ver")
        ver: Int,
        @Query("source")
        source: Int
    ): ApiResponse<ObdeZaPayBean>


    /**
     * Sends only an orderId with the credentials. The data type is Any, so callers can rely only
     * on the response's own status.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/pay")
    suspend fun walletBuyDevice(
        @Field("uid")
        uid: String,
        @Field("token")
        token: String,
        @Field("orderId")
        orderId: String?
    ): ApiResponse<Any>

    /**
     * 指定金额下单接口
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/buy")
    suspend fun purchaseAmountOrder(
        @Field("uid")
        uid: String?,
        @Field("token")
        token: String?,
        @Field("priceId")
        priceId: String?
    ): ApiResponse<ApiPurchaseOrderBean>

    /**
     * Uses the same wallet/buy path as purchaseAmountOrder but also sends pltType and amount, and
     * returns a Flowable.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/buy")
    fun goWalletOrder(
        @Field("uid")
        uid: String?,
        @Field("token")
        token: String?,
        @Field("priceId")
        priceId: String?,
        @Field("pltType")
        pltType: String?,
        @Field("amount")
        amount: String?
    ): Flowable<Result<ApiPurchaseOrderBean>>

    /**
     * 获取支付方式
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/price/plt-list")
    suspend fun queryPayTypeList(
        @Field("uid")
        uid: String?,
        @Field("channelId")
        channelId: String?,
        @Field("pchannelId")
        pchannelId: String?,
        @Field("ver")
        ver: Int,
        @Field("androidVersionName")
        versionName: String,
        @Field("androidVersionCode")
        versionCode: Int
    ): ApiResponse<ArrayList<ApiPayTypeList>>

    /**
     * 查询支付订单是否成功
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/order-status")
    fun checkOrderStatus(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("orderId") orderId: Int
    ): Flowable<Result<Boolean>>


    /**
     * current and size page the history. The result is an LdDataPage of RecordHistory, the type
     * NewRecordAdapter binds.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/history")
    suspend fun getWalletHistoryList(
        @Field("uid")
        uid: String?,
        @Field("token")
        token: String?,
        @Field("current")
        current: Int,
        @Field("size")
        size: Int
    ): ApiResponse<LdDataPage<RecordHistory>>

    /**
     * 获取支付方式
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/price/plt-list")
    fun queryPayTypeList2(
        @Field("uid")
        uid: String?,
        @Field("channelId")
        channelId: String?,
        @Field("pchannelId")
        pchannelId: String?,
        @Field("ver")
        ver: Int,
        @Field("androidVersionName")
        versionName: String,
        @Field("androidVersionCode")
        versionCode: Int
    ): Flowable<Result<ArrayList<ApiPayTypeList>>>

    /**
     * 获取支付方式的充值金额 (for a pay type whose amounts do not come with plt-list)
     */
    // path inferred from its neighbours; the tree doesn't show it
    @FormUrlEncoded
    @POST("api/rest/wallet/price/list")
    fun queryPayMoneyList(
        @Field("uid")
        uid: String?,
        @Field("pltType")
        pltType: String?
    ): Flowable<Result<ArrayList<ApiPayMoneyList>>>

    /**
     * 获取卡片列表
     */
    @POST("api/rest/content/card/list")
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
        pChannel: String
    ): ApiResponse<List<CardRsp>>

    /**
     * Uses the same paging fields as getWalletHistoryList but a different path, and returns its
     * own bean instead of LdDataPage.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/order/my")
    suspend fun getRechargeRecordList(
        @Field("uid")
        uid: String?,
        @Field("token")
        token: String?,
        @Field("current")
        current: Int,
        @Field("size")
        size: Int
    ): ApiResponse<ApiRechargeRecordBean>

    /**
     * 构建订单
     */
    @FormUrlEncoded
    @POST("api/pay/save-order")
    fun serviceSaveOrder(@FieldMap map: Map<String, String>): Flowable<Result<Any>>

    /**
     * Both notify calls post the same field map to the same path. This Rx form parses the data as
     * ApiGoogleNotifyBean, while the suspend form declares Any and a nullable response.
     */
    @FormUrlEncoded
    @POST("api/pay/google/notify")
    fun googlePayNotify2(@FieldMap map: Map<String, String>): Flowable<Result<ApiGoogleNotifyBean>>
    @FormUrlEncoded
    @POST("api/pay/google/notify")
    suspend fun googlePayNotify(@FieldMap map: Map<String, String>): ApiResponse<Any>?



    @FormUrlEncoded
    @POST("api/rest/cph/order/cancel")
    suspend fun cancelOrder(
        @Field("uid")
        uid: String,
        @Field("token")
        token: String,
        @Field("id")
        orderId: String?
    ): ApiResponse<Any>

    @FormUrlEncoded
    @POST("api/en/wallet/transfer/record")
    suspend fun getTransferRecord(
        @Field("uid")
        uid: String?,
        @Field("token")
        token: String?,
        @Field("searchWord")
        searchWord: String?,
        @Field("date")
        date:String?
    ): ApiResponse<List<TransferRecordBean>>

    /**
     * Unlike the form-encoded calls, the pay-center calls send a string map as the request body,
     * so its encoding depends on the converter configured for Retrofit.
     */
    @POST("api/rest/wallet/paycenter/price/list")
    fun payPriceList(@Body request: Map<String, String>): Flowable<Result<List<CountryAmountData>>>

    /**
     * Places a pay-center order with the same body-map style and returns OrderData.
     */
    @POST("api/rest/wallet/paycenter/buy")
    fun payCenterLevel(@Body request: Map<String, String>): Flowable<Result<OrderData>>



}
