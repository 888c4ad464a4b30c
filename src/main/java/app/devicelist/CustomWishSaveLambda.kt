/*
 * Handles the outcome of saving a custom device wish. It maps the raw result, posts a success or
 * failure message to the view model and, only on success, fires submitDone. In both cases it
 * clears the submitting flag last, so another submission can start.
 */
package app.devicelist

import app.log.ServiceLocator
import app.coroutine.getStringFromRes
import app.util.AppLogger
import app.util.ResponseMapper
import com.ld.common.R

class CustomWishSaveLambda(private val viewModel: CustomWishViewModel) {

    suspend operator fun invoke(result: Result<Any?>) {
        // Success or failure is judged on the mapped result, not on the raw one passed in.
        val wrapped = ResponseMapper.wrapResult(result) as Result<Any?>

        if (wrapped.isSuccess) {
            ServiceLocator.logInfo("custom-device-wish save success: game=${viewModel.gameName}")
            viewModel.submitResult.value = getStringFromRes(R.string.custom_wishlist_submit_success)
            // On failure, only the message is posted.
            viewModel.submitDone.value = Unit
        } else {
            // a blank error message falls back to the generic failure text
            val errorMsg = wrapped.exceptionOrNull()?.message
                .takeIf { !it.isNullOrBlank() }
                ?: getStringFromRes(R.string.custom_wishlist_submit_fail)
            AppLogger.error("custom-device-wish save fail: $errorMsg")
            viewModel.submitResult.value = errorMsg
        }

        viewModel.submitting.set(false)
    }
}
