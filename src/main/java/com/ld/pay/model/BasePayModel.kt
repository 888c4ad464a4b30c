package com.ld.pay.model

import com.blankj.utilcode.util.AppUtils
import com.ld.base.arch.base.android.BaseModel
import com.ld.common.utils.AppConfig
import com.ld.pay.api.ApiPayService
import account.UserSession
import network.ApiManager

/**
 * Shared base for pay models; subclasses reuse apiService and the balance and recharge queries.
 */
open class BasePayModel : BaseModel() {

    /**
     * The API service is created on first use, not when the model is constructed.
     */
    private val apiServiceLazy: Lazy<ApiPayService> = lazy { ApiManager.getInstance().createApi(ApiPayService::class.java) }
    val apiService by apiServiceLazy

    suspend fun queryMyBalance(uid: String?, token: String?) =
        executeHttp { apiService.queryMyBalance(uid, token) }

    suspend fun queryRechargeList() = executeHttp {
        val channelId = AppConfig.instance.channelId
        val pchannelId = AppConfig.instance.pchannelId
        // The recharge list is requested for the current user with the configured channels and
        // app version; 13 is passed as a fixed argument.
        apiService.queryPayTypeList(
            UserSession.getCurrentUser().uid, channelId, pchannelId, 13,
            AppUtils.getAppVersionName(), AppUtils.getAppVersionCode()
        )
    }
}
