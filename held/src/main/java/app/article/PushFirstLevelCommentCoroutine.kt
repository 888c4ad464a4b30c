/*
 * Sends a reply to a first-level comment, marked with type "1". The parent id and the user being
 * replied to both come from the given FirstLevelBean.
 */
package app.article

import app.callback.PopupBuilderFunction
import app.dispatch.CallbackDispatcher3
import com.ld.comment.FirstLevelBean
import login.LoginManager2
import me.kang.engine.http.Result as HttpResult

class PushFirstLevelCommentCoroutine(
    private val liveData: ItemStyle,
    private val target: PopupBuilderFunction,
    private val callback: CallbackDispatcher3,
    private val viewModel: ArticleDetailsViewModel,
    private val content: String,
    private val parentComment: FirstLevelBean
) {
    suspend operator fun invoke() {
        try {
            // uid and token are read from LoginManager2 at call time, so the reply goes out under
            // whoever is logged in when the coroutine runs.
            val response = viewModel.api().pushComment(
                uid = LoginManager2.getInstance().getUid(),
                token = LoginManager2.getInstance().getToken(),
                appId = viewModel.appId,
                appKey = viewModel.articleId,
                targetId = content,
                content = null,
                parentId = parentComment.id,
                replyUserId = parentComment.authorUid,
                type = "1" // 1: 回复一级评论
            )

            // Runs inside the try, so an exception thrown while handling the response also reaches
            // the callback as a -1 result.
            response.handleResult(liveData, target, callback)
        } catch (e: Throwable) {
            // A throwable without a message is reported as "Server error".
            callback.invoke(HttpResult(-1, e.message ?: "Server error", null))
        }
    }
}
