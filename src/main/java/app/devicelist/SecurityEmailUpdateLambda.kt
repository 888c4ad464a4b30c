/*
 * Maps a security-email update result to a wrapper and stores it in the view model's
 * wrapperHolder. A null wrapper is only logged, and the previous value stays.
 */
package app.devicelist

import app.util.AppLogger
import app.util.ResponseMapper

class SecurityEmailUpdateLambda(private val viewModel: ChangeSecurityEmailViewModel) {

    suspend operator fun invoke(remote: Result<Any?>) {
        val wrapper = ResponseMapper.toWrapperDefault<Any?>(remote)
        if (wrapper == null) {
            AppLogger.warn("security-email update wrapper is null! remote:${remote.getOrNull()}")
            return
        }
        viewModel.wrapperHolder.setValue(wrapper)
    }
}
