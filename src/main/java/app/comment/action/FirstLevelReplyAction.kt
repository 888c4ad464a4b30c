/*
 * Sends a reply to a top-level comment through the handler's view model.
 */
package app.comment.action

import com.ld.comment.CommentAdapter
import com.ld.comment.FirstLevelBean

class FirstLevelReplyAction(
    private val position: Int,
    private val adapter: CommentAdapter,
    private val firstLevelBean: FirstLevelBean,
    private val handler: CommentClickHandler
) : (String) -> Unit {

    override fun invoke(content: String) {
        with(handler) {
            // A ReplyInsertAction is passed so the posted reply lands in this same adapter row.
            viewModel.replyFirstLevelComment(
                firstLevelBean,
                content,
                ReplyInsertAction(position, adapter, firstLevelBean, handler),
            )
        }
    }
}
