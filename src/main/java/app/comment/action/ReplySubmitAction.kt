/*
 * Sends a reply aimed at a second-level reply, and SecondLevelReplyAction handles the result in
 * the same adapter row.
 */
package app.comment.action

import com.ld.comment.CommentAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.SecondLevelBean

class ReplySubmitAction(
    private val position: Int,
    private val adapter: CommentAdapter,
    private val firstLevelBean: FirstLevelBean,
    private val secondLevelBean: SecondLevelBean,
    private val handler: CommentClickHandler
) : (String) -> Unit {

    override fun invoke(replyContent: String) {
        with(handler) {
            val v = viewModel

            // The top-level comment's id, not the answered reply's, is sent as the reply id.
            val replyId = firstLevelBean.id

            val r = SecondLevelReplyAction(position, adapter, firstLevelBean, secondLevelBean, handler)

            v.replySecondLevelComment(replyContent, replyId, secondLevelBean, r)
        }
    }
}
