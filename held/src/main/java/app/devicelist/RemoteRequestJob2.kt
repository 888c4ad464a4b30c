/*
 * Runs the YunPanFetchSecondSuspend request with the logged-in uid and token and posts its reply
 * to the upload view model's state; a null mModel posts null.
 */
package app.devicelist

import app.phone.YunPanFetchSecondSuspend
import login.LoginManager2

class RemoteRequestJob2(
    private val viewModel: UploadPictureViewModel,
) {
    internal suspend fun run() {
        viewModel.state.value = viewModel.mModel?.let {
            it.executeHttp(
                block = YunPanFetchSecondSuspend(
                    it,
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken()
                )
            )
        }
    }
}
