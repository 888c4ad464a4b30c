package com.ld.message.api

import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.bean.CommentBean
import com.ld.common.bean.MessageInfo
import com.ld.network.entity.ApiResponse
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Message centre endpoints: the article behind a message, the comment (action) messages and the
 * system message lists.
 */
interface ApiMessageService {

    @POST("api/rest/content/article")
    suspend fun getArticleDetail(@Query("id") id: String, @Query("uid") uid: String): ApiResponse<ArticleDetailRsp>

    @POST("api/rest/content/action-msg/list")
    suspend fun commentMsgList(
        @Query("token") token: String?,
        @Query("uid") uid: String?
    ): ApiResponse<List<CommentBean>>

    /** msgType selects the list (official notices or activities). */
    @POST("api/rest/sys/msg/list")
    suspend fun getMyMsgList(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("msgType") msgType: Int
    ): ApiResponse<List<MessageInfo>>
}
