/*
 * Fetches card and phone lists for renewal screens; each suspend call runs one API-service request
 * inside executeHttp and returns its ApiResponse.
 */
package com.ld.obdeza.model

import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class RenewModel : BaseHomeModel() {

    /**
     * Passes type as the cardType argument; page and type stay strings and are not parsed.
     */
    suspend fun getCardList(
        page: String,
        type: String
    ): ApiResponse<MutableList<CardRsp>?> {
        return executeHttp {
            getApiService().getCardList(
                page = page,
                cardType = type
            )
        }
    }

    suspend fun getObdeZaList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int,
        orderby: String?
    ): ApiResponse<PhoneRsp> {
        return executeHttp {
            // Arguments go by position, so their order must match getYunPhonelist's parameters;
            // cardType may be null here.
            getApiService().getYunPhonelist(
                uid,
                token,
                size,
                current,
                cardType,
                groupId,
                orderby
            )
        }
    }

}
