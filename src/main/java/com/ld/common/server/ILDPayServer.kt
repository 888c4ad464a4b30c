/*
 * Contract for the wallet and ordering flow: account balance, payment-type lists, order creation,
 * renewal and subscription, and launching payment from the wallet, through Google in-app or
 * subscription billing, or through an external link. Every method but obtainAccountBalance returns
 * Unit, so results come back through observers, ILDPayResult or the suspend check block.
 * placeAnOrder and renewAnOrder yield ObdeZaPayBean, which normalWalletPay and showPaymentPop
 * take; subscription orders yield SubsCenterOrderBean. The in-app launch takes a currency, and the
 * subscription launch takes a basePlanId instead.
 */
package com.ld.common.server

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.comm.api.bean.device.PreInstallAppBean
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import com.ld.comm.api.bean.wallet.SimplePaymentTypeBean
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.common.bean.ObdeZaPriceBean
import java.math.BigDecimal

interface ILDPayServer {
    /**
     * The observer gets a nullable MyBalanceBean, so it must handle null.
     */
    fun observeAccountBalance(owner: LifecycleOwner, observe: Observer<MyBalanceBean?>)

    fun updateAccountBalance(balanceBean: MyBalanceBean)

    /**
     * Returns nothing; the balance is read through obtainAccountBalance or the observers.
     */
    fun sendRefreshBalanceRequest()

    /**
     * Nullable, so callers must handle a missing balance.
     */
    fun obtainAccountBalance(): MyBalanceBean?

    /**
     * 用户发起余额支付：pays [bean] from the wallet; the outcome is sent as the event_pay_status
     * event.
     */
    fun normalWalletPay(bean: ObdeZaPayBean)

    /**
     * 调用点击支付后的订单确认
     *
     * @param owner
     * @param select
     * @param resultObserve
     */
    fun confirmOrder(
        owner: LifecycleOwner,
        select: SelectPaymentBean,
        resultObserve: Observer<Pair<SelectPaymentBean, LDResultWrapper<PaymentConfirmBean>?>>
    )

    /**
     * 请求获取支付类型列表
     *
     * @param customPrice 支付价格
     */
    fun requestCustomPaymentList(
        customPrice: BigDecimal,
        location: String,
        page: String,
        force: Boolean,
    )

    /**
     * Pairs with requestCustomPaymentList, which returns nothing; the bean inside the wrapper may
     * be null.
     */
    fun observeCustomPaymentList(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<SimplePaymentTypeBean?>>,
    )

    fun safetyRepairorder(owner: LifecycleOwner)

    /**
     * Unlike renewAnOrder, takes a count, a card type, an optional storeAppId and a trialOrder
     * flag; area may be null.
     */
    fun placeAnOrder(
        owner: LifecycleOwner,
        priceId: String,
        num: Int,
        area: String?,
        cardType: Int,
        storeAppId: Int?,
        trialOrder: Boolean,
        observer: Observer<LDResultWrapper<ObdeZaPayBean>>,
    )

    /**
     * devices is one String rather than a list, and area may be null.
     */
    fun renewAnOrder(
        owner: LifecycleOwner,
        priceId: String,
        devices: String,
        area: String?,
        observer: Observer<LDResultWrapper<ObdeZaPayBean>>,
    )

    /**
     * Subscription orders return SubsCenterOrderBean, not ObdeZaPayBean.
     */
    fun subsAnOrder(
        owner: LifecycleOwner,
        bean: ObdeZaPriceBean,
        storeAppId: Int?,
        observer: Observer<LDResultWrapper<SubsCenterOrderBean>>,
    )

    /**
     * Renews for one deviceId and returns the same SubsCenterOrderBean as subsAnOrder.
     */
    fun subsAnRenewOrder(
        owner: LifecycleOwner,
        bean: ObdeZaPriceBean,
        deviceId: String,
        observer: Observer<LDResultWrapper<SubsCenterOrderBean>>,
    )

    /**
     * 展示云手机支付弹窗 - 支付
     */
    fun showPaymentPop(owner: LifecycleOwner, context: Context, bean: ObdeZaPayBean)

    /**
     * 展示一键换机下单弹窗 - 支付
     */
    fun showChangeDeviceOrderPop(
        owner: LifecycleOwner,
        context: Context,
        bean: ChangeDeviceRsp,
        origin: Triple<Int, String, String>,
        target: Triple<Int, String, String>,
    )

    fun observePreInstallApps(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<List<PreInstallAppBean>?>>
    )

    /**
     * Uses the same observer type as observePreInstallApps; the list inside the wrapper may be
     * null.
     */
    fun requestPreInstallApps(
        owner: LifecycleOwner,
        observer: Observer<LDResultWrapper<List<PreInstallAppBean>?>>
    )

    /**
     * Takes a wrapper with a non-null list, unlike the nullable list the observers receive.
     */
    fun updatePreInstallCache(result: LDResultWrapper<List<PreInstallAppBean>>)
    /**
     * 启动谷歌内购
     */
    fun launchGoogleInAppPay(
        act: ComponentActivity,
        ldcOrderId: String,
        orderId: String,
        gpProductId: String,
        amount: String,
        currency: String,
        callback: ILDPayResult,
    )

    /**
     * 启动谷歌订阅
     */
    fun launchGoogleSubPay(
        act: ComponentActivity,
        ldcOrderId: String,
        orderId: String,
        productId: String,
        basePlanId: String,
        amount: String,
        callback: ILDPayResult,
    )

    /**
     * 启动普通外链支付
     */
    fun launchOtherPay(
        context: Context,
        owner: LifecycleOwner,
        url: String,
        onCheckBlock: suspend () -> ConsumeTranscationBean
    )

    /**
     * Adds resultEventKey to the overload above; onCheckBlock is a suspend call that returns the
     * ConsumeTranscationBean.
     */
    fun launchOtherPay(
        context: Context,
        owner: LifecycleOwner,
        url: String,
        resultEventKey: String,
        onCheckBlock: suspend () -> ConsumeTranscationBean
    )

    /**
     * 清空支付类型缓存
     */
    fun clearPaymentListCache()
}
