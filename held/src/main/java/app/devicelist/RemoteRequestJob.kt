/*
 * Sends a phone-remark request for the proxy device view model and posts the reply to its state.
 */
package app.devicelist

import app.phone.SetPhoneRemarkSuspend
import login.LoginManager2

class RemoteRequestJob(
    private val viewModel: ProxyDeviceViewModel,
    private val requestType: Int,
    private val param: String,
) {
    internal suspend fun run() {
        // With a null mModel, no request is made and state is set to null.
        viewModel.state.value = viewModel.mModel?.let {
            it.executeHttp(
                block = SetPhoneRemarkSuspend(
                    requestType,
                    it,
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    param
                )
            )
        }
    }
}
