/*
 * Suspends on the same card-list request as the global fetch and returns its wrapped result.
 */
package com.ld.obdeza.viewmodel

import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.AppConfig
import com.ld.common.utils.BusinessKit

/**
 * Pairs the GLOBAL page with the BUY type, so only the type differs from the global fetch.
 */
suspend fun HomeViewModel.fetchBuyCardList(): LDResultWrapper<List<CardRsp>> =
    ServerManager.apiService().obtainGlobalApi().obtainCardList(
        ActiveType.GLOBAL.page,
        ActiveType.BUY.type,
        BusinessKit.getChannel(),
        AppConfig.instance.userId,
        AppConfig.instance.token
    )
