/*
 * Applies a like toggle to a top-level comment once the request answers, then redraws that
 * comment's row.
 */
package app.comment.action

import android.view.View
import com.ld.comment.CommentAdapter
import com.ld.comment.FirstLevelBean
import kotlinx.coroutines.launch

class LikeToggleAction(
    private val view: View,
    private val comment: FirstLevelBean,
    private val handler: CommentClickHandler,
    private val adapter: CommentAdapter,
    private val position: Int
) : (Boolean) -> Unit {

    override fun invoke(flag: Boolean) {
        // Re-enabled on every outcome, including failure, so the view can be tapped again.
        view.isEnabled = true
        if (!flag) return
        with(comment) {
            if (isLike()) {
                likeCount--
            } else {
                likeCount++
            }
            // The count is adjusted first because the branch above reads the old state, so a liked
            // comment with 5 likes becomes unliked with 4.
            updateLikeState(!isLike())
        }
        handler.lifecycleScope?.launch { adapter.notifyItemChanged(position) }
    }
}
