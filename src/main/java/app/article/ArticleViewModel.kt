package app.article

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bootstrap.ToastUtils2
import app.base.BaseViewModel2
import app.callbacks.MultiCaseCallback
import app.callbacks.MultiCaseFunction1
import app.callbacks.MultiCaseSupplier
import app.dispatch2.ThunkInvoker
import app.api.ServiceFactory
import app.callback.ResultHandler1
import app.log.ServiceLocator
import app.login2.AuthorNameFormatter
import app.state.LoadState
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comment.CommentApi
import com.ld.comment.CommentBean
import com.ld.comment.CommentSuccess
import com.ld.comment.FirstLevelBean
import com.ld.comment.SecondLevelBean
import com.ld.common.R
import com.ld.common.bean.ArticleDetailRsp
import com.ld.help.model.ArticleDetailsModel
import com.ld.help.pop.FeedbackType
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import login.LoginManager2
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.Result

class ArticleViewModel : BaseViewModel2() {

    val articleType: String = "ARTICLE"

    var articleId: String = ""
        set

    var draftContent: String = ""

    val api: CommentApi by lazy { ServiceFactory.getDefault().createService(CommentApi::class.java) }

    val detailApi: CommentApi by lazy { ServiceFactory.getDefault().createService(CommentApi::class.java) }

    /** 页面数据 */
    val articleDetailLiveData = StateLiveData2<ArticleDetailRsp>()
    val pagination = PaginationModel()
    val loadStateLiveData = MutableLiveData<LoadState>()
    val commentLiveData = MutableLiveData<CommentBean>()

    var articleUrl: String = ""

    /** Set while the first page is being loaded, so its comments go to [firstLiveData]. */
    private var firstPagePending = false

    private var commentOwner: LifecycleOwner? = null

    /** Comments of the first page; they replace the list. */
    val firstLiveData = MediatorLiveData<List<FirstLevelBean>>()

    /** Comments of each later page; they are appended. */
    val secondLiveData = MutableLiveData<List<FirstLevelBean>>()

    init {
        firstLiveData.addSource(commentLiveData) { bean ->
            val records = bean?.records ?: emptyList()
            if (firstPagePending) {
                firstPagePending = false
                firstLiveData.value = records
            } else {
                secondLiveData.value = records
            }
        }
    }

    /** Loads the comments again from the first page, in the owner's lifecycle scope. */
    fun initFirstPage(owner: LifecycleOwner) {
        commentOwner = owner
        pagination.reset()
        firstPagePending = true
        loadComments(owner)
    }

    /** Loads the next page for the owner of the last [initFirstPage]. */
    fun loadMoreComments() {
        commentOwner?.let { loadComments(it) }
    }

    /** Loads the article; the answer reaches [articleDetailLiveData] as a success, empty, failed or error state. */
    fun loadDetail() {
        viewModelScope.launch {
            articleDetailLiveData.value = ArticleDetailsModel().getArticleDetail(articleId, LoginManager2.instance.uid)
        }
    }

    /**
     * Likes the article, or takes the like back when [isThumbUp] (the state before the tap) is
     * set; a success reloads the detail. [onDone] runs after the request in any case.
     */
    fun toggleThumbUp(isThumbUp: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            val uid = LoginManager2.instance.uid
            val token = LoginManager2.instance.token
            val result = try {
                if (isThumbUp) api.unlikeArticle(uid, token, articleId) else api.likeArticle(uid, token, articleId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            if (result?.isOk == true) {
                loadDetail()
            }
            onDone()
        }
    }

    /**
     * Once pagination reports the end, this posts LoadState.End and sends no request. Otherwise it
     * asks for the current page with the pagination size.
     */
    fun loadComments(owner: LifecycleOwner): Unit = with(pagination) {
        if (this.isEnd) {
            loadStateLiveData.value = LoadState.End
            return
        }
        ServiceLocator.logWithTag(null, "current page: $currentPage, total:$totalPage")
        // The request runs in the owner's lifecycle scope, so it is cancelled when that owner is
        // destroyed.
        val coroutineScope = owner.lifecycleScope

        val successHandler = ResultHandler1(this@ArticleViewModel, 1)
        val failHandler = ThunkInvoker(this@ArticleViewModel, 1)
        val completeHandler = MultiCaseFunction1(this@ArticleViewModel, 1)

        coroutineScope.launch {
            try {
                api.obtainCommentList(
                    articleType,
                    articleId,
                    size,
                    currentPage,
                    LoginManager2.instance.uid
                )?.handleResult(
                    onSuccess = { successHandler(it) },
                    onEmpty = { failHandler() },
                    onFailed = { completeHandler(it) },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Cancellation of the owner's scope is rethrown above; other errors reach the
                // complete handler with code -1.
                completeHandler.invoke(Result(-1, e.message ?: "Server error", null))
            }
        }
    }

    /** 回复一级评论; onResult gets the new reply, or null on failure. */
    fun replyFirstLevelComment(firstLevelBean: FirstLevelBean, content: String, onResult: (SecondLevelBean?) -> Unit) =
        pushReply(content, firstLevelBean.id, firstLevelBean.authorUid, firstLevelBean.author, "1", true, onResult)

    /** 回复二级评论, recorded under the first-level comment [firstLevelCId]. */
    fun replySecondLevelComment(
        content: String,
        firstLevelCId: String,
        secondLevelBean: SecondLevelBean,
        onResult: (SecondLevelBean?) -> Unit
    ) = pushReply(content, firstLevelCId, secondLevelBean.authorUid, secondLevelBean.authorUname, "2", false, onResult)

    private fun pushReply(
        content: String,
        cid: String,
        replyUid: String,
        replyName: String?,
        level: String,
        isReplyFirstLevel: Boolean,
        onResult: (SecondLevelBean?) -> Unit
    ) {
        viewModelScope.launch {
            val result = try {
                api.pushComment(
                    LoginManager2.instance.uid, LoginManager2.instance.token, articleType, articleId,
                    content, null, cid, replyUid, level
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result<CommentSuccess>(-1, e.message ?: "Server error", null)
            }
            if (result == null) return@launch onResult(null)
            result.handleResult(
                { onResult(buildSecondLevelComment(cid, content, replyName, replyUid, isReplyFirstLevel)) },
                { onResult(null) },
                {
                    ServiceLocator.logWithTag(null, "回复评论失败. cause: ${it.msg}")
                    onResult(null)
                }
            )
        }
    }

    /**
     * 评论负反馈. INTERESTED_HIDE is not sent to the server; it only picks the toast.
     */
    fun feedbackComment(commentId: String, commentUid: String, feedbackTypeList: List<FeedbackType>) {
        val type = feedbackTypeList.filter { it != FeedbackType.INTERESTED_HIDE }
            .joinToString(",") { it.serverType.toString() }
        val hasInterested = feedbackTypeList.contains(FeedbackType.INTERESTED_HIDE)
        ServiceLocator.logWithTag(null, "feedback comment: $commentId of $commentUid, type: $type")
        viewModelScope.launch {
            val result = try {
                api.feedbackComment(LoginManager2.instance.uid, LoginManager2.instance.token, type, commentId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                null
            }
            ToastUtils2.showToast(
                when {
                    result == null || !result.isOk -> R.string.comment_toast_feedback_failed
                    !hasInterested -> R.string.comment_toast_feedback
                    feedbackTypeList.size > 1 -> R.string.comment_toast_feedback_interested
                    else -> R.string.comment_toast_interested
                }
            )
        }
    }

    companion object {
        /** 评论点赞/取消点赞: an already liked comment is unliked. */
        object svcLike {
            suspend fun toggleLikeBlock(
                onLikeCase: MultiCaseCallback,
                onNotLikeCase: MultiCaseSupplier,
                onFallback: ObserverActionHandler,
                isLike: Boolean,
                viewModel: ArticleViewModel,
                commentId: String,
            ) = CommentLikeTask(onLikeCase, onNotLikeCase, onFallback, isLike, viewModel, commentId).execute()
        }
        /**
         * Announces a new comment and builds the second-level comment of the current user.
         * When [isReply] is set, the reply target fields are left empty.
         */
        @JvmStatic
        fun buildSecondLevelComment(
            parentCommentId: String,
            content: String,
            replyUsername: String?,
            replyUserId: String?,
            isReply: Boolean,
        ): SecondLevelBean {
            // The add-comment event is posted with a null payload on every call, before the bean
            // is built, so subscribers receive no comment data.
            LiveEventBus.get("event_add_comment", Any::class.java).post(null)
            // commentId is left empty. The two timestamps are separate reads of the current time
            // and can differ if the clock ticks between them.
            // The bean has no parent id field; [parentCommentId] only names the thread the reply went to.
            return SecondLevelBean(
                authorUid = LoginManager2.instance.uid,
                authorUname = AuthorNameFormatter.maskEmail(LoginManager2.instance.userName),
                content = content,
                ctime = TimeUtils.getNowString(),
                ctimeStr = TimeUtils.getNowString(),
                id = "",
                picture = null,
                portrait = LoginManager2.instance.avatarUrl,
                replyUname = if (isReply) "" else replyUsername,
                replyUid = if (isReply) "" else replyUserId,
            )
        }
    }
}
