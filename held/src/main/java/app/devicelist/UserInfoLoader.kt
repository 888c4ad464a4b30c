package app.devicelist

import app.phone.YunPanAction

class UserInfoLoader(private val viewModel: FileUploadViewModel) {

    suspend fun load() {
        // Publishes null when no model is attached.
        viewModel.yunPanPaging.value = viewModel.mModel?.let {
            it.executeHttp(block = YunPanAction(it, LoginManager.getUid(), LoginManager.getToken()))
        }
    }
}
