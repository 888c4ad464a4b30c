/*
 * Removes one reply from the nested reply adapter, writes the remaining replies back to the
 * top-level comment and redraws its row.
 */
package app.comment.action

import com.ld.comment.CommentAdapter
import com.ld.comment.CommentReplyAdapter
import com.ld.comment.FirstLevelBean
import com.ld.comment.SecondLevelBean
import com.ld.common.R
import app.bootstrap.ToastUtils2

class ReplyListRefreshAction(
    private val replyAdapter: CommentReplyAdapter,
    private val replyPosition: Int,
    private val firstLevelBean: FirstLevelBean,
    private val adapter: CommentAdapter,
    private val position: Int
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        with(replyAdapter) {
            removeAt(replyPosition)
            // 转型一次
            firstLevelBean.replyList = data.map { item -> item as SecondLevelBean }.toMutableList()
        }
        adapter.notifyItemChanged(position)
        // The removal happens either way; only a false flag adds the toast.
        if (!flag) {
            ToastUtils2.show(R.string.comment_toast_interested)
        }
    }
}
