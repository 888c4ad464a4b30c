/*
 * Sends a reply to a second-level comment, marked with type "2". The response goes through
 * handleResult, and anything thrown is reported to the callback as a -1 result.
 */
package app.article

import app.callback.ControllerActionFunction
import com.ld.comment.SecondLevelBean
import login.LoginManager2
import me.kang.engine.http.Result as HttpResult

class PushSecondLevelCommentCoroutine(
    private val liveData: LoginTracker,
    private val target: ControllerActionFunction,
    private val callback: SecondLevelCommentCallback,
    private val viewModel: ArticleDetailsViewModel,
    private val content: String,
    private val parentId: String,
    private val replyTo: SecondLevelBean
) {
    suspend operator fun invoke() {
        try {
            // The thread's parent id comes from the constructor argument, while replyTo supplies
            // only the user being answered.
            val response = viewModel.api().pushComment(
                uid = LoginManager2.getInstance().getUid(),
                token = LoginManager2.getInstance().getToken(),
                appId = viewModel.appId,
                appKey = viewModel.articleId,
                targetId = content,
                content = null,
                parentId = parentId,
                replyUserId = replyTo.authorUid,
                type = "2" // 2: 回复二级评论
            )

            response.handleResult(liveData, target, callback)
        } catch (e: Throwable) {
            // Takes the throwable's message, or "Server error" when it has none.
            callback.invoke(HttpResult(-1, e.message ?: "Server error", null))
        }
    }
}
