/*
 * Turns a successful first-level comment post into a FirstLevelBean: it announces the new comment
 * on the event bus, builds the bean from the current login, the article and the posted content,
 * then hands it to the callback.
 */
package app.article

import app.author.AuthorNameFormatter
import app.caldevel.CallbackDispatcher
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comment.CommentSuccess
import com.ld.comment.FirstLevelBean
import login.LoginManager2

class FirstLevelCommentAction(private val callback: CallbackDispatcher<FirstLevelBean>, private val userInfo: ArticleViewModel, private val articleId: String, private val content: String) : (CommentSuccess) -> Unit {

    override fun invoke(commentSuccess: CommentSuccess) {
        val commentId = commentSuccess.id
        LiveEventBus.get("event_add_comment", Any::class.java).post(null)

        // Both name fields get the formatted login user name and both time fields the current
        // time; the id comes from the server answer, and userInfo supplies the article author's
        // uid and name.
        val bean = FirstLevelBean(
            userInfo.authorUid,
            AuthorNameFormatter.format(LoginManager2.instance.userName),
            AuthorNameFormatter.format(LoginManager2.instance.userName),
            LoginManager2.instance.uid,
            articleId,
            TimeUtils.getNowString(),
            TimeUtils.getNowString(),
            commentId,
            0,
            LoginManager2.instance.avatarUrl,
            null,
            0,
            userInfo.authorName,
            content
        )
        callback.invoke(bean)
    }
}
