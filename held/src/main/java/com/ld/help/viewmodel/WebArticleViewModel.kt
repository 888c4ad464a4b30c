/*
 * Backs an article page: it loads the article detail and its paged comments, toggles likes on the
 * article and on first-level comments, sends feedback on comments, and posts replies at three
 * depths. Every request takes the uid, and for writes the token, from UserSession.current(), and
 * uses articleId, so the caller must set articleId before calling any of these methods. Most
 * requests run in viewModelScope inside runCatching and pass the response to handleResult, which
 * calls the matching local onSuccess, onEmpty or onFailure function. A thrown exception is wrapped
 * as a Result with code -1 and sent to the same onFailure. Results reach the UI through the
 * LiveData fields or through the caller's onResult callback.
 */
package com.ld.help.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.utils.ToastHelper
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.comment.CommentApi
import com.ld.comment.CommentBean
import com.ld.comment.CommentSuccess
import com.ld.comment.FirstLevelBean
import com.ld.comment.SecondLevelBean
import com.ld.common.R
import com.ld.common.bean.ArticleDetailRsp
import com.ld.common.server.ServerManager
import com.ld.help.model.ArticleDetailsModel
import com.ld.help.pop.FeedbackType
import com.ld.network.observer.StateLiveData2
import me.kang.engine.launchWithResult
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.Result
import codec.xorString
import account.UserSession
import network.ApiManager
import kotlinx.coroutines.launch

/**
 * <p> Web文章ViewModel</p>
 *
 */
class WebArticleViewModel: ArchViewModel(){

    /**
     * Built on first use from ApiManager, so no request object exists until a method here first
     * touches it; it is public, so other classes can send requests through the same instance.
     */
    val commentApi: CommentApi by lazy {
        ApiManager.instance().create(CommentApi::class.java)
    }

    /**
     * Only obtainArticleDetails uses this model, so it is created lazily on that first call.
     */
    private val articleDetailsModel: ArticleDetailsModel by lazy { ArticleDetailsModel() }

    /**
     * Receives the value returned by articleDetailsModel.getArticleDetail unchanged, including any
     * failure state it carries.
     */
    val articleDetailLiveData = StateLiveData2<ArticleDetailRsp>()
    /** 评论分页模型 */
    private val paginationModel = PaginationModel()
    /** 评论加载更多状态 liveData */
    val loadMoreStatusLiveData = MutableLiveData<LoadMoreStatus>()


    /**
     * Sent as the content type in the comment-list and reply requests, and copied into locally
     * built first-level comments as noticeType.
     */
    private val articleType = "ARTICLE"

    /**
     * Empty until the caller sets it; every request in this class sends it as the article or
     * notice id.
     */
    var articleId: String = ""
    var articleTitle: String = ""

    /**
     * Holds only the latest loaded page of comments, replaced on each successful load; observers
     * must append pages themselves if they want the full list.
     */
    val commentLiveData = MutableLiveData<CommentBean>()

    /**
     * 更改文章点赞的状态
     * @param isLike Boolean，是否已点赞。
     * @param onResult Function1<Boolean, Unit>，请求结果处理回调函数。值为true，表示点赞成功；失败时为false
     */
    fun changeLikeStateWithArticle(isLike: Boolean, onResult: (Boolean) -> Unit) {

        // Any successful response counts as a success; the body is not inspected.
        fun onSuccess(value: Any?) {
            onResult.invoke(true)
        }

        // A response with no body still reports true, so the caller flips the like state in that
        // case too.
        fun onEmpty() {
            onResult.invoke(true)
        }

        fun onFailure(result: Result<Any?>) {
            ServerManager.d(msg = "文章点赞失败. cause: ${result.msg}")
            onResult.invoke(false)
        }

        viewModelScope.launch {
            runCatching {
                // isLike is the current state, so false sends a like and true sends an unlike; for
                // example, isLike = true calls unlikeArticle.
                val result = if (!isLike) {
                    /* 点赞 */
                    commentApi.likeArticle(
                        UserSession.current().uid,
                        UserSession.current().token,
                        articleId
                    )
                } else {
                    /* 取消赞 */
                    commentApi.unlikeArticle(
                        UserSession.current().uid,
                        UserSession.current().token,
                        articleId
                    )
                }
                result.handleResult(::onSuccess, ::onEmpty, ::onFailure)
            }.onFailure {
                // A thrown exception, such as a network error, is turned into code -1 with its
                // message, or "Server error" when the message is null, so the callback always
                // fires once with false.
                onFailure(Result<Any?>(-1, it.message ?: "Server error", null))
            }
        }
    }

    /**
     * 一级评论点赞、取消赞
     * @param commentId 一级评论的id
     * @param isLike Boolean，是否已点赞。
     * @param onResult Function1<Boolean, Unit>，请求结果处理回调函数。值为true，表示点赞成功；失败时为false
     */
    fun changeLikeStateWithComment(commentId: String, isLike: Boolean, onResult: (Boolean) -> Unit) {

        fun onSuccess(value: Any?) {
            onResult.invoke(true)
        }

        fun onEmpty() {
            onResult.invoke(true)
        }

        fun onFailure(result: Result<Any?>) {
            ServerManager.d(msg = "一级评论点赞失败. cause: ${result.msg}")
            onResult.invoke(false)
        }

        viewModelScope.launch {
            runCatching {
                // Same direction rule as the article toggle: an already-liked comment is sent
                // through unLinkComment and a not-liked one through likeComment; onEmpty also
                // reports true here.
                val result = if (isLike) {
                    commentApi.unLinkComment(UserSession.current().uid, UserSession.current().token, commentId)
                } else {
                    commentApi.likeComment(UserSession.current().uid, UserSession.current().token, commentId)
                }
                result.handleResult(::onSuccess, ::onEmpty, ::onFailure)
            }.onFailure {
                onFailure(Result<Any?>(-1, it.message ?: "Server error", null))
            }
        }
    }

    /**
     * 评论负反馈，处理结果回调函数
     * @param commentId String，一级评论的id
     * @param commentUid String，一级评论用户的uid
     * @param feedbackTypeList List<FeedbackType>，反馈类型列表
     */
    fun feedbackComment(commentId: String,
                        commentUid: String,
                        feedbackTypeList: List<FeedbackType>) {
        // INTERESTED_HIDE is not sent as a type code; it only selects which toast is shown.
        // Example: [X with serverType 3, INTERESTED_HIDE, Y with serverType 5] gives [3, 5], then
        // type "3,5".
        val typeRawList =
            feedbackTypeList.filter { feedbackType ->
                feedbackType != FeedbackType.INTERESTED_HIDE
            }.map { it.serverType }
        val type = typeRawList.joinToString(",") { it.toString() }
        // Read after the request finishes to pick the success toast.
        val hasInterested = feedbackTypeList.contains(FeedbackType.INTERESTED_HIDE)
        // Unlike the other methods, this one has no callback; the outcome is shown only as a
        // toast. commentUid is not sent.
        viewModelScope.launchWithResult(block = {
            commentApi.feedbackComment(
                UserSession.current().uid,
                UserSession.current().token,
                type,
                commentId
            )
        }) {
            val success = it.getOrNull()
            // A thrown call, a null body, or a body whose isOk is false all show the failure toast
            // and stop here.
            if (!it.isSuccess || success == null || !success.isOk) {
                ToastHelper.showShortErrorRes(R.string.comment_toast_feedback_failed)
                return@launchWithResult
            }
            // Plain feedback without INTERESTED_HIDE gets the generic success toast.
            if (!hasInterested) {
                ToastHelper.showShortErrorRes(R.string.comment_toast_feedback)
                return@launchWithResult
            }
            // With INTERESTED_HIDE selected, more than one entry means other feedback types were
            // sent too, so the combined toast is shown; INTERESTED_HIDE alone shows the
            // not-interested toast.
            if (feedbackTypeList.size > 1)
                ToastHelper.showShortErrorRes(R.string.comment_toast_feedback_interested)
            else
                ToastHelper.showShortErrorRes(R.string.comment_toast_interested)
        }
    }

    /**
     * 加载评论
     */
    fun loadData(owner: LifecycleOwner) {
        // Once the pagination model reports the end, no request is made and End is posted again,
        // so repeated load-more calls stay cheap.
        if (paginationModel.isEnd) {
            loadMoreStatusLiveData.value = LoadMoreStatus.End
            return
        }
        ServerManager.d(msg = "current page: ${paginationModel.currentPage}, total:${paginationModel.totalPage}")
        // Runs in the owner's lifecycleScope instead of viewModelScope, so the request is
        // cancelled when that owner is destroyed.
        owner.lifecycleScope.launch {

            fun onSuccess(commentBean: CommentBean) {
                ServerManager.d(msg = "comment load success")
                // Each author and reply name field is passed through xorString before the data is
                // published; a null replyUname is replaced with an empty string first so the call
                // always has a String.
                commentBean.records?.forEach {
                    it.author = it.author.xorString()
                    it.authorUname = it.authorUname.xorString()
                    it.replyList?.forEach { item ->
                        item.authorUname = item.authorUname.xorString()
                        item.replyUname = (item.replyUname ?: "").xorString()
                    }
                }
                // The page is published before setPage runs, so observers see the records before
                // the load-more status changes.
                commentLiveData.value = commentBean
                // The total from the response updates the pagination model, and isEnd is read
                // right after to choose End or Complete.
                paginationModel.setPage(commentBean.total)
                if (paginationModel.isEnd) {
                    loadMoreStatusLiveData.value = LoadMoreStatus.End
                } else {
                    loadMoreStatusLiveData.value = LoadMoreStatus.Complete
                }
            }

            fun onEmpty() {
                ServerManager.d(msg = "comment load empty")
                // An empty response counts as Fail unless the model is already at its end.
                loadMoreStatusLiveData.value = if (paginationModel.isEnd) {
                    LoadMoreStatus.End
                } else {
                    LoadMoreStatus.Fail
                }
            }

            fun onFailure(result: Result<Any?>) {
                ServerManager.d(msg = "comment load failed")
                loadMoreStatusLiveData.value = LoadMoreStatus.Fail
            }

            runCatching {
                // Requests the page at paginationModel.currentPage with paginationModel.size
                // entries; the uid is sent, but the token is not.
                val result = commentApi.obtainCommentList(
                    articleType,
                    articleId,
                    paginationModel.size,
                    paginationModel.currentPage, UserSession.current().uid
                )
                result.handleResult(::onSuccess, ::onEmpty, ::onFailure)
            }.onFailure {
                onFailure(Result<Any?>(-1, it.message ?: "Server error", null))
            }
        }
    }

    /**
     * 获取文章详情
     */
    fun obtainArticleDetails() {
        viewModelScope.launch {
            // No runCatching here, so what the UI sees on failure depends on what getArticleDetail
            // returns or throws.
            articleDetailLiveData.value = articleDetailsModel.getArticleDetail(articleId, UserSession.current().uid)
        }
    }



    /**
     * 回复文章
     * @param replyContent String 回复内容
     * @param pictureUrl String? 图片链接
     * @param onResult Function1<FirstLevelBean?, Unit>，回复文章回调
     */
    fun replyWithArticle(
        replyContent: String,
        pictureUrl: String?,
        onResult: ((FirstLevelBean?) -> Unit)? = null
    ) {

        // Only the new comment id comes from the server; the rest of the bean is rebuilt locally
        // from the arguments and the session.
        fun onSuccess(result: CommentSuccess) {
            onResult?.invoke(buildFirstLevelComment(result.id, replyContent, pictureUrl))
        }

        // onEmpty and onFailure both pass null, so the caller cannot tell an empty response from a
        // failed one.
        fun onEmpty() {
            onResult?.invoke(null)
        }

        fun onFailure(result: Result<Any?>) {
            ServerManager.d(msg = "评论文章失败. cause: ${result.msg}")
            onResult?.invoke(null)
        }

        viewModelScope.launch {
            runCatching {
                // The last argument marks the reply level: "0" for a reply to the article itself,
                // with no parent comment id and no reply uid.
                val result = commentApi.pushComment(
                    UserSession.current().uid,
                    UserSession.current().token,
                    articleType,
                    articleId,
                    replyContent,
                    pictureUrl,
                    null,
                    null,
                    "0"
                )
                result.handleResult(::onSuccess, ::onEmpty, ::onFailure)
            }.onFailure {
                onFailure(Result<Any?>(-1, it.message ?: "Server error", null))
            }
        }
    }

    /**
     * 构建一级评论
     * @param id String 一级评论id
     * @param replyContent String 评论文案内容
     * @param pictureUrl String? 评论图片
     * @return FirstLevelBean
     */
    private fun buildFirstLevelComment(id: String, replyContent: String, pictureUrl: String?): FirstLevelBean {
        // Every successful reply posts event_add_comment with a null payload before the bean is
        // returned, so listeners learn that a comment was added but get no data with the event.
        LiveEventBus.get("event_add_comment", Any::class.java).post(null)
        // createdAt and updatedAt use the device clock at build time, not a server time, and
        // likeCount starts at 0.
        return FirstLevelBean(
            noticeId = articleId,
            author = UserSession.current().userName.xorString(),
            authorUname = UserSession.current().userName.xorString(),
            authorUid = UserSession.current().uid,
            content = replyContent,
            createdAt = TimeUtils.getNowString(),
            updatedAt = TimeUtils.getNowString(),
            cId = id,
            type = 0,
            authorAvatarUrl = UserSession.current().avatarUrl,
            avatarFrameUrl = null,
            likeCount = 0,
            noticeType = articleType,
            imageUrl = pictureUrl
        )
    }

    /**
     * 构建二级评论数据类
     * @param id String 二级评论id
     * @param replyContent String
     * @param replyUid String
     * @param replyUname String
     * @param isReplyFirstLevel Boolean 是否为回复一级评论
     * @return SecondLevelBean
     */
    private fun buildSecondLevelComment(
        id: String,
        replyContent: String,
        replyUid: String,
        replyUname: String,
        isReplyFirstLevel: Boolean
    ): SecondLevelBean {
        // Posts the same event as for first-level comments. When isReplyFirstLevel is true,
        // replyUid and replyUname are blanked, so the reply is shown as a direct answer to the
        // parent comment rather than to a user.
        LiveEventBus.get("event_add_comment", Any::class.java).post(null)
        return SecondLevelBean(
            authorUid = UserSession.current().uid,
            authorUname = UserSession.current().userName.xorString(),
            content = replyContent,
            createdAt = TimeUtils.getNowString(),
            updatedAt = TimeUtils.getNowString(),
            id = id,
            type = "",
            authorAvatarUrl = UserSession.current().avatarUrl,
            replyUid = if (isReplyFirstLevel) "" else replyUid,
            replyUname = if (isReplyFirstLevel) "" else replyUname,
        )
    }
    /**
     * 回复一级评论
     * @param firstLevelBean FirstLevelBean 一级评论数据类
     * @param replyContent String 评论文案内容
     * @param onResult Function1<SecondLevelBean?, Unit>，回复一级评论回调
     */
    fun replyWithFirstComment(
        firstLevelBean: FirstLevelBean,
        replyContent: String,
        onResult: ((SecondLevelBean?) -> Unit)? = null
    ) {
        fun onSuccess(result: CommentSuccess) {
            // Passes true, so the built reply has blank reply target fields even though the
            // parent's uid and author are passed in.
            onResult?.invoke(buildSecondLevelComment(result.id, replyContent, firstLevelBean.authorUid, firstLevelBean.author, true))
        }

        fun onEmpty() {
            onResult?.invoke(null)
        }

        fun onFailure(result: Result<Any?>) {
            ServerManager.d(msg = "回复一级评论失败. cause: ${result.msg}")
            onResult?.invoke(null)
        }

        viewModelScope.launch {
            runCatching {
                // Level "1": the parent first-level comment's id and its author's uid are sent
                // together with the reply text; no picture can be attached.
                val result = commentApi.pushComment(
                    UserSession.current().uid,
                    UserSession.current().token,
                    articleType,
                    articleId,
                    replyContent,
                    null,
                    firstLevelBean.id,
                    firstLevelBean.authorUid,
                    "1"
                )
                result.handleResult(::onSuccess, ::onEmpty, ::onFailure)
            }.onFailure {
                onFailure(Result<Any?>(-1, it.message ?: "Server error", null))
            }
        }
    }

    /**
     * 回复二级评论
     * @param replyContent String 评论文案内容
     * @param firstLevelCId String 一级评论id
     * @param secondLevelBean SecondLevelBean 二级评论数据类
     * @param onResult Function1<SecondLevelBean?, Unit> 回复二级评论回调
     */
    fun replyWithSecondComment(
        replyContent: String,
        firstLevelCId: String,
        secondLevelBean: SecondLevelBean,
        onResult: ((SecondLevelBean?) -> Unit)?
    ) {

        fun onSuccess(result: CommentSuccess) {
            // Passes false, so the built reply keeps the second-level author's uid and name as its
            // reply target.
            onResult?.invoke(buildSecondLevelComment(result.id, replyContent, secondLevelBean.authorUid, secondLevelBean.authorUname, false))
        }

        fun onEmpty() {
            onResult?.invoke(null)

        }
        fun onFailure(result: Result<Any?>) {
            ServerManager.d(msg = "回复二级评论失败. cause: ${result.msg}")
            onResult?.invoke(null)
        }

        viewModelScope.launch {
            runCatching {
                // Level "2": the first-level comment id is sent as the parent, and the
                // second-level comment's author is sent as the user being replied to.
                val result = commentApi.pushComment(
                    UserSession.current().uid,
                    UserSession.current().token,
                    articleType,
                    articleId,
                    replyContent,
                    null,
                    firstLevelCId,
                    secondLevelBean.authorUid,
                    "2"
                )
                result.handleResult(::onSuccess, ::onEmpty, ::onFailure)
            }.onFailure {
                onFailure(Result<Any?>(-1, it.message ?: "Server error", null))
            }
        }
    }

}
