/*
 * Sends wallet and device payment requests to the server for the current user session. The calls
 * cover listing payment methods for a custom price, placing purchase or renewal orders, paying an
 * order from the wallet and confirming a chosen payment channel. Each public method is a suspend
 * call that reads uid and token from UserSession when it is called and returns the server's
 * LDResultWrapper as is. placeAnOrder and renewAnOrder return the ObdeZaPayBean whose id
 * normalWalletPay later sends. The private cancel path starts its own coroutine and retries
 * itself.
 */
package com.brireria.cloudphonenet.service

import account.UserSession
import amount.AmountConverter
import apiconfig.LegacyApiConfig
import com.blankj.utilcode.util.AppUtils
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.comm.api.bean.wallet.PaymentTypeBean
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.common.utils.AppConfig
import com.ld.common.utils.LocaleUtils
import com.ld.common.utils.RequestBodyUtils
import emulator.SimulatorChecker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * 远程服务，供其他模块调用app数据
 */
class LDPayService {

    /**
     * Catches anything thrown inside cancelOrder's coroutine that runCatching does not wrap, and
     * logs its message instead of letting it propagate.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        logPay("ILDPay service crash! msg:${exception.message}")
    }

    private fun logPay(msg: String) {
        LDLog.i("LDPayService", msg)
    }

    private fun logGooglePay(msg: String) {
        LDLog.i("LDGooglePayService", msg)
    }

    /**
     * 请求自定义支付是否获取列表
     */
    suspend fun requestCustomPaymentList(customPrice: BigDecimal, page: String?): LDResultWrapper<List<PaymentTypeBean>> {
        val map = mutableMapOf<String, Any?>()
        map["uid"] = UserSession.getInstance().uid
        map["token"] = UserSession.getInstance().token
        map["sdkPlatform"] = "Android"
        // toInt drops the fractional part, so a custom price of 9.99 is sent as 9.
        map["customPrice"] = customPrice.toInt()
        map["channelId"] = AppConfig.instance.channelId
        map["pchannelId"] = AppConfig.instance.pchannelId
        map["androidVersionName"] = AppUtils.getAppVersionName()
        map["androidVersionCode"] = AppUtils.getAppVersionCode()
        map["page"] = page
        map["locale"] = LocaleUtils.currentLocale()
        // Sent as the string "true" or "false" rather than as a boolean.
        map["simulator"] = SimulatorChecker.isSimulator().toString()

        val body = RequestBodyUtils.create(map)
        return ServerManager.getInstance().obtainWalletApi().obtainPaymentList(body)
    }

    /**
     * 正常钱包下单
     *
     * @param bean 订单
     */
    suspend fun normalWalletPay(bean: ObdeZaPayBean): LDResultWrapper<Any?> {
        // Only the order id goes to the server, so the order must already exist from placeAnOrder
        // or renewAnOrder.
        return ServerManager.getInstance().obtainWalletApi().walletPayOrder(UserSession.getInstance().uid, UserSession.getInstance().token, bean.id)
    }

    /**
     * 下单
     */
    suspend fun placeAnOrder(priceId: String, num: Int, area: String?): LDResultWrapper<ObdeZaPayBean> {
        return ServerManager.getInstance().obtainDeviceApi().buyDevice(UserSession.getInstance().uid, UserSession.getInstance().token, priceId, num, area)
    }

    /**
     * 续费下单
     */
    suspend fun renewAnOrder(priceId: String, devices: String, area: String?): LDResultWrapper<ObdeZaPayBean> {
        return ServerManager.getInstance().obtainDeviceApi().renewDevices(UserSession.getInstance().uid,
                UserSession.getInstance().token,
                priceId,
                devices,
                null,
                area)
    }

    /**
     * 请求支付确认订单
     *
     * @param select 支付方式
     * @return 支付确认结果
     */
    suspend fun confirmOrder(select: SelectPaymentBean): LDResultWrapper<PaymentConfirmBean> {
        val map = mutableMapOf<String, Any?>()
        map["uid"] = UserSession.getInstance().uid
        map["token"] = UserSession.getInstance().token
        map["source"] = "1"
        map["gradeChannelTypeId"] = select.gradeChannelTypeId
        map["payChannelCode"] = select.payChannelCode
        map["payChannelName"] = select.payChannelName
        // A null customPrice stays null; otherwise its fraction is dropped.
        map["customPrice"] = select.customPrice?.toInt()
        // If AmountConverter yields null, the amount is sent as null; otherwise the fraction is
        // dropped, so 12.50 is sent as 12.
        map["amount"] = AmountConverter.toBigDecimalOrNull(select.decimalAmount)?.toInt()
        map["currency"] = select.currencyUnit
        // A non-numeric ldcOrderId is sent as null instead of failing the request.
        map["combineOrderId"] = select.ldcOrderId.toIntOrNull()

        val body = RequestBodyUtils.create(map)
        return ServerManager.getInstance().obtainWalletApi().confirmPayOrder(body)
    }

    /**
     * 取消订单
     *
     * @param count 已重试次数
     */
    private fun cancelOrder(orderId: String?, count: Int) {
        // 判断orderId是否为空
        if (orderId.isNullOrEmpty()) {
            // A null or empty id sends no request and schedules no retry.
            return
        }

        // A new scope is created on every call, so the request is not tied to any caller's
        // lifecycle and cancelOrder returns at once.
        CoroutineScope(exceptionHandler).launch {
            // runCatching turns a thrown network error into a failed Result, so the code below
            // still runs and can retry.
            val result = runCatching { cancelOrderRequest(orderId) }
            val wrapper = ApiResultParser.parseWrapper(result)
            if (wrapper != null && wrapper.isOk()) {
                // 取消成功
                logGooglePay("orderId:$orderId cancel success")
                return@launch
            }
            val response = result.getOrNull()
            // A response carrying the token handler's expired code ends the attempt without a
            // retry.
            if (response?.code == LegacyApiConfig.tokenHandler()?.expiredCode()) {
                return@launch
            }
            // 失败时重试，最多3次
            val newCount = count + 1
            // Starting from count 0, requests run at counts 0, 1 and 2, so at most three are sent;
            // each retry launches another coroutine.
            if (newCount < 3) {
                cancelOrder(orderId, newCount)
            }
        }
    }

    private suspend fun cancelOrderRequest(orderId: String): LDResultWrapper<Any?> {
        return ServerManager.getInstance().obtainDeviceApi()
            .cancelOrder(UserSession.getInstance().uid, UserSession.getInstance().token, orderId)
    }
}
