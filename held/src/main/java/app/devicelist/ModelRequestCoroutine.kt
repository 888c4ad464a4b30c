/*
 * Runs CancelOrderLambda2 through the model's executeHttp with the logged-in uid and token and the
 * view model's areaId, and does nothing when mModel is null.
 */
package app.devicelist

import app.phone.CancelOrderLambda2
import login.LoginManager2

class ModelRequestCoroutine(private val viewModel: ModelViewModel) {

    suspend fun run() {
        val mModel = viewModel.mModel
        if (mModel != null) {
            val uid = LoginManager2.getInstance().uid
            val token = LoginManager2.getInstance().token
            val areaId = viewModel.areaId
            mModel.executeHttp(false, CancelOrderLambda2(mModel, uid, token, areaId))
        }
    }
}
