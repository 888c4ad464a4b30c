/*
 * Executes a YunPanAction with the session token and uid and stores the result in
 * viewModel.yunPanPaging, or null without mModel.
 */
package app.devicelist

import app.phone.YunPanAction
import session.UserSession

class UserInfoLoader(private val viewModel: FileUploadViewModel) {

    suspend fun load() {
        viewModel.yunPanPaging.value = viewModel.mModel?.let {
            YunPanAction(it, token = UserSession.get().token, userId = UserSession.get().uid).execute()
        }
    }
}
