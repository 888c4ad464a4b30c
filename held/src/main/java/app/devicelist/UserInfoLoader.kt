package app.devicelist

import session.UserSession

class UserInfoLoader(private val viewModel: FileUploadViewModel) {

    suspend fun load() {
        // Publishes null when no model is attached.
        viewModel.yunPanPaging.value = viewModel.mModel?.fetchYunPan(
            UserSession.get().uid,
            UserSession.get().token
        )
    }
}
