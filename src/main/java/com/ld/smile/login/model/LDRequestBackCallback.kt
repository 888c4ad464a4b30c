package com.ld.smile.login.model

import com.ld.smile.bean.LDResult
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.net.LDNetErrorHandler
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Retrofit callback of the login requests. A successful result goes to [onSuccess] (by default:
 * [onCompletion] with no error; requests that return data override it and pass the data to their
 * [callback]); a failed result, an HTTP error or a network failure goes to both [callback] and
 * [onCompletion] as an LDException, on the main thread.
 */
abstract class LDRequestBackCallback<T>(
    private val callback: LDCallback<T>? = null,
    private val onCompletion: ((LDException?) -> Unit)? = null
) : Callback<LDResult<T>> {

    open fun onSuccess(body: LDResult<T>?) {
        onCompletion?.let { runMain { it(null) } }
    }

    open fun onError(e: LDException) {
        runMain {
            callback?.done(null, e)
            onCompletion?.invoke(e)
        }
    }

    override fun onResponse(call: Call<LDResult<T>>, response: Response<LDResult<T>>) {
        if (!response.isSuccessful) {
            onError(LDException(response.code(), HttpException(response)))
            return
        }
        val body = response.body()
        when {
            // A successful HTTP status with an empty body is reported as error -121.
            body == null -> onError(LDException(-121, "body is null"))
            body.isSuccess() -> onSuccess(body)
            else -> {
                LDLog.e("LDRequestBackCallback -> ${call.request().url} : $body")
                onError(LDException(body.code ?: -1, body.message ?: ""))
            }
        }
    }

    override fun onFailure(call: Call<LDResult<T>>, t: Throwable) {
        LDLog.e("LDRequestBackCallback -> ${call.request().url} : $t")
        onError(LDNetErrorHandler.onError(t))
    }
}

/**
 * Hands [data] to the callback as a success, on the main thread.
 */
fun <T> LDCallback<T>.onSuccess(data: T) {
    runMain { done(data, null) }
}
