/*
 * Maps a bind-email Result through ResponseMapper.toWrapperDefault, then logs the bound email and
 * publishes the wrapper to owner.bindResult.
 */
package app.devicelist

import log.logBusinessLdap
import app.util.ResponseMapper
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.poly.ThirdBindResult

class UpdateBindEmailResultCoroutine(private val owner: BindEmailViewModel, private val resultValue: Result<LDResultWrapper<ThirdBindResult>?>) {
    fun execute() {
        val result = ResponseMapper.toWrapperDefault(resultValue)
        // A null mapping is logged as an expired token and nothing is published.
        if (result == null) {
            logBusinessLdap("ignore update bind email, cause: token is expire")
            return
        }
        logBusinessLdap("update bind email: ${result.data?.bindLoginEmail}")
        owner.bindResult.value = result
    }
}
