/*
 * Sends payment tracking events to LDSdk.trackEvent for one fixed PayType, with each on* method
 * covering one stage from goods display to repair notify. Except for onGoodsDisplay, which builds
 * its own bundle, each method checks what it needs, stores the user ids through setUserInfo, and
 * passes the matching BasePayTrack builder's bundle under a TrackTrigger key. Failed checks are
 * logged and skipped. Exceptions are caught and logged rather than passed to the caller.
 */
package com.ld.smile.pay.track

import androidx.core.os.bundleOf
import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.pay.LDNotifyInfo
import com.ld.smile.pay.LDPayEvent
import com.ld.smile.pay.LDPayInfo
import com.ld.smile.pay.LDPurchase
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.pay.PayType
import com.ld.smile.util.LDLog

/**
 * payType is fixed per instance and passed to every builder call.
 */
class LDPayTrack(private val payType: PayType) : BasePayTrack() {

    /**
     * 商品曝光上报
     */
    fun onGoodsDisplay(
        appUserId: String,
        platformUserId: String?,
        appGoodsId: String,
        platformGoodsId: String?
    ) {
        try {
            // The parameters are non-null types, so only emptiness is checked.
            if (appUserId.isEmpty()) {
                LDLog.e("LDPayTrack-> onGoodsDisplay fail: appUserId is null")
                return
            }

            if (appGoodsId.isEmpty()) {
                LDLog.e("LDPayTrack-> onGoodsDisplay fail: appGoodsId is null")
                return
            }

            // Unlike buildBundle, null platform ids are put as null entries rather than omitted,
            // and the version goes under sdk_version instead of pay_sdk_version.
            val bundle = bundleOf(
                "app_uid" to appUserId,
                "platform_uid" to platformUserId,
                "app_goods_id" to appGoodsId,
                "platform_goods_id" to platformGoodsId,
                "sdk_version" to "1.2.5"
            )
            LDSdk.trackEvent(TrackTrigger.GOODS_DISPLAY.key, bundle)
        } catch (e: Exception) {
            LDLog.e("LDPayTrack-> onGoodsDisplay error: $e")
        }
    }

    /**
     * 订单结算上报（成功或者失败）
     */
    fun onOrderCheckOut(event: LDPayEvent) {
        try {
            // appUserId and appGoodsId are required whether the checkout succeeded or failed.
            if (event.appUserId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onOrderCheckOut fail: appUserId is null")
                return
            }
            if (event.appGoodsId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onOrderCheckOut fail: appGoodsId is null")
                return
            }
            // An order id is required only for a successful checkout; with an error set, an empty
            // appOrderId is still reported.
            if (event.error == null && event.appOrderId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onOrderCheckOut fail: appOrderId is null")
                return
            }
            // Must come before createOrderCheckOut, which reads these ids into app_uid and
            // platform_uid.
            setUserInfo(event.appUserId, event.platformUserId)
            LDSdk.trackEvent(TrackTrigger.ORDER_CHECKOUT.key, createOrderCheckOut(payType, event))
        } catch (e: Exception) {
            LDLog.e("LDPayTrack-> onOrderCheckOut error: $e")
        }
    }


    /**
     * 下单请求上报（成功或者失败）
     */
    fun onPayRequest(
        info: LDPayInfo,
        error: LDException?
    ) {
        try {
            // Nothing is checked here, so a null info.userId becomes an empty app_uid.
            setUserInfo(info.userId, info.platformUserId)
            LDSdk.trackEvent(TrackTrigger.PAY_REQUEST.key, createPayRequest(payType, info, error))
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onPayRequest error:$e")
        }
    }


    /**
     * 支付结果上报（成功或者失败）
     */
    fun onPayCallback(info: LDPayInfo?, purchase: LDPurchase?, error: LDException?) {
        try {
            // A null info also fails this check, so the calls below always get a non-null info.
            if (info?.userId.isNullOrEmpty()) {
                LDLog.e("LDPayTrack-> onPayCallback fail: appUserId is null")
                return
            }
            setUserInfo(info?.userId, info?.platformUserId)
            LDSdk.trackEvent(
                TrackTrigger.PAY_CALLBACK.key,
                createPayCallback(payType, info, purchase, error)
            )

        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onPayCallback error:$e")
        }
    }

    /**
     * 支付通知上报（成功或者失败）
     */
    fun onPayNotify(
        info: LDPayInfo,
        purchase: LDPurchase?,
        notify: LDNotifyInfo?,
        error: LDException?
    ) {
        try {
            // Unlike onPayCallback, info cannot be null here and no field is checked before
            // reporting.
            setUserInfo(info.userId, info.platformUserId)
            LDSdk.trackEvent(
                TrackTrigger.PAY_NOTIFY.key,
                createPayNotify(payType, info, purchase, notify, error)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onPayNotify error:$e")
        }
    }

    /**
     * 补单上报
     */
    fun onRepairOrder(info: LDSaveInfo) {
        try {
            // The saved info carries no platform user id, so platform_uid is left out of this
            // report and of later ones until set again.
            setUserInfo(info.uid, null)
            LDSdk.trackEvent(TrackTrigger.ORDER_REISSUE.key, createOrderReissue(payType, info))
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onRepairOrder error:$e")
        }
    }

    /**
     * 补单通知上报
     */
    fun onRepairNotify(
        info: LDSaveInfo,
        notify: LDNotifyInfo?,
        error: LDException?
    ) {
        try {
            setUserInfo(info.uid, null)
            // Repair notifies reuse the PAY_NOTIFY trigger, so they arrive under the same event
            // key as onPayNotify.
            LDSdk.trackEvent(
                TrackTrigger.PAY_NOTIFY.key,
                createRepairNotify(payType, info, notify, error)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.e("LDPayTrack-> onRepairNotify error:$e")
        }
    }

}
