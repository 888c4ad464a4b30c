package article

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import account.UserSession
import app.base.BaseViewModel2
import com.ld.comment.CommentApi
import com.ld.comment.FirstLevelBean
import com.ld.common.bean.ArticleDetailRsp
import com.ld.help.model.ArticleDetailsModel
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.kang.engine.http.PaginationModel
import network.ApiManager

/**
 * View model of the article page: the article detail (with its like state) and its comments, page
 * by page.
 */
class ArticleDetailsViewModel : BaseViewModel2() {

    private val commentApi: CommentApi by lazy { ApiManager.instance().create(CommentApi::class.java) }

    private val articleDetailsModel: ArticleDetailsModel by lazy { ArticleDetailsModel() }

    private val articleType = "ARTICLE"

    private val pagination = PaginationModel()

    /** Set before any request. */
    var articleId: String = ""

    var articleUrl: String = ""

    val articleState = StateLiveData2<ArticleDetailRsp>()

    /** Comments of the first page; they replace the list. */
    val firstLiveData = MutableLiveData<List<FirstLevelBean>>()

    /** Comments of each later page; they are appended. */
    val secondLiveData = MutableLiveData<List<FirstLevelBean>>()

    fun loadDetail() {
        viewModelScope.launch {
            articleState.value = articleDetailsModel.getArticleDetail(articleId, UserSession.current().uid)
        }
    }

    /** Loads the comments again from the first page, in the owner's scope. */
    fun initFirstPage(owner: LifecycleOwner) {
        pagination.reset()
        loadComments(owner.lifecycleScope, firstLiveData)
    }

    /** Loads the next page of comments; nothing once the last page was loaded. */
    fun loadMoreComments() {
        if (pagination.isEnd) return
        loadComments(viewModelScope, secondLiveData)
    }

    private fun loadComments(scope: CoroutineScope, target: MutableLiveData<List<FirstLevelBean>>) {
        scope.launch {
            runCatching {
                commentApi.obtainCommentList(
                    articleType,
                    articleId,
                    pagination.size,
                    pagination.currentPage,
                    UserSession.current().uid
                )
            }.getOrNull()?.handleResult(onSuccess = { commentBean ->
                pagination.setPage(commentBean.pages)
                target.value = commentBean.records ?: emptyList()
            })
        }
    }

    /**
     * Likes the article, or takes the like back when [isThumbUp] (the state before the tap) is
     * set; a success reloads the detail. [onDone] runs after the request in any case.
     */
    fun toggleThumbUp(isThumbUp: Boolean, onDone: () -> Unit) {
        viewModelScope.launch {
            val session = UserSession.current()
            val result = runCatching {
                if (isThumbUp) {
                    commentApi.unlikeArticle(session.uid, session.token, articleId)
                } else {
                    commentApi.likeArticle(session.uid, session.token, articleId)
                }
            }.getOrNull()
            if (result?.isOk == true) {
                loadDetail()
            }
            onDone()
        }
    }
}
