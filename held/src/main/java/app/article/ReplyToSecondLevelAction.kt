/*
 * After a reply to a second-level comment succeeds, builds a second-level bean from the new id,
 * the parent id and the parent's authorUid and authorUname, with the flag false, and passes it to
 * SecondLevelReplyAction.
 */
package app.article

import app.comment.action.SecondLevelReplyAction
import com.ld.comment.CommentSuccess
import com.ld.comment.SecondLevelBean

class ReplyToSecondLevelAction(private val callback: SecondLevelReplyAction, private val userInfo: ArticleViewModel, private val parentId: String, private val parentBean: SecondLevelBean) : (CommentSuccess) -> Unit {

    override fun invoke(commentSuccess: CommentSuccess) {
        callback.invoke(
            userInfo.buildSecondLevelBean(
                commentSuccess.id,
                parentId,
                parentBean.authorUid,
                parentBean.authorUname,
                false
            )
        )
    }
}
