/*
 * Loads a page of wallet history records through a pay API service of its own.
 */
package com.ld.pay.model

import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.pay.api.ApiPayService
import network.ApiManager

class RechargeModel : AbstractBaseRepository() {

    /**
     * The service is created on first use, not when the model is built.
     */
    private val apiServiceLazy: Lazy<ApiPayService> = lazy { ApiManager.getInstance().createApi(ApiPayService::class.java) }
    val apiService by apiServiceLazy

    suspend fun getRechargeRecordList(uid: String?, token: String?, current: Int, size: Int) =
        executeHttp { apiService.getWalletHistoryList(uid, token, current, size) }
}
