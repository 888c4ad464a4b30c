/*
 * Declares the Retrofit suspend calls for a user's cloud devices: enabled card types, supported
 * and preinstallable apps, paged device lists, renewal, purchase and order cancel, and price and
 * card-type configuration. Every call returns an LDResultWrapper whose payload type is fixed per
 * endpoint. Credentials go as uid and token query parameters, not headers. The companion
 * DeviceApiCalls adds extension helpers that fix ver at 3 and source at 1, so callers pass only
 * the business fields.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.device.CardTypeInfo
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.comm.api.bean.device.DeviceInfoBean
import com.ld.comm.api.bean.device.DeviceSupportGame
import com.ld.comm.api.bean.device.ExpiredBean
import com.ld.comm.api.bean.device.PackageBaseBean
import com.ld.comm.api.bean.device.PreInstallAppBean
import com.ld.comm.api.bean.device.PriceAttrBean
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean

import java.util.TimeZone

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {
    /**
     * Returns card type codes as plain Ints; uid and token travel in the query string although the
     * method is POST, so the request body is empty.
     */
    @POST("api/rest/cph/device/my-card-type")
    suspend fun queryUserEnableCardTypeList(
        @Query("uid") uid: String,
        @Query("token") token: String
    ): LDResultWrapper<List<Int>>

    /**
     * Filters by one cardType code and sends no uid or token, so the reply does not depend on the
     * caller's account.
     */
    @POST("api/rest/store/app/support")
    suspend fun supportGameList(@Query("cardType") cardType: Int): LDResultWrapper<List<DeviceSupportGame>>

    @POST("api/rest/store/app/supportPreInstall")
    suspend fun supportPreInstall(): LDResultWrapper<List<PreInstallAppBean>>

    @POST("api/rest/cph/device/my-device")
    suspend fun queryMyDevices(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("size") size: Int,
        @Query("current") current: Int,
        @Query("groupId") groupId: Int,
        @Query("useStatus") useStatus: Int,
        @Query("orderby") orderBy: String?,
        @Query("cardType") cardType: Int,
        @Query("search") search: String?
    ): LDResultWrapper<LdDataPage<DeviceInfoBean>>

    /**
     * size and current are Strings, so callers convert page numbers themselves. isBindProxy,
     * proxyIds, search and orderBy are skipped when null, and orderBy defaults to null so callers
     * may omit it.
     */
    @POST("api/rest/cph/device/all-device")
    suspend fun queryAllDevice(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("groupId") groupId: Int,
        @Query("size") size: String,
        @Query("current") current: String,
        @Query("isBindProxy") isBindProxy: Int?,
        @Query("proxyIds") proxyIds: String?,
        @Query("search") search: String?,
        @Query("orderby") orderBy: String? = null
    ): LDResultWrapper<LdDataPage<DeviceInfoBean>>

    /**
     * priceId, ipPriceId and area are nullable and are left out of the query when null; the reply
     * decodes into the same ObdeZaPayBean type as buyDevice.
     */
    @POST("api/rest/cph/device/renew")
    suspend fun renewDevices(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("priceId") priceId: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("ipPriceId") ipPriceId: Int?,
        @Query("area") area: String?,
        @Query("ver") ver: Int,
        @Query("source") source: Int
    ): LDResultWrapper<ObdeZaPayBean>

    /**
     * The order id is sent under the query key id, and the payload is typed Any, so nothing
     * specific is decoded from it.
     */
    @POST("api/rest/cph/order/cancel")
    suspend fun cancelOrder(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("id") orderId: String
    ): LDResultWrapper<Any>

    @POST("api/rest/cph/device/count")
    suspend fun queryExpiringDeviceCount(
        @Query("uid") uid: String,
        @Query("token") token: String
    ): LDResultWrapper<ExpiredBean>

    /**
     * The only GET in this interface; it takes no credentials.
     */
    @GET("api/rest/cph/cardTypeConfig/list")
    suspend fun cardTypeConfig(): LDResultWrapper<List<CardTypeInfo>>

    @POST("api/rest/cph/price/attr")
    suspend fun queryPriceAttr(): LDResultWrapper<List<PriceAttrBean>>

    /**
     * ver is the same parameter that the DeviceApiCalls helpers fix at 3 for buying and renewing.
     */
    @POST("api/rest/cph/price/order")
    suspend fun queryPriceOrderList(
        @Query("ver") ver: Int,
    ): LDResultWrapper<List<PackageBaseBean>>

    /**
     * @param priceId 套餐id
     * @param num 购买数量
     * @param area 指定地区
     * @param ver 云机版本
     * @param cardType 云机类型
     * @param source 终端类型
     * @param storeAppId 购买绑定的预装应用
     * @param timeZone 区域时区
     */
    @Deprecated(
        "明文下单接口已加密下线: 端点由 EndpointEncryptInterceptor 自动改写为加密版 " +
            "cph/device/buy2, 调用方无需改动(参数照常传); 请勿绕过加密层新增明文调用",
    )
    @POST("api/rest/cph/device/buy")
    suspend fun buyDevice(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("priceId") priceId: String,
        @Query("num") num: Int,
        @Query("area") area: String?,
        @Query("ver") ver: Int,
        @Query("cardType") cardType: Int,
        @Query("source") source: Int,
        @Query("storeAppId") storeAppId: Int?,
        @Query("timeZone") timeZone: String?,
        @Header("X-Android-Id") androidId: String,
        @Header("X-Device-Uuid") deviceUuid: String,
        @Header("X-Device-Sign") deviceSign: String
    ): LDResultWrapper<ObdeZaPayBean>


    /**
     * 批量切换设备
     * @param deviceIds 设备id
     * @param cardType 设备类型
     * @param area 目标区域
     * @param ver 版本号
     */
    @POST("api/rest/cph/device/batch-replace")
    suspend fun requestChangeDevice(
        @Query("uid") uid: String?, @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?,
        @Query("cardType") cardType: Int,
        @Query("area") area: String,
        @Query("ver") ver: Int,
    ): LDResultWrapper<ChangeDeviceRsp>


    /**
     * 订阅寄售设备中心
     */
    @POST("api/rest/cph/device/ovs/subscribe")
    suspend fun requestCenterOrder(
        @Query("uid") uid: String?,
        @Query(value = "token") token: String?, @Query(value = "orderId") orderId: String?
    ): LDResultWrapper<SubsCenterOrderBean>


    /**
     * These extensions hold no state and only forward to the interface. To call one on a DeviceApi
     * it must be in scope, for example by importing DeviceApi.DeviceApiCalls.renewDevicesDefault.
     * renewDevicesDefault makes priceId and area non-null, sends ipPriceId as null so it is left
     * out of the query, and fixes ver 3 and source 1.
     */
    companion object DeviceApiCalls {
        /**
         * @param deviceIds 多个用","
         */
        suspend fun DeviceApi.renewDevicesDefault(
            uid: String,
            token: String,
            priceId: String,
            deviceIds: String,
            area: String,
        ) = renewDevices(
            uid = uid,
            token = token,
            priceId = priceId,
            deviceIds = deviceIds,
            ipPriceId = null,
            area = area,
            ver = 3,
            source = 1
        )

        // Reads TimeZone.getDefault().id on each call, a zone ID such as Europe/Berlin, so a
        // changed device zone applies to the next purchase. The three identity header values must
        // still come from the caller.
        suspend fun DeviceApi.buyDeviceDefault(
            uid: String,
            token: String,
            priceId: String,
            num: Int,
            area: String?,
            cardType: Int,
            storeAppId: Int?,
            androidId: String,
            deviceUuid: String,
            deviceSign: String
        ) = buyDevice(
            uid = uid,
            token = token,
            priceId = priceId,
            num = num,
            area = area,
            ver = 3,
            cardType = cardType,
            source = 1,
            storeAppId = storeAppId,
            timeZone = TimeZone.getDefault().id,
            androidId = androidId,
            deviceUuid = deviceUuid,
            deviceSign = deviceSign,
        )
    }
}
