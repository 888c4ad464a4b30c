/*
 * Runs the update view model's scan-login request and publishes the outcome to updateState. When
 * the model is present, the lambda runs through executeHttp and its response is stored; when the
 * model is null, updateState is set to null.
 */
package app.device3

import app.service.scanLoginLambda
import com.ld.network.entity.ApiResponse

class FetchUpdateCoroutine(
    private val viewModel: UpdateViewModel,
    private val firstArg: String,
    private val secondArg: String,
    private val thirdArg: String
) {

    suspend fun run() {
        var state = viewModel.updateState
        var model = viewModel.mModel
        var response: ApiResponse<Any?>? = null
        if(model != null) {
            val request = suspend { model.scanLoginLambda(firstArg, secondArg, thirdArg) as ApiResponse<Any?> }
            val data = model.executeHttp(block = request)
            response = data

        }

        state.value = response
    }
}
