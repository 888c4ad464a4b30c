/*
 * After a reply to a first-level comment succeeds, builds a second-level bean through the article
 * view model from the new id, the parent id and the parent's author, with the flag true, and
 * passes it to ReplyInsertAction.
 */
package app.article

import app.comment.action.ReplyInsertAction
import com.ld.comment.CommentSuccess
import com.ld.comment.FirstLevelBean

class ReplyToFirstLevelAction(private val callback: ReplyInsertAction, private val userInfo: ArticleViewModel, private val parentId: String, private val parentBean: FirstLevelBean) : (CommentSuccess) -> Unit {

    override fun invoke(commentSuccess: CommentSuccess) {
        callback.invoke(
            userInfo.buildSecondLevelBean(
                commentSuccess.id,
                parentId,
                parentBean.authorUid,
                parentBean.author,
                true
            )
        )
    }
}
