/*
 * Cancels authorization for the given phone ids with the current login uid and token by running
 * CancelAuthorizeLambda through HttpRequester. It then posts a CancelAuthResponseWrapper carrying
 * the response, a copy of the ids and the cancelAll flag.
 */
package app.devicelist

import app.phone.CancelAuthorizeLambda
import com.ld.obdeza.bean.CancelAuthResponseWrapper
import login.LoginManager2
import app.calltrace.HttpRequester
import com.ld.network.entity.ApiResponse

class CancelAuthLoader(
    private val viewModel: AuthorizePhoneViewModel,
    private val ids: List<Int>,
    private val cancelAll: Boolean,
) {
    suspend fun load() {
        val response = viewModel.mModel?.let { model ->
            val uuid = LoginManager2.getInstance().uid
            val token = LoginManager2.getInstance().token
            HttpRequester.executeHttp(model) {
                CancelAuthorizeLambda(model, uuid, token, ids)()
            }
        }
        // With no mModel the response is null, and the wrapper is still posted.
        viewModel.cancelAuthResult.value = CancelAuthResponseWrapper(response as ApiResponse<Any?>?, ids.toMutableList(), cancelAll)
    }
}
