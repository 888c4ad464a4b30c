/*
 * Suspends on the global API's card-list request and returns its wrapped result as is.
 */
package com.ld.obdeza.viewmodel

import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.server.ServerManager
import com.ld.common.utils.AppConfig
import com.ld.common.utils.BusinessKit

/**
 * Uses the GLOBAL page and type, plus the current channel, user id and token.
 */
suspend fun HomeViewModel.fetchGlobalCardList(): LDResultWrapper<List<CardRsp>> =
    ServerManager.apiService().obtainGlobalApi().obtainCardList(
        ActiveType.GLOBAL.page,
        ActiveType.GLOBAL.type,
        BusinessKit.getChannel(),
        AppConfig.instance.userId,
        AppConfig.instance.token
    )
