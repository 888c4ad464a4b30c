/*
 * Same flow as ReplyInsertAction, for answers to a second-level reply: a non-null result goes
 * first in the top-level comment's reply list and its row is redrawn.
 */
package app.comment.action

import com.ld.comment.CommentAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.SecondLevelBean
import app.log.ServiceLocator
import kotlinx.coroutines.launch

class SecondLevelReplyAction(
    private val position: Int,
    private val adapter: CommentAdapter,
    private val firstLevelBean: FirstLevelBean,
    private val secondLevelBean: SecondLevelBean,
    private val handler: CommentClickHandler
) : (SecondLevelBean?) -> Unit {

    override fun invoke(second: SecondLevelBean?) {
        if (second != null) {
            firstLevelBean.replyList = firstLevelBean.replyList?.toMutableList()?.apply {
                add(0, second)
            } ?: mutableListOf(second)
            handler.lifecycleScope?.launch { adapter.notifyItemChanged(position) }
        } else {
            // The failure log names the author of the reply being answered, not the top-level
            // comment's author.
            ServiceLocator.logWithTag(null, "回复${secondLevelBean.authorUname}失败")
        }
    }
}
