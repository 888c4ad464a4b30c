package app.devicelist

import app.phone.YunPanFetchAction
import login.LoginManager2

class FetchResponseCoroutine(private val viewModel: FetchViewModel) {

    suspend operator fun invoke() {
        val result =
            viewModel.mModel?.let { model ->
                model.executeHttp(block = YunPanFetchAction(model, LoginManager2.getInstance().uid, LoginManager2.getInstance().token))
            }

        // A null result is still posted, so observers must handle null when no model is set.
        viewModel.yunPanData.setValue(result)
    }

}
