package app.devicelist

import androidx.lifecycle.MutableLiveData

class ResultPoster(private val source: ResultHolder) {
    fun post(result: Result<*>) {
        // A failed result posts null, so observers cannot tell a failure from a successful null
        // value.
        val data = if (result.isFailure) {
            null
        } else {
            result.getOrNull()
        }
        (source.liveData as MutableLiveData<Any?>).postValue(data)
    }
}
