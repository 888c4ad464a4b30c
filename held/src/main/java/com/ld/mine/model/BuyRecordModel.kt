/*
 * Fetches paged recharge records and cancels a pay order, using a uid and token that the caller
 * supplies.
 */
package com.ld.mine.model

import com.ld.common.bean.RechargeRsp
import com.ld.network.entity.ApiResponse
import base.BaseViewModel2

/**
 * 充值记录 model
 */
class BuyRecordModel : BaseViewModel2() {

    suspend fun getConsumeRecords(uid: String?, token: String?, page: Int, size: Int): ApiResponse<RechargeRsp> =
        executeHttp {
            getMineApi().consumeRecord(uid, token, page, size)
        }

    suspend fun cancelPayOrder(uid: String?, token: String?, id: String): ApiResponse<Any> =
        executeRequest(false) {
            getMineApi().cancelPayOrder(uid, token, id)
        }
}
