package app.api

import app.log.ServiceLocator
import app.pay.DeviceSigner
import app.util.ChannelConfig
import app.util.LocaleUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.ld.base.arch.utils.TabletUtils
import com.ld.comm.api.DeviceApi.DeviceApiCalls.buyDeviceDefault
import com.ld.comm.api.DeviceApi.DeviceApiCalls.renewDevicesDefault
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.device.PreInstallAppBean
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.PaymentTypeBean
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import com.ld.common.bean.ObdeZaPriceBean
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The pay service's requests, each with the signed-in user's uid and token. Buy calls carry the
 * device sign headers; a signing failure is thrown before any request goes out.
 */
object PayApi {

    private val uid: String get() = ServiceLocator.loginServer.getUid()
    private val token: String get() = ServiceLocator.loginServer.getToken()

    private fun jsonBody(map: Map<String, Any?>): RequestBody =
        GsonUtils.toJson(map).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /** 预装应用 */
    suspend fun reqPreInstallCheck(): LDResultWrapper<List<PreInstallAppBean>> =
        ServiceLocator.apiProvider.obtainDeviceApi().supportPreInstall()

    /**
     * Payment channels for [customPrice]; the price is sent as a whole number, so 9.99 and 9.50
     * both ask for 9.
     */
    suspend fun reqOrderPaymentV2(customPrice: BigDecimal, page: String): LDResultWrapper<List<PaymentTypeBean>> {
        val channel = ChannelConfig.getInstance()
        return ServiceLocator.apiProvider.obtainWalletApi().obtainPaymentList(jsonBody(buildMap {
            put("uid", uid)
            put("token", token)
            put("sdkPlatform", "Android")
            put("customPrice", customPrice.toInt())
            put("channelId", channel.channelId)
            put("pchannelId", channel.pchannelId)
            put("androidVersionName", AppUtils.getAppVersionName())
            put("androidVersionCode", AppUtils.getAppVersionCode())
            put("page", page)
            put("locale", LocaleUtils.getSystemLocaleTag())
            put("timeZone", TimeZone.getDefault().id)
            put("simulator", (if (TabletUtils.isEmulator) 1 else 0).toString())
        }))
    }

    /**
     * Confirms the selected channel for a combined order; nullable entries are sent as null, and a
     * non-numeric ldcOrderId becomes a null combineOrderId.
     */
    suspend fun confirmPayOrder(item: SelectPaymentBean): LDResultWrapper<PaymentConfirmBean> =
        ServiceLocator.apiProvider.obtainWalletApi().confirmPayOrder(jsonBody(buildMap {
            put("uid", uid)
            put("token", token)
            put("source", "1")
            put("gradeChannelTypeId", item.gradeChannelTypeId)
            put("payChannelCode", item.payChannelCode)
            put("payChannelName", item.payChannelName)
            put("customPrice", item.customPrice?.toInt())
            // amount in cents
            put("amount", item.decimalAmount?.movePointRight(2)?.setScale(0, RoundingMode.HALF_UP)?.toInt())
            put("currency", item.currencyUnit)
            put("combineOrderId", item.ldcOrderId.toIntOrNull())
        }))

    /** Pays [bean] from the wallet balance; the answer carries [bean] as its data. */
    suspend fun reqOrderPay(bean: ObdeZaPayBean): LDResultWrapper<ObdeZaPayBean> {
        val result = ServiceLocator.apiProvider.obtainWalletApi().walletPayOrder(uid, token, bean.id)
        return LDResultWrapper(result.code, result.msg, bean)
    }

    /** 钱包余额 */
    suspend fun reqBalanceAccount(): LDResultWrapper<MyBalanceBean?> =
        ServiceLocator.apiProvider.obtainWalletApi().queryMyWallet(uid, token)

    /** 购买云机下单 */
    suspend fun reqDevicesV3(
        priceId: String,
        num: Int,
        area: String?,
        cardType: Int,
        storeAppId: Int?,
    ): LDResultWrapper<ObdeZaPayBean> {
        val sign = DeviceSigner.getSignHeaders().getOrThrow()
        return ServiceLocator.apiProvider.obtainDeviceApi().buyDeviceDefault(
            uid, token, priceId, num, area, cardType, storeAppId,
            sign.androidId, sign.uuid, sign.sign
        )
    }

    /** 续费下单; [devices] joins the device ids with ",". */
    suspend fun reqDeviceQueryV1(priceId: String?, devices: String, area: String?): LDResultWrapper<ObdeZaPayBean> =
        ServiceLocator.apiProvider.obtainDeviceApi().renewDevices(
            uid = uid, token = token, priceId = priceId, deviceIds = devices,
            ipPriceId = null, area = area, ver = 3, source = 1
        )

    /**
     * Buys one device of [bean] for a subscription, then asks for the subscription order of that
     * purchase; a failed purchase is answered with its code and message and no data.
     */
    suspend fun reqOnlyOrder(bean: ObdeZaPriceBean, storeAppId: Int?): LDResultWrapper<SubsCenterOrderBean> {
        val buy = reqDevicesV3(bean.id.toString(), 1, bean.area, bean.cardType, storeAppId)
        if (!buy.isOk()) return LDResultWrapper(buy.code, buy.msg, null)
        return ServiceLocator.apiProvider.obtainDeviceApi().requestCenterOrder(uid, token, buy.data?.id)
    }

    /**
     * Renews [deviceId] with the price [priceId] and asks for the subscription order of that
     * renewal; a failed renewal is answered with its code and message and no data.
     */
    suspend fun reqSubsRenewOrder(priceId: Int?, deviceId: String, area: String?): LDResultWrapper<SubsCenterOrderBean> {
        val renew = reqDeviceQueryV1(priceId?.toString(), deviceId, area)
        if (!renew.isOk()) return LDResultWrapper(renew.code, renew.msg, null)
        return ServiceLocator.apiProvider.obtainDeviceApi().requestCenterOrder(uid, token, renew.data?.id)
    }
}
