/*
 * Model for the mine module's message data. Each suspend call wraps one service request in the
 * base model's request helper and returns the resulting ApiResponse.
 */
package com.ld.mine.model

import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.bean.CommentBean
import com.ld.common.bean.MessageInfo
import com.ld.mine.model.base.BaseMineModel
import com.ld.network.entity.ApiResponse

class MessageModel() : BaseMineModel() {
    suspend fun getMyMsgList(uid: String?, token: String?, msgType: Int): ApiResponse<List<MessageInfo>> {
        return request<List<MessageInfo>> {
            // msgType is passed unchanged to getMsgList, and uid and token may be null.
            service.getMsgList(uid, token, msgType)
        }
    }
    suspend fun getCommentList(uid: String?, token: String?): ApiResponse<List<CommentBean>> {
        return request<List<CommentBean>> {
            service.getCommentList(token,uid)
        }
    }
    suspend fun articleDetails(aid: String,uid: String): ApiResponse<ArticleDetailRsp> {
        return request<ArticleDetailRsp> {
            service.getArticleDetails(aid,uid)
        }
    }

}
