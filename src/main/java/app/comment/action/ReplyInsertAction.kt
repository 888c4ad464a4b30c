/*
 * Puts a posted reply at the top of a comment's replies and redraws its row, or logs when the
 * reply is null.
 */
package app.comment.action

import com.ld.comment.CommentAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.SecondLevelBean
import app.log.ServiceLocator
import kotlinx.coroutines.launch

class ReplyInsertAction(
    private val position: Int,
    private val adapter: CommentAdapter,
    private val firstLevelBean: FirstLevelBean,
    private val handler: CommentClickHandler
) : (SecondLevelBean?) -> Unit {

    override fun invoke(second: SecondLevelBean?) {
        if (second != null) {
            // Works on a copy and inserts at index 0 so the newest reply shows first; a null list
            // becomes a list holding only the new reply.
            firstLevelBean.replyList = firstLevelBean.replyList?.toMutableList()?.apply {
                add(0, second)
            } ?: mutableListOf(second)
            handler.lifecycleScope?.launch { adapter.notifyItemChanged(position) }
        } else {
            ServiceLocator.logWithTag(null, "回复${firstLevelBean.author}失败.")
        }
    }
}
