package ads.impl

import app.bootstrap.AppState
import com.blankj.utilcode.util.AppUtils
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.SubsCenterOrderBean
import com.ld.comm.api.bean.wallet.PaymentTypeBean
import com.ld.common.bean.ObdeZaPriceBean
import app.pay.DeviceSigner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import livedata.ObservableValue
import login.LoginManager
import app.log.ServiceLocator
import thread.ThreadUtil
import app.util.ChannelConfig
import app.util.LocaleUtils
import util.RequestBodyUtil
import app.util.ResponseMapper
import app.util.UnpaidRecovery
import java.math.BigDecimal
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

class PayServiceImpl {
    private val crash = CoroutineExceptionHandler { _, e ->
        logPayWarn("ILDPay service crash! msg:${e.message}")
    }

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and the handler logs
     * anything thrown from an onResult callback, since only the block is wrapped in runCatching.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + crash)

    private val paymentListCache by lazy {
        ConcurrentHashMap<BigDecimal, List<PaymentTypeBean>>()
    }

    val isAccountBinded by lazy {
        ObservableValue<Boolean>()
    }

    val payAccountStatusLiveData by lazy {
        ObservableValue<Boolean>()
    }

    val subsOrderLiveData by lazy {
        ObservableValue<LDResultWrapper<SubsCenterOrderBean>>()
    }

    // Runs the API call and hands its outcome, success or failure, to the callback.
    private fun <T> request(block: suspend () -> T, onResult: suspend (Result<T>) -> Unit) {
        scope.launch {
            onResult(runCatching { block() })
        }
    }

    fun fetchPaymentList(price: BigDecimal, page: String) {
        request({
            val bodyMap = buildMap<String, Any?> {
                put("uid", LoginManager.getInstance().uid)
                put("token", LoginManager.getInstance().token)
                put("sdkPlatform", "Android")
                put("customPrice", price.toInt())
                put("channelId", ChannelConfig.getInstance().channelId)
                put("pchannelId", ChannelConfig.getInstance().pchannelId)
                put("androidVersionName", AppUtils.getAppVersionName())
                put("androidVersionCode", AppUtils.getAppVersionCode())
                put("page", page)
                put("locale", LocaleUtils.getSystemLocaleTag())
                put("timeZone", TimeZone.getDefault().id)
                put("simulator", AppState.simulator.value.toString())
            }
            val mapRequestBody = RequestBodyUtil.mapRequestBody(bodyMap)
            ServiceLocator.apiProvider().obtainWalletApi().obtainPaymentList(mapRequestBody)
        }) { result ->
            val wrapper = ResponseMapper.unwrap(result)
            if (wrapper != null && wrapper.isOk()) {
                val data = wrapper.data
                if (data != null) {
                    val countryCodes = wrapper.data?.map { it.countryCode }
                    logPayWarn("current location:$page,  now support:$countryCodes")
                    // The cache is keyed by the full BigDecimal, while the request sends
                    // price.toInt(); 9.99 and 9.50 both send 9 but are cached under separate keys.
                    paymentListCache.put(price, data)
                }
                // An OK response with null data still reaches onPaymentListLoaded, with null, but
                // leaves the cache untouched.
                onPaymentListLoaded(price, wrapper.data, page, wrapper)
                return@request
            }
            logPayWarn("支付平台数据获取失败:$result")
            // Both unwrap failures and non-OK responses are reported here with null data; the
            // wrapper may itself be null.
            onPaymentListLoaded(price, null, page, wrapper)
        }
    }

    fun checkPreInstall() {
        request({
            ServiceLocator.apiProvider().obtainDeviceApi().supportPreInstall()
        }) { result ->
            val wrapper = ResponseMapper.unwrap(result)
            if (wrapper != null && wrapper.isOk()) {
                // Only success is posted; on failure the previous value stays unchanged.
                payAccountStatusLiveData.postValue(true)
            }
        }
    }

    fun queryWallet() {
        request({
            ServiceLocator.apiProvider().obtainWalletApi().queryMyWallet(
                LoginManager.getInstance().uid,
                LoginManager.getInstance().token
            )
        }) { result ->
            val wrapper = ResponseMapper.unwrap(result)
            // Any failure, including a network exception, posts false rather than leaving the
            // value unset.
            isAccountBinded.postValue(wrapper != null && wrapper.isOk())
        }
    }

    fun fetchSubsPrice(priceBean: ObdeZaPriceBean, option: Int?) {
        request({
            // getOrThrow turns a signing failure into an exception inside the request block, which
            // runCatching captures as a failed Result rather than crashing the scope.
            val signature = DeviceSigner.sign().getOrThrow()
            ServiceLocator.apiProvider().obtainDeviceApi().buyPrice(
                LoginManager.getInstance().uid,
                LoginManager.getInstance().token,
                priceBean.id.toString(),
                1,
                priceBean.area,
                priceBean.cardType,
                option,
                signature.id,
                signature.key,
                signature.sign
            )
        }) { result ->
            val payWrapper = ResponseMapper.unwrap(result) ?: return@request
            if (!payWrapper.isOk()) {
                return@request
            }
            // The order request starts only after the price call returns an OK wrapper with a
            // non-null result; a null unwrap or non-OK price response ends the flow silently, so
            // subsOrderLiveData is never updated and observers get no failure signal.
            request({
                ServiceLocator.apiProvider().obtainDeviceApi().requestCenterOrder(
                    LoginManager.getInstance().uid,
                    LoginManager.getInstance().token,
                    payWrapper.data?.id
                )
            }) { orderResult ->
                val wrapper = ResponseMapper.unwrap(orderResult) ?: return@request
                if (wrapper.isOk()) {
                    val orderId = wrapper.data?.orderId
                    // The S2S report is skipped for a null or empty order id, but
                    // UnpaidRecovery.onOrderCreated below is still called with whatever id came
                    // back, possibly null.
                    if (!orderId.isNullOrEmpty()) {
                        ServiceLocator.trackS2SServer().reportOrder(wrapper.data?.orderId ?: "")
                        logPay("sub report s2s[2]:${wrapper.data?.orderId}")
                    }
                    UnpaidRecovery.onOrderCreated(wrapper.data?.orderId)
                    val payId = wrapper.data?.payId
                    val basePlanId = wrapper.data?.basePlanId
                    val productId = wrapper.data?.productId
                    logPay("subs获取订单[2]$payId, basePaneId:$basePlanId, productId:$productId")
                    // Callbacks normally run on Dispatchers.IO and post, but the main-thread
                    // branch sets the value directly so it is visible immediately instead of after
                    // a posted delivery.
                    if (ThreadUtil.isMainThread()) {
                        subsOrderLiveData.value = wrapper
                    } else {
                        subsOrderLiveData.postValue(wrapper)
                    }
                } else {
                    // On an order failure the id reported is the price response's id, not an order
                    // id, since no order id exists here; the failed wrapper is still published so
                    // the UI can react.
                    UnpaidRecovery.onOrderFailed(payWrapper.data?.id)
                    if (ThreadUtil.isMainThread()) {
                        subsOrderLiveData.value = wrapper
                    } else {
                        subsOrderLiveData.postValue(wrapper)
                    }
                }
            }
        }
    }
}
