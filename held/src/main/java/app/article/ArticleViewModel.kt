package app.article

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModel2
import app.callbacks.MultiCaseFunction1
import app.dispatch.ValueSupplier
import app.dispatch2.ThunkInvoker
import app.factory.ApiFactory
import app.log.ServiceLocator
import app.login2.AuthorNameFormatter
import app.state.LoadState
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comment.CommentApi
import com.ld.comment.CommentBean
import com.ld.comment.SecondLevelBean
import com.ld.common.bean.ArticleDetailRsp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import login.LoginManager2
import me.kang.engine.http.PaginationModel
import me.kang.engine.http.Result

class ArticleViewModel : BaseViewModel2() {

    val articleType: String = "ARTICLE"

    var articleId: String = ""
        set

    var draftContent: String = ""

    val api: CommentApi by lazy { ApiFactory.create() }

    val detailApi: CommentApi by lazy { ApiFactory.create() }

    /** 页面数据 */
    val articleDetailLiveData = StateLiveData2<ArticleDetailRsp>()
    val pagination = PaginationModel()
    val loadStateLiveData = MutableLiveData<LoadState>()
    val commentLiveData = MutableLiveData<CommentBean>()

    /**
     * Once pagination reports the end, this posts LoadState.End and sends no request. Otherwise it
     * asks for the current page with the pagination size.
     */
    fun loadComments(owner: LifecycleOwner): Unit = with(pagination) {
        if (this.isEnd) {
            loadStateLiveData.value = LoadState.End
            return
        }
        ServiceLocator.logger(null, "current page: $currentPage, total:$totalPage")
        // The request runs in the owner's lifecycle scope, so it is cancelled when that owner is
        // destroyed.
        val coroutineScope = owner.lifecycleScope

        val successHandler = ValueSupplier(this@ArticleViewModel, 1)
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
                ).handleResult(
                    onSuccess = successHandler,
                    onFail = failHandler,
                    onComplete = completeHandler,
                )
            } catch (e: Throwable) {
                // Catching Throwable also catches the CancellationException raised when the
                // owner's scope is cancelled. The complete handler then still runs, with code -1.
                completeHandler.invoke(Result(-1, e.message ?: "Server error", null))
            }
        }
    }

    companion object {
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
            return SecondLevelBean(
                userId = LoginManager2.instance.uid,
                nickname = AuthorNameFormatter.encryptionEmail(LoginManager2.instance.userName),
                content = content,
                createTime = TimeUtils.getNowString(),
                updateTime = TimeUtils.getNowString(),
                parentCommentId = parentCommentId,
                commentId = "",
                avatar = LoginManager2.instance.avatarUrl,
                replyUsername = if (isReply) "" else replyUsername,
                replyUserId = if (isReply) "" else replyUserId,
            )
        }
    }
}
