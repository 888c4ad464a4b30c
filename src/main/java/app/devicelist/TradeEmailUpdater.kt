/*
 * Maps the result of a trade email change into emailLiveData as a three-way value: true on
 * success, false for a verification code error, and null for any other failure.
 */
package app.devicelist

import app.log.ServiceLocator
import app.util.ResponseMapper
import com.ld.comm.api.bean.CommonErrorCode

class TradeEmailUpdater(private val owner: ChangeSecurityEmailViewModel) {
    suspend fun update(result: Result<Any?>) {
        val liveData = owner.emailLiveData
        // A result the mapper cannot turn into a wrapper leaves the live data unchanged.
        val wrapper = ResponseMapper.toWrapperDefault<Any?>(result) ?: return
        if (wrapper.isOk()) {
            liveData.value.value = true
        } else {
            val code = wrapper.code
            val expected = CommonErrorCode.VerifyCodeError.code
            // A missing code counts as an unexpected failure, which also logs the raw result.
            if (code == null || code != expected) {
                liveData.value.value = null
                ServiceLocator.logBusinessLdap("update tradEmail fail, wrapper:${result.getOrNull()}")
            } else {
                liveData.value.value = false
            }
        }
    }
}
