/*
 * Fetches global data for a page and uid, and the user's messages of one msgType. Both calls run
 * through executeHttp; the class is open for subclasses.
 */
package com.ld.mine.model

import com.ld.comm.api.bean.global.GlobalData
import com.ld.common.bean.MessageInfo
import com.ld.network.entity.ApiResponse
import base.BaseViewModel2

/**
 * my 主页面model
 */
open class MineModel : BaseViewModel2() {

    suspend fun dotMsg(page: String?, uid: String?): ApiResponse<GlobalData> =
        executeHttp {
            getMineApi().getGlobalData(page, uid)
        }

    suspend fun getMyMsgList(uid: String?, token: String?, msgType: Int): ApiResponse<List<MessageInfo>> =
        executeHttp {
            getMineApi().getMsgList(uid, token, msgType)
        }
}
