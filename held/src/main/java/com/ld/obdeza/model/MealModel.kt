/*
 * Wraps pay-related and home-service HTTP calls as suspend functions, each running one request
 * inside the base class's executeHttp or executeHttpWithErrorToast wrapper. Order cancellation and
 * device renewal go through getApiService() from BasePayModel. IP lists and package lists go
 * through a home service that is created lazily on first use and then reused for the model's
 * lifetime.
 */
package com.ld.obdeza.model

import com.ld.common.utils.AppConfig
import com.ld.pay.model.BasePayModel
import com.ld.obdeza.api.ApiHomeService
import network.ApiManager

/**
 * 时长套餐相关实体
 **/
class MealModel : BasePayModel() {
    /**
     * Kotlin's lazy initializes synchronized by default, so ApiManager creates this service at
     * most once per MealModel, on the first getApiHome call.
     */
    private val apiHome: Lazy<ApiHomeService> = lazy {
        ApiManager.instance.create(ApiHomeService::class.java)
    }

    fun getApiHome(): ApiHomeService {
        return apiHome.value
    }

    suspend fun cancelOrder(uid: String, token: String, orderId: String?) = executeHttp(false) {
        getApiService().cancelOrder(uid, token, orderId)
    }

    suspend fun getIpList(priceType: Int, payType: Int, vipType: Int) =
            executeHttpWithErrorToast {
                getApiHome().getIpList(priceType, payType, vipType)
            }


    suspend fun getYunPP(
        uid: String,
        priceType: Int,
        cardType: Int,
        payType: Int,
        area: String?,
    ) =
            executeHttpWithErrorToast {
                // Channel and version are read from AppConfig each time the block runs rather than
                // cached, so every request carries the values current at call time.
                val channel = AppConfig.instance.channel
                val version = AppConfig.instance.version
                getApiHome().getYPPlist(
                        uid, priceType, cardType, payType, channel, version, area, 10
                )
            }

    /**
     * 使用需要注意组合支付的情况
     */
    @Deprecated("使用需要注意组合支付的情况")
    suspend fun renewDevices(
        uid: String,
        token: String,
        priceId: String?,
        deviceIds: String,
        area: String?,
    ) = executeHttp(false) {
        // The fifth argument is always null; callers cannot supply it through this method.
        getApiService().renewDevices(uid, token, priceId, deviceIds, null, area)
    }
}
