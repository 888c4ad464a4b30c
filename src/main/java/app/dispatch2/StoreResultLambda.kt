/*
 * Converts a purchase response with ResponseMapper and publishes it through the view model's
 * buyResult observable.
 */
package app.dispatch2

import app.util.ResponseMapper

class StoreResultLambda(
    private val viewModel: RecallViewModel
){
    suspend fun invoke(response: Result<Any?>){
        val httpResult = ResponseMapper.toHttpResult(response)
        @Suppress("UNCHECKED_CAST")
        viewModel.buyResult.value.value = httpResult as me.kang.engine.http.Result<Any?>
    }
}
