/*
 * Deletes cloud-disk files for a request id through the view model's model and posts the HTTP
 * result to fileLiveData. Without a model, it posts null instead.
 */
package app.devicelist

import app.phone.DeleteFileAction
import login.LoginManager2

class DeleteFilesJob(private val viewModel: CloudDiskViewModel, private val requestId: String) {
    suspend operator fun invoke() {
        val apiHolder = viewModel.mModel ?: return viewModel.fileLiveData.setValue(null)
        val uid = LoginManager2.getInstance().getUid()!!
        val token = LoginManager2.getInstance().getToken()!!
        val action = DeleteFileAction(apiHolder, uid, token, requestId)
        viewModel.fileLiveData.setValue(apiHolder.executeHttp(block = action))
    }
}
