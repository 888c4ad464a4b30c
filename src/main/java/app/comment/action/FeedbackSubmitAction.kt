/*
 * Forwards the feedback types a user picks to the handler's view model, tagged with this comment's
 * id and uid.
 */
package app.comment.action

import com.ld.help.pop.FeedbackType

class FeedbackSubmitAction(
    private val handler: CommentClickHandler,
    private val commentId: String,
    private val commentUid: String
) : (List<FeedbackType>) -> Unit {

    override fun invoke(args: List<FeedbackType>) {
        with(handler.viewModel) {
            feedbackComment(commentId, commentUid, args)
        }
    }
}
