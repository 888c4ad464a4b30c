/*
 * Buys num cloud phones in the selected area with the session's uid and token, and stores the
 * outcome in payBeanLiveData.
 */
package com.ld.obdeza.viewmodel

import account.UserSession
import com.ld.common.delegate.ServerAreaType
import kotlinx.coroutines.CoroutineScope

/**
 * 云手机购买逻辑
 * */
internal class BuyDeviceLambda(
    private val selectType: ServerAreaType,
    private val viewModel: ObdeZaPayViewModel,
    private val priceId: Int?,
    private val num: Int
) {
    suspend operator fun CoroutineScope.invoke() {
        val serverType = selectType.serverType
        // A null pay model skips buyDevice and stores null, and a null priceId is passed on as
        // null.
        viewModel.payBeanLiveData.value = viewModel.getPayModel()?.buyDevice(
            UserSession.getInstance().uid,
            UserSession.getInstance().token,
            priceId?.toString(),
            num,
            null,
            serverType
        )
    }
}
