/*
 * Builds the Bundle payloads for payment tracking events. Each public create method maps one
 * stage's inputs onto the private buildBundle and then adds a success flag that is true when no
 * error was passed. The stages are checkout, pay request, pay callback, notify, reissued order and
 * repair notify. User ids are not parameters: they sit in two fields that setUserInfo fills. A
 * subclass must therefore call setUserInfo before a create method, and the last values it set
 * carry into later payloads.
 */
package com.ld.smile.pay.track

import android.os.Bundle
import androidx.core.os.bundleOf
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayEvent
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPurchase
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayType

abstract class BasePayTrack {
    /**
     * Written into every bundle as app_uid, or as an empty string while null; only setUserInfo
     * changes it.
     */
    private var appUserId: String? = null
    /**
     * Written as platform_uid only when non-null, so null leaves the key out.
     */
    private var platformUserId: String? = null


    /**
     * 组装公共上报参数，可选参数为空时不写入
     */
    @Suppress("SameParameterValue")
    private fun buildBundle(
        payType: PayType,
        appGoodsId: String?,
        platformGoodsId: String?,
        appOrderId: String?,
        platformOrderId: String?,
        goodsQuantity: Int?,
        ipaGoodsId: String?,
        ipaBasePlanId: String?,
        transactionId: String?,
        failureReasonsCode: Int?,
        failureReasonsDetail: String?,
        remark: String?,
    ): Bundle = bundleOf(
        "app_uid" to (appUserId ?: ""),
        "pay_channel" to payType.value,
        "pay_type" to if (payType == PayType.GOOGLE) "130" else "132-GLOBAL",
        "pay_sdk_version" to "1.2.5",
        "goods_quantity" to (goodsQuantity ?: 1)
    ).apply {
        // The five base keys are always present, and goods_quantity falls back to 1.
        // PayType.GOOGLE gets one fixed pay_type code and every other type gets the other. Each
        // optional key below is put only for a non-null value, so an empty string is still written
        // while null omits the key.
        platformUserId?.let { putString("platform_uid", it) }
        appGoodsId?.let { putString("app_goods_id", it) }
        platformGoodsId?.let { putString("platform_goods_id", it) }
        appOrderId?.let { putString("app_order_id", it) }
        platformOrderId?.let { putString("platform_order_id", it) }
        ipaGoodsId?.let { putString("ipa_goods_id", it) }
        ipaBasePlanId?.let { putString("ipa_base_plan_id", it) }
        transactionId?.let { putString("transaction_id", it) }
        failureReasonsCode?.let { putInt("failure_reasons_code", it) }
        failureReasonsDetail?.let { putString("failure_reasons_detail", it) }
        remark?.let { putString("remark", it) }
    }


    /**
     * Quantity comes from the event's goodsQuality, and both failure fields come from event.error,
     * so a null error leaves them out.
     */
    fun createOrderCheckOut(payType: PayType, event: LDPayEvent): Bundle = buildBundle(
        payType = payType,
        appGoodsId = event.appGoodsId,
        platformGoodsId = event.platformGoodsId,
        appOrderId = event.appOrderId,
        platformOrderId = event.platformOrderId,
        goodsQuantity = event.goodsQuality,
        ipaGoodsId = null,
        ipaBasePlanId = null,
        transactionId = null,
        failureReasonsCode = event.error?.code,
        failureReasonsDetail = event.error?.message?.also {
            event.error?.cause?.toString()
        },
        remark = event.remark,
    ).apply {
        // For example, an error with code 3 yields failure_reasons_code 3 and checkout_success
        // false.
        putBoolean("checkout_success", event.error == null)
    }


    /**
     * info and purchase may both be null. appGoodsId defaults to an empty string, so app_goods_id
     * is written even without info, while the other info fields drop out. ipa_goods_id takes only
     * the first of the purchase's products, and quantity falls back to 1.
     */
    fun createPayCallback(
        payType: PayType,
        info: LDPayInfo?,
        purchase: LDPurchase?,
        error: LDException?
    ): Bundle = buildBundle(
        payType = payType,
        appGoodsId = info?.appProductId ?: "",
        platformGoodsId = info?.platformProductId,
        appOrderId = info?.appOrderId,
        platformOrderId = info?.orderId,
        goodsQuantity = purchase?.quantity ?: 1,
        ipaGoodsId = purchase?.products?.firstOrNull(),
        ipaBasePlanId = info?.basePlanId,
        transactionId = purchase?.purchaseToken,
        failureReasonsCode = error?.code,
        failureReasonsDetail = error?.message,
        remark = null,
    ).apply {
        putBoolean("pay_success", error == null)
    }


    /**
     * Same mapping as createPayCallback, plus a remark: the notify's toString is recorded only
     * when an error is present.
     */
    fun createPayNotify(
        payType: PayType,
        info: LDPayInfo?,
        purchase: LDPurchase?,
        notify: LDNotifyInfo?,
        error: LDException?
    ): Bundle = buildBundle(
        payType = payType,
        appGoodsId = info?.appProductId ?: "",
        platformGoodsId = info?.platformProductId,
        appOrderId = info?.appOrderId,
        platformOrderId = info?.orderId,
        goodsQuantity = purchase?.quantity ?: 1,
        ipaGoodsId = purchase?.products?.firstOrNull(),
        ipaBasePlanId = info?.basePlanId,
        transactionId = purchase?.purchaseToken,
        failureReasonsCode = error?.code,
        failureReasonsDetail = error?.message?.also {
            error?.cause?.toString()
        },
        remark = if (error != null) notify?.toString() else null,
    ).apply {
        putBoolean("notify_success", error == null)
    }


    /**
     * Here info is required, quantity is fixed at 1, and ipa_goods_id comes from info.productId
     * because no purchase or transaction exists yet.
     */
    fun createPayRequest(
        payType: PayType,
        info: LDPayInfo,
        error: LDException?
    ): Bundle = buildBundle(
        payType = payType,
        appGoodsId = info.appProductId ?: "",
        platformGoodsId = info.platformProductId,
        appOrderId = info.appOrderId,
        platformOrderId = info.orderId,
        goodsQuantity = 1,
        ipaGoodsId = info.productId,
        ipaBasePlanId = info.basePlanId,
        transactionId = null,
        failureReasonsCode = error?.code,
        failureReasonsDetail = error?.message,
        remark = null,
    ).apply {
        putBoolean("request_success", error == null)
    }

    //补单上报数据
    fun createOrderReissue(
        payType: PayType,
        info: LDSaveInfo,
    ): Bundle = buildBundle(
        payType = payType,
        appGoodsId = null,
        platformGoodsId = null,
        appOrderId = null,
        platformOrderId = info.orderId,
        goodsQuantity = 1,
        ipaGoodsId = info.productId,
        ipaBasePlanId = info.basePlanId,
        transactionId = info.purchaseToken,
        failureReasonsCode = null,
        failureReasonsDetail = null,
        remark = null,
    )

    //补单的通知上报数据
    fun createRepairNotify(
        payType: PayType,
        info: LDSaveInfo,
        notify: LDNotifyInfo?,
        error: LDException?
    ): Bundle = buildBundle(
        payType = payType,
        appGoodsId = null,
        platformGoodsId = null,
        appOrderId = null,
        platformOrderId = info.orderId,
        goodsQuantity = 1,
        ipaGoodsId = info.productId,
        ipaBasePlanId = info.basePlanId,
        transactionId = info.purchaseToken,
        failureReasonsCode = error?.code,
        failureReasonsDetail = error?.message?.also {
            error?.cause?.toString()
        },
        remark = if (error != null) notify?.toString() else null,
    ).apply {
        // Uses the same flag key as createPayNotify. The app-side ids are null, so only the saved
        // info's order, product, base plan and token are reported.
        putBoolean("notify_success", error == null)
    }


    /**
     * Passing null for platformUserId drops platform_uid from every later bundle until it is set
     * again.
     */
    fun setUserInfo(appUserId: String?, platformUserId: String?) {
        this.appUserId = appUserId
        this.platformUserId = platformUserId
    }
}
