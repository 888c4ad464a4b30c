/*
 * Wraps the app's remote API in suspend calls for callers that use this model: each method
 * forwards its arguments to the matching getApiService() call, and every method except getIdList
 * runs that call through executeHttp from BaseHomeModel.
 */
package com.ld.obdeza.model

import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.CommentBean
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SaleInfo
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class HomeModel: BaseHomeModel() {


    suspend fun getCardList(page: String, type: String)= executeHttp { getApiService().getCardList(page, type)}

    suspend fun getMySysMsg(uid: String?, token: String?, msgType: Int)= executeHttp { getApiService().getMsgList(uid, token, msgType) }

    /**
     * Token is passed before uid here, matching commentMsgList's parameter order, unlike
     * getMySysMsg.
     */
    suspend fun getCommentList(token: String,uid:String)= executeHttp { getApiService().commentMsgList(token,uid) }

    /**
     * The fifth API argument is always 0, so callers cannot set it.
     */
    suspend fun getPhoneBuy(uid: String?, token: String?, priceId: Int, num: Int,area:String?)= executeHttp { getApiService().getPhoneBuy(uid, token, priceId, num, 0,area) }

    suspend fun getSaleInfo()= executeHttp { getApiService().getSaleInfo() }

    /**
     * orderBy defaults to null, and that null is forwarded unchanged to getYunPhonelist when
     * callers omit it.
     */
    suspend fun getObdeZaList(
        url: String,
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int,
        orderBy: Int? = null
    ) = executeHttp {
        getApiService().getYunPhonelist(url, uid, token, size, current,cardType, groupId,orderBy)
    }

    /**
     * This returns the getIdList result directly, without executeHttp.
     */
    suspend fun  getIdList() = getApiService().getIdList()

    suspend fun groupList(uid: String?, token: String?, groupName: String) = executeHttp {
        getApiService().groupList(uid,token,groupName)
    }


}
