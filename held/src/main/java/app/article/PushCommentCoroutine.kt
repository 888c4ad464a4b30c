/*
 * Posts a top-level comment on an article through the view model's API, marked with type "0". The
 * response goes to handleResult together with the live data, target and callback. Any throwable
 * from the request or from handling is turned into a -1 result for the callback.
 */
package app.article

import app.callback.SyncActionFunction
import com.ld.help.h5game.FunctionListener
import login.LoginManager2
import me.kang.engine.http.Result as HttpResult

class PushCommentCoroutine(
    private val liveData: ConfigLiveData,
    private val target: SyncActionFunction,
    private val callback: FunctionListener,
    private val viewModel: ArticleDetailsViewModel,
    private val articleId: String,
    private val content: String
) {
    suspend operator fun invoke() {
        try {
            val response = viewModel.api().pushComment(
                uid = LoginManager2.getInstance().getUid(),
                token = LoginManager2.getInstance().getToken(),
                appId = viewModel.appId,
                appKey = viewModel.articleId,
                targetId = articleId,
                content = content,
                parentId = null,
                replyUserId = null,
                type = "0" // 0: 发表评论
            )

            response.handleResult(liveData, target, callback)
        } catch (e: Throwable) {
            // Uses a fixed message when the throwable has none, so the callback gets a non-null
            // message.
            callback.invoke(HttpResult(-1, e.message ?: "Server error", null))
        }
    }
}
