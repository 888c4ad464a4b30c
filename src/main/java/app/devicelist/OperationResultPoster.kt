/*
 * Forwards a request result to owner.operationResult, posting null for a failure and the response,
 * possibly null, for a success.
 */
package app.devicelist

import com.ld.network.entity.ApiResponse

class OperationResultPoster(
    private val owner: CloudPhoneViewModel
) : suspend (Result<ApiResponse<Boolean>?>) -> Unit {
    override suspend fun invoke(result: Result<ApiResponse<Boolean>?>) {
        owner.operationResult.postValue(
            if (result.isFailure) null else result.getOrNull()
        )
    }
}
