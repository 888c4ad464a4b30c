/*
 * Passes the user id, the card type and the area's server type, plus two fixed arguments, to the
 * pay model's getNewbieList and returns its response unchanged.
 */
package com.ld.obdeza.viewmodel

import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.delegate.ServerAreaType
import com.ld.network.entity.ApiResponse

private class IosVipPackageRequest(
    private val model: ObdeZaNewViewModel,
    private val uid: String,
    private val cardType: Int,
    private val area: ServerAreaType
) {
    suspend operator fun invoke(): ApiResponse<List<ObdeZaPriceBean>> {
        return model.payModel.getNewbieList(
            uid,
            20,
            cardType,
            3,
            area.serverType
        )
    }
}
