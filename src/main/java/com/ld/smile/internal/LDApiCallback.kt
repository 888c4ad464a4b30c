package com.ld.smile.internal

import com.ld.smile.bean.LDResult
import retrofit2.Call
import retrofit2.Response

/**
 * [LDApiOkCallback] for requests that return data: the same error, popup and captcha handling,
 * with the result's data handed to done on success (null on failure).
 */
abstract class LDApiCallback<T> : LDApiOkCallback<T>() {

    /**
     * Data of the latest response; a captcha retry answers through the same callback and
     * replaces it.
     */
    private var data: T? = null

    /**
     * The request_id header of the latest request (null when it has none), for results that
     * carry it back to the caller.
     */
    var requestId: String? = null
        private set

    override fun onResponse(call: Call<LDResult<T>?>, response: Response<LDResult<T>?>) {
        requestId = call.request().header("request_id")
        data = response.body()?.data
        super.onResponse(call, response)
    }

    final override fun done(success: Boolean, ldException: LDException?) {
        done(if (success) data else null, ldException)
    }

    abstract fun done(data: T?, e: LDException?)
}
