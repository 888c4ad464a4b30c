/*
 * Sends comment feedback with the logged-in user's uid and token through the view model's API and
 * returns the response.
 */
package app.article

import login.LoginManager2

/**
 * Submits feedback on a comment.
 */
class FeedbackSubmitCoroutine(
    private val viewModel: ArticleViewModel,
    private val commentId: String,
    private val feedbackContent: String,
) {
    suspend fun execute() = viewModel.api.feedbackComment(
        LoginManager2.instance.uid,
        LoginManager2.instance.token,
        commentId,
        feedbackContent,
    )
}
