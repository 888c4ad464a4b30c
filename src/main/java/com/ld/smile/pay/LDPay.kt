/*
 * Exposes static payment entry points. Query, exchange and grade calls pass their arguments
 * unchanged to the LDPayManager singleton, which reports results through the optional callback.
 * Each tracking call builds a new LDPayTrack for a pay type. Opening subscriptions first finds the
 * top activity and checks Google availability, then launches a view intent on a Play Store URL.
 */
package com.ld.smile.pay

import android.content.Intent
import android.net.Uri
import com.ld.smile.internal.LDCallback
import com.ld.smile.pay.internal.LDPayManager
import com.ld.smile.pay.track.LDPayTrack
import com.ld.smile.pay.util.LDPayUtil
import com.ld.smile.util.LDUtil

object LDPay {

    /**
     * Used when no SKU is given, so the user sees the general subscriptions list.
     */
    private const val PLAY_STORE_SUBSCRIPTION_URL =
        "https://play.google.com/store/account/subscriptions"
    /**
     * The two %s slots are filled in order with the subscription SKU and the host app's package
     * name.
     */
    private const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s"

    @JvmStatic
    fun getSdkVersion(): String {
        // The version is a literal string that this method returns directly.
        return "1.2.5"
    }

    /**
     * 查询指定渠道 过滤
     */
    @JvmStatic
    fun queryChannels(
        appId: String,
        userId: String,
        zoneId: String,
        roleId: String,
        channelCodes: List<String>,
        callback: LDCallback<Map<String, LDChannelQueryInfo>>?
    ) {
        LDPayManager.getInstance().queryChannels(appId, userId, zoneId, roleId, channelCodes, callback)
    }

    /**
     * 兑换码兑换
     */
    @JvmStatic
    fun exchange(
        appId: String,
        userId: String,
        zoneId: String,
        roleId: String,
        exchangeCode: String,
        channelCodes: List<String>,
        callback: LDCallback<LDExchangeInfo>?
    ) {
        LDPayManager.getInstance().exchange(appId, userId, zoneId, roleId, exchangeCode, channelCodes, callback)
    }

    /**
     * 查询可申请的补偿订单
     */
    @JvmStatic
    fun queryGrades(
        userId: String,
        zoneId: String? = null,
        callback: LDCallback<List<LDGradeQueryInfo>>?,
        roleId: String? = null
    ) {
        LDPayManager.getInstance().queryGrades(userId, zoneId, callback, roleId)
    }

    /**
     * 根据商品id 查询补单
     */
    @JvmStatic
    fun queryGradesByProductId(
        userId: String,
        zoneId: String? = null,
        gradeId: Long? = null,
        channelCode: String? = null,
        productId: String? = null,
        callback: LDCallback<List<LDGradeProductInfo>>?
    ) {
        LDPayManager.getInstance().queryGradesByProductId(userId, zoneId, gradeId, channelCode, productId, callback)
    }

    /**
     * 唤起google play 订阅管理页面
     *
     * @param subscriptionSku 订阅产品的 SKU（产品 ID）
     */
    @JvmStatic
    fun openPlayStoreSubscriptions(subscriptionSku: String?) {
        // Returns silently when there is no top activity or the Google check fails, so the caller
        // gets no sign that nothing opened.
        val activity = LDUtil.getTopActivity() ?: return
        if (!LDPayUtil.checkGoogleAvailable(activity, null)) {
            return
        }

        // A null or empty SKU falls back to the general page. For example, SKU "gold" in package
        // "a.b" gives "...subscriptions?sku=gold&package=a.b".
        val subscriptionUrl = if (subscriptionSku.isNullOrEmpty()) {
            PLAY_STORE_SUBSCRIPTION_URL
        } else {
            String.format(
                PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL,
                subscriptionSku,
                activity.packageName
            )
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(subscriptionUrl)
        }
        // The intent is started from the top activity found above, not from an application
        // context.
        activity.startActivity(intent)
    }

    /**
     * 记录显示事件
     */
    @JvmStatic
    fun trackGoodsDisplay(appId: String, payChannel: String?, productId: String, reporter: String?) {
        // Display events are always tracked under the Google pay type, whatever payChannel holds.
        LDPayTrack(PayType.GOOGLE)
            .onGoodsDisplay(appId, payChannel, productId,reporter)
    }

    /**
     * 记录点击开始支付
     *
     */
    @Deprecated(
        message = "请使用 trackOrderCheckOut(payType, event) 显式指定支付渠道",
        replaceWith = ReplaceWith("trackOrderCheckOut(PayType.GOOGLE, event)")
    )
    @JvmStatic
    fun trackOrderCheckOut(event: LDPayEvent) {
        // Forwards to the two-argument overload with Google as the pay type.
        trackOrderCheckOut(PayType.GOOGLE, event)
    }

    /**
     * 记录点击开始支付
     *
     * @param payType 支付渠道类型
     * @param event 订单事件信息
     */
    @JvmStatic
    fun trackOrderCheckOut(payType: PayType, event: LDPayEvent) {
        LDPayTrack(payType).onOrderCheckOut(event)
    }
}
