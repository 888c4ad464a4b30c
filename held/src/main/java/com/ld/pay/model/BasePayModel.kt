package com.ld.pay.model

import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.common.utils.AppConfig
import com.ld.pay.api.ApiPayService
import account.UserSession
import apiclient.ApiManager

/**
 * Shared base for pay models; subclasses reuse apiService and the balance and recharge queries.
 */
open class BasePayModel : AbstractBaseRepository() {

    /**
     * The API service is created on first use, not when the model is constructed.
     */
    private val apiServiceLazy: Lazy<ApiPayService> = lazy { ApiManager.get().createApi(ApiPayService::class.java) }
    val apiService by apiServiceLazy

    suspend fun queryMyBalance(uid: String?, token: String?) =
        executeHttp { apiService.queryMyBalance(uid, token) }

    suspend fun queryRechargeList() = executeHttp {
        val publicKey = AppConfig.instance.publicKey
        val channel = AppConfig.instance.channel
        // The recharge list is requested for the current user with the configured public key and
        // channel; 13 is passed as a fixed argument.
        apiService.getPayTypeList(UserSession.getCurrentUser().uid, publicKey, channel, 13)
    }
}
