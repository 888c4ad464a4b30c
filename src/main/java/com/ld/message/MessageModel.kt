/*
 * Fetches article details, comment messages and personal message lists from the message API,
 * running each call through the base model's executeHttp inside a coroutine. One service instance
 * comes from the default ServiceFactory on first use and is reused afterwards.
 */
package com.ld.message

import com.ld.base.arch.base.android.BaseModel
import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.bean.CommentBean
import com.ld.common.bean.MessageInfo
import com.ld.message.api.ApiMessageService
import com.ld.network.entity.ApiResponse
import app.api.ServiceFactory

class MessageModel : BaseModel() {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * service.
     */
    private val messageServiceLazy = lazy { createService() }

    private fun getService() = messageServiceLazy.value

    private fun createService(): ApiMessageService {
        return ServiceFactory.getDefaultInstance().createService(ApiMessageService::class.java)
    }

    suspend fun getArticleDetail(aid: String, uid: String): ApiResponse<ArticleDetailRsp>? {
        return executeHttp { getService().getArticleDetail(aid, uid) }
    }


    suspend fun getCommentList(uid: String?, token: String?): ApiResponse<List<CommentBean>>? {
        // The service takes the token before the uid, unlike getMyMsgList.
        return executeHttp { getService().commentMsgList(token, uid) }
    }

    suspend fun getMyMsgList(uid: String?, token: String?, msgType: Int): ApiResponse<List<MessageInfo>>? {
        return executeHttp { getService().getMyMsgList(uid, token, msgType) }
    }

}
