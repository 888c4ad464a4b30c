/*
 * Declares Retrofit suspend calls for wallet work: payment price lists and purchases, platform
 * lists, order status and payment, balance, and transfers with their history. The two paycenter
 * calls take a prebuilt okhttp3 RequestBody, imported under the alias AwardReceiveBody. All other
 * calls send form-encoded fields. Every call returns an LDResultWrapper, so callers should test
 * isOk on the result before reading data, which may be null.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.PaymentTypeBean
import com.ld.comm.api.bean.wallet.PlatBean
import com.ld.comm.api.bean.wallet.TransferRecordBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import okhttp3.RequestBody as AwardReceiveBody

interface WalletApi {
    /**
     * The caller builds the whole body, including its content type. Retrofit sends it as given.
     */
    @POST("api/en/wallet/paycenter/price/list")
    suspend fun obtainPaymentList(
        @Body map: AwardReceiveBody
    ): LDResultWrapper<List<PaymentTypeBean>>

    @POST("api/en/wallet/paycenter/buy")
    suspend fun confirmPayOrder(
        @Body map: AwardReceiveBody
    ): LDResultWrapper<PaymentConfirmBean>

    @FormUrlEncoded
    @POST("api/en/wallet/price/plt-list")
    suspend fun queryPlatList(
        @Field("uid") uid: String?,
        @Field("channelId") channelId: String,
        @Field("pchannelId") childChannelId: String,
        @Field("ver") pltVersion: Int,
        @Field("androidVersionName") versionName: String,
        @Field("androidVersionCode") versionCode: Int
    ): LDResultWrapper<List<PlatBean>?>

    /**
     * Here orderId is an Int, while walletPayOrder takes it as a String. Callers holding one order
     * id must convert it between the two calls.
     */
    @FormUrlEncoded
    @POST("api/rest/wallet/order-status")
    suspend fun checkOrderStatus(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("orderId") orderId: Int
    ): LDResultWrapper<Boolean?>

    @FormUrlEncoded
    @POST("api/rest/wallet/pay")
    suspend fun walletPayOrder(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("orderId") orderId: String
    ): LDResultWrapper<Any?>

    @FormUrlEncoded
    @POST("api/en/wallet/my")
    suspend fun queryMyWallet(
        @Field("uid") uid: String,
        @Field("token") token: String
    ): LDResultWrapper<MyBalanceBean?>

    /**
     * The amount is sent as text, so the caller decides its number format. A null note is left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("api/en/wallet/transfer/create")
    suspend fun createTransferOrder(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("receiveUid") transferUid: String,
        @Field("money") amount: String,
        @Field("note") remark: String?,
    ): LDResultWrapper<Int?>

    /**
     * Every field is nullable, and any null one is dropped, so the request can be sent with no
     * filters.
     */
    @FormUrlEncoded
    @POST("api/en/wallet/transfer/record")
    suspend fun getTransferRecord(
        @Field("uid") uid: String?,
        @Field("token") token: String?,
        @Field("searchWord") searchWord: String?,
        @Field("date") date: String?,
    ): LDResultWrapper<List<TransferRecordBean?>?>

    @FormUrlEncoded
    @POST("api/en/wallet/transfer/confirm")
    suspend fun confirmTransferOrder(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("transferId") transferId: String,
        @Field("tradePwd") transferPwd: String
    ): LDResultWrapper<Int?>
}
