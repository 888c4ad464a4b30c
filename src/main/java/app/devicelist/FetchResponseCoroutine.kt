/*
 * Runs YunPanFetchAction through the view model's model with the logged-in uid and token, and
 * stores the result in yunPanData.
 */
package app.devicelist

import app.phone.YunPanFetchAction
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

class FetchResponseCoroutine(private val viewModel: UploadApkViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            viewModel.mModel?.let { model ->
                model.executeHttp(block = YunPanFetchAction(model, LoginManager2.getInstance().uid, LoginManager2.getInstance().token))
            }

        // When mModel is null, result is null and yunPanData is still set.
        viewModel.yunPanData.setValue(result)
    }

}
