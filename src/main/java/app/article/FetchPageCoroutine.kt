package app.article

import login.LoginManager2

/**
 * Does nothing if the view model has no model or no numeric device id.
 */
class FetchPageCoroutine(private val viewModel: DeviceChangeViewModel) {
    suspend operator fun invoke() {
        val model = viewModel.mModel
        if (model != null) {
            val uid = LoginManager2.getInstance().getUid()
            val token = LoginManager2.getInstance().getToken()
            val deviceId = viewModel.deviceId?.toIntOrNull() ?: return
            // 请求结果不使用
            model.executeHttp(false) {
                model.getPage(uid, token, deviceId)
            }
        }
    }
}
