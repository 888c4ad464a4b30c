/*
 * Picks one toast for a finished feedback request: failure unless the call succeeded with an ok
 * body, otherwise by the interested flag and the number of selected items.
 */
package app.article

import app.bootstrap.ToastUtils2
import app.factory2.FeedbackType
import com.ld.common.R

/**
 * Handles feedback submission response.
 */
class FeedbackResultCoroutine(
    private val isInterested: Boolean,
    private val selectedItems: List<FeedbackType>,
) {
    suspend fun execute(result: Result<Any?>) {
        val response = result.getOrNull() as me.kang.engine.http.Result<*>?
        if (result.isSuccess && response != null && response.isOk()) {
            if (isInterested) {
                // Two or more items pick the combined toast; one or none picks the plain one.
                if (selectedItems.size > 1) {
                    ToastUtils2.showToast(R.string.comment_toast_feedback_interested)
                } else {
                    ToastUtils2.showToast(R.string.comment_toast_interested)
                }
            } else {
                ToastUtils2.showToast(R.string.comment_toast_feedback)
            }
        } else {
            ToastUtils2.showToast(R.string.comment_toast_feedback_failed)
        }
    }
}
