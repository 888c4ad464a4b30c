/*
 * Posts a Result's value, or null on failure, to the view model's globalDataResult; postValue
 * allows calling from any thread.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData

class ResultPoster(private val source: CloudPhoneViewModel) : suspend (Result<Any?>) -> Unit {
    override suspend fun invoke(result: Result<Any?>) {
        val data = if (result.isFailure) {
            null
        } else {
            result.getOrNull()
        }
        (source.globalDataResult as MutableLiveData<Any?>).postValue(data)
    }
}
