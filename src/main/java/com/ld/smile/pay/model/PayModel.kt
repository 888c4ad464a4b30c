/*
 * Builds request bodies for the payment endpoints and sends each one asynchronously through
 * payApiService. Each method collects its arguments into a string-keyed map, converts the map with
 * toRequestBody, enqueues the call and hands the caller's LDCallback to a callback object for that
 * endpoint. No state is kept between calls, and getApiClass supplies LDPayService to LDApiModel.
 */
package com.ld.smile.pay.model

import com.ld.smile.LDApi
import com.ld.smile.internal.LDCallback
import com.ld.smile.net.LDApiModel
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.ProductType
import com.ld.smile.util.LDLog
import com.ld.smile.util.toRequestBody

internal class PayModel : LDApiModel<LDPayService>() {
    /**
     * The uid is not part of the request body and goes only to InitPageCallback, while appId is
     * read from the LDApi singleton on every call.
     */
    fun initPage(uid: String, orderCode: String, pltType: String, callback: LDCallback<LDOrderInfo>?) {
        val body = mapOf("appId" to LDApi.getInstance().appId, "orderCode" to orderCode, "pltType" to pltType)
        payApiService.initPage(body.toRequestBody()).enqueue(InitPageCallback(uid, callback))
    }

    fun notifyPayment(info: LDSaveInfo, callback: LDCallback<LDNotifyInfo>?) {
        // Each nullable field of LDSaveInfo is sent as an empty string rather than dropped, so the
        // body always carries all six keys.
        val body = mutableMapOf(
            "appId" to LDApi.getInstance().appId,
            "appUid" to (info.uid ?: ""),
            "orderId" to (info.orderId ?: ""),
            "otherOrderId" to (info.otherOrderId ?: ""),
            "productId" to (info.productId ?: ""),
            "token" to (info.purchaseToken ?: "")
        )
        LDLog.e("GooglePayHelper -> notify params : $body")
        payApiService.notify(body.toRequestBody()).enqueue(NotifyCallback(callback))
    }

    fun supplementOrder(
        appUid: String,
        type: ProductType,
        tokens: List<String>,
        callback: LDCallback<Boolean>?,
        platformUid: String?
    ) {
        // The product type is sent as the string form of its code, and the tokens are sent as a
        // list. platformUid is added only when it is non-null, so a null leaves that key out
        // entirely.
        val body = mutableMapOf("appUid" to appUid, "productType" to type.code.toString(), "tokens" to tokens)
        if (platformUid != null) {
            body["platformUid"] = platformUid
        }
        LDLog.e("GooglePayHelper -> supplement params : $body")
        payApiService.supplement(body.toRequestBody()).enqueue(SupplementCallback(callback))
    }

    fun queryGradesByProductId(
        virtualCurrencyType: String,
        firstCountryCode: String?,
        productId: Long?,
        appProductId: String?,
        currencyOfGradePrice: String?,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        // Only productId is passed through unchanged, so a null reaches toRequestBody as a null
        // value, while the other nullable strings become empty strings.
        val body = mutableMapOf<String, Any?>(
            "virtualCurrencyType" to virtualCurrencyType,
            "firstCountryCode" to (firstCountryCode ?: ""),
            "productId" to productId,
            "appProductId" to (appProductId ?: ""),
            "currencyOfGradePrice" to (currencyOfGradePrice ?: "")
        )
        payApiService.queryGradesByProductId(body.toRequestBody()).enqueue(GradesByProductCallback(callback))
    }

    fun queryGrades(
        virtualCurrencyType: String,
        firstCountryCode: String?,
        callback: LDCallback<List<LDGradeQueryInfo>>?,
        appUid: String?
    ) {
        // appUid is added only when it is present, and firstCountryCode falls back to an empty
        // string, so a call with both null sends just two keys.
        val body = mutableMapOf<String, Any?>(
            "virtualCurrencyType" to virtualCurrencyType,
            "firstCountryCode" to (firstCountryCode ?: "")
        )
        if (appUid != null) {
            body["appUid"] = appUid
        }
        payApiService.queryGrades(body.toRequestBody()).enqueue(GradesCallback(callback))
    }

    fun queryChannels(
        virtualCurrencyType: String,
        fromCountryCode: String,
        fromCurrencyUnit: String,
        toCountryCode: String,
        amounts: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        val body = mutableMapOf<String, Any?>(
            "virtualCurrencyType" to virtualCurrencyType,
            "fromCountryCode" to fromCountryCode,
            "fromCurrencyUnit" to fromCurrencyUnit,
            "toCountryCode" to toCountryCode,
            "amounts" to amounts
        )
        payApiService.queryChannels(body.toRequestBody()).enqueue(ChannelsCallback(callback))
    }

    fun exchange(
        virtualCurrencyType: String,
        fromCountryCode: String,
        fromCurrencyUnit: String,
        toCountryCode: String,
        toCurrencyUnit: String,
        amounts: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        // This sends the same fields as queryChannels plus toCurrencyUnit, and the result comes
        // back as a single LDExchangeInfo instead of a map.
        val body = mutableMapOf<String, Any?>(
            "virtualCurrencyType" to virtualCurrencyType,
            "fromCountryCode" to fromCountryCode,
            "fromCurrencyUnit" to fromCurrencyUnit,
            "toCountryCode" to toCountryCode,
            "toCurrencyUnit" to toCurrencyUnit,
            "amounts" to amounts
        )
        payApiService.exchange(body.toRequestBody()).enqueue(ExchangeCallback(callback))
    }

    override fun getApiClass(): Class<LDPayService> = LDPayService::class.java
}
