package app.article

import app.callbacks.MultiCaseFunction12
import app.callbacks.ViewDataObserver
import login.LoginManager2
import me.kang.engine.http.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Likes or unlikes the article of [viewModel] and passes the response to the callbacks.
 */
class ArticleLikeTask(
    private val successCallback: ViewDataObserver,
    private val relayHandler: ActionDispatcher,
    private val completeCallback: MultiCaseFunction12,
    private val isUnlike: Boolean,
    private val viewModel: ArticleViewModel,
) {
    suspend fun execute() {
        val response = try {
            val api = viewModel.api
            val uid = LoginManager2.instance.uid
            val token = LoginManager2.instance.token
            val articleId = viewModel.articleId

            // isUnlike false sends a like, true sends an unlike.
            if (!isUnlike) {
                api.likeArticle(uid, token, articleId)
            } else {
                api.unlikeArticle(uid, token, articleId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any throwable from the request, other than cancellation, skips onSuccess and onFail
            // and reaches only the complete callback, as
            // code -1 with a null body; "Server error" is used when the message is null.
            completeCallback.invoke(Result<Any>(-1, e.message ?: "Server error", null))
            return
        }

        response?.handleResult(
            onSuccess = { successCallback(it) },
            onEmpty = { relayHandler.invoke() },
            onFailed = { completeCallback(it) },
        )
    }
}
