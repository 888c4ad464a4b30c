/*
 * Maps a bind call's Result into a ThirdBindResult wrapper, logs the bound login email and
 * publishes the wrapper on the view model's bindResult.
 */
package app.devicelist

import app.log.ServiceLocator
import app.util.ResponseMapper
import com.ld.comm.api.bean.poly.ThirdBindResult

class BindResultHandler(
    private val viewModel: BindEmailViewModel,
    private val result: Result<Any?>
) {
    fun handle() {
        val wrapper = ResponseMapper.toWrapperDefault<ThirdBindResult>(result)
            ?: run {
                ServiceLocator.logBusinessLdap("token 过期, 本地请求忽略处理")
                return
            }
        ServiceLocator.logInfo("bind email: ${wrapper.data?.bindLoginEmail}")
        viewModel.bindResult.value = wrapper
    }
}
