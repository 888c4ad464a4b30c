package app.article

import app.callbacks.MultiCaseCallback
import app.callbacks.MultiCaseSupplier
import login.LoginManager2
import me.kang.engine.http.Result
import kotlin.coroutines.cancellation.CancellationException

/**
 * Likes a comment or takes the like back and passes the response to the callbacks.
 */
class CommentLikeTask(
    private val commentSuccessCallback: MultiCaseCallback,
    private val commentRelayHandler: MultiCaseSupplier,
    private val commentCompleteCallback: ObserverActionHandler,
    private val isUnlink: Boolean,
    private val viewModel: ArticleViewModel,
    private val commentId: String,
) {
    suspend fun execute() {
        val response = try {
            val api = viewModel.api
            val uid = LoginManager2.instance.uid
            val token = LoginManager2.instance.token

            // The branch order is the reverse of ArticleLikeTask: true takes the like back, false
            // sends a like.
            if (isUnlink) {
                api.unLinkComment(uid, token, commentId)
            } else {
                api.likeComment(uid, token, commentId)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any throwable from the request, other than cancellation, skips the success and fail
            // handlers and reaches only the complete callback, as code -1 with a null body;
            // "Server error" replaces a null message.
            commentCompleteCallback.invoke(Result<Any>(-1, e.message ?: "Server error", null))
            return
        }

        response?.handleResult(
            { commentSuccessCallback(it) },
            { commentRelayHandler() },
            { commentCompleteCallback(it) },
        )
    }
}
