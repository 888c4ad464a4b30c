/*
 * Retrofit service for comments and article likes, where each call is a suspend function returning
 * a nullable Result wrapper. Most calls are form-encoded POSTs whose @Field parameters become body
 * fields. Write calls send uid and token together. feedbackComment is the exception: it has no
 * @FormUrlEncoded and sends its arguments as query parameters. uploadImage passes a whole address
 * through @Url, so it replaces the relative path.
 */
package com.ld.comment

import me.kang.engine.http.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Field keys differ from parameter names in places. pushComment sends uid under author and
 * replyUid under reply. likeArticle and unlikeArticle send their cid argument under aid. The
 * nullable fields in obtainCommentList and pushComment let the caller omit values, such as a
 * missing uid for a visitor or an absent picture or reply target.
 */
interface CommentApi {

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("api/rest/content/comment/list")
    suspend fun obtainCommentList(
        //获取类型
        @Field("type") type: String,
        //获取文章id
        @Field("aid") aid: String,
        @Field("size") pageSize: Int,
        @Field("current") currentPage: Int,
        //为空则为游客
        @Field("uid") uid: String?
    ): Result<CommentBean>?

    /**
     * 发送评论
     */
    @FormUrlEncoded
    @POST("api/rest/content/comment/save")
    suspend fun pushComment(
        @Field("author") uid: String,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("aid") aid: String,
        @Field("content") content: String,
        @Field("picture") pictureUrl: String?,
        @Field("cid") cid: String?,
        @Field("reply") replyUid: String?,
        @Field("level") level: String?
    ): Result<CommentSuccess>?

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("api/rest/content/comment/del")
    suspend fun deleteComment(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("cid") cid: String
    ): Result<CommentSuccess>?

    /**
     * 点赞评论
     */
    @FormUrlEncoded
    @POST("api/rest/content/comment/action/thumbup")
    suspend fun likeComment(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("cid") cid: String
    ): Result<Any>?

    /**
     * 取消点赞评论
     */
    @FormUrlEncoded
    @POST("api/rest/content/comment/action/cancel-thumbup")
    suspend fun unLinkComment(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("cid") cid: String
    ): Result<Any>?

    /**
     * 点赞帖子
     */
    @FormUrlEncoded
    @POST("api/rest/content/article/action/thumbup")
    suspend fun likeArticle(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("aid") cid: String
    ): Result<Any>?

    /**
     * 取消点赞帖子
     */
    @FormUrlEncoded
    @POST("api/rest/content/article/action/cancel-thumbup")
    suspend fun unlikeArticle(
        @Field("uid") uid: String,
        @Field("token") token: String,
        @Field("aid") cid: String
    ): Result<Any>?

    /**
     * 评论反馈
     */
    @POST("api/rest/content/comment-report/save")
    suspend fun feedbackComment(
        @Query("uid") commentUid: String,
        @Query("token") token: String,
        @Query("type") type: String,
        @Query("commentId") commentId: String
    ): Result<Any>?

    @POST
    suspend fun uploadImage(@Url url: String): Result<String>?

}
