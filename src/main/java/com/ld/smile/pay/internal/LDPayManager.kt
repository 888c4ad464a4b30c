/*
 * Routes payment requests to a PayModel. Most public methods first check their required arguments
 * with LDValidate and return early when a check fails; otherwise they forward every argument
 * unchanged to the matching PayModel call. The payment notice is wrapped in a RetryNotifier so
 * that notifyPayment can be repeated. getInstance builds one PayModel the first time it is called
 * and reuses the manager afterwards.
 */
package com.ld.smile.pay.internal

import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.pay.LDChannelQueryInfo
import com.ld.smile.pay.LDExchangeInfo
import com.ld.smile.pay.LDGradeProductInfo
import com.ld.smile.pay.LDGradeQueryInfo
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDOrderInfo
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.ProductType
import com.ld.smile.pay.model.PayModel

internal class LDPayManager private constructor(
    private val gateway: PayModel
) {

    fun initOrderPage(
        planID: String,
        countryCode: String,
        productId: String,
        callback: LDCallback<LDOrderInfo>?
    ) {
        // Each check is given callback, and the first failing check ends the call, so the gateway
        // is never reached. The label strings are what the check receives as the field name.
        if (!LDValidate.notNullOrEmpty(planID, "userId", callback)) {
            return
        }
        if (!LDValidate.notNullOrEmpty(countryCode, "orderCode", callback)) {
            return
        }
        if (!LDValidate.notNullOrEmpty(productId, "payType", callback)) {
            return
        }
        gateway.initPage(
            planID,
            countryCode,
            productId,
            callback
        )
    }

    fun queryChannels(
        productId: String,
        countryCode: String,
        channelId: String,
        language: String,
        channels: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        if (!LDValidate.notNullOrEmpty(productId, "virtualCurrencyType", callback)) {
            return
        }
        // Only productId and channels are checked; countryCode, channelId and language pass
        // through as given.
        if (!LDValidate.notNullOrEmpty(channels, "amounts", callback)) {
            return
        }
        gateway.queryChannels(
            productId,
            countryCode,
            channelId,
            language,
            channels,
            callback
        )
    }

    /**
     * 支付成功后通知服务端，失败时按次数重试
     * @param retryCount 最大请求次数
     */
    fun notifyPayAllowRetry(
        retryCount: Int,
        info: LDSaveInfo,
        callback: LDCallback<LDNotifyInfo>?,
        error: LDException? = null,
        result: LDCallback<LDNotifyInfo>?
    ) {
        // A failing check is reported to callback, not to result.
        if (!LDValidate.notNullOrEmpty(info.productId, "productId", callback)) {
            return
        }
        if (!LDValidate.notNullOrEmpty(info.purchaseToken, "purchaseToken", callback)) {
            return
        }

        // The argument order maps callback to the final outcome and result to each attempt's own
        // reply. error is what callback gets when retryCount is below 1, in which case
        // notifyPayment is never called. With retryCount 3 and three failures of a retryable code,
        // notifyPayment runs three times, result is called three times and callback is called once
        // with the last exception.
        RetryNotifier { externalCallback ->
            notifySuccess(info, externalCallback)
        }.notifyRetry(retryCount, callback, result, error)

    }

    private fun notifySuccess(info: LDSaveInfo, callback: LDCallback<LDNotifyInfo>) {
        gateway.notifyPayment(info, callback)
    }

    fun queryGrades(
        productId: String,
        countryCode: String? = null,
        callback: LDCallback<List<LDGradeQueryInfo>>?,
        language: String? = null
    ) {
        if (!LDValidate.notNullOrEmpty(productId, "virtualCurrencyType", callback)) {
            return
        }
        gateway.queryGrades(
            productId,
            countryCode,
            callback,
            language
        )
    }

    fun queryGradesByProductId(
        productId: String,
        countryCode: String? = null,
        version: Long? = null,
        sysLevelACode: String? = null,
        language: String? = null,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        if (!LDValidate.notNullOrEmpty(productId, "virtualCurrencyType", callback)) {
            return
        }
        gateway.queryGradesByProductId(
            productId,
            countryCode,
            version,
            sysLevelACode,
            language,
            callback
        )
    }

    fun supplement(
        planID: String,
        productType: ProductType,
        orderCodes: List<String>,
        callback: LDCallback<Boolean>?,
        channelId: String?
    ) {
        // No argument is checked here; everything, including a null channelId, goes straight to
        // supplementOrder.
        gateway.supplementOrder(
            planID,
            productType,
            orderCodes,
            callback,
            channelId
        )
    }

    fun exchange(
        action: String,
        userId: String,
        planID: String,
        productId: String,
        countryCode: String,
        ids: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        // action and ids are the only checked fields; userId, planID, productId and countryCode
        // are forwarded as given.
        if (!LDValidate.notNullOrEmpty(action, "virtualCurrencyType", callback)) {
            return
        }
        if (!LDValidate.notNullOrEmpty(ids, "amounts", callback)) {
            return
        }
        gateway.exchange(
            action,
            userId,
            planID,
            productId,
            countryCode,
            ids,
            callback
        )
    }

    companion object {
        @Volatile
        private var instance: LDPayManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LDPayManager {
            // The manager and its PayModel are created together on the first call. The
            // synchronized getter keeps two threads from building separate instances.
            return instance ?: LDPayManager(PayModel()).also { instance = it }
        }
    }
}
