package app.devicelist

import androidx.lifecycle.MutableLiveData

class ResultPoster2(
    private val owner: CloudPhoneViewModel
) {
    /**
     * Posts null on failure, so observers cannot tell a failure from a null success value.
     */
    suspend fun post(result: Result<ResetResult>) {
        (owner.operationResult as MutableLiveData<ResetResult?>).postValue(
            if (result.isFailure) null else result.getOrNull()
        )
    }
}
